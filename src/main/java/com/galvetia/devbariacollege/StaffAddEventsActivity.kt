/*
 * Android screen where staff fill in an event's title, description, start and end date and time,
 * pick a class and attach images, then submit them. onCreate binds the views, reads a stored id as
 * the first class id, starts the class-list request and calls setUpView, which asks for
 * permissions, builds the image grid and wires the picker and submit buttons. The class list
 * arrives asynchronously, fills eventarrayList and the spinner, and each spinner selection
 * overwrites eventclassassign_id. Images return through onActivityResult into imagesevent and
 * leave through deleteImage. uploadeventImages checks the fields, hands the trimmed text, class id
 * and image paths to WS_ManagerKoline, and on a RegisterComplainResponse opens HomeActivity and
 * closes this screen.
 */
package com.galvetia.devbariacollege

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appizona.yehiahd.fastsave.FastSave
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.galvetia.adapter.AddEventImageSelectedAdapter
import com.galvetia.adapter.DataArrayAdapterSyllabusClassSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.SharedPreferenceUtils
import com.galvetia.retrofit.WS_ManagerKoline
import com.galvetia.retrofit.WebserviceCallBack
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker

import java.io.IOException
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Calendar

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddEventsActivity : AppCompatActivity() {
    /**
     * Set to today's date each time a date picker opens and used only as that picker's starting
     * value; no chosen date is stored here.
     */
    private var mDay: Int = 0
    private var mMonth: Int = 0
    private var mYear: Int = 0
    /**
     * Current image selection, also passed to the picker as its preselection; onActivityResult
     * replaces the whole list, so the adapter must be handed the new list through updateData.
     */
    var imagesevent: ArrayList<Image> = ArrayList()
    var EventImageSelectedAdapter: AddEventImageSelectedAdapter? = null
    lateinit var imagePicker_event: ImageView
    lateinit var et_image_event_title: EditText
    lateinit var et_image_event_description: EditText
    lateinit var et_event_time_start: EditText
    lateinit var et_event_time_end: EditText
    lateinit var et_event_from_date: EditText
    lateinit var et_event_to_date: EditText
    lateinit var spinner_event_class: Spinner
    lateinit var submit_event: TextView
    lateinit var recyclerViewImage_event : RecyclerView
    /**
     * Starts as the FastSave "id" value, or empty if that key is absent, and becomes the classid
     * of the selected spinner row; the upload sends whatever it last holds.
     */
    var eventclassassign_id: String? = null
    /**
     * Filled in server order by getEventClassSpinner; spinner positions index straight into it, so
     * it must stay in the same order as the spinner adapter built from it.
     */
    var eventarrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    var mSharedPreferenceUtils: SharedPreferenceUtils? = null
    var mWSManager: WS_ManagerKoline? = null
    lateinit var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_events)

        // The file name, leading space included, selects the preferences file; any other spelling
        // opens a different, empty file.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        et_image_event_title = findViewById(R.id.et_image_event_title)
        et_image_event_description = findViewById(R.id.et_image_event_description)
        spinner_event_class = findViewById(R.id.spinner_event_class)
        et_event_from_date = findViewById(R.id.et_event_from_date)
        et_event_to_date = findViewById(R.id.et_event_to_date)
        et_event_time_start = findViewById(R.id.et_event_time_start)
        et_event_time_end = findViewById(R.id.et_event_time_end)
        recyclerViewImage_event = findViewById(R.id.recyclerViewImage_event)
        imagePicker_event = findViewById(R.id.imagePicker_event)
        submit_event = findViewById(R.id.submit_event)
        eventclassassign_id=FastSave.getInstance().getString("id","")

        // The list must exist before the asynchronous class request adds to it and before any
        // spinner callback indexes it.
        eventarrayList = ArrayList()
        // Only enqueues the request; the spinner stays empty until the response arrives.
        getEventClassSpinner()
        setUpView()


        spinner_event_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                spinnerevent: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                // Position i is valid in eventarrayList because the spinner adapter is built from
                // that same list.
                eventclassassign_id = eventarrayList!![i].classid
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }

        // Opens at the current time with the 24-hour view off, but hourOfDay arrives as 0 to 23
        // and minutes are not padded, so 9:05 pm is stored as "21:5".
        et_event_time_start.setOnClickListener {
            // Get Current Time
            val c = Calendar.getInstance()
            val mHour = c.get(Calendar.HOUR_OF_DAY)
            val mMinute = c.get(Calendar.MINUTE)
            var timePicker :TimePickerDialog ? = null
            // Launch Time Picker Dialog
            timePicker = TimePickerDialog(
                this,
                TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                    et_event_time_start.setText("$hourOfDay:$minute")
                },
                mHour,
                mMinute,
                false
            )
            timePicker.setTitle("Select Time")
            timePicker!!.show()
        }

        // Same as the start-time field but writes the end time.
        et_event_time_end.setOnClickListener {
            // Get Current Time
            val c = Calendar.getInstance()
            val mHour = c.get(Calendar.HOUR_OF_DAY)
            val mMinute = c.get(Calendar.MINUTE)
            var timePicker :TimePickerDialog ? = null
            // Launch Time Picker Dialog
            timePicker = TimePickerDialog(
                this,
                TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                    et_event_time_end.setText("$hourOfDay:$minute")
                },
                mHour,
                mMinute,
                false
            )
            timePicker.setTitle("Select Time")
            timePicker!!.show()
        }


        // Month from the picker is 0-based, so one is added; parts are not zero-padded, so
        // monthOfYear 2 and dayOfMonth 7 become "year-3-7".
        et_event_from_date.setOnClickListener {
            // Get Current Date
            val c = Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog = DatePickerDialog(this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    et_event_from_date.setText("" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth)
                },
                mYear, mMonth, mDay
            )
            datePickerDialog.show()
        }

        // Same as the start-date field but fills the end date.
        et_event_to_date.setOnClickListener {
            // Get Current Date
            val c = Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog = DatePickerDialog(this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    et_event_to_date.setText("" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth)
                },
                mYear, mMonth, mDay
            )
            datePickerDialog.show()
        }
    }

    /**
     * Asks for permissions, creates the web service manager, copies the stored user id into
     * SharedPreferenceUtils, and wires the image grid, picker button and submit button.
     */
    private fun setUpView() {
        checkPermission()
        mWSManager = WS_ManagerKoline(this)
        // Opens the same preferences file already assigned in onCreate.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance(this)
        // The empty-string default means a missing key yields "" rather than null, and that empty
        // id is still copied.
        val userId= sharedPreferences.getString("userid","")
        if (userId != null) {
            mSharedPreferenceUtils?.setUserID(userId)
        }
        // Shows the selected images three per row.
        recyclerViewImage_event.setLayoutManager(GridLayoutManager(this, 3))
        EventImageSelectedAdapter = AddEventImageSelectedAdapter(this, imagesevent)
        recyclerViewImage_event.setAdapter(EventImageSelectedAdapter)
        imagePicker_event.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                pickupImageevent()
            }
        })
        submit_event.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                uploadeventImages() }
        })
    }
    /**
     * The checks run in order and only the first failing one shows a toast. Dates, times and class
     * id are not checked, so empty fields are sent as empty strings.
     */
    private fun uploadeventImages() {
        if (et_image_event_title.getText().toString().trim().isBlank()) {
            Toast.makeText(this, this.getString(R.string.enter_event_t), Toast.LENGTH_SHORT).show()
        } else if (et_image_event_description.getText().toString().trim().isBlank()) {
            Toast.makeText(this, this.getString(R.string.enter_event_d), Toast.LENGTH_SHORT).show()
        } else if (imagesevent.isEmpty()) {
            Toast.makeText(this, this.getString(R.string.select_image), Toast.LENGTH_SHORT).show()
        } else {
            // Only file paths are sent, one per selected image, in selection order.
            var imagepath: ArrayList<String> = ArrayList()
            for (data in imagesevent) {
                imagepath.add(data.path)
            }
            // mWSManager is created in setUpView; if it were null the submit would silently do
            // nothing.
            mWSManager?.let { it ->
                it.uploadeventImages(
                    et_image_event_title.getText().toString().trim(),
                    et_image_event_description.getText().toString().trim(),
                    et_event_from_date.getText().toString().trim(),
                    et_event_time_start.getText().toString().trim(),
                    et_event_to_date.getText().toString().trim(),
                    et_event_time_end.getText().toString().trim(),
                    eventclassassign_id, imagepath,
                    object : WebserviceCallBack {
                        // Only a RegisterComplainResponse is acted on; any other body type leaves
                        // the screen as it is with no message.
                        override fun onResponse(body: Any) {
                            when (body) {
                                is RegisterComplainResponse -> {
                                    Toast.makeText(
                                        this@StaffAddEventsActivity,
                                        "${body.message}",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // After a successful response the user goes to HomeActivity
                                    // and finish removes this screen from the back stack.
                                    startActivity(Intent(this@StaffAddEventsActivity, HomeActivity::class.java))
                                    finish()
                                }

                            }
                        }
                    }
                )
            }
        }

    }

    /**
     * Opens a multi-select picker capped at five images, preselecting the current list. Request
     * code 100 must equal the code checked in onActivityResult, or results are ignored.
     */
    private fun pickupImageevent() {
        ImagePicker.with(this)
            .setFolderMode(false)
            .setFolderTitle("Album")
            .setRootDirectoryName(Config.ROOT_DIR_DCIM)
            .setDirectoryName("Image Picker")
            .setMultipleMode(true)
            .setShowNumberIndicator(true)
            .setMaxSize(5)
            .setLimitMessage("You can select only 5 images")
            .setSelectedImages(imagesevent)
            .setRequestCode(100)
            .start()
    }

    /**
     * Removes one image by adapter position and refreshes the grid; a position outside the list
     * makes removeAt throw.
     */
    fun deleteImage(deletePosition: Int) {
        imagesevent.removeAt(deletePosition)
        EventImageSelectedAdapter?.updateData(imagesevent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only results carrying request code 100, the code given in pickupImageevent.
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            // The picker returns the full selection, previously chosen images included, so it
            // replaces the list instead of being appended.
            imagesevent = ImagePicker.getImages(data)
            EventImageSelectedAdapter?.updateData(imagesevent)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Granting does nothing more; denying any permission shows the denied list and closes the
     * screen.
     */
    var permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {
        }

        override fun onPermissionDenied(deniedPermissions: java.util.ArrayList<String?>) {
            Toast.makeText(
                this@StaffAddEventsActivity,
                "Permission Denied\n$deniedPermissions",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    /**
     * The check runs asynchronously and reports through permissionlistener; the rest of setUpView
     * continues without waiting for the answer.
     */
    fun checkPermission() {
        TedPermission(this)
            .setPermissionListener(permissionlistener)
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .check()
    }

    /**
     * Fetches the user's class list and fills the spinner. Any failure (network error, non-200
     * HTTP code, unreadable body or bad JSON) shows the same toast.
     */
    private fun getEventClassSpinner() {
        val mRetrofit = NetworkClient.getClient()
        val mWebserviceCallApi = mRetrofit!!.create(NetworkService::class.java)

        // Uses the same "userid" key read in setUpView; a missing id is sent as an empty string.
        val emp_userId = sharedPreferences.getString("userid","")

        val createWebservice = mWebserviceCallApi.getEventClassTypeList(emp_userId)
        createWebservice.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@StaffAddEventsActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Only HTTP 200 is parsed. Inside it, a body without "statusCode", or with a value
                // other than "200", is ignored with no message. getString also turns a numeric 200
                // into "200".
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        // string() reads and closes the response body, so it can be read only
                        // once.
                        val responseString = response.body()!!.string()
                        val jsonObject = JSONObject(responseString)
                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode").equals("200")) {
                                val jsonArray: JSONArray = jsonObject.getJSONArray("data")
                                // Every row needs both "classid" and "classname"; a missing key
                                // throws JSONException partway through, and rows added before it
                                // stay in the list.
                                for (i in 0..jsonArray.length() - 1) {
                                    val jsonObject1: JSONObject = jsonArray.getJSONObject(i)
                                    val dataBeanModel = DataBeanAttendanceClassSpinner()
                                    dataBeanModel.setClassid(jsonObject1.getString("classid"))
                                    dataBeanModel.setClassname(jsonObject1.getString("classname"))
                                    // Rows are appended without clearing the list, so a second
                                    // successful call would repeat every class.
                                    eventarrayList!!.add(dataBeanModel)
                                }
                                // The adapter is built only after all rows are added, so spinner
                                // positions match list indexes from the first selection.
                                val dataArrayAdapter =
                                    DataArrayAdapterSyllabusClassSpinner( applicationContext, eventarrayList!!)
                                spinner_event_class.adapter = dataArrayAdapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(
                            this@StaffAddEventsActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(
                            this@StaffAddEventsActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else {
                    Toast.makeText(
                        this@StaffAddEventsActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        })
    }

    /**
     * Takes a View so it can serve as a click handler, and does the same as the system back
     * action.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
