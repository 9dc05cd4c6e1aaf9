/*
 * Lets a staff user compose a post with a title, a description and one attached document, then
 * sends them to the server as a multipart form. Tapping the document icon opens a file picker
 * under request code 103 when permissions are granted, and opens settings otherwise. The picked
 * path comes back through onActivityResult into the shared filePaths list, and its file name is
 * shown on screen. The submit button checks the two text fields, then addpostInfo reads filePaths
 * and the stored user id, hides the form behind a progress layout and enqueues the upload, whose
 * callbacks restore the form.
 */
package com.galvetia.devbariacollege

import abhishekti7.unicorn.filepicker.UnicornFilePicker
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.UtilsPDfUpload
import java.io.File
import java.util.Objects
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffPostuploadActivity : AppCompatActivity() {

    /**
     * Read by addpostInfo for the user id, so it must be assigned in onCreate before any submit
     * can happen.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Written only by onActivityResult and read by addpostInfo, which sends just the first entry;
     * it stays empty until a file has been picked.
     */
    val filePaths = ArrayList<String>()
    lateinit var btn_staff_my_posts:Button
    var usd_id :String = ""
    private var et_post_title : EditText? = null
    private var et_post_description : EditText? = null
    private var btn_post_pdf_submit : Button? = null
    lateinit var im_post_pdf_document : ImageView
    private var tv_post_file_name_document : TextView? = null
    /**
     * Shown while an upload is in flight, with scroll hidden; every upload callback swaps the two
     * back.
     */
    private var rl_progress : RelativeLayout? = null
    private var scroll : ScrollView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_postupload)

        // The store is looked up by this exact name, so a different name would give an empty store
        // and the getString defaults.
        sharedPreferences = this.getSharedPreferences(" logindata", MODE_PRIVATE)


        et_post_title = findViewById(R.id.et_post_title)
        et_post_description = findViewById(R.id.et_post_description)
        btn_post_pdf_submit = findViewById(R.id.btn_post_pdf_submit)
        tv_post_file_name_document = findViewById(R.id.tv_post_file_name_document)
        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)

        im_post_pdf_document = findViewById(R.id.im_post_pdf_document)
        btn_staff_my_posts = findViewById(R.id.btn_staff_my_posts)
        btn_staff_my_posts.setOnClickListener {
            startActivity(Intent(this@StaffPostuploadActivity,StaffMyPostActivity::class.java))
        }

        findViewById<Button>(R.id.btn_sp_uploadimage).setOnClickListener {
            startActivity(Intent(this@StaffPostuploadActivity,StafPostimageUploadActivity::class.java))
        }

        im_post_pdf_document.setOnClickListener {
            // Request code 103 ties this pick to the branch in onActivityResult; single selection
            // and the pdf, doc and docx filters limit what can come back.
            if (UtilsPDfUpload.allPermissionsGranted(this)) {
                UnicornFilePicker.from(this)
                    .addConfigBuilder()
                    .selectMultipleFiles(false)
                    .setRootDirectory(Environment.getExternalStorageDirectory().absolutePath)
                    .showHiddenFiles(false)
                    .setFilters(arrayOf("pdf", "doc","docx"))
                    .addItemDivider(true)
                    .theme(R.style.UnicornFilePicker_Dracula)
                    .build()
                    .forResult(103)
            } else
                UtilsPDfUpload.openSettings(this)
        }

        // The title is checked before the description, so only the first missing field is
        // reported; text made only of spaces passes both checks.
        btn_post_pdf_submit!!.setOnClickListener {
            if(et_post_title!!.text.toString() == ""){
                Toast.makeText(applicationContext, "Enter Post Title...", Toast.LENGTH_LONG).show()
            } else if(et_post_description!!.text.toString() == ""){
                Toast.makeText(applicationContext, "Enter Post Description...", Toast.LENGTH_LONG).show()
            } else {
                runOnUiThread {
                    addpostInfo()
                }
            }
        }
    }

        fun addpostInfo(){
            // This check runs before the form is hidden, so the user can still pick a file and
            // submit again.
            if (filePaths.isEmpty()) {
                Toast.makeText(applicationContext, "Select a File...", Toast.LENGTH_LONG).show()
                return
            }
            // Hiding the form keeps a second submit from starting while this request is pending.
            rl_progress!!.visibility = View.VISIBLE
            scroll!!.visibility = View.GONE

            val files = ArrayList<MultipartBody.Part>()
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            // The default value keeps getString from returning null here, so the non-null
            // assertion does not throw when no user id is stored.
            builder.addFormDataPart("userid", Objects.requireNonNull(sharedPreferences.getString("userid","")!!))
            builder.addFormDataPart("title", Objects.requireNonNull(et_post_title!!.text.toString()))
            builder.addFormDataPart("content", Objects.requireNonNull(et_post_description!!.text.toString()))
            // Each pick replaces the list, so index 0 is the latest file selected on this
            // screen. At least one pick must have happened before submitting.
            val file = File(filePaths[0])
            // OkHttp reads the file from disk when the body is written, and sends it with a
            // wildcard media type whatever the extension.
            builder.addFormDataPart("file", file.name, RequestBody.create("*/*".toMediaTypeOrNull(), file))
            builder.addFormDataPart(" ", Objects.requireNonNull(sharedPreferences.getString("userid", " ")!!))
            val body = builder.build()

            val call: Call<RegisterComplainResponse> = ApiUtils.getApiService().getSavepostpdf(body)!!
            // Retrofit on Android delivers these callbacks on the main thread, so they can change
            // the views directly.
            call.enqueue(object : Callback<RegisterComplainResponse?> {
                override fun onResponse(
                    call: Call<RegisterComplainResponse?>,
                    response: Response<RegisterComplainResponse?>
                ) {
                    if (response.isSuccessful) {
                        rl_progress!!.visibility = View.GONE
                        scroll!!.visibility = View.VISIBLE

                        // Shows the server's message, then opens the home screen and finishes this
                        // one, so Back does not return to the submitted form.
                        Toast.makeText(this@StaffPostuploadActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        val intent = Intent(this@StaffPostuploadActivity, HomeActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        rl_progress!!.visibility = View.GONE
                        scroll!!.visibility = View.VISIBLE
                        Toast.makeText(this@StaffPostuploadActivity, "Upload failed, please try again", Toast.LENGTH_LONG).show()
                    }
                }

                // Network and parsing errors land here; the text fields and the picked file are
                // kept, so submitting again resends the same data.
                override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE

                    t.printStackTrace()

                }
            })
        }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns no list, which leaves the previous selection and its label
        // unchanged.
        if (requestCode == 103) {
            // Paths chosen in the file picker; no data when the picker was cancelled
            val filePaths: List<String>? = data?.getStringArrayListExtra("filePaths")
            if (filePaths != null) { // Get selected file from file paths
                this.filePaths.clear()
                for (path in filePaths) {
                    val extension =
                        MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path)).toString())
                    // Takes the part after the last slash, so /storage/Docs/notes.pdf gives
                    // notes.pdf; a path with no slash gives -1 plus 1, which is the whole path.
                    val startIndexA = path.lastIndexOf("/") + 1
                    val bituploadfile = path.substring(startIndexA)
                    tv_post_file_name_document!!.text = bituploadfile

                    when {
                        extension == "pdf" -> {

                        }
                        extension == "txt" -> {

                        }

                        extension == "docx" -> {

                        }

                        extension == "doc" -> {}
                    }
                    // The list was cleared above, so it holds only the newest pick, matching
                    // the label.
                    this.filePaths.add(path)
                }
            }
        }
    }

    /**
     * The View parameter gives this method the signature a layout onClick attribute needs; it
     * behaves like the system Back key.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
