/*
 * Gathers a seat number, total marks, obtained marks and a year, month and result picked from
 * spinners, then posts them to the server before opening the third-semester screen. onCreate binds
 * the views, seeds the three selected ids from FastSave, then starts four independent Retrofit
 * calls: three fill the spinner option lists and one prefills the text fields with values already
 * stored for the user. Spinner listeners copy the chosen item's value into the id fields, which
 * the save request reads when it is built. The Next button checks the three text fields and sends
 * the save request only when all are filled; on success it opens the next screen and finishes this
 * one.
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
 * The views are lateinit and bound in onCreate right after setContentView, so no member may touch
 * them before that point; every network callback relies on them being bound already.
 */
class AdmissionEduSemTwosActivity : AppCompatActivity() {
    lateinit var btn_admission_education_next_sem2: Button
    lateinit var spn_aaf_year2: Spinner
    lateinit var spn_aaf_month2: Spinner
    lateinit var spn_aaf_result2: Spinner
    lateinit var et_aaf_seat_no2: EditText
    lateinit var et_aaf_total_marks2: EditText
    lateinit var et_aaf_obtained_marks2: EditText
    /**
     * Values the save request sends for year, month and result. They start from FastSave and are
     * overwritten whenever the matching spinner reports a selection; they are nullable, and the !!
     * in the save call throws if any is null when that call runs.
     */
    var year2_id: String? = null
    var month2_id: String? = null
    var result2_id: String? = null
    /**
     * Option lists behind the spinners. The loaders append to them and pass them to the adapters,
     * and the selection listeners index them by spinner position, so list order must stay the same
     * as the order the adapter shows.
     */
    var year2arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    var month2arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var result2arrayList: ArrayList<DataBeanEduResultSpinner>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_twos)
        btn_admission_education_next_sem2 = findViewById<Button>(R.id.btn_admission_education_next_sem2)
        spn_aaf_year2 = findViewById<Spinner>(R.id.spn_aaf_year2)
        spn_aaf_month2 = findViewById<Spinner>(R.id.spn_aaf_month2)
        spn_aaf_result2 = findViewById<Spinner>(R.id.spn_aaf_result2)
        et_aaf_seat_no2 = findViewById<EditText>(R.id.et_aaf_seat_no2)
        et_aaf_total_marks2 = findViewById<EditText>(R.id.et_aaf_total_marks2)
        et_aaf_obtained_marks2 = findViewById<EditText>(R.id.et_aaf_obtained_marks2)

        // The stored value acts as the initial selection and stays in effect only while the year
        // spinner has reported no selection, for example while its options are still loading or
        // when the server returns an empty array.
        year2_id = FastSave.getInstance().getString("pass_year_spiner", "")
        // Each onCreate makes a fresh list, so the loader's appends always start from empty and
        // options are not doubled.
        year2arrayList = ArrayList<DataBeanEduYearSpinner>()

        month2_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month2arrayList = ArrayList<DataBeanEduMonthSpinner>()

        result2_id = FastSave.getInstance().getString("result_spiner", "")
        result2arrayList = ArrayList<DataBeanEduResultSpinner>()

        // Once the loader sets an adapter that has items, the spinner's initial selection of
        // position 0 is also reported through this listener, so year2_id takes the first server
        // value without any tap.
        spn_aaf_year2.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // position indexes year2arrayList directly: with items [2019, 2020], picking the
                // second row gives position 1 and year2_id becomes "2020".
                year2_id = year2arrayList!![position].pass_year_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
        spn_aaf_month2.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Same position-to-list mapping as the year spinner, into month2arrayList.
                month2_id = month2arrayList!![position].pass_month_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
        spn_aaf_result2.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Same position-to-list mapping, into result2arrayList.
                result2_id = result2arrayList!![position].result_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        btn_admission_education_next_sem2.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(applicationContext, AdmissionEduSemThreesActivity::class.java)
                startActivity(intent)
            }

        })

        // Connectivity is checked once per request, so an offline start calls
        // GeneralCode.showDialog once for each of the four loads. The calls are asynchronous and
        // their callbacks can arrive in any order; none of them waits for another.
        if (GeneralCode.isConnectingToInternet(this)) {
            getyear2data()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            getmonth2data()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            getresult2data()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            // Prefills only the three text fields; the spinner selections are not restored from
            // this response.
            getusersemtwodetails()
        } else {
            GeneralCode.showDialog(this)
        }

        // Replaces the listener set above
        btn_admission_education_next_sem2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }

            // Fields are checked in screen order and only the first empty one is reported, with
            // the snackbar anchored to that field. The save request goes out only when the device
            // is online and all three fields pass GeneralCode.isEmptyString. The spinner ids are
            // not checked here.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemTwosActivity)) {
                    if (GeneralCode.isEmptyString(et_aaf_seat_no2.getText().toString())) {
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no2, "Please Enter Seat No", Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks2.getText().toString())) {
                        val snackbar = Snackbar.make(
                            et_aaf_total_marks2, "Please Enter Total Marks", Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity, R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks2.getText().toString())) {
                        val snackbar = Snackbar.make(
                            et_aaf_obtained_marks2,
                            "Please Enter Obtained Marks",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity, R.color.black
                            )
                        )
                        snackbar.show()
                    } else {
                        // The save call reads year2_id, month2_id and result2_id at this moment,
                        // so a spinner whose options have not loaded yet contributes its FastSave
                        // value.
                        AdmisssionSaveEduSemTwoDetailsApi()
                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemTwosActivity)
                }
            }
        })

    }

    /**
     * Shows a loading dialog, posts the three text values and the three selected ids with the
     * fixed user id "105", and dismisses the dialog in every branch of the callback before
     * reporting the outcome. Text is taken from the EditTexts as typed, with no trimming or number
     * parsing.
     */
    private fun AdmisssionSaveEduSemTwoDetailsApi() {
        // Each call creates its own dialog, and the callbacks below capture it to dismiss it.
        var loadingDialog: CustomLoadingDialog? = CustomLoadingDialog(this)
        loadingDialog!!.show()
        var retrofit: Retrofit = NetworkClient.getClient()!!
        var apiService: NetworkService =
            retrofit!!.create<NetworkService>(NetworkService::class.java)
        var userId = "105";
        var seat_no = et_aaf_seat_no2.getText().toString()
        var total_marks = et_aaf_total_marks2.getText().toString()
        var obtained_marks = et_aaf_obtained_marks2.getText().toString()
        // The !! on each selection id throws NullPointerException before any request is built if
        // that id is null.
        var year_of_passing = year2_id!!
        var month_of_passing = month2_id!!
        var result = result2_id!!
        val saveAdmissionEduDetailsApi = apiService.getSaveAdmissionEduSemTwoApi(
            userId, seat_no, total_marks, obtained_marks, year_of_passing, month_of_passing, result
        )
        // Retrofit on Android delivers these callbacks on the main thread, which lets them update
        // views and start activities directly.
        saveAdmissionEduDetailsApi!!.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(
                call: Call<ModelResponseLogin>?, response: Response<ModelResponseLogin>
            ) {
                // Success needs the statusCode inside the body to equal 200; the HTTP code alone
                // is not enough. A missing body makes the safe call yield null, which fails this
                // test.
                if (response.body()?.statusCode == 200) {
                    if (response!!.body() != null) {
                        loadingDialog!!.dismiss();
                        val toast = Toast.makeText(
                            this@AdmissionEduSemTwosActivity,
                            response.body()!!.message,
                            Toast.LENGTH_LONG
                        )
                        toast.show()
                        val intent = Intent(
                            this@AdmissionEduSemTwosActivity, AdmissionEduSemThreesActivity::class.java
                        )
                        // finish() takes this form off the back stack, so going back from the
                        // third-semester screen does not return here.
                        startActivity(intent)
                        finish()
                    } else {
                        loadingDialog!!.dismiss();
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no2,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity, R.color.black
                            )
                        )
                        // The snackbar's message view is looked up by the Material library's
                        // snackbar_text id so its text can be set to white on the black
                        // background.
                        val textView =
                            snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    // Reached for a non-200 statusCode in the body and for a missing body. The
                    // body's message is shown when present; otherwise it falls back to the HTTP
                    // reason phrase from response.message().
                    loadingDialog!!.dismiss();
                    val snackbar = Snackbar.make(
                        et_aaf_seat_no2,
                        response.body()?.message ?: response.message(),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemTwosActivity, R.color.black
                        )
                    )
                    val textView =
                        snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                    snackbar.show()
                }
            }

            // Covers network and conversion failures. The throwable is not shown or logged; the
            // user sees a fixed message.
            override fun onFailure(call: Call<ModelResponseLogin>?, t: Throwable?) {
                loadingDialog!!.dismiss();
                val snackbar = Snackbar.make(
                    et_aaf_seat_no2, "Something went wrong...!!", Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.black))
                val textView =
                    snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                snackbar.show()
            }
        })
    }

    /**
     * Loads the values already saved for user "105" and, when the body's statusCode is 200, writes
     * the sem2 seat number and marks into the three fields. Because it runs asynchronously, it
     * replaces anything the user typed before the response arrived. It has its own loading dialog,
     * which is dismissed in every branch.
     */
    private fun getusersemtwodetails() {
        var loadingDialog: CustomLoadingDialog? = CustomLoadingDialog(this)
        loadingDialog!!.show()
        var retrofit: Retrofit = NetworkClient.getClient()!!
        var apiService: NetworkService =
            retrofit!!.create<NetworkService>(NetworkService::class.java)
        var userId = "105";
        val admissionuserdetails = apiService.getAdmissionuserdetails(userId)
        admissionuserdetails?.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
            override fun onResponse(
                call: Call<ModelResponseAdmissionUserDetails?>,
                response: Response<ModelResponseAdmissionUserDetails?>
            ) {
                // A response with no body fails the status check and falls to the else branch,
                // which dismisses the loading dialog.
                if (response.body()?.statusCode == 200) {
                    if (response!!.body() != null) {
                        loadingDialog!!.dismiss();
                        et_aaf_seat_no2!!.setText(response.body()!!.sem2_seat_no)
                        et_aaf_total_marks2!!.setText(response.body()!!.sem2_total_marks)
                        et_aaf_obtained_marks2!!.setText(response.body()!!.sem2_obtained_marks)
                    } else {
                        loadingDialog!!.dismiss();
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no2,
                            response.body()!!.message.toString(),
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(
                            this@AdmissionEduSemTwosActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(
                            this@AdmissionEduSemTwosActivity, R.color.md_black_1000))
                        val textView =
                            snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(
                            this@AdmissionEduSemTwosActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    loadingDialog!!.dismiss();
                    val snackbar = Snackbar.make(
                        et_aaf_seat_no2,
                        response.body()?.message?.toString() ?: response.message(),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(
                        this@AdmissionEduSemTwosActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(
                        this@AdmissionEduSemTwosActivity, R.color.md_black_1000))
                    val textView =
                        snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(
                        this@AdmissionEduSemTwosActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails?>, t: Throwable) {
                loadingDialog!!.dismiss();
                val snackbar = Snackbar.make(
                    et_aaf_seat_no2,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(
                    this@AdmissionEduSemTwosActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(
                    this@AdmissionEduSemTwosActivity, R.color.md_black_1000))
                val textView =
                    snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(
                    this@AdmissionEduSemTwosActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Loads the result options. It sends getAdmissiongenderdetails for user "105" and reads the
     * "result_spiner" array from the JSON. The month and year loaders send the same request and
     * read other arrays from it. The body is taken as a raw ResponseBody and parsed with org.json,
     * not mapped to a model.
     */
    private fun getresult2data() {
        var retrofit: Retrofit = NetworkClient.getClient()!!
        val apiService: NetworkService =
            retrofit!!.create<NetworkService>(NetworkService::class.java)
        var userId = "105";
        val getadmissiongenderdetails = apiService.getAdmissiongenderdetails(userId)
        getadmissiongenderdetails!!.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                // The HTTP status is checked first. Only a 200 is parsed; any other code shows a
                // short toast and leaves the spinner without options.
                val responseCode = response.code()
                if (responseCode == 200) {
                    try {
                        // An error while reading the body stream, a malformed body or a missing
                        // key is caught here and only logged.
                        val obj = JSONObject(response.body()!!.string())
                        if (obj.has("statusCode")) {
                            // getString returns a numeric statusCode as text, so both 200 and
                            // "200" pass. A missing or different code sets no adapter and shows
                            // nothing, so the spinner stays empty without any message.
                            if (obj.getString("statusCode") == "200") {
                                val gender_spinerArray = obj.getJSONArray("result_spiner")
                                val size2 = gender_spinerArray.length()
                                var i2 = 0
                                // Example: with
                                // {"result_spiner":[{"result_spiner":"A"},{"result_spiner":"B"}]},
                                // size2 is 2 and two beans are appended in array order, so spinner
                                // position 1 later maps to "B".
                                while (i2 < size2) {
                                    val object2 = gender_spinerArray.getJSONObject(i2)
                                    val data = DataBeanEduResultSpinner()
                                    data.result_spiner =
                                        object2.getString("result_spiner")
                                    result2arrayList!!.add(data)
                                    i2++
                                }
                                // The adapter is built only after the loop has filled the list. It
                                // receives the same list object that the selection listener
                                // indexes.
                                val nasted_flat_array_obj =
                                    DataArrayAdapterAdmissionEduResultCategorySpinner(
                                        applicationContext, result2arrayList!!
                                    )
                                spn_aaf_result2.setAdapter(nasted_flat_array_obj)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    val message = "Some thing wrong from server side"
                    Toast.makeText(this@AdmissionEduSemTwosActivity, message, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // The toast text matches the non-200 case, so the user sees no difference between
                // a network failure and a server error.
                call.cancel()
                val message = "Some thing wrong from server side"
                Toast.makeText(this@AdmissionEduSemTwosActivity, message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow as the result loader: it reads the "pass_month_spiner" array into month2arrayList
     * and attaches it to the month spinner.
     */
    private fun getmonth2data() {
        var retrofit: Retrofit = NetworkClient.getClient()!!
        val apiService: NetworkService =
            retrofit!!.create<NetworkService>(NetworkService::class.java)
        var userId = "105";
        val getadmissiongenderdetails = apiService.getAdmissiongenderdetails(userId)
        getadmissiongenderdetails!!.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                val responseCode = response.code()
                if (responseCode == 200) {
                    try {
                        val obj = JSONObject(response.body()!!.string())
                        if (obj.has("statusCode")) {
                            if (obj.getString("statusCode") == "200") {
                                // The array key and each item's key are the same name. An item
                                // that is not an object, or that lacks the key, makes
                                // getJSONObject or getString throw JSONException; the loop then
                                // stops with earlier items already in the list but no adapter set.
                                val gender_spinerArray = obj.getJSONArray("pass_month_spiner")
                                val size2 = gender_spinerArray.length()
                                var i2 = 0
                                while (i2 < size2) {
                                    val object2 = gender_spinerArray.getJSONObject(i2)
                                    val data = DataBeanEduMonthSpinner()
                                    data.pass_month_spiner =
                                        object2.getString("pass_month_spiner")
                                    month2arrayList!!.add(data)
                                    i2++
                                }
                                val nasted_flat_array_obj =
                                    DataArrayAdapterAdmissionEduMonthCategorySpinner(
                                        applicationContext, month2arrayList!!
                                    )
                                spn_aaf_month2.setAdapter(nasted_flat_array_obj)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    val message = "Some thing wrong from server side"
                    Toast.makeText(this@AdmissionEduSemTwosActivity, message, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                val message = "Some thing wrong from server side"
                Toast.makeText(this@AdmissionEduSemTwosActivity, message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow as the other two loaders: it reads the "pass_year_spiner" array into
     * year2arrayList and attaches it to the year spinner.
     */
    private fun getyear2data() {
        var retrofit: Retrofit = NetworkClient.getClient()!!
        val apiService: NetworkService =
            retrofit!!.create<NetworkService>(NetworkService::class.java)
        var userId = "105";
        val getadmissiongenderdetails = apiService.getAdmissiongenderdetails(userId)
        getadmissiongenderdetails!!.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                val responseCode = response.code()
                if (responseCode == 200) {
                    try {
                        val obj = JSONObject(response.body()!!.string())
                        if (obj.has("statusCode")) {
                            if (obj.getString("statusCode") == "200") {
                                val gender_spinerArray = obj.getJSONArray("pass_year_spiner")
                                val size2 = gender_spinerArray.length()
                                var i2 = 0
                                while (i2 < size2) {
                                    val object2 = gender_spinerArray.getJSONObject(i2)
                                    val data = DataBeanEduYearSpinner()
                                    data.pass_year_spiner =
                                        object2.getString("pass_year_spiner")
                                    year2arrayList!!.add(data)
                                    i2++
                                }
                                val nasted_flat_array_obj =
                                    DataArrayAdapterAdmissionEduYearCategorySpinner(
                                        applicationContext, year2arrayList!!
                                    )
                                // Setting this adapter is what lets the year listener fire its
                                // first selection, which replaces the FastSave year with the first
                                // server value.
                                spn_aaf_year2.setAdapter(nasted_flat_array_obj)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    val message = "Some thing wrong from server side"
                    Toast.makeText(this@AdmissionEduSemTwosActivity, message, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                val message = "Some thing wrong from server side"
                Toast.makeText(this@AdmissionEduSemTwosActivity, message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Public and taking a View, which matches the signature of a click handler. It only delegates
     * to onBackPressed, so back behaviour is the same as the system back action.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
