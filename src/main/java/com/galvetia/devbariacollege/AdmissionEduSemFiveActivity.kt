/*
 * Collects fifth-semester exam details for an admission form: seat number, total marks and
 * obtained marks typed by the user, plus a year, month and result picked from three spinners. On
 * creation it starts four independent asynchronous requests, all keyed by the fixed id "105".
 * Three of them fill the spinner option lists and one pre-fills the text fields with values the
 * server already holds. Each spinner's listener turns the selected position into an id by indexing
 * the list behind its adapter. The next button validates the text fields and posts everything to
 * the save endpoint. When the response body carries status 200, it opens the sixth-semester screen
 * and finishes this one.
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
import java.util.ArrayList

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the bound views and, for each spinner, an option list plus the value currently chosen. A
 * loader fills each list and that spinner's listener reads it.
 */
class AdmissionEduSemFiveActivity : AppCompatActivity() {
    lateinit var btn_admission_education_next_sem5: Button
    lateinit var spn_aaf_year5: Spinner
    lateinit var spn_aaf_month5: Spinner
    lateinit var spn_aaf_result5: Spinner
    lateinit var et_aaf_seat_no5: EditText
    lateinit var et_aaf_total_marks5: EditText
    lateinit var et_aaf_obtained_marks5: EditText
    /**
     * Year options in the order the server returned them. The field starts null and onCreate
     * replaces it with an empty list, so the loader's and listener's !! rely on onCreate having
     * run first.
     */
    var year5arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    /**
     * Year value sent on save. It is seeded from FastSave and then overwritten each time the year
     * spinner reports a selection.
     */
    var year5_id: String? = null
    var month5arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var month5_id: String? = null
    var result5arrayList: ArrayList<DataBeanEduResultSpinner>? = null
    var result5_id: String? = null

    /**
     * Views and lists are set up before any request is started, because every callback below
     * writes into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_five)

        btn_admission_education_next_sem5 = findViewById<View>(R.id.btn_admission_education_next_sem5) as Button
        spn_aaf_year5 = findViewById<View>(R.id.spn_aaf_year5) as Spinner
        spn_aaf_month5 = findViewById<View>(R.id.spn_aaf_month5) as Spinner
        spn_aaf_result5 = findViewById<View>(R.id.spn_aaf_result5) as Spinner
        et_aaf_seat_no5 = findViewById<View>(R.id.et_aaf_seat_no5) as EditText
        et_aaf_total_marks5 = findViewById<View>(R.id.et_aaf_total_marks5) as EditText
        et_aaf_obtained_marks5 = findViewById<View>(R.id.et_aaf_obtained_marks5) as EditText

        // Seeding from FastSave lets a save sent before the spinners finish loading still carry
        // the previously stored values.
        year5_id = FastSave.getInstance().getString("pass_year_spiner", "")
        year5arrayList = ArrayList<DataBeanEduYearSpinner>()

        month5_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month5arrayList = ArrayList<DataBeanEduMonthSpinner>()

        result5_id = FastSave.getInstance().getString("result_spiner", "")
        result5arrayList = ArrayList<DataBeanEduResultSpinner>()

        // The position indexes year5arrayList directly because the adapter is built from that same
        // list in the same order. For example, picking the third row reads
        // year5arrayList[2].pass_year_spiner.
        spn_aaf_year5.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                year5_id = year5arrayList!!.get(position).pass_year_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Same mapping as the year spinner: the position indexes month5arrayList, which also backs
        // the month adapter.
        spn_aaf_month5.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                month5_id = month5arrayList!!.get(position).pass_month_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Same mapping again: the position indexes result5arrayList, which backs the result
        // adapter.
        spn_aaf_result5.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                result5_id = result5arrayList!!.get(position).result_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        btn_admission_education_next_sem5.setOnClickListener {
            val AdmissionEduSemSixIntent = Intent(applicationContext, AdmissionEduSemSixActivity::class.java)
            startActivity(AdmissionEduSemSixIntent)
        }

        // Each request is gated by its own connectivity check. The four calls that follow run
        // concurrently and their callbacks may arrive in any order.
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFiveActivity)) {
            getyear5data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemFiveActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFiveActivity)) {
            getmonth5data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemFiveActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFiveActivity)) {
            getresult5data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemFiveActivity)
        }

        // This request fills the three text fields, so its reply can replace anything the user
        // typed before it arrives.
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFiveActivity)) {
            getusersemFivedetails()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemFiveActivity)
        }

        // A tap on the next button runs validation, which only moves on after a successful save.
        btn_admission_education_next_sem5.setOnClickListener {
            validation()
        }
    }

    /**
     * Checks connectivity first and then the text fields in a fixed order. Only the first empty
     * field gets a snackbar, anchored to that field. The spinners and the numbers themselves are
     * not checked, so any non-empty text passes.
     */
    private fun validation() {
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFiveActivity)) {
            // GeneralCode.isEmptyString decides emptiness. If seat number and total marks are both
            // blank, only the seat number message appears.
            if (GeneralCode.isEmptyString(et_aaf_seat_no5.text.toString())) {
                val snackbar = Snackbar.make(et_aaf_seat_no5, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.black))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_aaf_total_marks5.text.toString())) {
                val snackbar = Snackbar.make(et_aaf_total_marks5, "Please Enter Total Marks", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.black))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks5.text.toString())) {
                val snackbar = Snackbar.make(et_aaf_obtained_marks5, "Please Enter Obtained Marks", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.black))
                snackbar.show()
            } else {
                // Reached only when all three text fields are non-empty and the device is online.
                AdmisssionSaveEduSemFiveDetailsApi()
            }
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemFiveActivity)
        }
    }

    /**
     * Shows a loading dialog and posts the form. Every callback path dismisses the dialog, either
     * staying on this screen with a message or navigating away on success.
     */
    private fun AdmisssionSaveEduSemFiveDetailsApi() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()

        val networkService = NetworkClient.getClient()!!.create<NetworkService>(NetworkService::class.java)
        // The argument order must match the NetworkService method: the fixed id, then seat number,
        // total marks and obtained marks as raw text, then the year, month and result values.
        val call = networkService.getSaveAdmissionEduSemFiveApi(
                "105",
                et_aaf_seat_no5.text.toString(),
                et_aaf_total_marks5.text.toString(),
                et_aaf_obtained_marks5.text.toString(),
                year5_id!!,
                month5_id!!,
                result5_id!!)
        // Retrofit delivers these callbacks on the Android main thread, so touching views and
        // starting activities here is allowed.
        call.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(call: Call<ModelResponseLogin>?, response: Response<ModelResponseLogin>) {
                // An HTTP error has no body, so it falls through to the error branch
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        // The dialog is dismissed before navigating so it does not outlive this
                        // activity once finish runs.
                        dialog.dismiss()
                        Toast.makeText(this@AdmissionEduSemFiveActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        val AdmissionMarathiIntent = Intent(this@AdmissionEduSemFiveActivity, AdmissionEduSemSixActivity::class.java)
                        startActivity(AdmissionMarathiIntent)
                        // finish removes this screen from the back stack, so pressing back on the
                        // sixth-semester screen skips it.
                        finish()
                    } else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no5, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.white))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.black))
                        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    // Reached when the body is missing or its statusCode is not 200. The text
                    // shown is the HTTP reason phrase, so an HTTP 200 reply whose body has
                    // statusCode 400 shows "OK".
                    dialog.dismiss()
                    val snackbar = Snackbar.make(et_aaf_seat_no5, response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.white))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.black))
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.white))
                    snackbar.show()
                }
            }

            // Covers transport failures such as no connection or an unparseable body, with one
            // fixed message.
            override fun onFailure(call: Call<ModelResponseLogin>?, t: Throwable?) {
                dialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no5, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.black))
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.white))
                snackbar.show()
            }
        })
    }

    /**
     * Fetches the saved admission record for id "105" and copies its fifth-semester seat number
     * and marks into the text fields. The loading dialog is tied only to this request, not to the
     * spinner loaders.
     */
    private fun getusersemFivedetails() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()

        val networkService = NetworkClient.getClient()!!.create<NetworkService>(NetworkService::class.java)
        val call = networkService.getAdmissionuserdetails("105")

        // The call is only enqueued when the service returned a non-null Call object.
        if (call != null) {
            call.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
                override fun onResponse(call: Call<ModelResponseAdmissionUserDetails>, response: Response<ModelResponseAdmissionUserDetails>) {
                    if (response.body()?.statusCode == 200) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            // setText replaces the current field contents with the server's
                            // values, including anything the user has already entered.
                            et_aaf_seat_no5.setText(response.body()!!.sem5_seat_no)
                            et_aaf_total_marks5.setText(response.body()!!.sem5_total_marks)
                            et_aaf_obtained_marks5.setText(response.body()!!.sem5_obtained_marks)
                        } else {
                            dialog.dismiss()
                            val snackbar = Snackbar.make(et_aaf_seat_no5, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        dialog.dismiss()
                        // Prefers the message in the body and falls back to the HTTP reason phrase
                        // when the body or its message is null.
                        val snackbar = Snackbar.make(et_aaf_seat_no5, response.body()?.message?.toString() ?: response.message(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // Any transport or conversion failure ends the same way: the dialog closes and a
                // generic snackbar appears.
                override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                    dialog.dismiss()
                    val snackbar = Snackbar.make(et_aaf_seat_no5, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Loads the result options. The raw body is parsed by hand, each entry's result_spiner string
     * becomes one option, and the adapter is attached once the list is filled.
     */
    private fun getresult5data() {
        val networkService = NetworkClient.getClient()!!.create<NetworkService>(NetworkService::class.java)
        // All three loaders call the same endpoint. They differ only in which JSON array they read
        // and which list and spinner they fill.
        val call = networkService.getAdmissiongenderdetails("105")
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // This checks the HTTP status. The statusCode inside the JSON body is checked
                // separately below, and both must be 200.
                if (response.code() == 200) { //success
                    try {
                        // string() consumes the body stream, so the body is read exactly once
                        // here. A null body makes !! throw, and that exception is not among the
                        // ones caught below.
                        val jsonObject = JSONObject(response.body()!!.string())
                        if (jsonObject.has("statusCode")) {
                            // org.json's getString also converts a numeric value to text, so both
                            // 200 and "200" in the JSON match the comparison.
                            val status = jsonObject.getString("statusCode")
                            // If statusCode is missing or differs from "200", nothing happens: no
                            // message is shown and the spinner keeps no adapter.
                            if (status == "200") {
                                // getJSONArray throws JSONException when the key is absent or not
                                // an array. That is caught below and the spinner stays empty.
                                val jsonArray = jsonObject.getJSONArray("result_spiner")
                                run {
                                    var i = 0
                                    val len = jsonArray.length()
                                    // Walks the array by index. For example,
                                    // [{"result_spiner":"Pass"},{"result_spiner":"Fail"}] yields
                                    // two options in that order.
                                    while (i < len) {
                                        val currentUserObj = jsonArray.getJSONObject(i)
                                        val dataBean = DataBeanEduResultSpinner()
                                        dataBean.result_spiner = currentUserObj.getString("result_spiner")
                                        // Appends to the list created in onCreate. The list is
                                        // never cleared, so a second load would duplicate every
                                        // option.
                                        result5arrayList!!.add(dataBean)
                                        i++
                                    }
                                }
                                // The adapter is attached only after the whole list is built, so
                                // the listener's position lookup always finds a matching entry.
                                val adapter = DataArrayAdapterAdmissionEduResultCategorySpinner(applicationContext, result5arrayList!!)
                                spn_aaf_result5.adapter = adapter
                            }
                        }
                    } catch (e: JSONException) {
                        // Parse and read errors are only logged, so the user sees no message and
                        // the spinner stays without options.
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@AdmissionEduSemFiveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Cancelling here marks the call as finished. The user then gets the same toast as
                // for a non-200 HTTP status.
                call.cancel()
                Toast.makeText(this@AdmissionEduSemFiveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow as getresult5data, but it reads the pass_month_spiner array into month5arrayList
     * and fills the month spinner.
     */
    private fun getmonth5data() {
        val networkService = NetworkClient.getClient()!!.create<NetworkService>(NetworkService::class.java)
        val call = networkService.getAdmissiongenderdetails("105")
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) { //success
                    try {
                        val jsonObject = JSONObject(response.body()!!.string())
                        if (jsonObject.has("statusCode")) {
                            val status = jsonObject.getString("statusCode")
                            if (status == "200") {
                                // A missing pass_month_spiner key throws JSONException, which is
                                // caught below and leaves the month spinner empty.
                                val jsonArray = jsonObject.getJSONArray("pass_month_spiner")
                                run {
                                    var i = 0
                                    val len = jsonArray.length()
                                    while (i < len) {
                                        val currentUserObj = jsonArray.getJSONObject(i)
                                        val dataBean = DataBeanEduMonthSpinner()
                                        dataBean.pass_month_spiner = currentUserObj.getString("pass_month_spiner")
                                        // The list is append-only, so its order matches the
                                        // adapter order the month listener relies on.
                                        month5arrayList!!.add(dataBean)
                                        i++
                                    }
                                }
                                val adapter = DataArrayAdapterAdmissionEduMonthCategorySpinner(applicationContext, month5arrayList!!)
                                spn_aaf_month5.adapter = adapter
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@AdmissionEduSemFiveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemFiveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow as the other loaders, reading the pass_year_spiner array into year5arrayList for
     * the year spinner.
     */
    private fun getyear5data() {
        val networkService = NetworkClient.getClient()!!.create<NetworkService>(NetworkService::class.java)
        val call = networkService.getAdmissiongenderdetails("105")
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) { //success
                    try {
                        val jsonObject = JSONObject(response.body()!!.string())
                        if (jsonObject.has("statusCode")) {
                            val status = jsonObject.getString("statusCode")
                            if (status == "200") {
                                // A missing pass_year_spiner key throws JSONException, which is
                                // caught below and leaves the year spinner empty.
                                val jsonArray = jsonObject.getJSONArray("pass_year_spiner")
                                run {
                                    var i = 0
                                    val len = jsonArray.length()
                                    while (i < len) {
                                        val currentUserObj = jsonArray.getJSONObject(i)
                                        val dataBean = DataBeanEduYearSpinner()
                                        dataBean.pass_year_spiner = currentUserObj.getString("pass_year_spiner")
                                        // Entries are added in server order, which is the order
                                        // the year spinner shows and the year listener indexes.
                                        year5arrayList!!.add(dataBean)
                                        i++
                                    }
                                }
                                val adapter = DataArrayAdapterAdmissionEduYearCategorySpinner(applicationContext, year5arrayList!!)
                                spn_aaf_year5.adapter = adapter
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@AdmissionEduSemFiveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemFiveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Takes a View so it can serve as a click handler, and hands off to the activity's normal back
     * handling, so it acts like the system back button.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
