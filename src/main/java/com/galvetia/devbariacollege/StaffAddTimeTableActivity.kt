/*
 * Shows a form where staff pick a class, enter a title and a date range, choose one document and
 * upload them all as one multipart request. onCreate binds the views, wires the listeners and
 * starts the class-list request, whose response fills timetablearrayList and the spinner; choosing
 * a spinner item sets timetableclass_id. The file picker returns its paths through
 * onActivityResult into filePaths. Submit checks the title and the file, then addTimetableInfo
 * sends the form built from the fields and the last picked path. While the upload runs, the
 * progress layout replaces the form, and a successful reply moves on to HomeActivity.
 */
package com.galvetia.devbariacollege

import abhishekti7.unicorn.filepicker.UnicornFilePicker
import android.app.DatePickerDialog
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
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.UtilsPDfUpload
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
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

class StaffAddTimeTableActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null
    lateinit var btn_staff_my_timetable: Button
    /**
     * These three are overwritten with today's date on every tap of either date field and only
     * seed the picker's start date; the chosen date is written straight into the text field.
     */
    var mYear = 0
    var mMonth = 0
    var mDay = 0
    /**
     * Filled in the order the server returns classes, and the same list backs the spinner adapter,
     * so spinner position i is index i here.
     */
    var timetablearrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    lateinit var spinner_timetable_class: Spinner
    lateinit var tv_timetable_file_name_document: TextView
    lateinit var et_timetable_title: EditText
    lateinit var et_timetable_from_date: EditText
    lateinit var et_timetable_to_date: EditText
    lateinit var btn_timetable_pdf_submit: Button
    lateinit var im_timetable_pdf_document: ImageView

    /**
     * Starts as the FastSave "id" value and keeps it until a spinner item is selected;
     * addTimetableInfo sends it as "classid" only when it is not null.
     */
    var timetableclass_id: String? = null
    /**
     * Grows by one path per pick and is never cleared, so earlier picks stay here but only the
     * last one is uploaded.
     */
    val filePaths = java.util.ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_time_table)
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE!!)
        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)
        btn_staff_my_timetable = findViewById(R.id.btn_staff_my_timetable)
        spinner_timetable_class = findViewById(R.id.spinner_timetable_class)
        et_timetable_title = findViewById(R.id.et_timetable_title)
        et_timetable_from_date = findViewById(R.id.et_timetable_from_date)
        et_timetable_to_date = findViewById(R.id.et_timetable_to_date)
        tv_timetable_file_name_document = findViewById(R.id.tv_timetable_file_name_document)
        im_timetable_pdf_document = findViewById(R.id.im_timetable_pdf_document)
        btn_timetable_pdf_submit = findViewById(R.id.btn_timetable_pdf_submit)
        btn_staff_my_timetable.setOnClickListener {
            val intent = Intent(this@StaffAddTimeTableActivity, StaffViewTimeTableActivity::class.java)
            startActivity(intent)
        }
        et_timetable_from_date.setOnClickListener {
            val c = Calendar.getInstance()
            mYear = c[Calendar.YEAR]
            mMonth = c[Calendar.MONTH]
            mDay = c[Calendar.DAY_OF_MONTH]
            // DatePicker months are zero-based, hence the +1, and no zero padding is applied:
            // monthOfYear 2 and dayOfMonth 5 give text ending in "-3-5".
            val datePickerDialog = DatePickerDialog(this@StaffAddTimeTableActivity, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                et_timetable_from_date.setText("$year-${monthOfYear + 1}-$dayOfMonth")

            }, mYear, mMonth, mDay)
            datePickerDialog.show()
        }

        // Same format as the start date; the two dates are not compared against each other.
        et_timetable_to_date.setOnClickListener {
            val c = Calendar.getInstance()
            mYear = c[Calendar.YEAR]
            mMonth = c[Calendar.MONTH]
            mDay = c[Calendar.DAY_OF_MONTH]
            val datePickerDialog = DatePickerDialog(this@StaffAddTimeTableActivity, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                et_timetable_to_date.setText("$year-${monthOfYear + 1}-$dayOfMonth")

            }, mYear, mMonth, mDay)
            datePickerDialog.show()
        }
        timetableclass_id = FastSave.getInstance().getString("id", "")
        timetablearrayList = ArrayList()
        // Retrofit delivers the callback on the main thread after onCreate returns, so the spinner
        // listener set below is already attached when the adapter is filled.
        getTimeTableClassSpinner()
        im_timetable_pdf_document.setOnClickListener {
            // Without the permissions it opens settings instead of the picker; request code 103 is
            // what onActivityResult matches to read the picked paths.
            if (UtilsPDfUpload.allPermissionsGranted(this@StaffAddTimeTableActivity)) {
                // One file at a time, starting at the external storage root, listing only pdf, doc
                // and docx files.
                UnicornFilePicker.from(this@StaffAddTimeTableActivity).addConfigBuilder().selectMultipleFiles(false).setRootDirectory(Environment.getExternalStorageDirectory()
                        .absolutePath).showHiddenFiles(false).setFilters(arrayOf("pdf", "doc", "docx")).addItemDivider(true).theme(R.style.UnicornFilePicker_Default).build().forResult(103)
            } else {
                UtilsPDfUpload.openSettings(this@StaffAddTimeTableActivity)
            }
        }
        btn_timetable_pdf_submit.setOnClickListener {

            // Only an exactly empty title is rejected, so a title of spaces passes; the dates and
            // the class are not checked and may be sent empty or unset.
            if (et_timetable_title.getText().toString().equals("")) {
                Toast.makeText(applicationContext, "Please Enter Title...", Toast.LENGTH_LONG).show()
            } else if (filePaths.isEmpty()) {
                Toast.makeText(applicationContext, "Please Select File...", Toast.LENGTH_LONG).show()
            } else {
                // The click already runs on the main thread, so this runs addTimetableInfo at
                // once.
                runOnUiThread { addTimetableInfo() }
            }
        }
        spinner_timetable_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View, i: Int, l: Long) {
                // Works because the spinner adapter was built from timetablearrayList in the same
                // order.
                timetableclass_id = timetablearrayList!![i].classid

            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    fun addTimetableInfo() {
        // The form is hidden during the upload; every callback branch below shows it again and
        // hides the progress layout.
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE
        val fileName: ArrayList<String> = java.util.ArrayList()
        var multipartBody: MultipartBody? = null
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // A missing stored userid is sent as an empty string rather than failing.
        builder.addFormDataPart("userid", Objects.requireNonNull(sharedPreferences.getString("userid", "")!!))
        builder.addFormDataPart("title", Objects.requireNonNull(et_timetable_title.text.toString()))
        builder.addFormDataPart("timetable_start", Objects.requireNonNull(et_timetable_from_date.text.toString()))
        builder.addFormDataPart("timetable_end", Objects.requireNonNull(et_timetable_to_date.text.toString()))
        // When no class id is known, the "classid" part is left out of the form entirely.
        if (timetableclass_id != null) {
            builder.addFormDataPart("classid", timetableclass_id!!)
        }
        // Sends only the most recently picked entry of filePaths, so a file must have been picked before submit.
        // The submit handler checks the title and that a file was picked.
        val file = File(filePaths[filePaths.size - 1])
        // The part carries the file's own name and a generic media type; OkHttp reads the file
        // contents only when the request body is written.
        builder.addFormDataPart("file", file.name, file.asRequestBody("*/*".toMediaTypeOrNull()))
        multipartBody = builder.build()
        val call = ApiUtils.getApiService().getSaveTimeTablespdf(multipartBody)
        call!!.enqueue(object : Callback<RegisterComplainResponse?> {
            override fun onResponse(call: Call<RegisterComplainResponse?>, response: Response<RegisterComplainResponse?>) {
                // Only a 2xx status counts; the server's message is shown, then HomeActivity opens
                // and this screen finishes so back does not return to the submitted form.
                if (response.isSuccessful) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddTimeTableActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                    val intent = Intent(this@StaffAddTimeTableActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddTimeTableActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Network or conversion failures restore the form the same way and log the cause.
            override fun onFailure(call: Call<RegisterComplainResponse?>?, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
                Toast.makeText(this@StaffAddTimeTableActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103) {
            // A cancelled picker gives null data or no list, in which case nothing changes.
            val uniFilePathsOrUris: java.util.ArrayList<String>? = data?.getStringArrayListExtra("filePaths")
            if (uniFilePathsOrUris != null) {
                for (s in uniFilePathsOrUris) {
                    val file = File(s)
                    val path = Uri.fromFile(file).toString()
                    val extension = MimeTypeMap.getFileExtensionFromUrl(path)
                    // Takes everything after the last slash as the displayed name, e.g.
                    // "/storage/docs/tt.pdf" shows "tt.pdf"; with several paths the label ends up
                    // showing the last one.
                    val s1 = s.lastIndexOf("/") + 1
                    val path3 = s.substring(s1)
                    tv_timetable_file_name_document.text = path3
                    when (extension) {
                        "pdf" -> {
                        }
                        "txt" -> {
                        }
                        "docx" -> {
                        }
                        "doc" -> {
                        }
                    }
                    // Every returned path is appended, which is why addTimetableInfo reads the
                    // last entry.
                    filePaths.add(s)
                }
            }
        }
    }

    private fun getTimeTableClassSpinner() {
        val retrofit = NetworkClient.getClient()
        val staffService = retrofit!!.create(NetworkService::class.java)
        val call = staffService.getTimeTableClassTypeList(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // The spinner fills only when the HTTP code is 200 and the JSON statusCode is the
                // string "200"; any other statusCode leaves the spinner empty with no message.
                if (response.code() == 200) {
                    try {
                        val stringResponse = response.body()!!.string()
                        val jsonRootObject = JSONObject(stringResponse)
                        if (jsonRootObject.has("statusCode") && jsonRootObject.getString("statusCode") == "200") {
                            val optionArray = jsonRootObject.getJSONArray("data")
                            // Each entry must have both "classid" and "classname"; a missing key
                            // throws JSONException, which is caught below after earlier entries
                            // were added but before the adapter is set.
                            for (i in 0 until optionArray.length()) {
                                val acObject = optionArray.getJSONObject(i)
                                val tsb = DataBeanAttendanceClassSpinner()
                                tsb.classid = acObject.getString("classid")
                                tsb.classname = acObject.getString("classname")
                                timetablearrayList!!.add(tsb)
                            }
                            // The adapter is created only after the loop, so the spinner shows
                            // nothing until the whole array parsed.
                            val adapter = DataArrayAdapterSyllabusClassSpinner(applicationContext, timetablearrayList!!)
                            spinner_timetable_class!!.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddTimeTableActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Without a class list the spinner stays empty, and timetableclass_id keeps its
            // FastSave value.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddTimeTableActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Takes a View so it fits a click-handler signature, and just hands off to the normal back
     * handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
