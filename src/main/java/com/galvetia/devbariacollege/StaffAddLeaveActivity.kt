/*
 * Collects a staff leave request and posts it to the server. On creation it fills five spinners
 * from network lists. Three lists are loaded once: leave type, the spinner_leave_during entries
 * and the request-to entries. Two lists depend on the leave type: balance and number of days.
 * Picking a leave type stores its id in leave_type_id and refetches both dependent lists, whose
 * callbacks drop any reply whose id no longer matches. Submitting checks two text fields, sends a
 * multipart form and returns to HomeActivity on success.
 */
package com.galvetia.devbariacollege

import android.app.DatePickerDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.appizona.yehiahd.fastsave.FastSave
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.galvetia.adapter.DataArrayAdapterLeaveDaysSpinner
import com.galvetia.adapter.DataArrayAdapterLeaveDuringSpinner
import com.galvetia.adapter.DataArrayAdapterLeaveRequestSpinner
import com.galvetia.adapter.DataArrayAdapterLeaveTypeCategorySpinner
import com.galvetia.adapter.DataArrayAdapterLeavebalanceSpinner
import com.galvetia.model.DataBeanLeaveRequestSpinner
import com.galvetia.model.DataBeanLeavebalanceSpinner
import com.galvetia.model.DataBeanLeavedaysssssSpinner
import com.galvetia.model.DataBeanLeaveduringSpinner
import com.galvetia.model.DataBeanLeavetypeSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException
import java.util.Calendar

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

/**
 * Holds the form views, one backing list per spinner and the value last picked in each; the
 * network callbacks fill the lists and the spinner listeners read them by position.
 */
class StaffAddLeaveActivity : AppCompatActivity() {

    lateinit var spinner_leave_type: Spinner
    lateinit var spinner_leave_balance: Spinner
    lateinit var spinner_leave_during: Spinner
    lateinit var spinner_leave_request: Spinner
    lateinit var btn_leave_submit: Button
    lateinit var btn_my_leave_list: Button
    lateinit var et_leave_from_date: EditText
    lateinit var et_leave_to_date: EditText
    lateinit var et_leave_reason: EditText
    lateinit var et_leave_all_contact_no: EditText
    lateinit var spinner_leave_no_of_days: Spinner
    /**
     * Opened in onCreate before any fetch runs; every request in this class reads userid from it,
     * falling back to an empty string when the key is absent.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Shown in place of the scroll view while the submit call runs, and swapped back in every
     * callback branch of addLeaveInfo.
     */
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null

    /**
     * Each *_id starts from a value stored under a FastSave key, or an empty string, and is
     * overwritten by its spinner's listener; leave_type_id also marks the current leave type, so
     * late replies for an older type are ignored.
     */
    var leave_type_id: String? = null
    /**
     * Each list backs its spinner's adapter, so a spinner position indexes the same entry here.
     */
    var leave_typearrayList: ArrayList<DataBeanLeavetypeSpinner>? = null
    var leavebalance_id: String? = null
    var leavebalancearrayList: ArrayList<DataBeanLeavebalanceSpinner>? = null
    var leaveduring_id: String? = null
    var leaveduringarrayList: ArrayList<DataBeanLeaveduringSpinner>? = null
    var leaverequest_id: String? = null
    var leaverequestarrayList: ArrayList<DataBeanLeaveRequestSpinner>? = null

    var leavedays_id: String? = null
    var leavedaysarrayList: ArrayList<DataBeanLeavedaysssssSpinner>? = null
    /**
     * Reset to today's date each time a date field is tapped, then passed to the picker as its
     * starting date.
     */
    var mYear: Int = 0
    var mMonth: Int = 0
    var mDay: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_leave)
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)
        //findbyviewbyId
        spinner_leave_type = findViewById(R.id.spinner_leave_type)
        spinner_leave_balance = findViewById(R.id.spinner_leave_balance)
        spinner_leave_no_of_days = findViewById(R.id.spinner_leave_no_of_days)
        et_leave_from_date = findViewById(R.id.et_leave_from_date)
        et_leave_to_date = findViewById(R.id.et_leave_to_date)
        et_leave_reason = findViewById(R.id.et_leave_reason)
        et_leave_all_contact_no = findViewById(R.id.et_leave_all_contact_no)
        spinner_leave_during= findViewById(R.id.spinner_leave_during)
        spinner_leave_request = findViewById(R.id.spinner_leave_request)
        btn_leave_submit =  findViewById(R.id.btn_leave_submit)
        btn_my_leave_list = findViewById(R.id.btn_my_leave_list)
        rl_progress =findViewById(R.id.rl_progress)
        scroll =findViewById(R.id.scroll)

        // FastSave is read before any fetch so the first balance and days requests issued below
        // have an id to send; an empty string goes out if nothing was stored.
        leave_type_id = FastSave.getInstance().getString("leave_component_id", "");
        leave_typearrayList = ArrayList()

        leavebalance_id = FastSave.getInstance().getString("leave_balance", "");
        leavebalancearrayList = ArrayList()

        leaveduring_id = FastSave.getInstance().getString("id", "");
        leaveduringarrayList = ArrayList()

        leaverequest_id = FastSave.getInstance().getString("emp_id", "");
        leaverequestarrayList = ArrayList()

        leavedays_id = FastSave.getInstance().getString("leave_days_id", "");
        leavedaysarrayList = ArrayList()

        //LEAVETYPECATEGORY SPINNER
        getLeaveTypeSpinner()

        // Choosing a leave type updates leave_type_id first and then asks for that type's balance
        // and day options; the order matters because both callbacks compare their request id
        // against this field. Setting the adapter in getLeaveTypeSpinner selects position 0, which
        // usually reports a selection here too.
        spinner_leave_type.onItemSelectedListener= object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Reads by position from leave_typearrayList, which works because the type adapter
                // was built from that same list.
                leave_type_id = leave_typearrayList!![position].leave_component_id
                getLeaveBalancelist(leave_type_id)
                getLeavedayscomponentlist(leave_type_id)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }


        // Issued with the stored id before the leave-type list arrives, so the dependent spinner
        // can fill early; if a selection changes leave_type_id before this reply lands, the reply
        // is dropped.
        getLeaveBalancelist(leave_type_id)

      //LEAVDURING SPINNER
        getLeaveDuringSpinner()

        //LEAVE REQUEST SPINNER
        getLeaveRequestSpinner()

       // Same early request for the day options, guarded the same way.
       getLeavedayscomponentlist(leave_type_id)

        // Opens the list of submitted leaves with a split transition, without finishing this
        // screen.
        btn_my_leave_list.setOnClickListener {

            startActivity(Intent(this@StaffAddLeaveActivity, StaffViewLeaveActivity::class.java))
            Animatoo.animateSplit(this@StaffAddLeaveActivity)
        }

        // The picker opens on today's date and writes the choice as year-month-day. monthOfYear is
        // zero-based, so index 2 is written as 3, and no part is zero-padded, so day 5 stays 5.
        et_leave_from_date.setOnClickListener {

            val c = Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(this@StaffAddLeaveActivity,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth -> et_leave_from_date.setText(""+year+"-" + (monthOfYear + 1) + "-"
                        + dayOfMonth) }, mYear, mMonth, mDay)
            datePickerDialog.show()
        }

        // Same picker for the end date; nothing here compares it with the start date.
        et_leave_to_date.setOnClickListener {

            val c = Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(this@StaffAddLeaveActivity,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth -> et_leave_to_date.setText(""+year+"-" + (monthOfYear + 1) + "-"
                        + dayOfMonth) }, mYear, mMonth, mDay)
            datePickerDialog.show()
        }

        // Stores the leave_balance text of the chosen entry; after a leave type change the list is
        // cleared and refilled, so positions refer to the new data.
        spinner_leave_balance.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                leavebalance_id = leavebalancearrayList!![position].leave_balance
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        // The values stored by this listener and the next one stay in fields; addLeaveInfo builds
        // its form from spinner positions and text fields.
        spinner_leave_during.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                leaveduring_id = leaveduringarrayList!![position].id
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        spinner_leave_request.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                leaverequest_id = leaverequestarrayList!![position].emp_id
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Stores leave_days_id of the chosen day option; the list behind it is replaced whenever
        // the leave type changes.
        spinner_leave_no_of_days.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                leavedays_id = leavedaysarrayList!![position].leave_days_id

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Only the reason and alternate contact fields are required; an empty one shows a toast
        // and stops the submit, while every other field is sent as it stands.
        btn_leave_submit.setOnClickListener(View.OnClickListener {
            if (et_leave_reason.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Leave Reason...", 1).show()
            } else if (et_leave_all_contact_no.text.toString() == ""){
                Toast.makeText(applicationContext, "Enter All contact no. on leave...",1).show()
            }else{
                // The click already runs on the main thread, so runOnUiThread runs addLeaveInfo at
                // once rather than posting it.
                runOnUiThread { addLeaveInfo()
                }
            }
        })
    }

    /**
     * Fetches the leave types for the user and builds the type spinner. Items are appended without
     * clearing, which stays correct because this private method is called only from onCreate. A
     * reply is used only when both the HTTP code and the JSON statusCode are 200. A non-200 HTTP
     * code or a failed call shows a toast; a missing or other statusCode changes nothing.
     */
    private fun getLeaveTypeSpinner() {
        val networkService =
            NetworkClient.getClient()!!.create(NetworkService::class.java)
        // The user id from preferences is the only argument; an empty string is sent if it was
        // never stored.
        networkService.getLeaveType(sharedPreferences!!.getString("userid", "")).enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {

                if (response.code() == 200) {
                    try {
                        // string() consumes the response body; an IOException while reading it is
                        // printed and leaves the spinner as it was.
                        val json = JSONObject(response.body()!!.string())

                        if (json.has("statusCode")) {

                            if (json.getString("statusCode").equals("200")) {

                                val result = json.getJSONArray("data")

                                for (i in 0 until result.length()) {
                                    val resultObject = result.getJSONObject(i)
                                    val spinnerItem =
                                        DataBeanLeavetypeSpinner()
                                    spinnerItem.setLeave_component_id(resultObject.getString("leave_component_id"))
                                    spinnerItem.setLeave_component(resultObject.getString("leave_component"))

                                    leave_typearrayList!!.add(spinnerItem)
                                }
                                // The adapter wraps the same list object, so reads by position in
                                // the type listener match what the spinner shows.
                                val spinnerArrayAdapter = DataArrayAdapterLeaveTypeCategorySpinner(
                                    applicationContext,
                                    leave_typearrayList!!
                                )
                                spinner_leave_type.adapter = spinnerArrayAdapter
                            }
                        }
                    }catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@StaffAddLeaveActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // A failed call only produces a toast; the spinner stays empty and nothing retries.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@StaffAddLeaveActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()

            }

        })
    }

    /**
     * Builds a multipart form from the current views and posts it with the save-leave call. The
     * progress layout replaces the form first, and each callback branch restores it before doing
     * anything else.
     */
    fun addLeaveInfo() {
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE

        val builder: MultipartBody.Builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        // A missing userid arrives as an empty string through the getString default rather than as
        // null.
        builder.addFormDataPart("userid", java.util.Objects.requireNonNull(sharedPreferences!!.getString("userid", "")!!))
        // This and the other spinner parts send selectedItemPosition as text, so the first entry
        // goes as "0"; with no adapter or an empty list the position is -1 and "-1" is sent.
        builder.addFormDataPart("leave_type", java.util.Objects.requireNonNull<String>(spinner_leave_type.selectedItemPosition.toString()))
        builder.addFormDataPart("leave_balance", java.util.Objects.requireNonNull<String>(spinner_leave_balance.selectedItemPosition.toString()))
        builder.addFormDataPart("days", java.util.Objects.requireNonNull<String>(spinner_leave_no_of_days.selectedItemPosition.toString()))
        // Dates go as the text the pickers wrote, or as an empty string if a picker was never
        // used.
        builder.addFormDataPart("from_date", java.util.Objects.requireNonNull<String>(et_leave_from_date.text.toString()))
        builder.addFormDataPart("to_date", java.util.Objects.requireNonNull<String>(et_leave_to_date.text.toString()))
        builder.addFormDataPart("reason", java.util.Objects.requireNonNull<String>(et_leave_reason.text.toString()))
        builder.addFormDataPart("alt_contact", java.util.Objects.requireNonNull<String>(et_leave_all_contact_no.text.toString()))
        builder.addFormDataPart("resp_hand", java.util.Objects.requireNonNull<String>(spinner_leave_during.selectedItemPosition.toString()))
        builder.addFormDataPart("req_to", java.util.Objects.requireNonNull<String>(spinner_leave_request.selectedItemPosition.toString()))
        // This part always carries the fixed value second_half, whatever the user chose.
        builder.addFormDataPart("h_d_t", "second_half")

        val requestBody: RequestBody = builder.build()

        // The call returned by getStaffSaveLeave is asserted non-null and then enqueued, so the
        // reply arrives in the callback below.
        val call: Call<RegisterComplainResponse> = ApiUtils.getApiService().getStaffSaveLeave(requestBody)!!

        call.enqueue(object : retrofit2.Callback<RegisterComplainResponse> {
            override fun onResponse(call: Call<RegisterComplainResponse>, response: Response<RegisterComplainResponse>) {
                // isSuccessful covers HTTP 200 to 299. The body's message is shown, then
                // HomeActivity is started and this screen finished, so back does not return to the
                // filled form.
                if (response.isSuccessful()) {
                    rl_progress!!.visibility = View.GONE;
                    scroll!!.visibility = View.VISIBLE;
                    Toast.makeText(this@StaffAddLeaveActivity, response.body()!!.getMessage(), Toast.LENGTH_LONG ).show()
                    val intent = Intent(this@StaffAddLeaveActivity,HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.visibility = View.GONE;
                    scroll!!.visibility = View.VISIBLE;
                    Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }
            // A network failure restores the form without a toast and prints only the stack trace;
            // the entered values remain for another try.
            override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                rl_progress!!.visibility = View.GONE;
                scroll!!.visibility = View.VISIBLE;

                t.printStackTrace()
            }
        })
    }

    /**
     * Fetches the available balance for one leave type and rebuilds the balance spinner. The
     * callback captures the parameter, so each reply knows which type it was requested for.
     */
    private fun getLeaveBalancelist(leave_component_id: String?) {

        val networkService =
            NetworkClient.getClient()!!.create(NetworkService::class.java)
        networkService.getAvailableleavebalance(sharedPreferences!!.getString("userid", ""),leave_component_id).enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Drops the reply if another leave type has been picked since this request went
                // out. For example, a reply for type 3 arriving after type 5 was chosen would
                // otherwise overwrite the type 5 balances.
                if (leave_component_id != leave_type_id) return
                if (response.code() == 200) {
                    try {
                        val json = JSONObject(response.body()!!.string())
                        if (json.has("statusCode")) {

                            if (json.getString("statusCode").equals("200")) {

                                val result = json.getJSONArray("data")


                                // Cleared before refilling because this runs once per leave type
                                // selection; without it, entries from earlier types would pile up.
                                leavebalancearrayList?.clear()
                                for (i in 0 until result.length()) {
                                    val resultObject = result.getJSONObject(i)
                                    val spinnerItem =
                                        DataBeanLeavebalanceSpinner()
                                    spinnerItem.setLeave_balance(resultObject.getString("leave_balance"))

                                    leavebalancearrayList!!.add(spinnerItem)
                                }
                                val spinnerArrayAdapter = DataArrayAdapterLeavebalanceSpinner(
                                    applicationContext,
                                    leavebalancearrayList!!
                                )
                                // A new adapter is set on every refresh, which resets the
                                // spinner's selection to the first entry of the new list.
                                spinner_leave_balance.adapter = spinnerArrayAdapter
                            }
                        }
                    }catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@StaffAddLeaveActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@StaffAddLeaveActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()

            }

        })
    }
    
    /**
     * Follows the same pattern as getLeaveBalancelist for the number-of-days options. The
     * parameter shadows the field of the same name, so the guard below names the field through
     * this@StaffAddLeaveActivity.
     */
    private fun getLeavedayscomponentlist(leave_type_id: String?) {

        val networkService =
            NetworkClient.getClient()!!.create(NetworkService::class.java)
        networkService.getLeavedays(sharedPreferences!!.getString("userid", ""),leave_type_id).enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Ignores replies for a leave type that is no longer the selected one.
                if (leave_type_id != this@StaffAddLeaveActivity.leave_type_id) return
                if (response.code() == 200) {
                    try {
                        val json = JSONObject(response.body()!!.string())

                        if (json.has("statusCode")) {

                            if (json.getString("statusCode").equals("200")) {

                                val result = json.getJSONArray("data")
                                // Cleared for the same reason as the balance list: each leave type
                                // change refills it.
                                leavedaysarrayList?.clear()
                                for (i in 0 until result.length()) {
                                    val resultObject = result.getJSONObject(i)
                                    val spinnerItem =
                                        DataBeanLeavedaysssssSpinner()

                                    spinnerItem.setLeave_days(resultObject.getString("leave_days"))

                                    leavedaysarrayList!!.add(spinnerItem)
                                }
                                val spinnerArrayAdapter = DataArrayAdapterLeaveDaysSpinner(
                                    applicationContext,
                                    leavedaysarrayList!!
                                )
                                spinner_leave_no_of_days.adapter = spinnerArrayAdapter
                            }
                        }
                    }catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddLeaveActivity,"Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills spinner_leave_during once from onCreate, copying only each entry's name and appending
     * without clearing.
     */
    private fun getLeaveDuringSpinner() {
        val networkService =
            NetworkClient.getClient()!!.create(NetworkService::class.java)
        networkService.getduringleave(sharedPreferences!!.getString("userid", "")).enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.code() == 200) {
                    try {
                        val json = JSONObject(response.body()!!.string())

                        if (json.has("statusCode")) {

                            if (json.getString("statusCode").equals("200")) {

                                val result = json.getJSONArray("data")

                                for (i in 0 until result.length()) {
                                    val resultObject = result.getJSONObject(i)
                                    val spinnerItem =
                                        DataBeanLeaveduringSpinner()

                                    spinnerItem.setName(resultObject.getString("name"))

                                    leaveduringarrayList!!.add(spinnerItem)
                                }
                                val spinnerArrayAdapter = DataArrayAdapterLeaveDuringSpinner(
                                    applicationContext,
                                    leaveduringarrayList!!
                                )
                                spinner_leave_during.adapter = spinnerArrayAdapter
                            }
                        }
                    }catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddLeaveActivity,"Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills the request-to spinner once from onCreate, copying only each entry's first_name and
     * appending without clearing.
     */
    private fun getLeaveRequestSpinner() {
        val networkService =
            NetworkClient.getClient()!!.create(NetworkService::class.java)
        networkService.getleaveReuestTo(sharedPreferences!!.getString("userid", "")).enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.code() == 200) {
                    try {
                        val json = JSONObject(response.body()!!.string())

                        if (json.has("statusCode")) {

                            if (json.getString("statusCode").equals("200")) {

                                val result = json.getJSONArray("data")

                                for (i in 0 until result.length()) {
                                    val resultObject = result.getJSONObject(i)
                                    val spinnerItem =
                                        DataBeanLeaveRequestSpinner()

                                    spinnerItem.setFirst_name(resultObject.getString("first_name"))
                                    leaverequestarrayList!!.add(spinnerItem)
                                }
                                val spinnerArrayAdapter = DataArrayAdapterLeaveRequestSpinner(
                                    applicationContext,
                                    leaverequestarrayList!!
                                )
                                spinner_leave_request.adapter = spinnerArrayAdapter
                            }
                        }
                    }catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * The View parameter is unused; the call hands off to the default back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
