/*
 * Shows and saves the eighth-semester exam details of an admission form: year, month and result
 * are picked from spinners, and seat number, total marks and obtained marks are typed into text
 * fields. onCreate binds the views, seeds the three selection strings from FastSave and attaches
 * the selection listeners. It then starts four asynchronous requests: three fill the spinner lists
 * and adapters, and one prefills the text fields. The spinner lists and selection strings are
 * shared state: callbacks fill the lists, listeners read them by position, and the save request
 * reads the strings. Tapping the next button validates the text fields; a successful save opens
 * AdmissionEduSemNineActivity and closes this screen.
 */
package com.galvetia.devbariacollege

import android.annotation.SuppressLint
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
 * Retrofit delivers enqueue callbacks on the Android main thread, which is why every callback
 * below updates views and shows dialogs directly.
 */
class AdmissionEduSemEightActivity : AppCompatActivity() {
    /**
     * Each view field is lateinit and is bound in onCreate before any listener or callback can
     * run; reading one before that would throw UninitializedPropertyAccessException.
     */
    lateinit var spn_aaf_year8: Spinner
    lateinit var spn_aaf_month8: Spinner
    lateinit var spn_aaf_result8: Spinner
    lateinit var et_aaf_seat_no8: EditText
    lateinit var et_aaf_total_marks8: EditText
    lateinit var et_aaf_obtained_marks8: EditText
    lateinit var btn_admission_education_next_sem8: Button
    /**
     * Backs the year spinner's adapter, and the selection listener indexes the same list, so a
     * list index and a spinner position always refer to the same entry. It starts empty and only
     * getyear8data adds to it.
     */
    var year8arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    /**
     * Year value sent on save. It is seeded from FastSave under the key pass_year_spiner, then
     * overwritten whenever the year spinner reports a selection.
     */
    var year8_id : String? = null
    /**
     * Backs the month spinner in the same way; only getmonth8data adds to it.
     */
    var month8arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    /**
     * Month value sent on save, seeded from FastSave under pass_month_spiner and replaced by
     * spinner selections.
     */
    var month8_id : String? = null
    /**
     * Backs the result spinner; only getresult8data adds to it.
     */
    var result8arrayList: ArrayList<DataBeanEduResultSpinner>? = null
    /**
     * Result value sent on save, seeded from FastSave under result_spiner and replaced by spinner
     * selections.
     */
    var result8_id : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_eight)

        btn_admission_education_next_sem8 = findViewById(R.id.btn_admission_education_next_sem8)
        spn_aaf_year8 = findViewById(R.id.spn_aaf_year8)
        spn_aaf_month8 = findViewById(R.id.spn_aaf_month8)
        spn_aaf_result8 = findViewById(R.id.spn_aaf_result8)
        et_aaf_seat_no8 = findViewById(R.id.et_aaf_seat_no8)
        et_aaf_total_marks8 = findViewById(R.id.et_aaf_total_marks8)
        et_aaf_obtained_marks8 = findViewById(R.id.et_aaf_obtained_marks8)

        // The stored values last only until the spinners report a selection. Once an adapter is
        // set, a Spinner typically reports its initial selection, position 0, and that entry then
        // replaces the stored value.
        year8_id = FastSave.getInstance().getString("pass_year_spiner","")
        // The lists must exist before the requests below start, because the callbacks add to them
        // through !!.
        year8arrayList = ArrayList()
        month8_id = FastSave.getInstance().getString("pass_month_spiner","")
        month8arrayList = ArrayList()
        result8_id = FastSave.getInstance().getString("result_spiner","")
        result8arrayList = ArrayList()

        // Position indexes year8arrayList, the list handed to the adapter, so position 2 takes the
        // pass_year_spiner string of the third parsed entry.
        this.spn_aaf_year8.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, arg3: Long) {
                year8_id =   year8arrayList!![position].pass_year_spiner
            }
            // With nothing selected, year8_id keeps its previous value.
            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }

        // Same mapping as the year listener: the month spinner's position indexes month8arrayList.
        this.spn_aaf_month8.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, arg3: Long) {
                month8_id =   month8arrayList!![position].pass_month_spiner
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }

        // Same mapping for results: the position indexes result8arrayList.
        this.spn_aaf_result8.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, arg3: Long) {
                result8_id =   result8arrayList!![position].result_spiner
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }

        btn_admission_education_next_sem8!!.setOnClickListener {
            val intent = Intent(applicationContext, AdmissionEduSemNineActivity::class.java)
            startActivity(intent)
        }
        // Each load checks connectivity on its own. With no connection, showDialog can therefore
        // be called up to four times, once per request.
        if (GeneralCode.isConnectingToInternet(this)) {
            getyear8data()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            getmonth8data()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            getresult8data()
        } else {
            GeneralCode.showDialog(this)
        }
        // Prefills only the text fields. The spinners are filled by the three loaders above, not
        // from this response.
        if (GeneralCode.isConnectingToInternet(this)) {
            getusersemEightdetails()
        } else {
            GeneralCode.showDialog(this)
        }

        // Clicks run validation. The three text fields are checked in a fixed order, and only the
        // first empty one is reported.
        btn_admission_education_next_sem8!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                validation()
            }

            // Connectivity is checked first, then seat number, total marks and obtained marks.
            // Each Snackbar is anchored to the field that failed. Only when all three pass does
            // the save request start.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemEightActivity)) {
                    if (GeneralCode.isEmptyString(et_aaf_seat_no8!!.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no8!!,
                            "Please Enter Seat No",
                            Snackbar.LENGTH_LONG
                        )
                        // Styled with a white action colour on a black background; the message
                        // text colour is left at its default here.
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity,
                                R.color.white
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks8!!.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_aaf_total_marks8!!,
                            "Please Enter Total Marks",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity,
                                R.color.white
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks8!!.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_aaf_obtained_marks8!!,
                            "Please Enter Obtained Marks",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity,
                                R.color.white
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else {
                        // All three fields are non-empty as judged by GeneralCode.isEmptyString.
                        AdmisssionSaveEduSemEightDetailsApi()
                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemEightActivity)
                }
            }
        })

    }

    /**
     * Sends the typed fields and the three selection strings, with "105" as the fixed first
     * argument. A loading dialog stays up until a response or failure arrives. Precondition:
     * year8_id, month8_id and result8_id are non-null here, or the !! below throws.
     */
    private fun AdmisssionSaveEduSemEightDetailsApi() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create(NetworkService::class.java)
        // Text is sent exactly as typed, with no trimming and no numeric check, so " 12 " is sent
        // with its spaces.
        val seat_no = et_aaf_seat_no8!!.text.toString()
        val total_marks = et_aaf_total_marks8!!.text.toString()
        val obtain_marks = et_aaf_obtained_marks8!!.text.toString()
        val pass_year_spiner = year8_id!!
        val pass_month_spiner = month8_id!!
        val result_spiner = result8_id!!
        // The argument order is fixed: seat, total, obtained, then year, month, result. Swapping
        // any two strings still compiles, because all of them are Strings.
        val options = service.getSaveAdmissionEduSemEightApi("105",seat_no,total_marks,obtain_marks,pass_year_spiner,pass_month_spiner,result_spiner)
        options.enqueue(object : Callback<ModelResponseLogin> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(call: Call<ModelResponseLogin>?, response: Response<ModelResponseLogin>){
                // The safe call makes a null body compare as null rather than 200, so a missing
                // body goes to the outer else. An HTTP 200 response whose body statusCode is, for
                // example, 400 goes there as well.
                if (response.body()?.statusCode==200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        Toast.makeText(this@AdmissionEduSemEightActivity,response.body()!!.message,Toast.LENGTH_LONG).show()
                        val intent = Intent(this@AdmissionEduSemEightActivity,AdmissionEduSemNineActivity::class.java)
                        startActivity(intent)
                        // finish() removes this screen, so going back from the next screen skips
                        // it.
                        finish()
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no8!!, response.body()!!.message!!, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.black))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                        snackbar.show()
                    }
                }
                else{
                    customLoadingDialog.dismiss()
                    // Shows Response.message(), the HTTP status message, not the message field of
                    // the body.
                    val snackbar = Snackbar.make(et_aaf_seat_no8!!, response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.black))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                    snackbar.show()
                }
            }
            @SuppressLint("SetTextI18n")
            override fun onFailure(call: Call<ModelResponseLogin>?, t: Throwable?) {
                // Called on transport errors or when the body cannot be converted. The dialog is
                // dismissed first so the screen can be used again.
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no8!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.black))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                snackbar.show()
            }
        })
    }

    /**
     * Requests with "108", reads the pass_year_spiner array into year8arrayList, then sets the
     * adapter. getmonth8data and getresult8data send the same request and differ only in the array
     * key, bean type and adapter.
     */
    private fun getyear8data(){
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create(NetworkService::class.java)
        val options = service.getAdmissiongenderdetails("108")
        options.enqueue(object: Callback<ResponseBody?>{
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Only HTTP 200 is parsed. Any other code shows a toast and leaves the spinner
                // without an adapter.
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body once; a read error surfaces as an
                        // IOException, caught below.
                        val response = response.body()!!.string()

                        val jsonObject = JSONObject(response)
                        if (jsonObject.has("statusCode")) {
                            // getString turns a numeric JSON value into its text, so both
                            // "statusCode":200 and "statusCode":"200" match the check below. A
                            // missing key or any other status leaves the list empty and shows no
                            // message.
                            val statusCode = jsonObject.getString("statusCode")
                            if (statusCode == "200") {
                                // Each element must be an object with a key of the same name. For
                                // example, [{"pass_year_spiner":"a"},{"pass_year_spiner":"b"}]
                                // adds two beans, at positions 0 and 1. If a key or element is
                                // missing, a JSONException is thrown and only logged: entries
                                // added before it stay in the list, but no adapter is set.
                                val jsonArray = jsonObject.getJSONArray("pass_year_spiner")
                                for (j in 0 until jsonArray.length()) {
                                    val localobject = jsonArray.getJSONObject(j)
                                    val betaBean = DataBeanEduYearSpinner()
                                    betaBean.pass_year_spiner = localobject.getString("pass_year_spiner")
                                    year8arrayList!!.add(betaBean)
                                }
                                // The adapter receives the same list instance that the selection
                                // listener indexes, which keeps positions aligned.
                                val dataArrayAdapter = DataArrayAdapterAdmissionEduYearCategorySpinner(applicationContext, year8arrayList!!)
                                spn_aaf_year8!!.adapter = dataArrayAdapter
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemEightActivity, "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Reached on transport errors such as a lost connection or a timeout; the spinner
                // is left without an adapter.
                call.cancel()
                Toast.makeText(this@AdmissionEduSemEightActivity, "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
    /**
     * Same request and flow as getyear8data, but it fills the month list and the month spinner.
     */
    private fun getmonth8data(){
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create(NetworkService::class.java)
        val options = service.getAdmissiongenderdetails("108")
        options.enqueue(object: Callback<ResponseBody?>{
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val response = response.body()!!.string()

                        val jsonObject = JSONObject(response)
                        if (jsonObject.has("statusCode")) {
                            val statusCode = jsonObject.getString("statusCode")
                            if (statusCode == "200") {
                                // pass_month_spiner serves as both the array key and the key
                                // inside each element.
                                val jsonArray = jsonObject.getJSONArray("pass_month_spiner")
                                for (j in 0 until jsonArray.length()) {
                                    val localobject = jsonArray.getJSONObject(j)
                                    val betaBean = DataBeanEduMonthSpinner()
                                    betaBean.pass_month_spiner = localobject.getString("pass_month_spiner")
                                    month8arrayList!!.add(betaBean)
                                }
                                val dataArrayAdapter = DataArrayAdapterAdmissionEduMonthCategorySpinner(applicationContext, month8arrayList!!)
                                spn_aaf_month8!!.adapter = dataArrayAdapter
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemEightActivity, "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemEightActivity, "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
    /**
     * Same request and flow as getyear8data, but it fills the result list and the result spinner.
     */
    private fun getresult8data(){
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create(NetworkService::class.java)
        val options = service.getAdmissiongenderdetails("108")
        options.enqueue(object: Callback<ResponseBody?>{
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val response = response.body()!!.string()

                        val jsonObject = JSONObject(response)
                        if (jsonObject.has("statusCode")) {
                            val statusCode = jsonObject.getString("statusCode")
                            if (statusCode == "200") {
                                // result_spiner serves as both the array key and the key inside
                                // each element.
                                val jsonArray = jsonObject.getJSONArray("result_spiner")
                                for (j in 0 until jsonArray.length()) {
                                    val localobject = jsonArray.getJSONObject(j)
                                    val betaBean = DataBeanEduResultSpinner()
                                    betaBean.result_spiner = localobject.getString("result_spiner")
                                    result8arrayList!!.add(betaBean)
                                }
                                val dataArrayAdapter = DataArrayAdapterAdmissionEduResultCategorySpinner(applicationContext, result8arrayList!!)
                                spn_aaf_result8!!.adapter = dataArrayAdapter
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemEightActivity, "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemEightActivity, "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Loads the saved record with "108" and fills the seat number and marks fields from its sem8_
     * fields, so the form opens with earlier entries. The loading dialog is dismissed in every
     * branch, including failure.
     */
    private fun getusersemEightdetails() {

        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create(NetworkService::class.java)
        val options = service.getAdmissionuserdetails("108")
        options?.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<ModelResponseAdmissionUserDetails>,
                response: Response<ModelResponseAdmissionUserDetails>
            ) {
                // As in the save call, a null body compares as null and goes to the else branch;
                // the fallback for a missing body is noted there.
                if (response.body()?.statusCode==200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // Only the text fields are prefilled here. The spinner selections come
                        // from FastSave and the spinner listeners.
                        et_aaf_seat_no8!!.setText(response.body()!!.sem8_seat_no)
                        et_aaf_total_marks8!!.setText(response.body()!!.sem8_total_marks)
                        et_aaf_obtained_marks8!!.setText(response.body()!!.sem8_obtained_marks)
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no8!!, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.md_white_1000)
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity, R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.md_white_1000)
                        )
                        snackbar.show()
                    }
                }
                else{
                    customLoadingDialog.dismiss()
                    // The Snackbar text is the body's message converted with toString(). A null
                    // message is therefore shown as the text "null". With no body, the HTTP status
                    // message is shown instead.
                    val snackbar = Snackbar.make(et_aaf_seat_no8!!, if (response.body() != null) response.body()!!.message.toString() else response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.md_white_1000)
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemEightActivity, R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.md_white_1000)
                    )
                    snackbar.show()
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {

                // A failure shows a fixed message, and the text fields keep whatever they already
                // held.
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no8!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.md_white_1000)
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemEightActivity, R.color.md_black_1000
                    )
                )
                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.md_white_1000)
                )
                snackbar.show()
            }
        })

    }

    /**
     * The View parameter is unused; the signature matches a click handler that receives the
     * clicked View and just delegates to onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
