/*
 * Collects one diary entry (a title, a description, start and end times and a date filled in on
 * open) plus one attached document, then uploads it all as a single multipart form. onCreate finds
 * the views, fills in the date and sets click listeners. The document icon opens a file picker
 * with request code 103, and onActivityResult stores the chosen path in filePaths. The submit
 * button checks the title, then the description, then filePaths, and only then calls adddairyInfo.
 * rl_progress and scroll are shared state: they swap visibility while an upload runs and swap back
 * in every callback branch.
 */
package com.galvetia.devbariacollege

import abhishekti7.unicorn.filepicker.UnicornFilePicker
import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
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
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Objects
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddDailyDairyActivity:AppCompatActivity() {
    lateinit var sharedPreferences:SharedPreferences
    /**
     * Shown as a pair with scroll: the progress layout is visible only while an upload is running,
     * and the form is hidden during that time.
     */
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null
    lateinit var et_dairy_date: EditText
    lateinit var et_dairy_title: EditText
    lateinit var et_dairy_description: EditText
    lateinit var et_dairy_time_start: EditText
    lateinit var et_dairy_time_end: EditText
    lateinit  var tv_dairy_file_name_document: TextView
    lateinit var im_dairy_pdf_document: ImageView
    lateinit var btn_dairy_pdf_submit: Button
    lateinit var btn_staff_timesheet: Button
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    /**
     * Filled only by onActivityResult and cleared there before each new result. The submit check
     * needs it to be non-empty, and adddairyInfo reads only its first entry.
     */
    val filePaths = ArrayList<String?>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_staff_add_daily_dairy)
        // The preference file name is matched character for character, including the leading
        // space, so any code that writes the stored userid must use the same string.
        sharedPreferences= this.getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        this.rl_progress = findViewById(R.id.rl_progress);
        this.scroll = findViewById(R.id.scroll);

        this.et_dairy_date = findViewById(R.id.et_dairy_date);
        // The value is month-day-year followed by 24-hour time with seconds. It is taken once,
        // when the screen is created, so it records when the form was opened, not when it was
        // submitted.
        val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
        val date = Date()
        val result : String = dateFormat.format(date)
        et_dairy_date.setText(result)
        this.et_dairy_title = findViewById(R.id.et_dairy_title);
        this.et_dairy_description = findViewById(R.id.et_dairy_description);
        this.et_dairy_time_start = findViewById(R.id.et_dairy_time_start);
        this.et_dairy_time_end = findViewById(R.id.et_dairy_time_end);

        this.tv_dairy_file_name_document = findViewById(R.id.tv_dairy_file_name_document);
        this.im_dairy_pdf_document = findViewById(R.id.im_dairy_pdf_document);
        this.btn_dairy_pdf_submit = findViewById(R.id.btn_dairy_pdf_submit);
        this.btn_staff_timesheet = findViewById(R.id.btn_staff_timesheet);
        // The timesheet screen is started on top of this one, and this activity is not finished,
        // so Back returns to the form.
        btn_staff_timesheet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@StaffAddDailyDairyActivity,  StaffDailyDairyTimesheetActivity::class.java)
                startActivity(intent)
            }
        })
        // The dialog opens at the current time in 12-hour display mode, but the callback always
        // gets the hour as 0–23 and neither part is zero-padded. For example, 2:05 PM is written
        // as "14:5".
        et_dairy_time_start.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val c = Calendar.getInstance()

                val mHour = c[Calendar.HOUR_OF_DAY]
                val mMinute = c[Calendar.MINUTE]

                // time picker dialog
                val tpd = TimePickerDialog(
                    this@StaffAddDailyDairyActivity,
                    TimePickerDialog.OnTimeSetListener { view, sHour, sMinute ->
                        et_dairy_time_start.setText("$sHour:$sMinute")

                    },
                    mHour,
                    mMinute,
                    false
                )
                tpd.setTitle("Select Time")
                tpd.show()
            }

        })

        // Works the same way as the start-time picker. The submit checks never look at either time
        // field, so one or both can be sent as empty text.
        et_dairy_time_end.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val c = Calendar.getInstance()

                val mHour = c[Calendar.HOUR_OF_DAY]
                val mMinute = c[Calendar.MINUTE]

                // time picker dialog
                val tpd = TimePickerDialog(
                    this@StaffAddDailyDairyActivity,
                    TimePickerDialog.OnTimeSetListener { view, sHour, sMinute ->
                        et_dairy_time_end.setText("$sHour:$sMinute")

                    },
                    mHour,
                    mMinute,
                    false
                )
                tpd.setTitle("Select Time")
                tpd.show()
            }

        })

        // The picker is opened only when UtilsPDfUpload reports that permissions are granted;
        // otherwise the settings screen opens and nothing is picked. The picker allows one pdf,
        // doc or docx file under external storage. Its result comes back through onActivityResult,
        // which must check for the same code 103.
        im_dairy_pdf_document.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (UtilsPDfUpload.allPermissionsGranted(this@StaffAddDailyDairyActivity)) {
                    UnicornFilePicker.from(this@StaffAddDailyDairyActivity as Activity?)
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
                        .addItemDivider(true)
                        .theme(R.style.UnicornFilePicker_Default)
                        .build()
                        .forResult(103)
                } else {
                    UtilsPDfUpload.openSettings(this@StaffAddDailyDairyActivity)
                }
            }

        })
        // The checks run in order (title, description, document), and the first one that fails
        // shows its toast and stops. They compare against exact empty text, so a title made only
        // of spaces passes.
        btn_dairy_pdf_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (et_dairy_title.getText().toString() == "") {
                    Toast.makeText(
                        applicationContext,
                        "Enter Title...",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    if (et_dairy_description.getText().toString() == "") {
                        Toast.makeText(
                            applicationContext,
                            "Enter Description...",
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (filePaths.isEmpty()) {
                        Toast.makeText(
                            applicationContext,
                            "Select Document...",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {

                        // The click listener already runs on the UI thread, so runOnUiThread runs
                        // adddairyInfo right away, not later.
                        runOnUiThread(object : Runnable {
                            override fun run() {

                                adddairyInfo()
                            }
                        })
                    }
                }


            }

        })
    }
    /**
     * Builds the form and sends it asynchronously. It must only be called once filePaths holds at
     * least one path, because the first entry is dereferenced with !!.
     */
    fun adddairyInfo() {

        // Hiding the form while the request is in flight keeps the submit button from being
        // pressed again.
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        // The form field names are the keys the server-side endpoint receives. Each value is the
        // current text, sent exactly as displayed.
        builder.addFormDataPart("userid", Objects.requireNonNull<String?>(sharedPreferences!!.getString("userid", "")))
        builder.addFormDataPart("work_title", Objects.requireNonNull<String?>(et_dairy_title!!.getText().toString()))
        builder.addFormDataPart("description", Objects.requireNonNull<String?>(et_dairy_description!!.getText().toString()))
        builder.addFormDataPart("from_time", Objects.requireNonNull<String?>(et_dairy_time_start!!.getText().toString()))
        builder.addFormDataPart("to_time", Objects.requireNonNull<String?>(et_dairy_time_end!!.getText().toString()))
        builder.addFormDataPart("date", Objects.requireNonNull<String?>(et_dairy_date!!.getText().toString()))

        // Only the first picked path is uploaded, even if the picker returned several.
        val file = File(filePaths!!.get(0)!!)

        // The file goes in the "file" part under its own name, with a generic media type whatever
        // its extension.
        builder.addFormDataPart("file", file.name,
            file.asRequestBody("*/*".toMediaTypeOrNull()))
        val requestBody: RequestBody = builder.build()
        val registerComplainResponseCall: Call<RegisterComplainResponse> =
            ApiUtils.getApiService().getSaveDairypdf(requestBody)!!

        // Retrofit delivers these callbacks on the main thread on Android, which lets them change
        // views and show toasts directly.
        registerComplainResponseCall.enqueue(object : Callback<RegisterComplainResponse?> {
            override fun onResponse(
                call: Call<RegisterComplainResponse?>,
                response: Response<RegisterComplainResponse?>
            ) {
                // A successful result means an HTTP status from 200 to 299. The server's message
                // from the response body is shown to the user.
                if (response.isSuccessful()) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(
                        this@StaffAddDailyDairyActivity,
                        response.body()!!.message,
                        Toast.LENGTH_LONG
                    ).show()
                    // After a save, the app goes to HomeActivity and this screen is finished, so
                    // Back cannot reopen a form that has already been submitted.
                    val intent = Intent(this@StaffAddDailyDairyActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    // For a non-2xx status the form comes back with the user's input still in it,
                    // so they can retry. For example, status 500 shows "Diary not saved (error
                    // 500), please try again".
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(
                        this@StaffAddDailyDairyActivity,
                        "Diary not saved (error " + response.code() + "), please try again",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            // On a network or conversion failure the form is shown again so the user can retry.
            // The error is logged and a message is shown.
            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
                Toast.makeText(
                    this@StaffAddDailyDairyActivity,
                    "Diary not saved, please try again",
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }
    /**
     * The result code is not checked. If the picker returns no data, or data without the
     * "filePaths" list, nothing changes and the earlier selection stays.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103) {
            val docPaths = data?.getStringArrayListExtra("filePaths")
            if (docPaths != null) {
                // only the latest picked file is uploaded
                filePaths.clear()
                // The label is overwritten on each pass, so it shows the file name of the last
                // path. For example, "/storage/emulated/0/Docs/report.pdf" shows "report.pdf".
                for (path in docPaths) {
                    val extension: String = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path)).toString())

                    tv_dairy_file_name_document.text=  path.substring(path.lastIndexOf("/") + 1)
                    if (extension.equals("pdf") || extension == "txt" || extension.equals("docx") || extension == "doc") {
                    }
                    filePaths.add(path);
                }
            }
        }
    }
    /**
     * Does the same as the system Back action, which by default finishes this screen without
     * saving.
     */
    fun onBack(view: View){
        onBackPressed()
    }
}
