/*
 * Shows a form for one semester's exam result, with seat number, total marks and obtained marks
 * typed in and year, month and result picked from spinners, and lets the user save it. onCreate
 * binds the views and seeds the three selections from values stored in FastSave. It then starts
 * four independent Retrofit requests: three fill the spinner lists and one pre-fills the text
 * fields, and their replies can arrive in any order. The spinner listeners copy the chosen item's
 * value into year9_id, month9_id and result9_id, which the save request reads. The Next button
 * checks that the text fields are filled, posts everything, and on success moves on to
 * AdmissionFormOthersDetailsActivity.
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
 * Holds the views and the selection state shared by the spinner listeners, the list loaders and
 * the save request. Every network callback here changes views directly, which works because
 * Retrofit on Android delivers enqueue callbacks on the main thread.
 */
class AdmissionEduSemNineActivity : AppCompatActivity() {

    lateinit var btn_admission_education_next_sem9: Button
    lateinit var spn_aaf_year9: Spinner
    /**
     * Backing list for the year spinner, filled by getyear9data. The selection listener indexes it
     * by adapter position, so it must keep the same order as the adapter built on it.
     */
    var year9arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    /**
     * Value of the selected year item's pass_year_spiner field. It starts from the FastSave entry
     * and is passed unchanged as the year argument of the save request.
     */
    var year9_id: String? = null
    lateinit var spn_aaf_month9: Spinner
    /**
     * Backing list for the month spinner, filled by getmonth9data and indexed by position in the
     * month listener.
     */
    var month9arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var month9_id: String? = null
    lateinit var spn_aaf_result9: Spinner
    /**
     * Backing list for the result spinner, filled by getresult9data and indexed by position in the
     * result listener.
     */
    var result9arrayList: ArrayList<DataBeanEduResultSpinner>? = null
    var result9_id: String? = null
    /**
     * The three text inputs are checked only for being non-empty, and the details reply may
     * overwrite them.
     */
    lateinit var et_aaf_seat_no9: EditText
    lateinit var et_aaf_total_marks9: EditText
    lateinit var et_aaf_obtained_marks9: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_nine)

        this.btn_admission_education_next_sem9 = findViewById(R.id.btn_admission_education_next_sem9)
        this.spn_aaf_year9 = findViewById(R.id.spn_aaf_year9)
        this.spn_aaf_month9 = findViewById(R.id.spn_aaf_month9)
        this.spn_aaf_result9 = findViewById(R.id.spn_aaf_result9)
        this.et_aaf_seat_no9 = findViewById(R.id.et_aaf_seat_no9)
        this.et_aaf_total_marks9 = findViewById(R.id.et_aaf_total_marks9)
        this.et_aaf_obtained_marks9 = findViewById(R.id.et_aaf_obtained_marks9)

        // Each selection starts from a value stored under the same key name that the JSON items
        // use for that field. Once a spinner has items, its reported selection takes over.
        year9_id = FastSave.getInstance().getString("pass_year_spiner", "")
        year9arrayList = ArrayList<DataBeanEduYearSpinner>()
        month9_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month9arrayList = ArrayList<DataBeanEduMonthSpinner>()
        result9_id = FastSave.getInstance().getString("result_spiner", "")
        result9arrayList = ArrayList<DataBeanEduResultSpinner>()

        // The position indexes year9arrayList directly, which is correct only because the adapter
        // wraps that same list in the same order.
        spn_aaf_year9.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                year9_id = year9arrayList!![position].pass_year_spiner

            }

            // Nothing is cleared on an empty selection, so the last chosen or stored value is kept
            // for the save request.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
        spn_aaf_month9.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                month9_id = month9arrayList!![position].pass_month_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
        spn_aaf_result9.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                result9_id = result9arrayList!![position].result_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        btn_admission_education_next_sem9!!.setOnClickListener(
            View.OnClickListener {
                val intent = Intent(applicationContext, AdmissionEduSemTenActivity::class.java)
                startActivity(intent)
            })

        // Each request checks connectivity on its own. If there is no connection at all,
        // GeneralCode.showDialog is called once per check, four times in all. The lambda in the
        // else branch is invoked at once, so it behaves like a plain call.
        if (GeneralCode.isConnectingToInternet(this)) {
            this.getyear9data()
        } else {
            {
                GeneralCode.showDialog(this)
            }.invoke()
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            this.getmonth9data()
        } else {
            {
                GeneralCode.showDialog(this)
            }.invoke()
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            this.getresult9data()
        } else {
            {
                GeneralCode.showDialog(this)
            }.invoke()
        }
        // Loads this semester's saved values into the text fields. It runs alongside the three
        // spinner loaders, not after them.
        if (GeneralCode.isConnectingToInternet(this)) {
            getusersemNinedetails()
        } else {
            {
                GeneralCode.showDialog(this)
            }.invoke()
        }

        // Replaces the listener set above: validates the fields and saves them
        btn_admission_education_next_sem9.setOnClickListener(object : View.OnClickListener {

            // Hands off to the validation function declared in this listener object.
            override fun onClick(v: View) {

                validation()


            }

            // Connectivity is checked first; when offline, the dialog is shown and no field is
            // examined. The fields are checked in a fixed order: seat number, total marks,
            // obtained marks. Only the first empty one is reported, with a snackbar made from that
            // field's view, and the later fields are left unchecked. The spinner selections are
            // not checked here.
            private fun validation() {

                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemNineActivity)) {

                    if (GeneralCode.isEmptyString(et_aaf_seat_no9.text.toString())) {
                        val snackbar = Snackbar
                            .make(et_aaf_seat_no9, "Please Enter Seat No", Snackbar.LENGTH_LONG)

                        // These validation snackbars set a white action color and a black
                        // background but leave the message text color to the theme, unlike the
                        // snackbars in the network callbacks.
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.white
                            )
                        )
                        val snackbarView =
                            snackbar.getView()
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks9.text.toString())) {
                        val snackbar = Snackbar
                            .make(
                                et_aaf_total_marks9,
                                "Please Enter Total Marks",
                                Snackbar.LENGTH_LONG
                            )

                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.white
                            )
                        )
                        val snackbarView =
                            snackbar.getView()
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks9.text.toString())) {
                        val snackbar = Snackbar
                            .make(
                                et_aaf_obtained_marks9,
                                "Please Enter Obtained Marks",
                                Snackbar.LENGTH_LONG
                            )

                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.white
                            )
                        )
                        val snackbarView =
                            snackbar.getView()
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else {

                        // Reached only when all three fields hold text.
                        AdmisssionSaveEduSemNineDetailsApi()
                    }

                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemNineActivity)
                }

            }
        })
    }

    /**
     * Posts the form. On a reply whose statusCode is 200, it shows the server's message and leaves
     * for AdmissionFormOthersDetailsActivity. A loading dialog covers the request and is dismissed
     * on every outcome: a 200 reply, any other reply, or a transport failure.
     */
    private fun AdmisssionSaveEduSemNineDetailsApi() {

        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val networkService: NetworkService

        // A service proxy is created from NetworkClient's client for this call alone.
        networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)

        // The first argument is the fixed "105". It is followed by the raw text of the three
        // fields and the three selected values. Each value must be non-null here, because !!
        // throws before the request is built.
        val call = networkService.getSaveAdmissionEduSemNineApi(
            "105",
            et_aaf_seat_no9.text.toString(),
            et_aaf_total_marks9.text.toString(),
            et_aaf_obtained_marks9.text.toString(),
            year9_id!!,
            month9_id!!,
            result9_id!!

        )
        call.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(
                call: Call<ModelResponseLogin>,
                response: Response<ModelResponseLogin>
            ) {

                // A missing body makes body()?.statusCode null, which is not equal to 200, so that
                // reply goes to the outer else. A body carrying statusCode 500 goes there too.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {

                        customLoadingDialog.dismiss()
                        Toast.makeText(
                            this@AdmissionEduSemNineActivity,
                            response.body()!!.message, Toast.LENGTH_LONG
                        ).show()

                        // Calling finish() right after startActivity removes this form from the
                        // back stack, so pressing back on the next screen does not return here.
                        val intent = Intent(
                            this@AdmissionEduSemNineActivity,
                            AdmissionFormOthersDetailsActivity::class.java
                        )
                        startActivity(intent)
                        finish()

                    } else {
                        customLoadingDialog.dismiss()

                        val snackbar = Snackbar
                            .make(
                                et_aaf_seat_no9,
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )

                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.white
                            )
                        )
                        val snackbarView =
                            snackbar.getView()
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.black
                            )
                        )
                        // The message view is looked up by the Material library's snackbar_text id
                        // and turned white so it stays readable on the black background.
                        val textView =
                            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.white
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // The body's message field is shown when there is a body; otherwise
                    // Response.message(), the HTTP reason phrase. This branch runs when there is
                    // no body or the body's statusCode is not 200.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(et_aaf_seat_no9, response.body()?.message ?: response.message(), Snackbar.LENGTH_LONG)

                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.white
                        )
                    )
                    val snackbarView =
                        snackbar.getView()
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.black
                        )
                    )
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.white
                        )
                    )
                    snackbar.show()
                }
            }

            // Called when the request could not be sent or its body could not be converted. The
            // Throwable is not shown; the user sees only a fixed message.
            override fun onFailure(call: Call<ModelResponseLogin>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar
                    .make(et_aaf_seat_no9, "Something went wrong...!!", Snackbar.LENGTH_LONG)

                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemNineActivity,
                        R.color.white
                    )
                )
                val snackbarView =
                    snackbar.getView()
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemNineActivity,
                        R.color.black
                    )
                )
                val textView =
                    snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemNineActivity,
                        R.color.white
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Loads the year choices. It sends getAdmissiongenderdetails with "109", reads the raw body as
     * a string and parses it with org.json instead of a model class. Items are appended to
     * year9arrayList, and the adapter is attached only after the whole array has parsed. If an
     * element lacks pass_year_spiner, getString throws and the catch only prints the trace. The
     * spinner then gets no adapter, though the earlier items stay in the list.
     */
    private fun getyear9data() {

        val networkService: NetworkService

        val networkClient = NetworkClient.getClient()

        networkService = networkClient!!.create(NetworkService::class.java)

        val usersClicked = networkService.getAdmissiongenderdetails("109")
        usersClicked.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                val code: Int = response.code()
                // This checks the HTTP status. The server's own statusCode inside the JSON is
                // checked separately below.
                if (code == 200) {
                    try {
                        // string() reads and consumes the whole body, and an IOException while
                        // reading is caught below. A body that is not a JSON object makes the
                        // constructor throw a JSONException.
                        val stringBody = response.body()!!.string()
                        val jsonObject = JSONObject(stringBody)
                        // getString turns a number into text, so both 200 and "200" pass. A body
                        // such as {"statusCode":400}, or one without the key, is skipped without
                        // any toast, and the spinner stays empty.
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode")
                                .equals("200")
                        ) {


                            val jsonyear9array =
                                jsonObject.getJSONArray("pass_year_spiner")



                            val length = jsonyear9array.length()
                            // Element i becomes spinner item i, so the server's order is the
                            // display order. An element that is not an object throws and ends the
                            // loop.
                            for (i in 0 until length) {
                                val jsonobject2 = jsonyear9array.getJSONObject(i)

                                val dataBeanEduYearSpinner = DataBeanEduYearSpinner()
                                dataBeanEduYearSpinner.pass_year_spiner =
                                    jsonobject2.getString("pass_year_spiner")
                                // Items are appended to whatever the list already holds. The list
                                // is created empty in onCreate, and this loader runs once from
                                // there.
                                year9arrayList!!.add(dataBeanEduYearSpinner)


                            }
                            val customAdapteryear9 =
                                DataArrayAdapterAdmissionEduYearCategorySpinner(
                                    applicationContext,
                                    year9arrayList!!
                                )


                            // Once it has items, the spinner reports its current selection, which
                            // overwrites year9_id with that item's value.
                            spn_aaf_year9.adapter = customAdapteryear9
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemNineActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // On a transport failure, a short toast appears and the spinner is left without an
            // adapter, so the year value stays as read from FastSave.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemNineActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()

            }
        })
    }

    /**
     * Follows the same flow as getyear9data, with the same request and "109" argument. It reads
     * the pass_month_spiner array into month9arrayList and attaches the adapter to the month
     * spinner. Errors are handled the same way: a bad element means no adapter, and a wrong
     * statusCode is skipped without a toast.
     */
    private fun getmonth9data() {

        val networkService: NetworkService

        val networkClient = NetworkClient.getClient()

        networkService = networkClient!!.create(NetworkService::class.java)

        val usersClicked = networkService.getAdmissiongenderdetails("109")
        usersClicked.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                val code: Int = response.code()
                if (code == 200) {
                    try {
                        val stringBody = response.body()!!.string()
                        val jsonObject = JSONObject(stringBody)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode")
                                .equals("200")
                        ) {


                            val jsonmonth9array =
                                jsonObject.getJSONArray("pass_month_spiner")



                            val length = jsonmonth9array.length()
                            for (i in 0 until length) {
                                val jsonobject2 = jsonmonth9array.getJSONObject(i)

                                val dataBeanEduMonthSpinner = DataBeanEduMonthSpinner()
                                dataBeanEduMonthSpinner.pass_month_spiner =
                                    jsonobject2.getString("pass_month_spiner")
                                // Appends to the list that the month listener indexes by position,
                                // keeping the server's order.
                                month9arrayList!!.add(dataBeanEduMonthSpinner)


                            }
                            val customAdaptermonth9 =
                                DataArrayAdapterAdmissionEduMonthCategorySpinner(
                                    applicationContext,
                                    month9arrayList!!
                                )


                            spn_aaf_month9.adapter = customAdaptermonth9
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemNineActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemNineActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()

            }
        })
    }

    /**
     * Follows the same flow as getyear9data, with the same request and argument. It reads the
     * result_spiner array into result9arrayList and feeds the result spinner, whose listener then
     * sets result9_id.
     */
    private fun getresult9data() {

        val networkService: NetworkService

        val networkClient = NetworkClient.getClient()

        networkService = networkClient!!.create(NetworkService::class.java)

        val usersClicked = networkService.getAdmissiongenderdetails("109")
        usersClicked.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                val code: Int = response.code()
                if (code == 200) {
                    try {
                        val stringBody = response.body()!!.string()
                        val jsonObject = JSONObject(stringBody)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode")
                                .equals("200")
                        ) {


                            val jsonresult9array =
                                jsonObject.getJSONArray("result_spiner")



                            val length = jsonresult9array.length()
                            for (i in 0 until length) {
                                val jsonobject2 = jsonresult9array.getJSONObject(i)

                                val dataBeanEduResultSpinner = DataBeanEduResultSpinner()
                                dataBeanEduResultSpinner.result_spiner =
                                    jsonobject2.getString("result_spiner")
                                // Appends to the list that the result listener indexes by
                                // position, keeping the server's order.
                                result9arrayList!!.add(dataBeanEduResultSpinner)


                            }
                            val customAdapterresult9 =
                                DataArrayAdapterAdmissionEduResultCategorySpinner(
                                    applicationContext,
                                    result9arrayList!!
                                )


                            spn_aaf_result9.adapter = customAdapterresult9
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemNineActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemNineActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()

            }
        })
    }

    /**
     * Pre-fills the three text fields with stored values for this semester, fetched through
     * getAdmissionuserdetails("109") behind a loading dialog. Only the text fields are filled; the
     * spinner selections come from FastSave and from the loaded lists. It does not wait for the
     * spinner loaders.
     */
    private fun getusersemNinedetails() {

        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()

        val networkService: NetworkService

        val networkClient = NetworkClient.getClient()

        networkService = networkClient!!.create(NetworkService::class.java)

        val usersClicked = networkService.getAdmissionuserdetails("109")
        // The ?. operator skips enqueue when the returned call is null, and then neither callback
        // runs.
        usersClicked?.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
            override fun onResponse(
                call: Call<ModelResponseAdmissionUserDetails?>,
                response: Response<ModelResponseAdmissionUserDetails?>
            ) {

                // As in the save handler, a null body fails this comparison and goes to the outer
                // else.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()

                        // Anything the user typed before the reply arrived is replaced by the
                        // server's values.
                        et_aaf_seat_no9.setText(response.body()!!.sem9_seat_no)
                        et_aaf_total_marks9.setText(response.body()!!.sem9_total_marks)
                        et_aaf_obtained_marks9.setText(response.body()!!.sem9_obtained_marks)

                    } else {
                        customLoadingDialog.dismiss()

                        val snackbar = Snackbar
                            .make(
                                et_aaf_seat_no9,
                                response.body()!!.message.toString(),
                                Snackbar.LENGTH_LONG
                            )

                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView =
                            snackbar.getView()
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    // The body message is turned into a String with toString(). With no body or a
                    // null message, the HTTP reason phrase is shown instead.
                    val snackbar = Snackbar
                        .make(
                            et_aaf_seat_no9,
                            (response.body()?.message ?: response.message()).toString(),
                            Snackbar.LENGTH_LONG
                        )

                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView =
                        snackbar.getView()
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Called on a network or conversion failure. The fields keep whatever they held, and
            // only a fixed message is shown.
            override fun onFailure(
                call: Call<ModelResponseAdmissionUserDetails?>,
                t: Throwable
            ) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar
                    .make(et_aaf_seat_no9, "Something went wrong...!!", Snackbar.LENGTH_LONG)

                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemNineActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView =
                    snackbar.getView()
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemNineActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemNineActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Takes a View so it fits the signature of a click handler. It only forwards to the activity's
     * back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
