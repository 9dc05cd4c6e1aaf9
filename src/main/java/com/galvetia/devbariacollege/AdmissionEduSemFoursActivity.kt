/*
 * Runs the fourth-semester step of a multi-screen admission form. It loads choices for year, month
 * and result into three spinners, fills seat number and marks from the user's saved details, and
 * saves the entered record before moving on. onCreate binds the views, seeds the three selected
 * ids from FastSave, wires the spinners and the button, then starts four independent asynchronous
 * requests whose callbacks fill the spinner lists and text fields in whatever order they return.
 * The selected ids are shared state: spinner listeners write them and the save request reads them.
 * A successful save opens AdmissionEduSemFiveActivity and closes this screen.
 */
package com.galvetia.devbariacollege

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.appizona.yehiahd.fastsave.FastSave
import com.google.android.material.snackbar.Snackbar
import com.galvetia.adapter.DataArrayAdapterAdmissionEduMonthCategorySpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionEduResultCategorySpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionEduYearCategorySpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanEduMonthSpinner
import com.galvetia.model.DataBeanEduResultSpinner
import com.galvetia.model.DataBeanEduYearSpinner
import com.galvetia.model.ModelResponseAdmissionUserDetails
import com.galvetia.model.ModelResponseLogin
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Holds the form's views plus the state that links spinner rows to the ids sent on save; all of it
 * lives only as long as this activity instance.
 */
class AdmissionEduSemFoursActivity : AppCompatActivity() {

    /**
     * Bound in onCreate by findViewById; lateinit means reading any of these before that call
     * throws, so every callback that touches them relies on onCreate having run first.
     */
    lateinit var btn_admission_education_next_sem4: Button
    lateinit var spn_aaf_year4: Spinner
    lateinit var spn_aaf_month4: Spinner
    lateinit var spn_aaf_result4: Spinner
    lateinit var et_aaf_seat_no4: EditText
    lateinit var et_aaf_total_marks4: EditText
    lateinit var et_aaf_obtained_marks4: EditText
    /**
     * Currently chosen year value; it starts as the FastSave value read in onCreate and is
     * replaced by the listener whenever a spinner row is selected, so it can still hold the stored
     * value if no row has been selected yet.
     */
    var year4_id: String? = null
    /**
     * Backing list for the year spinner; the same list object is handed to the adapter, so spinner
     * row n is item n here, which is what the selection listener relies on.
     */
    var year4arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    var month4_id: String? = null
    var month4arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var result4_id: String? = null
    var result4arrayList: ArrayList<DataBeanEduResultSpinner>? = null
    /**
     * The order matters: views must be bound before the listeners and requests below reference
     * them, and the three lists must exist before any fetch callback appends to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_fours)

        btn_admission_education_next_sem4 = findViewById(R.id.btn_admission_education_next_sem4)
        spn_aaf_year4 = findViewById(R.id.spn_aaf_year4)
        spn_aaf_month4 = findViewById(R.id.spn_aaf_month4)
        spn_aaf_result4 = findViewById(R.id.spn_aaf_result4)
        et_aaf_seat_no4 = findViewById(R.id.et_aaf_seat_no4)
        et_aaf_total_marks4 = findViewById(R.id.et_aaf_total_marks4)
        et_aaf_obtained_marks4 = findViewById(R.id.et_aaf_obtained_marks4)

        // Reads the value stored under this key with "" as the default, so the id is non-empty
        // only if something was stored earlier; the month and result ids below are seeded the same
        // way.
        year4_id = FastSave.getInstance().getString("pass_year_spiner", "")
        year4arrayList = ArrayList()

        month4_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month4arrayList = ArrayList()

        result4_id = FastSave.getInstance().getString("result_spiner", "")
        result4arrayList = ArrayList()

        // Maps a selection back to a value by position: choosing row 2 reads
        // year4arrayList[2].pass_year_spiner. The fetch fills the list before it sets the adapter,
        // so the list already has every row the spinner can offer when this runs.
        spn_aaf_year4.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                year4_id = year4arrayList!![position].pass_year_spiner
            }

            // An empty selection leaves year4_id at whatever it last held.
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Same position mapping as the year listener, writing month4_id from month4arrayList.
        spn_aaf_month4.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                month4_id = month4arrayList!![position].pass_month_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Same position mapping again, writing result4_id from result4arrayList.
        spn_aaf_result4.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                result4_id = result4arrayList!![position].result_spiner

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        btn_admission_education_next_sem4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(applicationContext, AdmissionEduSemFiveActivity::class.java)
                startActivity(intent)
            }
        })

        // Each request below has its own connectivity check, so with no connection
        // GeneralCode.showDialog is called four times, once per request; with a connection the
        // four requests run concurrently and none waits for another.
        if (GeneralCode.isConnectingToInternet(this)) {
            getyear4data()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            getmonth4data()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            getresult4data()
        } else {
            GeneralCode.showDialog(this)
        }
        // Fills seat number and marks from the server; because it runs concurrently with the
        // spinner fetches, the fields may be filled before or after the spinners get their rows.
        if (GeneralCode.isConnectingToInternet(this)) {
            getusersemFourdetails()
        } else {
            GeneralCode.showDialog(this)
        }

        // Taps run validation first, and only a form that passes reaches the save request.
        btn_admission_education_next_sem4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }

            // Checks connectivity first, so an offline tap shows the dialog and no field message.
            // Then it checks seat number, total marks and obtained marks in that order and stops
            // at the first empty one, anchoring a black snackbar to that field. With seat number
            // filled and total marks empty, only the total marks message shows. The spinner ids
            // are not checked here.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFoursActivity)) {
                    if (GeneralCode.isEmptyString(et_aaf_seat_no4.text.toString())) {
                        val snackbar: Snackbar = Snackbar.make(et_aaf_seat_no4, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks4.text.toString())) {
                        val snackbar: Snackbar = Snackbar.make(et_aaf_total_marks4, "Please Enter Total Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks4.text.toString())) {
                        val snackbar: Snackbar = Snackbar.make(et_aaf_obtained_marks4, "Please Enter Obtained Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                        snackbar.show()
                    } else {
                        // Reached only when all three text fields are non-empty and the device
                        // reports a connection.
                        AdmisssionSaveEduSemFourDetailsApi()
                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemFoursActivity)
                }
            }
        })
    }

    /**
     * Sends the typed values and the three spinner ids while a loading dialog is shown, and moves
     * to the next semester screen on success. Every callback path dismisses the dialog before
     * showing its message.
     */
    private fun AdmisssionSaveEduSemFourDetailsApi() {
        val dialog = CustomLoadingDialog(this@AdmissionEduSemFoursActivity)
        dialog.show()
        // A new service proxy is built per call from the client; the client is force-unwrapped, so
        // a null from getClient throws here before any request starts.
        val client: Retrofit? = NetworkClient.getClient()
        val service: NetworkService = client!!.create(NetworkService::class.java)

        // The field text is read once, at send time, so edits made while the request is in flight
        // are not sent.
        val seatNo = et_aaf_seat_no4.text.toString()
        val totalmarks = et_aaf_total_marks4.text.toString()
        val obtainedmarks = et_aaf_obtained_marks4.text.toString()
        // The three ids are force-unwrapped; each holds either its FastSave value or the last
        // spinner selection, and a null among them throws before the request is enqueued.
        service.getSaveAdmissionEduSemFourApi("105", seatNo, totalmarks, obtainedmarks, year4_id!!, month4_id!!, result4_id!!).enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(call: Call<ModelResponseLogin>, response: Response<ModelResponseLogin>) {
                // Success is judged by statusCode inside the body, not by the HTTP code; a missing
                // body makes the safe call yield null, which is not 200, so that case goes to the
                // outer else.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // A toast is not attached to this activity's views, so it stays visible
                        // after finish() and over the next screen.
                        Toast.makeText(this@AdmissionEduSemFoursActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        val intent = Intent(this@AdmissionEduSemFoursActivity, AdmissionEduSemFiveActivity::class.java)
                        startActivity(intent)
                        // finish() removes this screen from the back stack, so pressing back on
                        // the next screen skips past it.
                        finish()
                    } else {
                        dialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(et_aaf_seat_no4, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                        val textView: TextView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    dialog.dismiss()
                    // The server's message field is shown when a body arrived; otherwise
                    // response.message(), the HTTP status text, is shown.
                    val snackbar: Snackbar = Snackbar.make(et_aaf_seat_no4, response.body()?.message ?: response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                    val snackbarView: View = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                    val textView: TextView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                    snackbar.show()
                }
            }

            // Runs on transport errors such as no network or a timeout, and when Retrofit cannot
            // convert the body; the throwable is not shown, only a fixed message.
            override fun onFailure(call: Call<ModelResponseLogin>, t: Throwable) {
                dialog.dismiss()
                val snackbar: Snackbar = Snackbar.make(et_aaf_seat_no4, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                val snackbarView: View = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                val textView: TextView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                snackbar.show()
            }

        })

    }

    /**
     * Fetches choices for the year spinner into year4arrayList. The month and result fetchers
     * follow the same pattern with the same service method and argument, each reading a different
     * array from the reply. Retrofit on Android delivers these callbacks on the main thread, so
     * setting the adapter from here is allowed.
     */
    private fun getyear4data() {
        val client: Retrofit? = NetworkClient.getClient()
        val service: NetworkService = client!!.create(NetworkService::class.java)
        service.getAdmissiongenderdetails("105").enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                when {
                    // There are two levels of status: the HTTP code must be 200 here, and the JSON
                    // statusCode field must also equal "200" below. A non-200 HTTP code shows a
                    // toast, while an HTTP 200 with another statusCode leaves the spinner without
                    // rows and shows nothing.
                    response.code() == 200 -> {
                        try {
                            // string() reads the whole body into memory and can be read only once;
                            // a null body makes the force-unwrap throw a NullPointerException,
                            // which neither catch clause handles.
                            val String = response.body()!!.string()
                            val jsonObject = JSONObject(String)
                            // A reply without a statusCode key is skipped silently, the same as a
                            // statusCode other than "200".
                            if (jsonObject.has("statusCode")) {
                                val status_code = jsonObject.getString("statusCode")
                                // getString turns a numeric statusCode into its text, so both 200
                                // and "200" in the JSON pass this comparison.
                                if (status_code == "200") {
                                    val jsonArray = jsonObject.getJSONArray("pass_year_spiner")
                                    val jALength = jsonArray.length()
                                    // Each element must be an object with a pass_year_spiner key.
                                    // If the third of three objects lacks it, getString throws
                                    // after two beans were added, so the list keeps two items but
                                    // the adapter below is never set.
                                    for (j in 0 until jALength) {
                                        val jsonObject1 = jsonArray.getJSONObject(j)
                                        val cou = DataBeanEduYearSpinner()
                                        cou.pass_year_spiner = jsonObject1.getString("pass_year_spiner")
                                        year4arrayList!!.add(cou)
                                    }
                                    val userAdapter = DataArrayAdapterAdmissionEduYearCategorySpinner(applicationContext, year4arrayList!!)
                                    // Setting the adapter is the last step, so the spinner gets
                                    // rows only when the whole array parsed.
                                    spn_aaf_year4.adapter = userAdapter
                                }
                            }
                        } catch (e: IOException) {
                            // An IOException from reading the body or a JSONException from parsing
                            // it is caught here. The spinner then stays without an adapter.
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        // A non-200 HTTP code ends here without reading the body, so the spinner
                        // keeps no rows.
                        Toast.makeText(this@AdmissionEduSemFoursActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Transport failure: call.cancel() is called on the already-finished call, and the
            // toast uses the same text as a non-200 reply, so the user sees the same message for
            // both cases.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemFoursActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow as getyear4data for the month spinner, reading the pass_month_spiner array into
     * month4arrayList.
     */
    private fun getmonth4data() {
        val client: Retrofit? = NetworkClient.getClient()
        val service: NetworkService = client!!.create(NetworkService::class.java)
        service.getAdmissiongenderdetails("105").enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                when {
                    response.code() == 200 -> {
                        try {
                            val String = response.body()!!.string()
                            val jsonObject = JSONObject(String)

                            if (jsonObject.has("statusCode")) {
                                val status_code = jsonObject.getString("statusCode")
                                if (status_code == "200") {
                                    // For a reply whose pass_month_spiner array holds two objects,
                                    // the loop adds two beans at positions 0 and 1, which become
                                    // spinner rows 0 and 1 and are read back by the month
                                    // listener.
                                    val jsonArray = jsonObject.getJSONArray("pass_month_spiner")
                                    val jALength = jsonArray.length()
                                    for (j in 0 until jALength) {
                                        val jsonObject1 = jsonArray.getJSONObject(j)
                                        val cou = DataBeanEduMonthSpinner()
                                        cou.pass_month_spiner = jsonObject1.getString("pass_month_spiner")
                                        month4arrayList!!.add(cou)
                                    }
                                    // The adapter receives month4arrayList itself, so row
                                    // positions and list indexes stay in step.
                                    val userAdapter = DataArrayAdapterAdmissionEduMonthCategorySpinner(applicationContext, month4arrayList!!)
                                    spn_aaf_month4.adapter = userAdapter
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        Toast.makeText(this@AdmissionEduSemFoursActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemFoursActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow for the result spinner, reading the result_spiner array into result4arrayList.
     */
    private fun getresult4data() {
        val client: Retrofit? = NetworkClient.getClient()
        val service: NetworkService = client!!.create(NetworkService::class.java)
        service.getAdmissiongenderdetails("105").enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                when {
                    response.code() == 200 -> {
                        try {
                            val String = response.body()!!.string()
                            val jsonObject = JSONObject(String)

                            if (jsonObject.has("statusCode")) {
                                val status_code = jsonObject.getString("statusCode")
                                if (status_code == "200") {
                                    val jsonArray = jsonObject.getJSONArray("result_spiner")
                                    val jALength = jsonArray.length()
                                    for (j in 0 until jALength) {
                                        val jsonObject1 = jsonArray.getJSONObject(j)
                                        val cou = DataBeanEduResultSpinner()
                                        cou.result_spiner = jsonObject1.getString("result_spiner")
                                        result4arrayList!!.add(cou)
                                    }
                                    // The adapter receives result4arrayList itself, which the
                                    // result listener indexes by row position.
                                    val userAdapter = DataArrayAdapterAdmissionEduResultCategorySpinner(applicationContext, result4arrayList!!)
                                    spn_aaf_result4.adapter = userAdapter
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        Toast.makeText(this@AdmissionEduSemFoursActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemFoursActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the user's stored details and copies the fourth-semester seat number and marks into
     * the text fields, so a returning user sees earlier entries. It shows its own loading dialog,
     * separate from the one used when saving.
     */
    private fun getusersemFourdetails() {
        val dialog = CustomLoadingDialog(this@AdmissionEduSemFoursActivity)
        dialog.show()
        val client: Retrofit? = NetworkClient.getClient()
        val service: NetworkService = client!!.create(NetworkService::class.java)
        val userDetails = service.getAdmissionuserdetails("105")
        userDetails?.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
            override fun onResponse(call: Call<ModelResponseAdmissionUserDetails>, response: Response<ModelResponseAdmissionUserDetails>) {
                // As with saving, success is decided by the body's statusCode; a null body goes to
                // the else branch, which shows the server message or the HTTP status text.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // setText replaces whatever the field holds, including anything the user
                        // typed while this request was running.
                        et_aaf_seat_no4.setText(response.body()!!.sem4_seat_no)
                        et_aaf_total_marks4.setText(response.body()!!.sem4_total_marks)
                        et_aaf_obtained_marks4.setText(response.body()!!.sem4_obtained_marks)
                    } else {
                        dialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(et_aaf_seat_no4, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_white_1000))
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_black_1000))
                        val textView: TextView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_white_1000))
                        snackbar.show()

                    }

                } else {
                    // The dialog is dismissed before the snackbar, so the message is not hidden
                    // behind the loading dialog.
                    dialog.dismiss()
                    val snackbar: Snackbar = Snackbar.make(et_aaf_seat_no4, (response.body()?.message ?: response.message()).toString(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_white_1000))
                    val snackbarView: View = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_black_1000))
                    val textView: TextView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // On a transport failure the text fields keep whatever they held, and the user can
            // still type values and save them by hand.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                dialog.dismiss()
                val snackbar: Snackbar = Snackbar.make(et_aaf_seat_no4, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_white_1000))
                val snackbarView: View = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_black_1000))
                val textView: TextView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_white_1000))
                snackbar.show()
            }

        })
    }

    /**
     * Takes a View so it matches the signature of a click handler; it goes back through the normal
     * back handling and saves nothing that was typed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
