/*
 * Shows a semester-six marks form and sends it to the server. onCreate binds the views and seeds
 * the year, month and result ids from FastSave. It then starts four async requests: three fill the
 * spinners from JSON and one prefills seat number, total marks and obtained marks. Selection
 * listeners copy the chosen spinner value into the matching id field, which is shared state read
 * later by the save call. The Next button checks the text fields, posts the values and, on a 200
 * status, opens AdmissionEduSemSevenActivity and finishes this screen.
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

/**
 * Silences deprecation warnings for the whole class, which covers calls such as onBackPressed in
 * onBack.
 */
@Suppress("DEPRECATION")
class AdmissionEduSemSixActivity : AppCompatActivity() {

    /**
     * Year value sent by the save call. It starts as whatever FastSave holds under
     * "pass_year_spiner" and is overwritten each time the year spinner reports a selection,
     * including the first item it reports once its adapter is set.
     */
    var year6_id:String?=null
    lateinit var spn_aaf_year6: Spinner
    /**
     * Backs the year spinner's adapter, and the year listener indexes it by position. It is
     * created empty in onCreate and only appended to by callAdapterAdmissionYearSpinnerData, so
     * adapter position n and list index n are the same bean.
     */
    var year6arrayList: java.util.ArrayList<DataBeanEduYearSpinner>?= null

    lateinit var spn_aaf_month6: Spinner
    /**
     * Month value for the save call. It is seeded from FastSave and then replaced by the month
     * spinner listener, the same way year6_id is.
     */
    var month6_id:String?=null
    var month6arrayList: java.util.ArrayList<DataBeanEduMonthSpinner>?= null

    lateinit var spn_aaf_result6: Spinner
    /**
     * Result value for the save call. It is seeded from FastSave and replaced by the result
     * spinner listener.
     */
    var result6_id:String?=null
    var result6arrayList: java.util.ArrayList<DataBeanEduResultSpinner>?= null

    /**
     * The three text fields are read by validation and by the save call, prefilled by
     * getusersemSixdetails, and used as Snackbar anchors.
     */
    lateinit var et_aaf_seat_no6: EditText
    lateinit var et_aaf_total_marks6: EditText
    lateinit var et_aaf_obtained_marks6: EditText
    lateinit var btn_admission_education_next_sem6: Button

    /**
     * Views are bound and the three lists are created before any request is enqueued, because the
     * callbacks write into these fields and append to the lists with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_six)

        btn_admission_education_next_sem6=findViewById(R.id.btn_admission_education_next_sem6)
        spn_aaf_year6=findViewById(R.id.spn_aaf_year6)
        spn_aaf_month6=findViewById(R.id.spn_aaf_month6)
        spn_aaf_result6=findViewById(R.id.spn_aaf_result6)
        et_aaf_seat_no6=findViewById(R.id.et_aaf_seat_no6)
        et_aaf_total_marks6=findViewById(R.id.et_aaf_total_marks6)
        et_aaf_obtained_marks6=findViewById(R.id.et_aaf_obtained_marks6)

        // The ids get an empty-string default when their key is absent. So the save call's !!
        // assertions only see null if FastSave itself returns null.
        year6_id = FastSave.getInstance().getString("pass_year_spiner", "")
        year6arrayList = java.util.ArrayList<DataBeanEduYearSpinner>()

        month6_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month6arrayList = java.util.ArrayList<DataBeanEduMonthSpinner>()

        result6_id = FastSave.getInstance().getString("result_spiner", "")
        result6arrayList = java.util.ArrayList<DataBeanEduResultSpinner>()

        // Reads from year6arrayList at the position the adapter reports. The adapter is built over
        // that same list, so the position always maps to the bean shown.
        spn_aaf_year6.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                year6_id = year6arrayList!![position].getPass_year_spiner()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        spn_aaf_month6.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                month6_id = month6arrayList!![position].getPass_month_spiner()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        spn_aaf_result6.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                result6_id = result6arrayList!![position].getResult_spiner()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        // Plain navigation with no checks. The listener set later in onCreate replaces it, so a
        // user click never reaches this one.
        btn_admission_education_next_sem6.setOnClickListener(View.OnClickListener {
            val intent = Intent(applicationContext, AdmissionEduSemSevenActivity::class.java)
            startActivity(intent)
        })

        // Each of the four requests gets its own connectivity check. With no connection,
        // GeneralCode.showDialog is called four times. The replies arrive in any order, but each
        // one only touches its own spinner or the text fields.
        if (GeneralCode.isConnectingToInternet(this)) {
            getyear6data()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getmonth6data()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getresult6data()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getusersemSixdetails()
        } else {
            GeneralCode.showDialog(this)
        }

        // Replaces the plain navigation listener above with validation and save
        btn_admission_education_next_sem6.setOnClickListener(object : View.OnClickListener {
            // The click goes to the private validation helper defined inside this listener object.
            override fun onClick(v: View) {
                validation()
            }
            // Checks run in this order: connectivity, seat number, total marks, obtained marks.
            // The first empty field gets a Snackbar anchored to it and stops the check. For
            // example, seat "12" with empty total and obtained shows only "Please Enter Total
            // Marks". The spinner ids are not checked here.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemSixActivity)) {
                    if (GeneralCode.isEmptyString(et_aaf_seat_no6.text.toString())) {
                        val snackbar = Snackbar.make(et_aaf_seat_no6, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                        val snackbarView = snackbar.getView()
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks6.text.toString())) {
                        val snackbar = Snackbar.make(et_aaf_total_marks6, "Please Enter Total Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                        val snackbarView = snackbar.getView()
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks6.text.toString())) {
                        val snackbar = Snackbar.make(et_aaf_obtained_marks6, "Please Enter Obtained Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                        val snackbarView = snackbar.getView()
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.black))
                        snackbar.show()
                    } else {
                        AdmisssionSaveEduSemSixDetailsApi()
                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemSixActivity)
                }
            }
        })
    }

    /**
     * Shows a loading dialog and posts "105" with the three typed texts and the three ids. The ids
     * are !!-asserted, so a null id throws before any request is made.
     */
    private fun AdmisssionSaveEduSemSixDetailsApi() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        // A Retrofit service is created from NetworkClient.client on every call. The !! throws if
        // that client is null.
        val retrofit = NetworkClient.client!!
        val apiService: NetworkService = retrofit.create(NetworkService::class.java)
        val Api_call = apiService.getSaveAdmissionEduSemSixApi(
            "105",
            et_aaf_seat_no6.text.toString(),
            et_aaf_total_marks6.text.toString(),
            et_aaf_obtained_marks6.text.toString(),
            year6_id!!,
            month6_id!!,
            result6_id!!
        )
        // Every branch dismisses the loading dialog before showing feedback, so the dialog never
        // outlives the reply.
        Api_call.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(call: Call<ModelResponseLogin>, response: Response<ModelResponseLogin>) {
                // Success depends on the statusCode inside the body, not only on the HTTP code. A
                // null body makes the safe call yield null, which is not equal to 200, so it falls
                // to the outer else.
                if (response.body()?.getStatusCode() == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        Toast.makeText(this@AdmissionEduSemSixActivity, response.body()!!.getMessage(), Toast.LENGTH_LONG).show()
                        val intent = Intent(this@AdmissionEduSemSixActivity, AdmissionEduSemSevenActivity::class.java)
                        startActivity(intent)
                        // Finishing removes this form from the back stack, so Back from the
                        // semester-seven screen does not return here.
                        finish()
                    } else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no6, response.body()!!.getMessage(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                        val bar = snackbar.view
                        bar.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.black))
                        val text = bar.findViewById<TextView>(R.id.snackbar_text)
                        text.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    dialog.dismiss()
                    // Uses the server's message when a body exists. Otherwise it falls back to the
                    // HTTP reason phrase from response.message(), for example on a 404 with no
                    // parsable body.
                    val snackbar = Snackbar.make(et_aaf_seat_no6, response.body()?.getMessage() ?: response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                    val bar = snackbar.view
                    bar.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.black))
                    val text = bar.findViewById<TextView>(R.id.snackbar_text)
                    text.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                    snackbar.show()
                }
            }
            // Runs for transport failures such as no route or a timeout, where no HTTP reply
            // exists. It shows fixed text.
            override fun onFailure(call: Call<ModelResponseLogin>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no6, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                val bar = snackbar.view
                bar.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.black))
                val text = bar.findViewById<TextView>(R.id.snackbar_text)
                text.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                snackbar.show()
            }
        })
    }

    /**
     * Sends "106" through getAdmissiongenderdetails and takes the raw ResponseBody. The JSON is
     * parsed by hand in callAdapterAdmissionYearSpinnerData, which reads the "pass_year_spiner"
     * array.
     */
    private fun getyear6data() {
        val retrofit = NetworkClient.client!!
        val apiService: NetworkService = retrofit.create(NetworkService::class.java)
        val Api_call = apiService.getAdmissiongenderdetails("106")
        Api_call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                callAdapterAdmissionYearSpinnerData(response)
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // On failure it cancels the call and shows a short toast. The spinner keeps no
                // adapter, so no year selection can happen.
                call.cancel()
                Toast.makeText(this@AdmissionEduSemSixActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Parses in three gates: HTTP code 200, then a "statusCode" key whose string form is "200",
     * then the "pass_year_spiner" array. For example, a body with statusCode 200 and an array of
     * two objects whose "pass_year_spiner" values are "A" and "B" appends two beans in that order.
     * Picking position 1 then sets year6_id to "B".
     */
    private fun callAdapterAdmissionYearSpinnerData(response: Response<ResponseBody?>) {
        val jsonObject: JSONObject
        val responseCode = response.code()
        if (responseCode == 200) {
            try {
                // string() consumes the body stream, so it is read only once here. An IOException
                // while reading is caught below.
                val data = response.body()!!.string()
                jsonObject = JSONObject(data.toString())
                // Android's org.json getString coerces a numeric 200 to "200", so this matches
                // whether the server sends the status as a number or a string.
                if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {
                    val jsonArray = jsonObject.getJSONArray("pass_year_spiner")
                    // Items are appended without clearing the list. A missing key in one item
                    // throws JSONException, which leaves the earlier items added but sets no
                    // adapter.
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject2 = jsonArray.getJSONObject(i)
                        val growingModel = DataBeanEduYearSpinner()
                        growingModel.setPass_year_spiner(jsonObject2.getString("pass_year_spiner"))
                        year6arrayList!!.add(growingModel)
                    }
                    // The adapter wraps the same list instance the listener reads, which keeps
                    // positions aligned.
                    val dataAdapter = DataArrayAdapterAdmissionEduYearCategorySpinner(applicationContext, year6arrayList as ArrayList<DataBeanEduYearSpinner>)
                    spn_aaf_year6.setAdapter(dataAdapter)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            // Any HTTP code other than 200 only shows a toast, and the spinner stays empty.
            Toast.makeText(this@AdmissionEduSemSixActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same request as the year loader, but the reply goes to the month parser, which reads the
     * "pass_month_spiner" array.
     */
    private fun getmonth6data() {
        val retrofit = NetworkClient.client!!
        val apiService: NetworkService = retrofit.create(NetworkService::class.java)
        val Api_call = apiService.getAdmissiongenderdetails("106")
        Api_call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                callAdapterAdmissionMonthSpinnerData(response)
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemSixActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same three gates as the year parser. It fills month6arrayList from the "pass_month_spiner"
     * objects and attaches the month adapter only after the whole array parses.
     */
    private fun callAdapterAdmissionMonthSpinnerData(response: Response<ResponseBody?>) {
        val jsonObject: JSONObject
        val responseCode = response.code()
        if (responseCode == 200) {
            try {
                val data = response.body()!!.string()
                jsonObject = JSONObject(data.toString())
                if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {
                    val jsonArray = jsonObject.getJSONArray("pass_month_spiner")
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject2 = jsonArray.getJSONObject(i)
                        val growingModel = DataBeanEduMonthSpinner()
                        growingModel.setPass_month_spiner(jsonObject2.getString("pass_month_spiner"))
                        // Append order sets adapter order, and the month listener depends on that
                        // order to map positions back to values.
                        month6arrayList!!.add(growingModel)
                    }
                    val dataAdapter = DataArrayAdapterAdmissionEduMonthCategorySpinner(applicationContext, month6arrayList as ArrayList<DataBeanEduMonthSpinner>)
                    spn_aaf_month6.setAdapter(dataAdapter)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(this@AdmissionEduSemSixActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same request again, with the reply passed to the result parser, which reads the
     * "result_spiner" array.
     */
    private fun getresult6data() {
        val retrofit = NetworkClient.client!!
        val apiService: NetworkService = retrofit.create(NetworkService::class.java)
        val Api_call = apiService.getAdmissiongenderdetails("106")
        Api_call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                callAdapterAdmissionResultSpinnerData(response)
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemSixActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same gates as the other parsers. It fills result6arrayList from "result_spiner" and sets the
     * result adapter. Any JSON or read error is logged, and the spinner stays without an adapter.
     */
    private fun callAdapterAdmissionResultSpinnerData(response: Response<ResponseBody?>) {
        val jsonObject: JSONObject
        val responseCode = response.code()
        if (responseCode == 200) {
            try {
                val data = response.body()!!.string()
                jsonObject = JSONObject(data.toString())
                if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {
                    val jsonArray = jsonObject.getJSONArray("result_spiner")
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject2 = jsonArray.getJSONObject(i)
                        val growingModel = DataBeanEduResultSpinner()
                        growingModel.setResult_spiner(jsonObject2.getString("result_spiner"))
                        result6arrayList!!.add(growingModel)
                    }
                    val dataAdapter = DataArrayAdapterAdmissionEduResultCategorySpinner(applicationContext, result6arrayList as ArrayList<DataBeanEduResultSpinner>)
                    spn_aaf_result6.setAdapter(dataAdapter)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(this@AdmissionEduSemSixActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads saved details with "106" behind a loading dialog. On a 200 status it copies the three
     * sem6 values into the text fields, so validation passes without typing unless the server
     * sends them empty. It does not change the spinner ids.
     */
    private fun getusersemSixdetails() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val retrofit = NetworkClient.client!!
        val apiService: NetworkService = retrofit.create(NetworkService::class.java)
        val Api_call = apiService.getAdmissionuserdetails("106")
        Api_call?.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
            override fun onResponse(call: Call<ModelResponseAdmissionUserDetails?>, response: Response<ModelResponseAdmissionUserDetails?>) {
                // The body is read with a safe call here, so a response without a body goes to
                // the outer else, which dismisses the dialog.
                if (response.body()?.getStatusCode() == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // Each setter reads the body again with !!. This is safe from a null body
                        // here only because the enclosing checks already required a non-null body.
                        et_aaf_seat_no6.setText(response.body()!!.getSem6_seat_no())
                        et_aaf_total_marks6.setText(response.body()!!.getSem6_total_marks())
                        et_aaf_obtained_marks6.setText(response.body()!!.getSem6_obtained_marks())
                    } else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no6, response.body()!!.getMessage().toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.md_white_1000))
                        val bar = snackbar.view

                        val requiredColor = ContextCompat.getColor(
                            this@AdmissionEduSemSixActivity,
                            R.color.md_black_1000
                        )
                        bar.setBackgroundColor(requiredColor)
                        val text = bar.findViewById<TextView>(R.id.snackbar_text)
                        text.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    dialog.dismiss()
                    // The message is the body's message or the HTTP reason phrase, then passed
                    // through toString for Snackbar.make.
                    val snackbar = Snackbar.make(et_aaf_seat_no6, (response.body()?.getMessage() ?: response.message()).toString(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.md_white_1000))
                    val bar = snackbar.view

                    val requiredColor = ContextCompat.getColor(
                        this@AdmissionEduSemSixActivity,
                        R.color.md_black_1000
                    )
                    bar.setBackgroundColor(requiredColor)
                    val text = bar.findViewById<TextView>(R.id.snackbar_text)
                    text.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }
            // Transport failure: the dialog is dismissed and fixed text is shown. The text fields
            // keep whatever the user typed.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails?>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no6, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.md_white_1000))
                val bar = snackbar.view

                val requiredColor = ContextCompat.getColor(
                    this@AdmissionEduSemSixActivity,
                    R.color.md_black_1000
                )
                bar.setBackgroundColor(requiredColor)
                val text = bar.findViewById<TextView>(R.id.snackbar_text)
                text.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Takes a View, which is the signature an android:onClick handler in layout XML needs. It only
     * delegates to onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
