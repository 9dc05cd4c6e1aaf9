/*
 * Drives the class-ten step of an admission form. It fills three spinners (year, month, result)
 * with options from the server and prefills seat number, total marks and obtained marks from the
 * stored user details. onCreate binds the views, seeds the selected ids from FastSave and attaches
 * the selection listeners. It then starts four asynchronous Retrofit requests, each guarded by its
 * own connectivity check. Each spinner loader appends parsed rows to its own list and then builds
 * the adapter from that same list, and the matching listener reads the chosen row back from that
 * list by position.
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
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class AdmissionEduSemTenActivity : AppCompatActivity() {

    /**
     * Assigned by findViewById in onCreate after setContentView, so reading any of these earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var btn_admission_education_next_sem10: Button
    lateinit var spn_aaf_year10: Spinner
    lateinit var spn_aaf_month10: Spinner
    lateinit var spn_aaf_result10: Spinner
    lateinit var et_aaf_seat_no10: EditText
    lateinit var et_aaf_total_marks10: EditText
    lateinit var et_aaf_obtained_marks10: EditText

    /**
     * Created empty in onCreate and filled by the matching loader; each list is also the backing
     * data of its spinner's adapter, so spinner position pos maps to element pos here.
     */
    var year10arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    var month10arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var result10arrayList: ArrayList<DataBeanEduResultSpinner>? = null

    /**
     * Current selections: seeded from FastSave in onCreate, then overwritten by the spinner
     * listeners whenever a row is selected.
     */
    var year10_id: String? = null
    var month10_id: String? = null
    var result10_id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_ten)
        btn_admission_education_next_sem10 = findViewById(R.id.btn_admission_education_next_sem10)
        spn_aaf_year10 = findViewById(R.id.spn_aaf_year10)
        spn_aaf_month10 = findViewById(R.id.spn_aaf_month10)
        spn_aaf_result10 = findViewById(R.id.spn_aaf_result10)
        et_aaf_seat_no10 = findViewById(R.id.et_aaf_seat_no10)
        et_aaf_total_marks10 = findViewById(R.id.et_aaf_total_marks10)
        et_aaf_obtained_marks10 = findViewById(R.id.et_aaf_obtained_marks10)

        // The FastSave keys are the same strings as the JSON fields the loaders read; the ""
        // default means a missing key yields an empty id, not null.
        this.year10_id = FastSave.getInstance().getString("pass_year_spiner", "")
        // Each list must exist before its loader runs, because the callbacks add to it with !! and
        // would throw on null.
        this.year10arrayList = ArrayList()
        this.month10_id = FastSave.getInstance().getString("pass_month_spiner", "")
        this.month10arrayList = ArrayList()
        this.result10_id = FastSave.getInstance().getString("result_spiner", "")
        this.result10arrayList = ArrayList()

        // Looks up the chosen row in year10arrayList by position, which only lines up because the
        // adapter was built from that very list; a list changed without resetting the adapter
        // could point at the wrong row or past the end.
        spn_aaf_year10.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                year10_id = year10arrayList!![pos].pass_year_spiner
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        spn_aaf_month10.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                month10_id = month10arrayList!![pos].pass_month_spiner
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }

        spn_aaf_result10.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                result10_id = result10arrayList!![pos].result_spiner
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }

        // Only navigates: the selected ids and the typed field values are neither put into the
        // intent nor saved here.
        btn_admission_education_next_sem10.setOnClickListener {
            val intent = Intent(applicationContext, AdmissionFormOthersDetailsActivity::class.java)
            startActivity(intent)
        }

        // Connectivity is checked separately before each of the four requests, so when offline the
        // dialog may be shown up to four times.
        if(GeneralCode.isConnectingToInternet(this@AdmissionEduSemTenActivity)){
            this.getyear10data()
        }else{
            GeneralCode.showDialog(this@AdmissionEduSemTenActivity)
        }

        if(GeneralCode.isConnectingToInternet(this@AdmissionEduSemTenActivity)){
            this.getmonth10data()
        }else{
            GeneralCode.showDialog(this@AdmissionEduSemTenActivity)
        }

        if(GeneralCode.isConnectingToInternet(this@AdmissionEduSemTenActivity)){
            this.getresult10data()
        }else{
            GeneralCode.showDialog(this@AdmissionEduSemTenActivity)
        }

        if(GeneralCode.isConnectingToInternet(this@AdmissionEduSemTenActivity)){
            this.getusersemTendetails()
        }else{
            GeneralCode.showDialog(this@AdmissionEduSemTenActivity)
        }
    }

    /**
     * Requests the year options; enqueue returns at once and the rows arrive later in onResponse,
     * so the spinner stays without an adapter until then.
     */
    private fun getyear10data() {
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getAdmissiongenderdetails("1010")
        call.enqueue(object : retrofit2.Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Two gates: the HTTP status must be 200, then the JSON must carry a statusCode
                // field whose string value equals "200"; if the second check fails, nothing
                // happens and no message is shown.
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body once; an IOException from reading it is
                        // caught below together with JSON errors.
                        val json = JSONObject(response.body()!!.string())
                        if (json.has("statusCode") && json.getString("statusCode").equals("200")) {
                            // Expects an array of objects each holding a pass_year_spiner string,
                            // e.g. [{"pass_year_spiner":"A"},{"pass_year_spiner":"B"}] gives two
                            // spinner rows, A then B.
                            val yearcatArray = json.getJSONArray("pass_year_spiner")
                            // With an empty array, length() - 1 is -1, so the range is empty, the
                            // loop is skipped and the spinner gets an adapter with no rows.
                            for (i in 0..(yearcatArray.length() - 1)){
                                val obj = yearcatArray.getJSONObject(i)
                                val datadetails = DataBeanEduYearSpinner()
                                datadetails.pass_year_spiner = obj.getString("pass_year_spiner")
                                // Rows are appended, so the list keeps whatever it already held.
                                year10arrayList!!.add(datadetails)
                            }
                            // The adapter is given the same list object the listener indexes into,
                            // which keeps positions and rows aligned.
                            val yearadapter = DataArrayAdapterAdmissionEduYearCategorySpinner(applicationContext, year10arrayList!!)
                            spn_aaf_year10.adapter = yearadapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Reached on network or I/O failure, when no HTTP response was received at all.
                call.cancel()
                Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow as the year loader, on the same endpoint and argument, but it reads the
     * pass_month_spiner array into month10arrayList; each loader issues its own request.
     */
    private fun getmonth10data() {
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getAdmissiongenderdetails("1010")
        call.enqueue(object : retrofit2.Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val json = JSONObject(response.body()!!.string())
                        if (json.has("statusCode") && json.getString("statusCode").equals("200")) {
                            val yearcatArray = json.getJSONArray("pass_month_spiner")
                            for (i in 0..(yearcatArray.length() - 1)){
                                val obj = yearcatArray.getJSONObject(i)
                                val datadetails = DataBeanEduMonthSpinner()
                                datadetails.pass_month_spiner = obj.getString("pass_month_spiner")
                                month10arrayList!!.add(datadetails)
                            }
                            val yearadapter = DataArrayAdapterAdmissionEduMonthCategorySpinner(applicationContext, month10arrayList!!)
                            spn_aaf_month10.adapter = yearadapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow again, reading the result_spiner array into result10arrayList for the result
     * spinner.
     */
    private fun getresult10data() {
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getAdmissiongenderdetails("1010")
        call.enqueue(object : retrofit2.Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val json = JSONObject(response.body()!!.string())
                        if (json.has("statusCode") && json.getString("statusCode").equals("200")) {
                            val yearcatArray = json.getJSONArray("result_spiner")
                            for (i in 0..(yearcatArray.length() - 1)){
                                val obj = yearcatArray.getJSONObject(i)
                                val datadetails = DataBeanEduResultSpinner()
                                datadetails.result_spiner = obj.getString("result_spiner")
                                result10arrayList!!.add(datadetails)
                            }
                            val yearadapter = DataArrayAdapterAdmissionEduResultCategorySpinner(applicationContext, result10arrayList!!)
                            spn_aaf_result10.adapter = yearadapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the stored user details through a typed response and prefills the three text fields;
     * the loading dialog is shown before the request, and each callback path shown here dismisses
     * it.
     */
    private fun getusersemTendetails() {
        val customLoadingDialog = CustomLoadingDialog(this@AdmissionEduSemTenActivity)
        customLoadingDialog.show()
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getAdmissionuserdetails("1010")
        call?.enqueue(object : retrofit2.Callback<ModelResponseAdmissionUserDetails> {
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                customLoadingDialog.dismiss()
                // The snackbar is anchored to the seat number field and styled as white text on a
                // black background; the same styling is repeated for every error message below.
                val snackbar = Snackbar.make(et_aaf_seat_no10, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000))
                val view: View = snackbar.view
                view.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_black_1000))
                val tv = view.findViewById<TextView>(R.id.snackbar_text)
                tv.setTextColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000))
                snackbar.show()
            }
            override fun onResponse(call: Call<ModelResponseAdmissionUserDetails>, response: Response<ModelResponseAdmissionUserDetails>) {
                // statusCode is compared as a number; a null body gives null, which is not 200, so
                // control goes to the outer else branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // Fills the fields from the sem10_* values; a null value shows as an empty
                        // field, since TextView treats null text as empty.
                        et_aaf_seat_no10.setText(response.body()!!.sem10_seat_no)
                        et_aaf_total_marks10.setText(response.body()!!.sem10_total_marks)
                        et_aaf_obtained_marks10.setText(response.body()!!.sem10_obtained_marks)
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no10, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000))
                        val view: View = snackbar.view
                        view.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_black_1000))
                        val tv = view.findViewById<TextView>(R.id.snackbar_text)
                        tv.setTextColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    // Shows the server's message when the body has one, otherwise the generic
                    // fallback text, for example on a non-2xx reply, where body() is null.
                    val snackbar = Snackbar.make(et_aaf_seat_no10, (response.body()?.message ?: "Something went wrong...!!").toString(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000))
                    val view: View = snackbar.view
                    view.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_black_1000))
                    val tv = view.findViewById<TextView>(R.id.snackbar_text)
                    tv.setTextColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }
        })
    }

    /**
     * Takes a View so a layout's android:onClick attribute can name it; it simply behaves like the
     * system back action.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
