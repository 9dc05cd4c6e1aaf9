/*
 * Lets a staff user choose a class and a subject, enter a title and pick one document, then
 * uploads them as a multipart form. On create, the class list is requested with the stored userid.
 * Each class selection requests that class's subjects. The picker result fills filePaths, and the
 * submit button sends the chosen class id, subject, title, userid and first file path. The spinner
 * listeners and the subject response handler all write classassign_id and
 * assignmentsubjectclassassign_id, so the upload sends whatever was written last. A successful
 * upload opens HomeActivity and finishes this screen.
 */
package com.galvetia.devbariacollege

import abhishekti7.unicorn.filepicker.UnicornFilePicker

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.appizona.yehiahd.fastsave.FastSave
import com.galvetia.adapter.DataArrayAdapterAttendanceClassSpinner
import com.galvetia.adapter.DataArrayAdapterMyAssignmentSubjectSpinner
import com.galvetia.model.DataBeanAssignmentSubjectSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.UtilsPDfUpload

import java.io.File
import java.io.IOException
import java.util.Objects

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddAssignmentActivity : AppCompatActivity() {

    /**
     * Filled only by onActivityResult, which clears it on each non-null picker result. The submit
     * handler refuses to upload while it is empty, and addAssignmentInfo reads only index 0.
     */
    val filePaths  : ArrayList<String> = ArrayList()
    lateinit var sharedPreferences: SharedPreferences
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null
    lateinit var et_assignment_title : EditText
    lateinit var tv_assignment_file_name_document : TextView
    lateinit var im_assignment_pdf_document : ImageView
    lateinit var btn_assignment_pdf_submit : Button
    lateinit var btn_staff_my_assignments : Button
    lateinit var spinner_assignment_class : Spinner
    lateinit var spinner_assignment_subject : Spinner
    /**
     * Sent as the "classid" form part. It starts from the FastSave "id" value ("" when absent) and
     * is replaced whenever the class spinner reports a selection.
     */
    var classassign_id : String? = null
    /**
     * Holds the class rows in the same order as the class spinner's adapter, so a spinner position
     * indexes straight into it.
     */
    var arrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    /**
     * Sent as the "subject" form part. It starts from FastSave "subject", is reset when a subject
     * list arrives and is updated on each subject selection.
     */
    var assignmentsubjectclassassign_id : String? = null
    /**
     * Cleared and refilled on every subject response, so it always matches the adapter that is
     * currently set on the subject spinner.
     */
    var assignmentsubjectarrayList: ArrayList<DataBeanAssignmentSubjectSpinner>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_assignment)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)
        et_assignment_title = findViewById(R.id.et_assignment_title)
        tv_assignment_file_name_document = findViewById(R.id.tv_assignment_file_name_document)
        im_assignment_pdf_document = findViewById(R.id.im_assignment_pdf_document)
        btn_assignment_pdf_submit = findViewById(R.id.btn_assignment_pdf_submit)
        btn_staff_my_assignments = findViewById(R.id.btn_staff_my_assignments)
        spinner_assignment_class = findViewById(R.id.spinner_assignment_class)
        spinner_assignment_subject = findViewById(R.id.spinner_assignment_subject)
        classassign_id  = FastSave.getInstance().getString("id", "")
        arrayList = ArrayList()
        assignmentsubjectclassassign_id  = FastSave.getInstance().getString("subject", "")
        assignmentsubjectarrayList = ArrayList()

        getAssignClassSpinner()

        btn_staff_my_assignments.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                val i = Intent(this@StaffAddAssignmentActivity, StaffViewMyAssignmentActivity::class.java)
                startActivity(i)
            }

        })

        // Picking a class stores its id and starts a new subject request for that class.
        spinner_assignment_class.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    pos: Int,
                    p3: Long
            ) {
                // pos is valid for arrayList because the class adapter is built from this same
                // list.
                classassign_id = arrayList!![pos].getClassid()

                getAddsubjectlist(classassign_id)

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        })

        spinner_assignment_subject.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    pos: Int,
                    p3: Long
            ) {

                // pos indexes the list the current subject adapter was built from.
                assignmentsubjectclassassign_id = assignmentsubjectarrayList!![pos].getSubject()

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        })

        // Runs at once with the FastSave class id, without waiting for the class list, so subjects
        // for the stored class are requested on start.
        getAddsubjectlist(classassign_id)

        im_assignment_pdf_document.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // When the permission check fails, the app settings screen opens instead of the
                // picker.
                if (UtilsPDfUpload.allPermissionsGranted(this@StaffAddAssignmentActivity)) {

                    // result is delivered to onActivityResult with request code 103
                    UnicornFilePicker.from(this@StaffAddAssignmentActivity)
                        .addConfigBuilder()
                        .selectMultipleFiles(false)
                        .setRootDirectory(Environment.getExternalStorageDirectory().absolutePath)
                        .showHiddenFiles(false)
                        .setFilters(
                            arrayOf(
                                "pdf",
                                "doc",
                                "docx"
                            )
                        )
                        .addItemDivider(true).theme(R.style.UnicornFilePicker_Default).build()
                        .forResult(103)

                } else {

                    openSettings(this@StaffAddAssignmentActivity)
                }


            }

        })

        btn_assignment_pdf_submit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The title and a picked file are checked before upload.
                if (et_assignment_title.text.toString().equals("")){
                    Toast.makeText(applicationContext, "Please Enter Title...", Toast.LENGTH_LONG).show()
                }else if (filePaths.isEmpty()){
                    Toast.makeText(applicationContext, "Please Select File...", Toast.LENGTH_LONG).show()
                }else{
                    // Click listeners already run on the main thread, so runOnUiThread calls
                    // addAssignmentInfo immediately rather than posting it.
                    runOnUiThread {
                        addAssignmentInfo()
                    }
                }

            }

        })


    }

    private fun openSettings(context: Context) {
        UtilsPDfUpload.openSettings(context)
    }

    /**
     * Fetches the subjects of one class and rebuilds the subject spinner. Both the stored id and
     * each class selection lead here.
     */
    private fun getAddsubjectlist(classassign_id: String?) {

        // The !! throws if the client factory returns null.
        val mNetworkClient = NetworkClient.getClient()!!
        val networkService = mNetworkClient.create(NetworkService::class.java)
        networkService.getAssignmentSubjectTypeList(classassign_id).enqueue(object :
                Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                // Only HTTP 200 is parsed. Any other code shows a toast and leaves the spinner as
                // it was.
                if (response.code() == 200) {
                    try {
                        val TeacherSubjectResponse = response.body()!!.string()
                        val jsonObject = JSONObject(TeacherSubjectResponse)
                        // The JSON body must also carry statusCode "200". Otherwise nothing
                        // changes and no message is shown.
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode").equals("200")) {

                            val jsonArray = jsonObject.getJSONArray("data")

                            // Clearing first keeps earlier classes' subjects from piling up when
                            // the user switches classes.
                            assignmentsubjectarrayList?.clear()

                            // Iterates 0 to length-1. For example, 3 entries give indexes 0, 1 and
                            // 2, and an empty array runs no loop.
                            for (i in 0..(jsonArray.length())-1) {

                                val jsonObject1 = jsonArray.getJSONObject(i)
                                val dataBean = DataBeanAssignmentSubjectSpinner()
                                dataBean.setSubject(jsonObject1.getString("subject"))
                                assignmentsubjectarrayList!!.add(dataBean)

                            }

                            val classdataadapter = DataArrayAdapterMyAssignmentSubjectSpinner(applicationContext, assignmentsubjectarrayList!!)

                            spinner_assignment_subject!!.adapter = classdataadapter
                            // Resets the chosen subject to the first row, for example "Maths" from
                            // ["Maths","Physics"], or "" when the class has no subjects. This
                            // keeps a subject from a previous class from being sent.
                            assignmentsubjectclassassign_id = assignmentsubjectarrayList!!.firstOrNull()?.getSubject() ?: ""


                        }
                    } catch (e: JSONException) {
                        // Parse errors are only printed; the spinner keeps its previous adapter
                        // and the user sees no message.
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {

                    Toast.makeText(
                            this@StaffAddAssignmentActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                    ).show()

                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Cancels the call and tells the user the request failed.
                call.cancel()
                Toast.makeText(
                        this@StaffAddAssignmentActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                ).show()
            }


        })


    }

    /**
     * Builds and sends the upload. The form is hidden behind the progress view here, and every
     * callback branch below shows it again.
     */
    fun addAssignmentInfo() {
        rl_progress!!.setVisibility(View.VISIBLE)
        scroll!!.setVisibility(View.GONE)

        var imageUrlList: ArrayList<MultipartBody.Part>? = ArrayList<MultipartBody.Part>()

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // Reads userid from the shared preferences; "" is used when the key is missing.
        builder.addFormDataPart(
            "userid",
            Objects.requireNonNull(sharedPreferences.getString("userid", "")!!)
        )
        builder.addFormDataPart(
            "title",
            Objects.requireNonNull(et_assignment_title.text.toString())
        )

        // Each of these parts is skipped only when the value is null. An empty string is still
        // sent as an empty part.
        classassign_id?.let { builder.addFormDataPart("classid", it) }

        assignmentsubjectclassassign_id?.let { builder.addFormDataPart("subject", it) }

        // Index 0 is safe here only because the submit handler checks that filePaths is not empty.
        val file = File(filePaths[0])
        val requestBody = file.asRequestBody("*/*".toMediaTypeOrNull())
        builder.addFormDataPart("file", file.getName(), requestBody)

        val requestBody1 = builder.build()
        val RegisterComplainResponse =
                ApiUtils.getApiService()
                    .getSaveAssignmentpdf(requestBody1)

        RegisterComplainResponse!!.enqueue(object : Callback<com.galvetia.model.RegisterComplainResponse> {
            override fun onResponse(
                call: Call<com.galvetia.model.RegisterComplainResponse>,
                response: Response<com.galvetia.model.RegisterComplainResponse>
            ) {
                // Any 2xx response counts as success. The server message is shown, HomeActivity
                // opens, and finish() removes this screen from the back stack.
                if (response.isSuccessful) {
                    rl_progress!!.setVisibility(View.GONE)
                    scroll!!.setVisibility(View.VISIBLE)

                    Toast.makeText(this@StaffAddAssignmentActivity, response.body()!!.getMessage(), Toast.LENGTH_LONG).show()

                    val i = Intent(this@StaffAddAssignmentActivity, HomeActivity::class.java)
                    startActivity(i)
                    finish()

                } else {
                    // Non-2xx: the form comes back so the user can try again, keeping the title
                    // and file.
                    rl_progress!!.setVisibility(View.GONE)
                    scroll!!.setVisibility(View.VISIBLE)

                    Toast.makeText(this@StaffAddAssignmentActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }


            // Network or conversion failure: the form is restored and the error is only printed,
            // with no toast.
            override fun onFailure(
                call: Call<com.galvetia.model.RegisterComplainResponse>,
                t: Throwable
            ) {
                rl_progress!!.setVisibility(View.GONE)
                scroll!!.setVisibility(View.VISIBLE)

                t.printStackTrace()
            }


        })

    }

    /**
     * Handles the picker result. A null data intent or a missing "filePaths" extra leaves the
     * earlier selection unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // file picker result
        if (requestCode == 103) {

            var fileList =
                    data?.getStringArrayListExtra("filePaths")

            if (fileList != null) {

                // only the latest picked file is uploaded
                filePaths.clear()

                for (i in fileList) {

                    // Despite its name, this holds the file extension taken from the file URI. For
                    // example, /storage/a/notes.pdf gives "pdf".
                    val mimeType: String? =
                            MimeTypeMap.getFileExtensionFromUrl(
                                    Uri.fromFile(File(i)).toString()
                            )
                    // Keeps the text after the last "/". For example,
                    // /storage/emulated/0/Docs/hw.docx gives "hw.docx". A path without "/" gives
                    // -1 + 1 = 0, so the whole string is used.
                    val filename: String = i.substring(i.lastIndexOf("/") + 1)
                    // If several paths are returned, the label ends up showing the last one.
                    tv_assignment_file_name_document.setText(filename)

                    if (mimeType == "pdf") {



                    }
                    if (mimeType == "txt") {


                    }
                    if (mimeType == "docx") {


                    }
                    if (mimeType == "doc") {


                    }

                    filePaths.add(i)
                }



            }

        }

    }

    /**
     * Loads the classes assigned to the stored userid and sets the class spinner's adapter. Rows
     * are appended without clearing, so this is meant to run once from onCreate.
     */
    private fun getAssignClassSpinner() {

        val mNetworkClient = NetworkClient.getClient()!!
        val networkService = mNetworkClient.create(NetworkService::class.java)
        networkService.getAssignmentClassTypeList(sharedPreferences.getString("userid", "")).enqueue(object :
                Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {



                // The handling matches the subject request: HTTP 200 and a JSON statusCode of
                // "200" are both required before the list is filled.
                if (response.code() == 200) {
                    try {
                        val TeacherClassResponse = response.body()!!.string()
                        val jsonObject = JSONObject(TeacherClassResponse)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode").equals("200")) {

                            val jsonArray = jsonObject.getJSONArray("data")

                            for (i in 0..(jsonArray.length())-1) {

                                val jsonObject1 = jsonArray.getJSONObject(i)
                                val dataBean = DataBeanAttendanceClassSpinner()
                                // Each row keeps both the classid, which is sent on upload, and
                                // the classname.
                                dataBean.setClassid( jsonObject1.getString("classid"))
                                dataBean.setClassname(jsonObject1.getString("classname"))


                                arrayList!!.add(dataBean)

                            }

                            val classdataadapter = DataArrayAdapterAttendanceClassSpinner(applicationContext, arrayList!!)

                            // Once this adapter is set, the class selection listener from onCreate
                            // receives positions into arrayList.
                            spinner_assignment_class!!.adapter = classdataadapter

                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {

                    Toast.makeText(
                            this@StaffAddAssignmentActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                    ).show()

                }

            }

            // On a transport failure the class spinner stays empty and a toast reports the
            // problem.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                        this@StaffAddAssignmentActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                ).show()
            }


        })


    }

    /**
     * Takes a View so it matches the signature Android requires for a layout onClick handler; it
     * simply runs the default back handling.
     */
    fun onBack(view: View) {

        onBackPressed()

    }

}
