/*
 * Lets a staff member choose a class, a subject, a title and a PDF or Word document, then uploads
 * them as one multipart form. onCreate binds the views and starts the class-list request, which
 * uses the stored userid. It also starts a subject-list request for the stored class id. Choosing
 * a class reloads the subjects, and subjectCall holds the latest such request so that older
 * replies are dropped. The file picker returns its result under request code 103 and appends the
 * paths to filePaths; submit checks the title and that list before addMaterialInfo posts the
 * newest path, and on success the screen moves to HomeActivity and finishes.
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
import com.galvetia.adapter.DataArrayAdapterAssignmentSubjectSpinner
import com.galvetia.adapter.DataArrayAdapterAttendanceClassSpinner
import com.galvetia.model.DataBeanAssignmentSubjectSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.UtilsPDfUpload
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException

class StaffAddStudyMaterialActivity : AppCompatActivity() {
    /**
     * Subject value sent as the "subject" part. It starts from the FastSave "subject" entry and is
     * replaced whenever the subject spinner reports a selection; if a reload returns no subjects,
     * it keeps its previous value.
     */
    var materialsubjectclassassign_id: String? = null
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Paths from every pick pile up here and are never cleared; only the last entry is uploaded.
     */
    val filePaths = ArrayList<String>()
    /**
     * Refilled by getAddsubjectlist, and it is the same list the subject adapter wraps, so a
     * spinner position indexes straight into it.
     */
    var materialsubjectarrayList: ArrayList<DataBeanAssignmentSubjectSpinner>? = null
    /**
     * Class id sent as "classid" and used to request subjects. It starts from the FastSave "id"
     * entry before the class list arrives.
     */
    var materialclassassign_id: String? = null
    /**
     * Only appended to, never cleared; getMaterialClassSpinner runs just once, from onCreate.
     */
    var materialarrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    private var scroll: ScrollView? = null
    /**
     * Progress overlay shown in place of scroll while an upload is in flight.
     */
    private var rl_progress: RelativeLayout? = null
    /**
     * Most recent subject-list request; replies from any earlier call are ignored in onResponse.
     */
    private var subjectCall: Call<ResponseBody>? = null

    lateinit var tv_material_file_name_document: TextView

    lateinit var et_material_title: EditText

    lateinit var spinner_material_class: Spinner
    lateinit var spinner_material_subject: Spinner

    lateinit var btn_material_pdf_submit: Button

    lateinit var btn_staff_my_material: Button

    lateinit var im_material_pdf_document: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_study_material)
        // The userid from this store goes with both the class-list request and the upload.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)

        et_material_title = findViewById(R.id.et_material_title)
        spinner_material_class = findViewById(R.id.spinner_material_class)
        spinner_material_subject = findViewById(R.id.spinner_material_subject)
        tv_material_file_name_document = findViewById(R.id.tv_material_file_name_document)
        btn_material_pdf_submit = findViewById(R.id.btn_material_pdf_submit)
        btn_staff_my_material = findViewById(R.id.btn_staff_my_material)
        im_material_pdf_document = findViewById(R.id.im_material_pdf_document)







        // The stored id lets the first subject request go out before the class list has loaded.
        materialclassassign_id = FastSave.getInstance().getString("id", "")
        materialarrayList = ArrayList()


        materialsubjectclassassign_id = FastSave.getInstance().getString("subject", "")
        materialsubjectarrayList = ArrayList()
        // The class and subject requests run at the same time, and their replies may arrive in
        // either order.
        getMaterialClassSpinner()


        // Setting the class adapter typically makes the spinner report position 0, which sends a
        // second subject request. subjectCall then lets only that newer reply fill the list.
        getAddsubjectlist(materialclassassign_id)

        btn_material_pdf_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {


                // This is an exact empty-string test, so a title made only of spaces passes.
                if (et_material_title.text.toString() == "") {
                    Toast.makeText(applicationContext, "Please Enter Title...", Toast.LENGTH_LONG).show()
                } else if (filePaths.isEmpty()) {
                    Toast.makeText(applicationContext, "Please Select File...", Toast.LENGTH_LONG).show()
                } else {
                    // Click handlers already run on the main thread, so this runnable executes
                    // straight away.
                    runOnUiThread(Runnable { addMaterialInfo() })
                }


            }
        })

        btn_staff_my_material.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@StaffAddStudyMaterialActivity, StaffViewStudyMaterialActivity::class.java)
                startActivity(intent)
            }
        })
        im_material_pdf_document.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without the permissions, the app settings open instead of the picker, and the
                // user has to tap again after granting them.
                if (UtilsPDfUpload.allPermissionsGranted(this@StaffAddStudyMaterialActivity)) {
                    // Allows one pdf, doc or docx file from the external storage root. The chosen
                    // paths come back in onActivityResult under request code 103.
                    UnicornFilePicker.from(this@StaffAddStudyMaterialActivity)
                            .addConfigBuilder()
                            .selectMultipleFiles(false)
                            .setRootDirectory(Environment.getExternalStorageDirectory().absolutePath)
                            .showHiddenFiles(false)
                            .setFilters(arrayOf("pdf", "doc", "docx"))
                            .addItemDivider(true)
                            .theme(R.style.UnicornFilePicker_Default)
                            .build()
                            .forResult(103)
                } else {
                    UtilsPDfUpload.openSettings(this@StaffAddStudyMaterialActivity)

                }

            }
        })
        spinner_material_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, position: Int, id: Long) {
                // The position lines up with materialarrayList because the class adapter was built
                // from that same list.
                materialclassassign_id = materialarrayList!![position].classid
                getAddsubjectlist(materialclassassign_id)
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        }
        spinner_material_subject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, position: Int, id: Long) {
                materialsubjectclassassign_id = materialsubjectarrayList!![position].subject
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        }

    }


    /**
     * Needs at least one entry in filePaths, because the file part always reads the last one. The
     * title and the picked file are checked before this runs.
     */
    fun addMaterialInfo() {
        // Hides the form during the upload; both onResponse and onFailure bring it back.
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE
        val _filePart: List<MultipartBody.Part> = ArrayList()
        val builder: MultipartBody.Builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // The userid falls back to "" when the preference is missing.
        builder.addFormDataPart("userid", sharedPreferences.getString("userid", "")!!)
        builder.addFormDataPart("title", et_material_title.text.toString())
        // When an id is null, its form part is left out entirely rather than sent empty.
        if (materialclassassign_id != null)
            builder.addFormDataPart("classid", materialclassassign_id!!)
        if (materialsubjectclassassign_id != null)
            builder.addFormDataPart("subject", materialsubjectclassassign_id!!)

        // The most recently picked file is the one shown to the user
        var file: File = File(filePaths[filePaths.size - 1])
        builder.addFormDataPart("file", file.name, file.asRequestBody("*/*".toMediaTypeOrNull()))

        val requestBody_filePart: MultipartBody = builder.build()
        val _apiService = ApiUtils.apiService
        val call: Call<RegisterComplainResponse> = _apiService.getSaveMaterialpdf(requestBody_filePart)!!
        call.enqueue(object : Callback<RegisterComplainResponse> {
            override fun onResponse(call: Call<RegisterComplainResponse>, response: Response<RegisterComplainResponse>) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                // For a non-2xx status the form simply reappears with no message, and the user
                // stays on this screen.
                if (response.isSuccessful) {
                    // The toast text is the message field of the parsed response body.
                    Toast.makeText(this@StaffAddStudyMaterialActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                    val intent = Intent(this@StaffAddStudyMaterialActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()

                }
            }

            override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
                Toast.makeText(this@StaffAddStudyMaterialActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick can return null data, in which case filedir is null and nothing
        // changes.
        if (requestCode == 103) {

            val filedir = data?.getStringArrayListExtra("filePaths")
            if (filedir != null) {
                val size_Big = filedir.size
                for (i in 0 until size_Big) {
                    val strs: String = filedir.get(i)
                    val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(strs)).toString())
                    // Shows the text after the last slash, so "/storage/x/notes.pdf" becomes
                    // "notes.pdf". With several paths, the last one's name is the one left
                    // showing.
                    tv_material_file_name_document.setText(strs.substring(strs.lastIndexOf("/") + 1))
                    if (extension.equals("pdf") || extension.equals("txt") || extension.equals("docx") || extension.equals("doc")) {
                    }
                    // Every returned path is appended whatever its extension. Repeated picks make
                    // the list grow, and the upload takes the newest entry, which matches the
                    // label.
                    filePaths.add(strs)


                }
            }

        }


    }

    private fun getAddsubjectlist(materialclassassign_id: String?) {

        //Creating an object of our api interface
        val api: NetworkService = NetworkClient.client!!.create(NetworkService::class.java)

        //Defining the call
        val call: Call<ResponseBody> = api.getMaterialSubjectTypeList(materialclassassign_id)
        // Recorded before enqueue so the callback can tell whether it belongs to the latest
        // request.
        subjectCall = call

        //calling the api
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // This reference check drops replies to superseded requests, for example the
                // stored-id request from onCreate once a class has been selected.
                if (call !== subjectCall) return
                if (response.code() == 200) {
                    try {
                        // The body stream can be read only once; a read error lands in the
                        // IOException handler below.
                        val `object` = JSONObject(response.body()!!.string())
                        // The JSON statusCode is compared as the string "200". Any other value
                        // leaves the spinner and the list unchanged.
                        if (`object`.has("statusCode") && `object`.getString("statusCode") == "200") {
                            val array_list = `object`.getJSONArray("data")
                            // Clearing first stops subjects from the previously chosen class from
                            // staying in the list.
                            materialsubjectarrayList?.clear()
                            for (i in 0 until array_list.length()) {
                                val object_value = array_list.getJSONObject(i)
                                val bean = DataBeanAssignmentSubjectSpinner()
                                bean.subject = object_value.getString("subject")
                                materialsubjectarrayList!!.add(bean)
                            }
                            // A new adapter on every reload. Its selection callback then updates
                            // materialsubjectclassassign_id; an empty list leaves nothing to
                            // select.
                            val adapter = DataArrayAdapterAssignmentSubjectSpinner(applicationContext, materialsubjectarrayList!!)
                            spinner_material_subject.setAdapter(adapter)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    // Reached for any HTTP status other than 200, including other 2xx codes.
                    Toast.makeText(this@StaffAddStudyMaterialActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Cancelling after a failure has no further effect on this call; only the toast is
                // visible to the user.
                call.cancel()
                Toast.makeText(this@StaffAddStudyMaterialActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun getMaterialClassSpinner() {

        //Creating an object of our api interface
        val api: NetworkService = NetworkClient.client!!.create(NetworkService::class.java)

        //Defining the call
        val call: Call<ResponseBody> = api.getMaterialClassTypeList(sharedPreferences.getString("userid", ""))

        //calling the api
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val `object` = JSONObject(response.body()!!.string())
                        if (`object`.has("statusCode") && `object`.getString("statusCode") == "200") {
                            val array_list = `object`.getJSONArray("data")
                            for (i in 0 until array_list.length()) {
                                val object_value = array_list.getJSONObject(i)
                                val bean = DataBeanAttendanceClassSpinner()
                                bean.classid = object_value.getString("classid")
                                bean.classname = object_value.getString("classname")
                                // Appended without clearing first; this is correct only because
                                // the request is made once per activity instance.
                                materialarrayList!!.add(bean)
                            }
                            // Once the adapter is set, the class spinner's listener takes over and
                            // fetches subjects for whichever class is selected.
                            val adapter = DataArrayAdapterAttendanceClassSpinner(applicationContext, materialarrayList!!)
                            spinner_material_class.setAdapter(adapter)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddStudyMaterialActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddStudyMaterialActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }




    /**
     * Takes a View so it can serve as a click handler; it simply performs the standard back
     * navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }


}
