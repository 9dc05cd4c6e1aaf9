/*
 * Shows and saves a seventh-semester education record: seat number, total marks and obtained
 * marks, plus pass year, pass month and result picked from three spinners. onCreate binds the
 * views and seeds the three selection ids from FastSave. When online, it also starts four
 * independent Retrofit requests: three fill the year, month and result lists and their adapters,
 * and one prefills the text fields. Spinner listeners copy the chosen item's value into year7_id,
 * month7_id and result7_id, which the save request reads later. Tapping next checks the text
 * fields and posts them with those ids; on a 200 status it opens the eighth-semester screen and
 * finishes this one.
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
 * Retrofit delivers enqueued callbacks on the Android main thread, so the callbacks below touch
 * views and the backing lists directly without any locking.
 */
class AdmissionEduSemSevenActivity : AppCompatActivity() {

    /**
     * Every view field is bound once in onCreate before anything reads it; as lateinit, reading
     * one before binding throws UninitializedPropertyAccessException.
     */
    lateinit var btn_admission_education_next_sem7: Button
    lateinit var spn_aaf_year7: Spinner
    lateinit var spn_aaf_month7: Spinner
    lateinit var spn_aaf_result7: Spinner
    /**
     * The text fields are read by validation and by the save call, and getusersemSevendetails
     * overwrites them with saved values when its response succeeds.
     */
    lateinit var et_aaf_seat_no7: EditText
    lateinit var et_aaf_total_marks7: EditText
    lateinit var et_aaf_obtained_marks7: EditText
    /**
     * The selected month, year and result values are sent with the save request; they start as the
     * FastSave values and then follow spinner selections, and the save call unwraps them with !!.
     */
    var month7_id: String? = null
    var year7_id: String? = null
    var result7_id: String? = null

    /**
     * These lists back the three spinners: each adapter is built over its filled list, so spinner
     * position N maps to index N here. They are created empty in onCreate and only appended to by
     * the fetch callbacks.
     */
    var year7arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    var month7arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var result7arrayList: ArrayList<DataBeanEduResultSpinner>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_seven)

        btn_admission_education_next_sem7 = findViewById(R.id.btn_admission_education_next_sem7)
        spn_aaf_year7 = findViewById(R.id.spn_aaf_year7)
        spn_aaf_month7 = findViewById(R.id.spn_aaf_month7)
        spn_aaf_result7 = findViewById(R.id.spn_aaf_result7)
        et_aaf_seat_no7 = findViewById(R.id.et_aaf_seat_no7)
        et_aaf_total_marks7 = findViewById(R.id.et_aaf_total_marks7)
        et_aaf_obtained_marks7 = findViewById(R.id.et_aaf_obtained_marks7)

        // FastSave returns the value stored under the key, or "" when nothing is stored, so until
        // a spinner item is selected each id holds that stored value.
        year7_id = FastSave.getInstance().getString("pass_year_spiner", "")
        year7arrayList = ArrayList()

        month7_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month7arrayList = ArrayList()

        result7_id = FastSave.getInstance().getString("result_spiner", "")
        result7arrayList = ArrayList()

        // The listener reads the bean at the selected position from the same list the adapter
        // wraps, so the index always matches a shown row.
        spn_aaf_year7!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                year7_id = year7arrayList!![position].pass_year_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        // This uses the same position-to-bean mapping as the year spinner, for month values.
        spn_aaf_month7!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                month7_id = month7arrayList!![position].pass_month_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        // This uses the same position-to-bean mapping as the year spinner, for result values.
        spn_aaf_result7!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                result7_id = result7arrayList!![position].result_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        btn_admission_education_next_sem7.setOnClickListener {
            val intent = Intent(applicationContext, AdmissionEduSemEightActivity::class.java)
            startActivity(intent)
        }

        // Each request has its own connectivity check, so when offline GeneralCode.showDialog runs
        // once per failed check, up to four times in one onCreate.
        if (GeneralCode.isConnectingToInternet(this)) {
            // The four requests run concurrently and their callbacks may arrive in any order; each
            // one writes only its own list and spinner, or the text fields, so no ordering between
            // them is needed.
            getyear7data()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getmonth7data()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getresult7data()
        } else {
            GeneralCode.showDialog(this)
        }

        if(GeneralCode.isConnectingToInternet(this))
        {
            // The prefill runs alongside the list fetches and, unlike them, shows a loading dialog
            // until its callback dismisses it.
            getusersemSevendetails()
        }
        else{
            GeneralCode.showDialog(this)
        }

        // Tapping next runs validation, which saves only when the device is online and all three
        // text fields are filled.
        btn_admission_education_next_sem7.setOnClickListener {

            fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemSevenActivity)) {
                    // Fields are checked in the order seat number, total marks, obtained marks,
                    // and only the first empty one is reported, in a Snackbar anchored on that
                    // field. Example: seat filled and total empty gives "Please Enter Total
                    // Marks", and no request is sent.
                    if (GeneralCode.isEmptyString(et_aaf_seat_no7!!.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no7!!,
                            "Please Enter Seat No",
                            Snackbar.LENGTH_LONG
                        )
                        // This styles the Snackbar as white on black; the same styling repeats for
                        // every message in this class.
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemSevenActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemSevenActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks7!!.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_aaf_total_marks7!!,
                            "Please Enter Total Marks",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemSevenActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemSevenActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks7!!.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_aaf_obtained_marks7!!,
                            "Please Enter Obtained Marks",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemSevenActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemSevenActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    }
                    else{
                        // All three text fields are non-empty here; the spinner ids are not
                        // checked before the call.
                        AdmisssionSaveEduSemSevenDetailsApi()
                    }


                }
                else{
                    GeneralCode.showDialog(this@AdmissionEduSemSevenActivity)
                }


            }


            // The local function is declared and called inside the same click handler, so it runs
            // exactly once per tap.
            validation()
        }


    }

    /**
     * Posts the form with the current spinner ids and shows a loading dialog, which every callback
     * path below dismisses.
     */
    private fun AdmisssionSaveEduSemSevenDetailsApi() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()

        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)

        val user_id = "105"
        val seat_no = et_aaf_seat_no7.text.toString()
        val total_marks = et_aaf_total_marks7.text.toString()
        val obtained_marks = et_aaf_obtained_marks7.text.toString()


        // Arguments go in this order: user id, seat number, total marks, obtained marks, year,
        // month, result. The !! throws a NullPointerException before enqueueing if any selection
        // id is null.
        val call = apiService.getSaveAdmissionEduSemSevenApi(user_id,seat_no,total_marks,obtained_marks,year7_id!!,month7_id!!,result7_id!!)
        call.enqueue(object : Callback<ModelResponseLogin>{
            override fun onResponse(call: Call<ModelResponseLogin>, response: Response<ModelResponseLogin>) {
                // Success is judged by statusCode in the body, not by the HTTP code. With a null
                // body the safe call yields null, which is not 200, so that case falls to the
                // outer else.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        Toast.makeText(this@AdmissionEduSemSevenActivity, response.body()!!.message, Toast.LENGTH_LONG).show()

                        // finish() removes this screen from the back stack, so pressing back on
                        // the eighth-semester screen does not return here.
                        val intent = Intent(this@AdmissionEduSemSevenActivity, AdmissionEduSemEightActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no7!!, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemSevenActivity,
                                R.color.black
                            )
                        )
                        val snackbar_text =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                        snackbar_text.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                        snackbar.show()
                    }
                }
                else{
                    customLoadingDialog.dismiss()
                    // response.message() is the HTTP status reason phrase, not a field read from
                    // the body.
                    val snackbar = Snackbar.make(et_aaf_seat_no7!!, response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemSevenActivity,
                            R.color.black
                        )
                    )
                    val snackbar_text =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                    snackbar_text.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                    snackbar.show()
                }

            }

            // This runs when no usable response arrives, such as a network or conversion failure;
            // only a generic message is shown and nothing is retried.
            override fun onFailure(call: Call<ModelResponseLogin>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no7!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.black))
                val snackbar_text = sbView.findViewById<TextView>(R.id.snackbar_text)
                snackbar_text.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                snackbar.show()

            }

        })


    }

    /**
     * Fills the year spinner. All three list fetches call getAdmissiongenderdetails with the same
     * id as separate requests, and each reads a different array from its own response.
     */
    private fun getyear7data(){
        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)

        val user_id = "107"
        val call = apiService.getAdmissiongenderdetails(user_id)
        call.enqueue(object : Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if(response.code() == 200) {
                    try {
                        // string() reads and consumes the body stream, so the body is read only
                        // once here. Invalid JSON throws JSONException, which is caught below.
                        val jsonResponse = JSONObject(response.body()!!.string())
                        // org.json getString coerces numbers to text, so both {"statusCode":200}
                        // and {"statusCode":"200"} pass this check. Any other value shows nothing
                        // and leaves the spinner empty.
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {
                            // A missing pass_year_spiner key makes getJSONArray throw
                            // JSONException, which is caught below.
                            val posts = jsonResponse.getJSONArray("pass_year_spiner")

                            // One bean is appended per array element: an array of three years
                            // gives rows at positions 0, 1 and 2, which the year listener indexes.
                            for (i in 0 until posts.length()) {
                                val post = posts.getJSONObject(i)
                                val icatModel = DataBeanEduYearSpinner()
                                icatModel.pass_year_spiner=post.getString("pass_year_spiner")
                                year7arrayList!!.add(icatModel)
                            }
                            // The adapter is built after the loop over the filled list, which
                            // keeps spinner positions and list indexes aligned.
                            val adapter = DataArrayAdapterAdmissionEduYearCategorySpinner(this@AdmissionEduSemSevenActivity.applicationContext,year7arrayList!!)
                            spn_aaf_year7.setAdapter(adapter)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(this@AdmissionEduSemSevenActivity,"Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(this@AdmissionEduSemSevenActivity,"Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemSevenActivity,"Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // This runs when no HTTP response arrives; the year list stays empty and only a toast
            // is shown.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemSevenActivity,"Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }

        })

    }

    /**
     * Follows the same flow as getyear7data, but reads the pass_month_spiner array into
     * month7arrayList and the month spinner.
     */
    private fun getmonth7data(){
        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)

        val user_id = "107"
        val call = apiService.getAdmissiongenderdetails(user_id)
        call.enqueue(object : Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if(response.code() == 200) {
                    try {
                        val jsonResponse = JSONObject(response.body()!!.string())
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {
                            val posts = jsonResponse.getJSONArray("pass_month_spiner")

                            for (i in 0 until posts.length()) {
                                val post = posts.getJSONObject(i)
                                val icatModel = DataBeanEduMonthSpinner()
                                icatModel.pass_month_spiner=post.getString("pass_month_spiner")
                                month7arrayList!!.add(icatModel)
                            }
                            val adapter = DataArrayAdapterAdmissionEduMonthCategorySpinner(this@AdmissionEduSemSevenActivity.applicationContext,month7arrayList!!)
                            spn_aaf_month7.setAdapter(adapter)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemSevenActivity,"Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemSevenActivity,"Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }

        })


    }

    /**
     * Follows the same flow as getyear7data, but reads the result_spiner array into
     * result7arrayList and the result spinner.
     */
    private fun getresult7data(){
        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)

        val user_id = "107"
        val call = apiService.getAdmissiongenderdetails(user_id)
        call.enqueue(object : Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if(response.code() == 200) {
                    try {
                        val jsonResponse = JSONObject(response.body()!!.string())
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {
                            val posts = jsonResponse.getJSONArray("result_spiner")

                            for (i in 0 until posts.length()) {
                                val post = posts.getJSONObject(i)
                                val icatModel = DataBeanEduResultSpinner()
                                icatModel.result_spiner=post.getString("result_spiner")
                                result7arrayList!!.add(icatModel)
                            }
                            val adapter = DataArrayAdapterAdmissionEduResultCategorySpinner(this@AdmissionEduSemSevenActivity.applicationContext,result7arrayList!!)
                            spn_aaf_result7.setAdapter(adapter)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemSevenActivity,"Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemSevenActivity,"Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }

        })


    }

    /**
     * Prefills the three text fields with saved seventh-semester values for user "107"; the
     * spinner selections are not prefilled by this call.
     */
    private fun getusersemSevendetails(){
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)
        val user_id = "107"

        val call = apiService.getAdmissionuserdetails(user_id)

        // The ?. skips enqueueing entirely when getAdmissionuserdetails returns null.
        call?.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
            override fun onResponse(
                call: Call<ModelResponseAdmissionUserDetails>,
                response: Response<ModelResponseAdmissionUserDetails>
            ) {
                if(response.body()?.statusCode==200){
                    if (response!!.body() != null) {
                        customLoadingDialog.dismiss()
                        // setText replaces the field's content, so a response that arrives after
                        // the user starts typing overwrites what they entered.
                        et_aaf_seat_no7.setText(response!!.body()!!.sem7_seat_no)
                        et_aaf_total_marks7.setText(response!!.body()!!.sem7_total_marks)
                        et_aaf_obtained_marks7.setText(response!!.body()!!.sem7_obtained_marks)

                    }
                    else{
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no7!!, response!!.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_black_1000))
                        val snackbar_text = sbView.findViewById<TextView>(R.id.snackbar_text)
                        snackbar_text.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                        snackbar.show()
                    }

                }
                else{
                    customLoadingDialog.dismiss()
                    // The message falls back to the HTTP reason phrase when the body or its
                    // message is null, so both a non-200 statusCode and a missing body produce
                    // some text.
                    val snackbar = Snackbar.make(et_aaf_seat_no7!!, response.body()?.message?.toString() ?: response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_black_1000))
                    val snackbar_text = sbView.findViewById<TextView>(R.id.snackbar_text)
                    snackbar_text.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // The dialog is dismissed here as well, so a failed prefill does not leave the screen
            // blocked.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                customLoadingDialog.dismiss()

                val snackbar = Snackbar.make(et_aaf_seat_no7!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_black_1000))
                val snackbar_text = sbView.findViewById<TextView>(R.id.snackbar_text)
                snackbar_text.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                snackbar.show()
            }

        })



    }

    /**
     * Takes a View to match the signature of a click handler, then hands control to onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }



}
