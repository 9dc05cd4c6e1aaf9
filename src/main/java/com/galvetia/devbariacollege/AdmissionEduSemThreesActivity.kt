/*
 * Shows the third-semester step of an admission form (seat number, total marks and obtained marks
 * fields, plus year, month and result spinners), saves the entries and then moves on to the
 * fourth-semester screen. onCreate binds the views and seeds the three selected ids from FastSave.
 * When online, it then starts four independent asynchronous Retrofit calls: three fill the spinner
 * lists and their adapters, and one prefills the text fields from stored details. The spinner
 * listeners copy each chosen item's value into shared id fields, which the save request reads
 * later. Tapping Next runs validation(), which calls the save endpoint only when all three text
 * fields are filled in; a successful save opens the next activity and finishes this one.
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
 * One screen of the admission flow. State is shared between the asynchronous callbacks and the
 * listeners through the id fields and the three item lists, all touched on the main thread.
 */
class AdmissionEduSemThreesActivity : AppCompatActivity() {

    /**
     * The lateinit views are assigned in onCreate right after setContentView. Touching any of them
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var btn_admission_education_next_sem3: Button
    lateinit var spn_aaf_year3: Spinner
    lateinit var spn_aaf_month3: Spinner
    lateinit var spn_aaf_result3: Spinner
    lateinit var et_aaf_seat_no3: EditText
    lateinit var et_aaf_total_marks3: EditText
    lateinit var et_aaf_obtained_marks3: EditText

    /**
     * Holds the selected year value sent by the save call. It starts from FastSave and is then
     * overwritten whenever the year spinner reports a selection.
     */
    var year3_id: String? = null
    /**
     * Backing list for the year spinner. Only getyear3data appends to it, and the year listener
     * reads it by position, so the two must stay in the same order.
     */
    var year3arrayList: ArrayList<DataBeanEduYearSpinner>? = null

    /**
     * Selected month value, seeded and updated in the same way as year3_id.
     */
    var month3_id: String? = null
    var month3arrayList: ArrayList<DataBeanEduMonthSpinner>? = null

    /**
     * Selected result value, seeded and updated in the same way as year3_id.
     */
    var result3_id: String? = null
    var result3arrayList: ArrayList<DataBeanEduResultSpinner>? = null
    /**
     * Wires up the screen. The three lookup requests and the details request run in parallel, so
     * their callbacks can finish in any order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_threes)

        btn_admission_education_next_sem3 = findViewById(R.id.btn_admission_education_next_sem3)
        spn_aaf_year3 = findViewById(R.id.spn_aaf_year3)
        spn_aaf_month3 = findViewById(R.id.spn_aaf_month3)
        spn_aaf_result3 = findViewById(R.id.spn_aaf_result3)
        et_aaf_seat_no3 = findViewById(R.id.et_aaf_seat_no3)
        et_aaf_total_marks3 = findViewById(R.id.et_aaf_total_marks3)
        et_aaf_obtained_marks3 = findViewById(R.id.et_aaf_obtained_marks3)

        // Reads the last stored year under the key shared with the spinner data. The second
        // argument is the fallback when nothing is stored.
        year3_id = FastSave.getInstance().getString("pass_year_spiner", "")
        // The list starts empty, so the spinner has no items until the year request's callback
        // fills it and sets the adapter.
        year3arrayList = ArrayList()

        month3_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month3arrayList = ArrayList()

        result3_id = FastSave.getInstance().getString("result_spiner", "")
        result3arrayList = ArrayList()


        // The spinner reports positions from its adapter, which is built from year3arrayList.
        // Indexing that same list therefore gives the item shown at that position.
        spn_aaf_year3.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the value text rather than the position. For example, picking the second
                // entry stores year3arrayList[1].pass_year_spiner.
                year3_id = year3arrayList!![position].pass_year_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        spn_aaf_month3.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // Same position-to-list mapping as the year spinner, using month3arrayList.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                month3_id = month3arrayList!![position].pass_month_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        spn_aaf_result3.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // Same position-to-list mapping, using result3arrayList. The stored string is what the
            // save request sends as the result.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                result3_id = result3arrayList!![position].result_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        btn_admission_education_next_sem3.setOnClickListener {
            val a = Intent(applicationContext, AdmissionEduSemFoursActivity::class.java)
            startActivity(a)
        }

        // Each of the four requests checks connectivity on its own. When offline, the dialog from
        // GeneralCode is shown once per request, up to four times.
        if (GeneralCode.isConnectingToInternet(this)) {
            getyear3data()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getmonth3data()
        } else {
            GeneralCode.showDialog(this)
        }


        if (GeneralCode.isConnectingToInternet(this)) {
            getresult3data()
        } else {
            GeneralCode.showDialog(this)
        }


        // Prefills the three text fields with any semester-three values already on record.
        // Whatever the user types afterwards is what gets saved.
        if (GeneralCode.isConnectingToInternet(this)) {
            getusersemthreedetails()
        } else {
            GeneralCode.showDialog(this)
        }

        // Tapping Next runs the checks below instead of navigating directly. Navigation then
        // happens only from a successful save response.
        btn_admission_education_next_sem3.setOnClickListener { validation() }

    }


    /**
     * Checks connectivity first, then the three fields in a fixed order: seat number, total marks,
     * obtained marks. Only the first empty field gets a snackbar, anchored to that field. The save
     * request is sent only when none of the three is empty. The spinner ids are not checked here.
     */
    private fun validation() {

        if (GeneralCode.isConnectingToInternet(this)) {

            // For example, if both the seat number and total marks are blank, only "Please Enter
            // Seat No" is shown. The total marks message appears on the next tap, once the seat
            // number is filled.
            if (GeneralCode.isEmptyString(et_aaf_seat_no3.text.toString())) {
                et_aaf_seat_no3.let {
                    val snackbar = Snackbar.make(it, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.black
                        )
                    )
                    snackbar.show()
                }
            } else if (GeneralCode.isEmptyString(et_aaf_total_marks3.text.toString())) {
                et_aaf_total_marks3.let {
                    val snackbar = Snackbar.make(it, "Please Enter Total Marks", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.black
                        )
                    )
                    snackbar.show()
                }

            }
            else if (GeneralCode.isEmptyString(et_aaf_obtained_marks3.text.toString())) {
                et_aaf_obtained_marks3.let {
                    val snackbar = Snackbar.make(it, "Please Enter Obtained Marks", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.black
                        )
                    )
                    snackbar.show()
                }

            } else {
               // Reached only when all three text checks pass.
               AdmisssionSaveEduSemThreeDetailsApi()
            }

        } else {
            GeneralCode.showDialog(this)
        }
    }


    /**
     * Sends the semester-three entries and handles the reply. A loading dialog is shown for the
     * whole request, and every path below dismisses it.
     */
    private fun AdmisssionSaveEduSemThreeDetailsApi() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit: Retrofit? = NetworkClient.getClient()
        // NetworkClient.getClient() is declared nullable, and !! throws here if it returns null.
        // The dialog has already been shown at that point.
        val apiService = retrofit!!.create(NetworkService::class.java)

        // The user id is a fixed literal, the same value passed to every request in this screen.
        val userId = "105"
        // Text is read at call time, so the request sends exactly what the fields hold when Next
        // passes validation.
        val seatNo = et_aaf_seat_no3.text.toString()
        val totalMarks = et_aaf_total_marks3.text.toString()
        val obtainedMarks = et_aaf_obtained_marks3.text.toString()
        // The three ids must be non-null here, or !! throws before the request is made. They come
        // from FastSave or from a spinner selection.
        val year = year3_id!!
        val month = month3_id!!
        val resultclass = result3_id!!

        // Arguments are positional. Their order must match the parameter order of
        // getSaveAdmissionEduSemThreeApi in NetworkService.
        val call = apiService.getSaveAdmissionEduSemThreeApi(userId, seatNo, totalMarks, obtainedMarks,
            year,month, resultclass)
        // Retrofit delivers these callbacks asynchronously after enqueue returns. On Android they
        // arrive on the main thread, so the views can be touched directly.
        call.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(
                call: Call<ModelResponseLogin>,
                response: Response<ModelResponseLogin>
            ) {
                // The safe call turns a missing body into null, which is not equal to 200. A null
                // body, or any other status code in the body, therefore falls through to the outer
                // else branch.
                if (response.body()?.statusCode == 200) {

                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        Toast.makeText(
                            this@AdmissionEduSemThreesActivity,
                            response.body()!!.message,
                            Toast.LENGTH_LONG
                        ).show()
                        // Opens the fourth-semester screen. finish() removes this one from the
                        // back stack, so Back from the next screen does not return here.
                        val a = Intent(this@AdmissionEduSemThreesActivity, AdmissionEduSemFoursActivity::class.java)
                        startActivity(a)
                        finish()
                    } else {
                        customLoadingDialog.dismiss()
                        et_aaf_seat_no3.let {
                            val snackbar = Snackbar.make(it, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemThreesActivity,
                                    R.color.white
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemThreesActivity,
                                    R.color.black
                                )
                            )
                            // Looks up the snackbar's text view by the Material library's id so
                            // the message text can be coloured white on the black background.
                            val textView =
                                snackbarView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemThreesActivity,
                                    R.color.white
                                )
                            )
                            snackbar.show()
                        }
                    }
                } else {
                    // Shown when the body's statusCode is not 200 or there is no body. The text is
                    // the HTTP reason phrase from response.message(), not the server's own message
                    // field.
                    customLoadingDialog.dismiss()
                    et_aaf_seat_no3.let {
                        val snackbar = Snackbar.make(it, response.message(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemThreesActivity,
                                R.color.white
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemThreesActivity,
                                R.color.black
                            )
                        )
                        val textView =
                            snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemThreesActivity,
                                R.color.white
                            )
                        )
                        snackbar.show()
                    }
                }
            }

            // Called when no HTTP response was obtained, for example on a network error, or when
            // the body could not be converted to ModelResponseLogin. The cause in t is not shown;
            // the user sees a fixed message.
            override fun onFailure(call: Call<ModelResponseLogin>, t: Throwable) {
                customLoadingDialog.dismiss()
                et_aaf_seat_no3.let {
                    val snackbar = Snackbar.make(it, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemThreesActivity,
                            R.color.white
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemThreesActivity,
                            R.color.black
                        )
                    )
                    val textView =
                        snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemThreesActivity,
                            R.color.white
                        )
                    )
                    snackbar.show()
                }
            }
        })
    }


    /**
     * Loads the stored admission details and copies the three semester-three values into the text
     * fields. It shows its own loading dialog, separate from the save dialog.
     */
    private fun getusersemthreedetails() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit: Retrofit? = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)
        val call = apiService.getAdmissionuserdetails("105")

        // The safe call skips enqueue entirely if the service returns a null call. In that case
        // the loading dialog stays visible, because no callback will dismiss it.
        call?.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
            override fun onResponse(
                call: Call<ModelResponseAdmissionUserDetails>,
                response: Response<ModelResponseAdmissionUserDetails>
            ) {

                // As with the save response, a missing body compares as not equal to 200 and goes
                // to the outer else branch.
                if (response.body()?.statusCode == 200) {

                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // setText receives the body's values as they are. If one is null, the
                        // field is shown empty.
                        et_aaf_seat_no3.setText(response.body()!!.sem3_seat_no)
                        et_aaf_total_marks3.setText(response.body()!!.sem3_total_marks)
                        et_aaf_obtained_marks3.setText(response.body()!!.sem3_obtained_marks)

                    } else {
                        customLoadingDialog.dismiss()
                        et_aaf_seat_no3.let {
                            val snackbar =
                                Snackbar.make(it, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemThreesActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemThreesActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemThreesActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }

                    }
                } else {
                    // Prefers the server's message from the body and falls back to the HTTP reason
                    // phrase. toString() turns the chosen value into the String that Snackbar.make
                    // needs.
                    customLoadingDialog.dismiss()
                    et_aaf_seat_no3.let {
                        val snackbar =
                            Snackbar.make(it, (response.body()?.message ?: response.message()).toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemThreesActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemThreesActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemThreesActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }
            }

            // Network or conversion failure. The fields keep whatever they held, and the loading
            // dialog is dismissed.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                customLoadingDialog.dismiss()
                et_aaf_seat_no3.let {
                    val snackbar = Snackbar.make(it, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemThreesActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemThreesActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemThreesActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }
        })

    }

    /**
     * Fetches the result options as a raw body and parses the JSON by hand into result3arrayList,
     * then attaches the adapter. No loading dialog is shown for this request.
     */
    private fun getresult3data() {
        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)

        // The same endpoint method and user id are used by all three spinner loaders. Each loader
        // reads a different array key from the reply.
        val call = apiService.getAdmissiongenderdetails("105")

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // This checks the HTTP status. The JSON statusCode inside the body is checked
                // separately below.
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body and can throw IOException, which is caught
                        // below. The !! throws if the body is null.
                        val Response_String = response.body()!!.string()
                        val jsonRESULTS = JSONObject(Response_String)
                        if (jsonRESULTS.has("statusCode")) {
                            // getString on a numeric value returns its text form, so both 200 and
                            // "200" in the JSON match. Any other value, or a missing key, leaves
                            // the spinner without an adapter and shows no message.
                            if (jsonRESULTS.getString("statusCode") == "200") {
                                val jsonArray =
                                    jsonRESULTS.getJSONArray("result_spiner")
                                val size = jsonArray.length()
                                // Each element must be an object holding a result_spiner string.
                                // If one is missing, JSONException stops the loop; items already
                                // added stay in the list, but no adapter is set.
                                for (i in 0 until size) {
                                    val dataArray = jsonArray.getJSONObject(i)
                                    val dataBean = DataBeanEduResultSpinner()
                                    dataBean.result_spiner = dataArray.getString("result_spiner")
                                    // The list is not cleared first, so calling this loader again
                                    // appends a second copy of every item.
                                    result3arrayList!!.add(dataBean)
                                }
                                // The adapter is given the same list instance that the result
                                // listener indexes, which keeps positions and items aligned.
                                val adapter = DataArrayAdapterAdmissionEduResultCategorySpinner(applicationContext, result3arrayList!!)
                                spn_aaf_result3.adapter = adapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(
                            this@AdmissionEduSemThreesActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }

                } else {
                    Toast.makeText(
                        this@AdmissionEduSemThreesActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Cancels the already-failed call, then reports a generic error.
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemThreesActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()

            }
        })
    }

    /**
     * Loads the month options in the same way as the result loader, reading the pass_month_spiner
     * array into month3arrayList.
     */
    private fun getmonth3data() {
        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)

        val call = apiService.getAdmissiongenderdetails("105")

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.code() == 200) {
                    try {
                        val Response_String = response.body()!!.string()
                        val jsonRESULTS = JSONObject(Response_String)
                        if (jsonRESULTS.has("statusCode")) {
                            // Same string comparison as the result loader: a numeric 200 matches
                            // too, and any other value skips the spinner silently.
                            if (jsonRESULTS.getString("statusCode") == "200") {
                                val jsonArray =
                                    jsonRESULTS.getJSONArray("pass_month_spiner")
                                val size = jsonArray.length()
                                for (i in 0 until size) {
                                    val dataArray = jsonArray.getJSONObject(i)
                                    val dataBean = DataBeanEduMonthSpinner()
                                    dataBean.pass_month_spiner =
                                        dataArray.getString("pass_month_spiner")
                                    // Appends without clearing, so repeated calls duplicate the
                                    // months. Positions stay aligned with the adapter, which is
                                    // built from this same list.
                                    month3arrayList!!.add(dataBean)
                                }
                                val adapter =
                                    DataArrayAdapterAdmissionEduMonthCategorySpinner(
                                        applicationContext,
                                        month3arrayList!!
                                    )
                                spn_aaf_month3.adapter = adapter
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(
                        this@AdmissionEduSemThreesActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemThreesActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()

            }
        })
    }

    /**
     * Loads the year options into year3arrayList and attaches them to the year spinner, with the
     * same parsing rules as the month loader.
     */
    private fun getyear3data() {
        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)

        val call = apiService.getAdmissiongenderdetails("105")

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.code() == 200) {
                    try {
                        val responseString = response.body()!!.string()
                        val json = JSONObject(responseString)
                        if (json.has("statusCode")) {
                            // Only a statusCode of 200 fills the list. Otherwise the year spinner
                            // stays without an adapter and year3_id keeps its seeded value.
                            if (json.getString("statusCode") == "200") {
                                val jsonArray =
                                    json.getJSONArray("pass_year_spiner")
                                val size = jsonArray.length()
                                for (i in 0 until size) {
                                    val dataArray = jsonArray.getJSONObject(i)
                                    val dataBean = DataBeanEduYearSpinner()
                                    // Each year entry must carry a pass_year_spiner string. If one
                                    // is missing, the loop stops at that element via
                                    // JSONException.
                                    dataBean.pass_year_spiner =
                                        dataArray.getString("pass_year_spiner")
                                    year3arrayList!!.add(dataBean)
                                }
                                val adapter =
                                    DataArrayAdapterAdmissionEduYearCategorySpinner(
                                        applicationContext,
                                        year3arrayList!!
                                    )
                                // Setting the adapter is what makes the items visible and lets the
                                // year listener start reporting positions.
                                spn_aaf_year3.adapter = adapter
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(
                        this@AdmissionEduSemThreesActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

            }

            // A transport failure gives the same generic toast as an HTTP error status.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemThreesActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()

            }
        })
    }

    /**
     * Public with a single View parameter, the signature a layout's onClick attribute needs. It
     * simply delegates to the normal back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
