/*
 * Lets a staff user upload a syllabus document tagged with a class and a subject. onCreate starts
 * two network requests: one loads the user's classes into the class spinner, and one loads the
 * subjects for the class id saved in FastSave. Choosing a class fetches its subjects again, and
 * choosing a subject stores its name. The file picker returns paths through onActivityResult under
 * request code 103. Submitting sends a multipart form with the user id, title, class id, subject
 * and file, then opens HomeActivity on success.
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
import com.galvetia.adapter.DataArrayAdapterSyllabusClassSpinner
import com.galvetia.adapter.DataArrayAdapterSyllabusSubjectSpinner
import com.galvetia.model.DataBeanAssignmentSubjectSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.UtilsPDfUpload
import java.io.File
import java.io.IOException
import java.util.Objects
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Only the entry at index 0 is ever uploaded. Each pick replaces the earlier entries, so the
 * last file picked is the one sent.
 */
class StaffAddSyllabusActivity : AppCompatActivity() {
    /**
     * Filled only in onActivityResult. addSyllabusInfo reads only index 0.
     */
    val filePaths = ArrayList<String>()
    lateinit var spinner_syllabus_class: Spinner
    lateinit var spinner_syllabus_subject: Spinner
    lateinit var tv_syllabus_file_name_document: TextView
    lateinit var et_syllabus_title: EditText
    lateinit var im_syllabus_pdf_document: ImageView
    lateinit var btn_syllabus_pdf_submit: Button
    lateinit var btn_staff_my_syllabus: Button

    lateinit var sharedPreferences: SharedPreferences

    /**
     * The class spinner's adapter is built on this list, so the selection listener can use the
     * spinner position directly as an index into it.
     */
    var syllabusarrayList: ArrayList<DataBeanAttendanceClassSpinner>?=null

    /**
     * These two views are shown in opposite states: the overlay appears and the form hides while
     * the upload runs, and every upload outcome swaps them back.
     */
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null

    /**
     * Sent as "classid". It starts from FastSave "id" and is replaced whenever the class spinner
     * reports a selection.
     */
    var syllabusclassassign_id: String? = null
    /**
     * Rows behind the subject spinner. Each successful subject response clears and refills it.
     */
    var syllabussubjectarrayList: ArrayList<DataBeanAssignmentSubjectSpinner>?=null
    /**
     * Sent as "subject". Each new subject list resets it to null, so the upload leaves the field
     * out until the subject spinner reports a selection.
     */
    var syllabussubjectclassassign_id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_syllabus)

        // The "userid" stored here identifies the user in the class-list request and in the upload
        // form.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)

        et_syllabus_title = findViewById(R.id.et_syllabus_title)

        spinner_syllabus_class = findViewById(R.id.spinner_syllabus_class)
        spinner_syllabus_subject = findViewById(R.id.spinner_syllabus_subject)

        tv_syllabus_file_name_document = findViewById(R.id.tv_syllabus_file_name_document)
        im_syllabus_pdf_document = findViewById(R.id.im_syllabus_pdf_document)

        btn_staff_my_syllabus = findViewById(R.id.btn_staff_my_syllabus)
        btn_syllabus_pdf_submit = findViewById(R.id.btn_syllabus_pdf_submit)

        // This stored id drives the first subject fetch, before the class spinner has any rows or
        // selection.
        syllabusclassassign_id= FastSave.getInstance().getString("id","")
        syllabusarrayList = ArrayList()

        syllabussubjectclassassign_id= FastSave.getInstance().getString("subject","")
        syllabussubjectarrayList = ArrayList()


        // The two requests run in parallel with no ordering between them. Setting the class
        // adapter normally makes the spinner report position 0, which starts a second subject
        // fetch for that class.
        getSyllabusClassSpinner()

        getAddSyllabussubjectlist(syllabusclassassign_id)



        // The title and a picked file are checked here. The upload itself reads filePaths at index 0,
        // so a file must have been picked before submitting.
        btn_syllabus_pdf_submit.setOnClickListener {



            when {
                et_syllabus_title!!.text.toString() == "" -> {
                    Toast.makeText(applicationContext, "Please Enter Title...", Toast.LENGTH_LONG).show()
                }
                filePaths.isEmpty() -> {
                    Toast.makeText(applicationContext, "Please Select File...", Toast.LENGTH_LONG).show()
                }
                else -> {
                    // The click handler already runs on the main thread, so runOnUiThread calls
                    // addSyllabusInfo immediately.
                    runOnUiThread { addSyllabusInfo() }
                }
            }
        }

        btn_staff_my_syllabus.setOnClickListener {
            // Opens the staff syllabus list. This activity is not finished, so Back returns to the
            // form.
            val intent = Intent(this@StaffAddSyllabusActivity, StaffViewSyllabusActivity::class.java)
            startActivity(intent)
        }

        im_syllabus_pdf_document.setOnClickListener {
            // The picker opens only when UtilsPDfUpload reports that the permissions are granted;
            // otherwise the user is sent to UtilsPDfUpload.openSettings. The picker allows a
            // single file from external storage, filtered to pdf, doc and docx, and its result
            // comes back with code 103.
            if (UtilsPDfUpload.allPermissionsGranted(this@StaffAddSyllabusActivity)) {
                UnicornFilePicker.from(this@StaffAddSyllabusActivity).addConfigBuilder()
                        .selectMultipleFiles(false)
                        .setRootDirectory(Environment.getExternalStorageDirectory().absolutePath)
                        .showHiddenFiles(false)
                        .setFilters(arrayOf("pdf", "doc", "docx"))
                        .addItemDivider(true)
                        .theme(R.style.UnicornFilePicker_Default)
                        .build()
                        .forResult(103)
            } else {
                UtilsPDfUpload.openSettings(this@StaffAddSyllabusActivity)
            }
        }




        spinner_syllabus_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the chosen class and reloads its subjects. The subject reset in
                // getAddSyllabussubjectlist keeps a subject from the previous class from being
                // sent with the new class.
                syllabusclassassign_id = syllabusarrayList!!.get(position).classid
                getAddSyllabussubjectlist(syllabusclassassign_id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        spinner_syllabus_subject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the subject name, because the subject list only fills the subject field
                // of each row.
                syllabussubjectclassassign_id = syllabussubjectarrayList!!.get(position).subject
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * Called only after the submit check, so the title is non-empty and filePaths has at least one
     * entry. The form hides behind the progress overlay until a callback restores it.
     */
    fun addSyllabusInfo() {
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE

        var paramLst: MutableList<MultipartBody.Part> = ArrayList()

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        builder.addFormDataPart("userid", Objects.requireNonNull(sharedPreferences.getString("userid","")!!))
        builder.addFormDataPart("title", Objects.requireNonNull(et_syllabus_title.text.toString()))
        // A null class id or subject simply leaves that part out of the form, and the request is
        // still sent.
        if (syllabusclassassign_id != null) {
            builder.addFormDataPart("classid", syllabusclassassign_id!!)
        }
        if (syllabussubjectclassassign_id != null) {
            builder.addFormDataPart("subject", syllabussubjectclassassign_id!!)
        }
        // filePaths.get(0) would throw on an empty list, which is why the submit listener rejects
        // that case first.
        val file = File(filePaths.get(0))
        builder.addFormDataPart("file", file.name, file.asRequestBody("*/*".toMediaTypeOrNull()))

        val requestBody: RequestBody = builder.build()

        val call = ApiUtils.getApiService().getSaveSyllabuspdf(requestBody)
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch views
        // directly.
        call!!.enqueue(object : Callback<RegisterComplainResponse?> {
            override fun onResponse(call: Call<RegisterComplainResponse?>, response: Response<RegisterComplainResponse?>) {
                if (response.isSuccessful) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    // On success the server's message is shown, HomeActivity is opened, and this
                    // screen is finished so Back does not return to the submitted form.
                    Toast.makeText(this@StaffAddSyllabusActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                    val intent = Intent(this@StaffAddSyllabusActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    // A non-2xx response and a network failure both restore the form and show the
                    // same message, so the user can retry with the same fields.
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddSyllabusActivity, "Some thing wrong from server side", Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
                Toast.makeText(this@StaffAddSyllabusActivity, "Some thing wrong from server side", Toast.LENGTH_LONG).show()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only code 103 is handled, and resultCode is not checked. If the picker returns no
        // "filePaths" list, the previous selection stays as it is.
        if (requestCode == 103) {
            val strings: ArrayList<String>? = data?.getStringArrayListExtra("filePaths")
            if (strings != null) {
                filePaths.clear()
                for (s in strings) {
                    val webPath = Uri.fromFile(File(s)).toString()
                    val extension = MimeTypeMap.getFileExtensionFromUrl(webPath)
                    // The label shows the text after the last slash. For example,
                    // "/storage/emulated/0/Docs/unit1.pdf" displays "unit1.pdf".
                    tv_syllabus_file_name_document!!.text = s.substring(s.lastIndexOf("/") + 1)
                    if (extension == "pdf" || extension == "txt" ||
                            extension == "docx" ||
                            extension == "doc"
                    ) {
                    }
                    filePaths.add(s)
                }
            }
        }
    }

    /**
     * Loads subjects for one class id. The list and adapter are replaced only when the HTTP code
     * is 200 and the body's statusCode is the string "200"; any other statusCode leaves the
     * spinner unchanged. IO and JSON errors are only logged, while other HTTP codes and network
     * failures show a short toast.
     */
    private fun getAddSyllabussubjectlist(classid:String?) {
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(NetworkService::class.java)
        val call = networkService.getSyllabusSubjectTypeList(classid)
        call.enqueue(object : Callback<ResponseBody?> {

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val string = response.body()!!.string()
                        val jsonObject = JSONObject(string)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {
                            val jsonArray = jsonObject.getJSONArray("data")
                            syllabussubjectarrayList?.clear()
                            // A new adapter triggers a fresh selection, which sets this value
                            // again from the new list.
                            syllabussubjectclassassign_id = null
                            for (i in 0 until jsonArray.length()) {
                                val json1 = jsonArray.getJSONObject(i)
                                val dataBean = DataBeanAssignmentSubjectSpinner()
                                dataBean.subject = json1.getString("subject")
                                syllabussubjectarrayList!!.add(dataBean)
                            }

                            // A new adapter is built on every response, so the spinner's positions
                            // always match the rows just loaded.
                            val adapter = DataArrayAdapterSyllabusSubjectSpinner(applicationContext,syllabussubjectarrayList!!)
                            spinner_syllabus_subject!!.adapter = adapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddSyllabusActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddSyllabusActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the classes for the stored user id, adding one row per entry in "data". For example,
     * {"statusCode":"200","data":[{"classid":"7","classname":"BSc"}]} adds one row with classid
     * "7", and that row becomes the spinner's only item.
     */
    private fun getSyllabusClassSpinner() {
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(
                NetworkService::class.java
        )
        val call = networkService.getSyllabusClassTypeList(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val string = response.body()!!.string()
                        val jsonObject = JSONObject(string)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {
                            val jsonArray = jsonObject.getJSONArray("data")
                            for (i in 0 until jsonArray.length()) {
                                val json1 = jsonArray.getJSONObject(i)
                                val dataBean = DataBeanAttendanceClassSpinner()
                                dataBean.classid = json1.getString("classid")
                                dataBean.classname = json1.getString("classname")
                                // Rows are appended, not cleared first. Only onCreate calls this
                                // method, so the list starts empty.
                                syllabusarrayList!!.add(dataBean)
                            }

                            val adapter = DataArrayAdapterSyllabusClassSpinner(applicationContext,syllabusarrayList!!)
                            spinner_syllabus_class!!.adapter = adapter

                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddSyllabusActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Network failures only show a toast. The class spinner stays empty, and
            // syllabusclassassign_id keeps its FastSave value.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddSyllabusActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Takes a View so it can be used as a click handler, and hands off to onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
