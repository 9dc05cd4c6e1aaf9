/*
 * Shows one step of an admission form: it loads three spinner lists and the applicant's saved seat
 * number and marks from the server, lets the user edit them, and submits them before opening
 * AdmissionEduSemTwosActivity. onCreate binds the views, seeds year_id, month_id and result_id
 * from FastSave, and starts four independent asynchronous requests in no guaranteed completion
 * order. The spinner listeners keep the three ids in step with the user's choices. The save
 * request reads those ids together with the three text fields. Every request sends the same fixed
 * identifier "105".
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
 * Keeps all state in its own fields. The three lists back the spinner adapters. The three id
 * strings are the values actually submitted, so the spinners and the save call communicate only
 * through these fields.
 */
class AdmissionFormEducationalDetailsActivity : AppCompatActivity() {
    lateinit var btn_admission_education_next_sem1 :Button
    lateinit var  spn_aaf_year : Spinner
    lateinit var spn_aaf_month : Spinner
    lateinit var  spn_aaf_result :Spinner
    lateinit var  et_aaf_seat_no :EditText
    lateinit var  et_aaf_total_marks :EditText
    lateinit var  et_aaf_obtained_marks :EditText
    /**
     * Each list is filled only by its fetch method and then handed to an adapter. Items are
     * appended and never cleared, so each fetch must run once per activity instance or the spinner
     * shows every entry twice.
     */
    var yeararrayList: ArrayList<DataBeanEduYearSpinner>? = null
    var montharrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var resultarrayList: ArrayList<DataBeanEduResultSpinner>? = null
    /**
     * Hold the currently chosen spinner values as strings. They start as the FastSave value, or
     * the "" default when nothing is stored, and are overwritten on each spinner selection. The
     * save call applies !! to them, so they must not be null when the button is pressed.
     */
    var year_id: String? = null
    var month_id: String? = null
    var result_id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_form_educational_details)

        btn_admission_education_next_sem1 = findViewById(R.id.btn_admission_education_next_sem1)
        spn_aaf_year = findViewById(R.id.spn_aaf_year)
        spn_aaf_month =  findViewById(R.id.spn_aaf_month)
        spn_aaf_result  = findViewById(R.id.spn_aaf_result)
        et_aaf_seat_no  = findViewById(R.id.et_aaf_seat_no)
        et_aaf_total_marks  = findViewById(R.id.et_aaf_total_marks)
        et_aaf_obtained_marks = findViewById(R.id.et_aaf_obtained_marks)

        // The saved values only seed the ids and are never used to preselect a spinner position.
        // If the user saves before a list arrives, the stored value is what gets submitted.
        year_id = FastSave.getInstance().getString("pass_year_spiner", "")
        yeararrayList = ArrayList<DataBeanEduYearSpinner>()
        month_id = FastSave.getInstance().getString("pass_month_spiner", "")
        montharrayList = ArrayList<DataBeanEduMonthSpinner>()
        result_id = FastSave.getInstance().getString("result_spiner", "")
        resultarrayList = ArrayList<DataBeanEduResultSpinner>()
        // A position maps straight into yeararrayList, so the list must hold exactly the items
        // given to the adapter. Once the adapter is set, the spinner reports its initial
        // selection, so year_id is normally replaced by the first item's value even if the user
        // never touches the spinner.
        spn_aaf_year.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                year_id = yeararrayList!!.get(position).getPass_year_spiner()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Same position-to-list mapping as the year spinner, reading montharrayList and writing
        // month_id.
        spn_aaf_month.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                month_id = montharrayList!!.get(position).getPass_month_spiner()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Same position-to-list mapping, reading resultarrayList and writing result_id.
        spn_aaf_result.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                result_id = resultarrayList!!.get(position).getResult_spiner()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }




        btn_admission_education_next_sem1.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                val  intent = Intent(getApplicationContext(), AdmissionEduSemTwosActivity::class.java)
                startActivity(intent)
            }

        })
        // Each of the four loads checks connectivity on its own, so with no network the dialog may
        // be shown up to four times. Each request is only queued here; results arrive later
        // through the callbacks.
        if (GeneralCode.isConnectingToInternet(this)) {
            getyeardata()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            getmonthdata()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getresultdata()
        } else {
            GeneralCode.showDialog(this)
        }

        // Prefills the three text fields. If this response arrives after the user has started
        // typing, it overwrites what they entered.
        if (GeneralCode.isConnectingToInternet(this)) {
            getusersemonedetails()
        } else {
            GeneralCode.showDialog(this)
        }

        // Replaces the listener set above: the button now validates the form and saves before moving on.
        btn_admission_education_next_sem1.setOnClickListener(object : View.OnClickListener {
            // Checks the fields in a fixed order: seat number, then total marks, then obtained
            // marks. Only the first empty field gets a snackbar. A field holding only spaces
            // passes or fails according to GeneralCode.isEmptyString, which is not shown here.
            // Marks are not checked for being numeric or for obtained exceeding total.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionFormEducationalDetailsActivity)) {

                   // The snackbar is anchored to the field that failed the check, so it is
                   // attached to that field's view.
                   if (GeneralCode.isEmptyString(et_aaf_seat_no.getText().toString())) {
                        val snackbar = Snackbar.make(et_aaf_seat_no, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.white))
                        val mainView: View = snackbar.getView()
                        mainView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.black))
                        snackbar.show()
                    }
                     else if (GeneralCode.isEmptyString(et_aaf_total_marks.getText().toString())) {
                        val snackbar = Snackbar.make(et_aaf_total_marks, "Please Enter Total Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.white))
                        val mainView: View = snackbar.getView()
                        mainView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.black))
                        snackbar.show()
                    }
                    else if (GeneralCode.isEmptyString(et_aaf_obtained_marks.getText().toString())) {
                        val snackbar = Snackbar.make(et_aaf_obtained_marks, "Please Enter Obtained Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.white))
                        val mainView: View = snackbar.getView()
                        mainView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.black))
                        snackbar.show()
                    }

                   else
                    {
                    // Reached only when all three fields are non-empty and the device is online.
                    // The spinner ids are not checked here.
                    AdmisssionSaveEduSemOneDetailsApi()
                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionFormEducationalDetailsActivity)
                }
            }

            // The View parameter is non-null here, unlike in the earlier listener, because the
            // platform always passes the clicked view.
            override fun onClick(v: View) {
                validation()
            }

        })

    }

    /**
     * Sends the form to the server and, on a 200 status inside the body, opens
     * AdmissionEduSemTwosActivity and finishes this one, so Back does not return here. A loading
     * dialog is shown first and dismissed in every outcome, including failure.
     */
    private fun AdmisssionSaveEduSemOneDetailsApi() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()

        val retrofit = NetworkClient.getClient()
        val networkService = retrofit!!.create(NetworkService::class.java)
        // Text is read at call time, so the values submitted are exactly what is on screen when
        // the button is pressed.
        val seat_no = et_aaf_seat_no.getText().toString()
        val total_marks = et_aaf_total_marks.getText().toString()
        val obtained_marks = et_aaf_obtained_marks.getText().toString()

        // Argument order is identifier, seat number, total, obtained, year, month, result. The !!
        // on the three ids throws before the request is sent if any of them is null.
        networkService.getSaveAdmissionEduSemoneApi("105",seat_no,total_marks,obtained_marks,year_id!!,month_id!!,result_id!!).enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(call: Call<ModelResponseLogin>?, response: Response<ModelResponseLogin>) {
                // The safe call makes a null body compare unequal to 200. A missing body therefore
                // goes to the outer else, and the inner null check only runs once a body with
                // status 200 exists.
                if (response.body()?.getStatusCode() == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        Toast.makeText(this@AdmissionFormEducationalDetailsActivity, response.body()!!.getMessage(), Toast.LENGTH_LONG).show()
                        val i = Intent(this@AdmissionFormEducationalDetailsActivity, AdmissionEduSemTwosActivity::class.java)
                        startActivity(i)
                        finish()
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no, response.body()!!.getMessage(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.white))
                        val mainView: View = snackbar.getView()
                        mainView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.black))
                        val textView = mainView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    // Covers both a body whose statusCode is not 200 and a missing body. It shows
                    // the HTTP reason phrase from response.message(), not the server's own
                    // message. For example, a body with statusCode 400 over an HTTP 200 reply
                    // shows the HTTP reason text, and a server-supplied message is lost.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(et_aaf_seat_no, response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.white))
                    val mainView: View = snackbar.getView()
                    mainView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.black))
                    val textView = mainView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.white))
                    snackbar.show()
                }
            }

            // Called for transport errors such as no connection or a timeout, or when the reply
            // cannot be converted. Only a generic text is shown and the Throwable is ignored.
            override fun onFailure(call: Call<ModelResponseLogin>?, t: Throwable?) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.white))
                val mainView: View = snackbar.getView()
                mainView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.black))
                val textView = mainView.findViewById<View>(R.id.snackbar_text) as TextView

                textView.setTextColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.white))
                snackbar.show()
            }
        })
    }

    /**
     * Loads the saved details for identifier "105" and copies the three sem1 values into the text
     * fields. Spinner selections are not restored from this response. The loading dialog is
     * dismissed on every path.
     */
    private fun getusersemonedetails() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()
        val networkService = retrofit!!.create(NetworkService::class.java)
        // The declared type allows null, so enqueue only happens when the service returns a call.
        // Otherwise the loading dialog stays visible because nothing dismisses it.
        val call: Call<ModelResponseAdmissionUserDetails>? = networkService.getAdmissionuserdetails("105")
        if (call != null) {
            call!!.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
                override fun onResponse(call: Call<ModelResponseAdmissionUserDetails>, response: Response<ModelResponseAdmissionUserDetails>) {
                    // As in the save call, a null body fails this test and falls through to the
                    // outer else branch.
                    if (response.body()?.getStatusCode() == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            // setText receives whatever the getters return, so a null value clears
                            // the field rather than keeping what was there.
                            et_aaf_seat_no.setText(response.body()!!.getSem1_seat_no())
                            et_aaf_total_marks.setText(response.body()!!.getSem1_total_marks())
                            et_aaf_obtained_marks.setText(response.body()!!.getSem1_obtained_marks())

                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(et_aaf_seat_no, response.body()!!.getMessage()!!, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.md_white_1000))
                            val mainView: View = snackbar.getView()
                            mainView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.md_black_1000))
                            val textView = mainView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // Unlike the save path, this prefers the server's own message from the
                        // body and falls back to the HTTP reason phrase when the body or its
                        // message is null.
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no, response.body()?.getMessage() ?: response.message(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.md_white_1000))
                        val mainView: View = snackbar.getView()
                        mainView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.md_black_1000))
                        val textView = mainView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // Transport or conversion errors leave the fields as they were and show a generic
                // snackbar.
                override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(et_aaf_seat_no, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.md_white_1000))
                    val mainView: View = snackbar.getView()
                    mainView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.md_black_1000))
                    val textView = mainView.findViewById<View>(R.id.snackbar_text) as TextView

                    textView.setTextColor(ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Fills the result spinner from the raw JSON body. It requires an HTTP 200, a "statusCode"
     * field whose string form is "200", and an array under "result_spiner". Each element must
     * carry a "result_spiner" string.
     */
    private fun getresultdata() {
        val retrofit = NetworkClient.getClient()
        val networkService = retrofit!!.create(NetworkService::class.java)
        // The year, month and result loaders all call the same endpoint with the same identifier.
        // Each picks a different array from the reply, so one server response must contain all
        // three arrays.
        val call = networkService.getAdmissiongenderdetails("105")
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Checks the HTTP status first. A non-200 reply never reaches JSON parsing and
                // only produces the toast below.
                val reponsecode = response.code()
                if (reponsecode == 200) {
                    try {
                        // string() consumes the body stream, so it can be read only once. A null
                        // body makes !! throw an exception that neither catch clause handles.
                        val data: String = response.body()!!.string()
                        val jsonObject = JSONObject(data)
                        // getString converts a numeric statusCode to text, so both 200 and "200"
                        // in the JSON match. A missing key or any other value leaves the spinner
                        // without an adapter and shows no message.
                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {
                                // getJSONArray throws JSONException if the key is missing or not
                                // an array. The catch below then leaves the list empty and the
                                // spinner without an adapter.
                                val jsonArray = jsonObject.getJSONArray("result_spiner")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val dataBean = DataBeanEduResultSpinner()
                                    // Only this one string is stored per item. If any element
                                    // lacks the key, the exception stops the loop, and items
                                    // already added stay in the list with no adapter set.
                                    dataBean.setResult_spiner(jsonObject.getString("result_spiner"))
                                    resultarrayList!!.add(dataBean)
                                }
                                // The adapter gets the same list the selection listener indexes,
                                // which keeps positions and items aligned. The application context
                                // is passed instead of the activity.
                                spn_aaf_result.setAdapter(DataArrayAdapterAdmissionEduResultCategorySpinner(getApplicationContext(), resultarrayList!!))
                            }
                        }
                    } catch (e: JSONException) {
                        // Parse and read failures are only logged. The user sees no message and
                        // the spinner stays empty.
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    // A non-200 HTTP status shows a short toast and leaves the list untouched.
                    Toast.makeText(this@AdmissionFormEducationalDetailsActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Cancelling the failed call here has no effect on the other requests started in
            // onCreate.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionFormEducationalDetailsActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Same flow as getresultdata, but reads the "pass_month_spiner" array and field into
     * montharrayList and attaches the month adapter. The same preconditions and silent-failure
     * cases apply.
     */
    private fun getmonthdata() {
        val retrofit1 = NetworkClient.getClient()
        val networkService1 = retrofit1!!.create(NetworkService::class.java)
        val call = networkService1.getAdmissiongenderdetails("105")
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val reponsecode = response.code()
                if (reponsecode == 200) {
                    try {
                        val data: String = response.body()!!.string()
                        val jsonObject = JSONObject(data)
                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {
                                // A reply whose statusCode is "200" but has no "pass_month_spiner"
                                // array throws here, and the month spinner stays without an
                                // adapter while the other two may still load.
                                val jsonArray = jsonObject.getJSONArray("pass_month_spiner")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val dataBean = DataBeanEduMonthSpinner()
                                    dataBean.setPass_month_spiner(jsonObject.getString("pass_month_spiner"))
                                    montharrayList!!.add(dataBean)
                                }
                                spn_aaf_month.setAdapter(DataArrayAdapterAdmissionEduMonthCategorySpinner(getApplicationContext(), montharrayList!!))
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionFormEducationalDetailsActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionFormEducationalDetailsActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow as the other two loaders, reading "pass_year_spiner" into yeararrayList for the
     * year spinner. It is started first in onCreate, but its reply may still arrive after the
     * others.
     */
    private fun getyeardata() {
     val retrofit1 = NetworkClient.getClient()
     val networkService1 = retrofit1!!.create(NetworkService::class.java)
     val call = networkService1.getAdmissiongenderdetails("105")
     call.enqueue(object : Callback<ResponseBody> {
         override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
             val reponsecode = response.code()
             if (reponsecode == 200) {
                 try {
                     val data: String = response.body()!!.string()
                     val jsonObject = JSONObject(data)
                     if (jsonObject.has("statusCode")) {
                         if (jsonObject.getString("statusCode") == "200") {
                             // Each array element must be an object with a "pass_year_spiner"
                             // string field. A bare string element makes getJSONObject throw.
                             val jsonArray = jsonObject.getJSONArray("pass_year_spiner")
                             for (i in 0 until jsonArray.length()) {
                                 val jsonObject = jsonArray.getJSONObject(i)
                                 val dataBean = DataBeanEduYearSpinner()
                                 dataBean.setPass_year_spiner(jsonObject.getString("pass_year_spiner"))
                                 yeararrayList!!.add(dataBean)
                             }
                             spn_aaf_year.setAdapter(DataArrayAdapterAdmissionEduYearCategorySpinner(getApplicationContext(), yeararrayList!!))
                         }
                     }
                 } catch (e: JSONException) {
                     e.printStackTrace()
                 } catch (e: IOException) {
                     e.printStackTrace()
                 }
             } else {
                 Toast.makeText(this@AdmissionFormEducationalDetailsActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
             }
         }

         override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
             call.cancel()
             Toast.makeText(this@AdmissionFormEducationalDetailsActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
         }
     })
    }

    /**
     * Takes a View so a layout can bind it through an onClick attribute. It behaves the same as
     * the system Back action.
     */
    fun onBack(view: View) {
     onBackPressed()
    }
}
