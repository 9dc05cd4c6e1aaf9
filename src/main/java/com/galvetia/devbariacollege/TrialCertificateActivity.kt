/*
 * Collects and submits a trial certificate request for the signed-in user. onCreate binds seven
 * spinners, two text fields and a submit button, and seeds each submitted value from FastSave. It
 * then starts one request that prefills the name and subject, and seven requests that fill the
 * spinner lists. Each list loader parses JSON into a bean list and builds an adapter over that
 * same list; a spinner's listener later copies the chosen bean's field into a matching bona_*_id
 * string. The submit button runs validation, which checks the fields in a fixed order and only
 * then calls gettrial, which sends the stored user id, both text fields and the seven bona_*_id
 * values. The callbacks arrive asynchronously and write to these shared fields and views, so a
 * spinner choice only reaches the request once its list has loaded and the user has picked a row.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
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
import com.galvetia.adapter.DataArrayAdapterBonafideAttempCategorySpinner
import com.galvetia.adapter.DataArrayAdapterBonafideClassCategorySpinner
import com.galvetia.adapter.DataArrayAdapterBonafideGradeCategorySpinner
import com.galvetia.adapter.DataArrayAdapterBonafideMonthCategorySpinner
import com.galvetia.adapter.DataArrayAdapterBonafideYearCategorySpinner
import com.galvetia.adapter.DataArrayAdapterBonafideYearRangesCategorySpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanBonafideAtampSpinner
import com.galvetia.model.DataBeanBonafideMonthSpinner
import com.galvetia.model.DataBeanBonafidePassedGradeSpinner
import com.galvetia.model.DataBeanBonafideYearRangeSpinner
import com.galvetia.model.DataBeanBonafideYearSpinner
import com.galvetia.model.DataBeanBonaifideClassSpinner
import com.galvetia.model.ModelResponsebonafidecertificate
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Holds the form views, one bean list per spinner and one submitted string per spinner. Each list
 * and string pair must stay in step, because every listener indexes its list by the spinner
 * position and stores one field of that element.
 */
class TrialCertificateActivity : AppCompatActivity() {


    /**
     * Pairing used throughout: abc_spn_passedsem_trial shows the list of passed classes, and
     * abc_spn_passedclass_trial shows the grade list. The listener and loader code below follows
     * that pairing rather than the view names.
     */
    lateinit var abc_spn_month_trial: Spinner
    lateinit var abc_spn_classsem_trial: Spinner
    lateinit var abc_spn_duringyear_trial: Spinner
    lateinit var abc_spn_passedclass_trial: Spinner
    lateinit var abc_spn_passedsem_trial: Spinner
    lateinit var abc_spn_totalatamp_trial: Spinner
    lateinit var abc_spn_selectyear_trial: Spinner
    lateinit var et_bona_fullname_trial: EditText
    lateinit var et_bona_subjects_trial: EditText
    lateinit var btn_Bonafide_submit_trial: Button
    /**
     * Backing lists for the spinners. They are nullable, but onCreate creates every one empty
     * before any loader is enqueued, which is why the callbacks can dereference them with !!.
     * Loaders only ever append and never clear, and each loader runs once per onCreate, so a list
     * holds exactly what one response delivered.
     */
    var bonaclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>? = null
    var bonapassedclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>? = null
    var bonaduringyeararrayList: ArrayList<DataBeanBonafideYearRangeSpinner>? = null
    var bonamonthrrayList: ArrayList<DataBeanBonafideMonthSpinner>? = null
    var bonayeararrayList: ArrayList<DataBeanBonafideYearSpinner>? = null
    var bonaattemparrayList: ArrayList<DataBeanBonafideAtampSpinner>? = null
    var bonagradearrayList: ArrayList<DataBeanBonafidePassedGradeSpinner>? = null
    /**
     * Values that gettrial sends, one per spinner. Each starts as the FastSave string read in
     * onCreate and is replaced when the user picks a row. Validation never looks at these strings;
     * it checks only the spinners' selected items, so what is sent can still be the FastSave seed.
     */
    var bona_month_id: String? = null
    var bona_year_id: String? = null
    var bona_class_id: String? = null
    var bona_duringyear_id: String? = null
    var bona_passedclass_id: String? = null
    var bona_attemp_id: String? = null
    var bona_grade_id: String? = null
    /**
     * Only the userid entry of these preferences is read. It defaults to empty and is the first
     * argument of all nine requests in this class.
     */
    lateinit var sharedPreferences: SharedPreferences

    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    /**
     * The order here matters. Views, preferences and lists must be ready before the loaders are
     * enqueued, because their callbacks attach adapters to these spinners and append to these
     * lists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trial_certificate)
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        abc_spn_classsem_trial = findViewById(R.id.abc_spn_classsem_trial)
        abc_spn_month_trial = findViewById(R.id.abc_spn_month_trial)
        abc_spn_passedsem_trial = findViewById(R.id.abc_spn_passedsem_trial)
        abc_spn_selectyear_trial = findViewById(R.id.abc_spn_selectyear_trial)
        abc_spn_duringyear_trial = findViewById(R.id.abc_spn_duringyear_trial)
        abc_spn_totalatamp_trial = findViewById(R.id.abc_spn_totalatamp_trial)
        abc_spn_passedclass_trial = findViewById(R.id.abc_spn_passedclass_trial)
        et_bona_fullname_trial = findViewById(R.id.et_bona_fullname_trial)
        et_bona_subjects_trial = findViewById(R.id.et_bona_subjects_trial)
        btn_Bonafide_submit_trial = findViewById(R.id.btn_Bonafide_submit_trial)
        // Each pair seeds a submitted value from FastSave and creates the empty list that its
        // loader fills. The stud_class entry seeds both the class value and the passed-class
        // value.
        bona_class_id = FastSave.getInstance().getString("stud_class", "")
        bonaclassarrayList = java.util.ArrayList()
        bona_duringyear_id = FastSave.getInstance().getString("year_ranges", "")
        bonaduringyeararrayList = java.util.ArrayList()
        bona_passedclass_id = FastSave.getInstance().getString("stud_class", "")
        bonapassedclassarrayList = java.util.ArrayList()
        bona_month_id = FastSave.getInstance().getString("month", "")
        bonamonthrrayList = java.util.ArrayList()
        bona_year_id = FastSave.getInstance().getString("years", "")
        bonayeararrayList = java.util.ArrayList()
        bona_attemp_id = FastSave.getInstance().getString("atemp", "")
        bonaattemparrayList = java.util.ArrayList()
        bona_grade_id = FastSave.getInstance().getString("Passedgrade", "")
        bonagradearrayList = java.util.ArrayList()
        // Each listener maps a spinner position to the bean at that index in the spinner's own
        // backing list. Because the adapter wraps the very same list, position 2 reads element 2.
        // A spinner that never gets an adapter has no rows to select, so its FastSave seed stays
        // in force.
        abc_spn_classsem_trial.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Overwrites the stud_class seed with the chosen class.
                bona_class_id=bonaclassarrayList!!.get(position).stud_class
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        abc_spn_duringyear_trial.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Stores the chosen year range. The FastSave year_ranges value is only a starting
                // point until the user picks a row.
                bona_duringyear_id=bonaduringyeararrayList!!.get(position).year_ranges
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        abc_spn_passedsem_trial.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // This spinner shows the passed-class list, so its stud_class goes into
                // bona_passedclass_id. It reads from its own list, separate from the first class
                // spinner's list.
                bona_passedclass_id=bonapassedclassarrayList!!.get(position).stud_class
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        abc_spn_month_trial.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The month list comes from the month loader below; the chosen row's month text is
                // sent as is.
                bona_month_id=bonamonthrrayList!!.get(position).month
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        abc_spn_selectyear_trial.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Stores the year text exactly as the server listed it.
                bona_year_id=bonayeararrayList!!.get(position).years
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        abc_spn_totalatamp_trial.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Stores the chosen attempt's atemp text; before any pick, the atemp seed from
                // FastSave is what gets sent.
                bona_attemp_id=bonaattemparrayList!!.get(position).atemp
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        abc_spn_passedclass_trial.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The spinner named passedclass holds the grade list, so its choice lands in
                // bona_grade_id, not in bona_passedclass_id.
                bona_grade_id=bonagradearrayList!!.get(position).passedgrade
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }


        // The button never sends anything directly. All submission goes through validation, which
        // decides whether gettrial runs.
        btn_Bonafide_submit_trial.setOnClickListener(View.OnClickListener
        {
            validation()
        })

        // Each of the eight loaders has its own connectivity check. When offline, showDialog is
        // called once per loader, eight times in all. When online, all eight requests are in
        // flight together and can finish in any order. This is safe because each request writes
        // only its own list and view.
        if (GeneralCode.isConnectingToInternet(this))
        {
            // Prefills the name and subject fields. It touches no spinner list.
            getTrialdata()
        }
        else
        {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }

        // The class loader fills abc_spn_classsem_trial, the first spinner that validation checks.
        if (GeneralCode.isConnectingToInternet(this))
        {
            getBonafideClass()
        }
        else
        {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }

        if (GeneralCode.isConnectingToInternet(this))
        {
            getyearrangeClass()
        }
        else
        {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }

        if (GeneralCode.isConnectingToInternet(this))
        {
            // This is a second request for the class data, kept apart so the passed-semester
            // spinner gets its own list.
            getBonafidepassedClass()
        }
        else
        {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }

        if (GeneralCode.isConnectingToInternet(this))
        {
            // The month list is read out of the class data response; see getBonafidemonth.
            getBonafidemonth()
        }
        else
        {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }
        if (GeneralCode.isConnectingToInternet(this))
        {
            getBonafideyear()
        }
        else
        {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }
        if (GeneralCode.isConnectingToInternet(this))
        {
            getBonafideAttemp()
        }
        else
        {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }
        if (GeneralCode.isConnectingToInternet(this))
        {
            // The grade list goes to abc_spn_passedclass_trial, the last spinner that validation
            // checks.
            getBonafideGrade()
        }
        else
        {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }

    }

    /**
     * Checks the form from top to bottom: full name, class, during year, passed semester, month,
     * year, attempt, grade spinner, then subjects. The first empty one gets a snackbar anchored on
     * its own view, and the method returns. gettrial runs only when all nine checks pass. Spinners
     * are judged by the trimmed string of their selected item, not by the bona_*_id values that
     * are actually sent.
     */
    private fun validation() {

            // Connectivity is checked first. When offline, no field is inspected and only the
            // dialog appears.
            if (GeneralCode.isConnectingToInternet(this))
            {
                // Text fields go to isEmptyString untrimmed, while each spinner string below is
                // trimmed first.
                if (!GeneralCode.isEmptyString(et_bona_fullname_trial.text.toString()))
                {
                    // selectedItem is the bean that the adapter returns for the current row. Its
                    // string form comes from that bean type's toString, so this check is only as
                    // strict as that rendering.
                    if (!GeneralCode.isEmptyString(abc_spn_classsem_trial.selectedItem.toString().trim()))
                    {
                        if (!GeneralCode.isEmptyString(abc_spn_duringyear_trial.selectedItem.toString().trim()))
                        {
                            if (!GeneralCode.isEmptyString(abc_spn_passedsem_trial.selectedItem.toString().trim()))
                            {
                                if (!GeneralCode.isEmptyString(abc_spn_month_trial.selectedItem.toString().trim()))
                                {
                                    if (!GeneralCode.isEmptyString(abc_spn_selectyear_trial.selectedItem.toString().trim()))
                                    {
                                        if (!GeneralCode.isEmptyString(abc_spn_totalatamp_trial.selectedItem.toString().trim()))
                                        {
                                            if (!GeneralCode.isEmptyString(abc_spn_passedclass_trial.selectedItem.toString().trim()))
                                            {
                                                if (!GeneralCode.isEmptyString(et_bona_subjects_trial.text.toString()))
                                                {
                                                    // Reached only after every check has passed. From
                                                    // here on, the request uses the stored bona_*_id
                                                    // values, not the spinner items that were just
                                                    // checked.
                                                    gettrial()
                                                }
                                                else
                                                {

                                                    // Every failure branch builds the same snackbar: a
                                                    // long duration, an md_black_1000 background, and
                                                    // white text set by finding the snackbar_text view
                                                    // inside it. The return after show stops validation
                                                    // at this first missing field, so later fields are
                                                    // not reported until this one is filled.
                                                    val snackbar = Snackbar.make(et_bona_subjects_trial, "Please Enter Your Subject...!!", Snackbar.LENGTH_LONG)
                                                         snackbar.setActionTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))

                                                    val sbView = snackbar.view
                                                    sbView.setBackgroundColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_black_1000))
                                                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                    textView.setTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                                                    snackbar.show()
                                                    return
                                                }
                                            }
                                            else
                                            {

                                                // This branch is reached when the grade spinner,
                                                // abc_spn_passedclass_trial, yields a blank string.
                                                val snackbar = Snackbar.make(abc_spn_passedclass_trial, "Please Select attempt and secured", Snackbar.LENGTH_LONG)
                                                snackbar.setActionTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))

                                                val sbView = snackbar.view
                                                sbView.setBackgroundColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_black_1000))
                                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                                                snackbar.show()
                                                return
                                            }
                                        }
                                        else
                                        {

                                            // This branch is reached when the attempt spinner
                                            // yields a blank string.
                                            val snackbar = Snackbar.make(abc_spn_totalatamp_trial, "Please Select at the", Snackbar.LENGTH_LONG)
                                                snackbar.setActionTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))

                                            val sbView = snackbar.view
                                            sbView.setBackgroundColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_black_1000))
                                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                            textView.setTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                                            snackbar.show()
                                            return
                                        }
                                    }
                                    else
                                    {

                                        val snackbar = Snackbar.make(abc_spn_selectyear_trial, "Please Select year", Snackbar.LENGTH_LONG)
                                        snackbar.setActionTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                                        val sbView = snackbar.view
                                        sbView.setBackgroundColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_black_1000))
                                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                        textView.setTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                                        snackbar.show()
                                        return
                                    }
                                }
                                else
                                {
                                    val snackbar = Snackbar.make(abc_spn_month_trial, "Please Select month", Snackbar.LENGTH_LONG)
                                    snackbar.setActionTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                                    val sbView = snackbar.view
                                    sbView.setBackgroundColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_black_1000))
                                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                    textView.setTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                                    snackbar.show()
                                    return
                                }
                            }
                            else
                            {
                                val snackbar = Snackbar.make(abc_spn_passedsem_trial, "Please Select He / She passed", Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                                val sbView = snackbar.view
                                sbView.setBackgroundColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_black_1000))
                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                                snackbar.show()
                                return
                            }

                        }
                        else
                        {

                            val snackbar = Snackbar.make(abc_spn_duringyear_trial, "Please Select class during the year", Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                            snackbar.show()
                            return
                        }
                    }
                    else
                    {

                        // This branch is reached when the first class spinner yields a blank
                        // string. It is checked right after the name.
                        val snackbar = Snackbar.make(abc_spn_classsem_trial, "Please Select is / was bonafied student of this college in", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                        snackbar.show()
                        return
                    }
                }
                else
                {
                    val snackbar = Snackbar.make(et_bona_fullname_trial, "Please Enter Your Full Name", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
            }
            else
            {
                // Offline path: only the dialog is shown. There is no snackbar and no request.
                GeneralCode.showDialog(this@TrialCertificateActivity)
            }
    }

    /**
     * Sends the completed form. A loading dialog covers the screen until the callback runs, and
     * every live branch below dismisses it, so any new branch must do the same or the dialog stays
     * up. Success is decided by the statusCode field inside the parsed body, not by the HTTP
     * status.
     */
    private fun gettrial() {
        val dialog_loader = CustomLoadingDialog(this@TrialCertificateActivity)
        dialog_loader.show()
        // client is dereferenced with !!, so it must be non-null whenever a request is built. All
        // nine request methods rely on this.
        val service = NetworkClient.client!!.create(NetworkService::class.java)
        // Spinners are sent as the values their listeners keep in the bona_*_id fields, so the row
        // "March" of the month list goes as "March".
        val call = service.gettrailcerty(
            sharedPreferences.getString("userid", ""),
            et_bona_fullname_trial.text.toString(),
            bona_class_id,
            bona_duringyear_id,
            bona_passedclass_id,
            bona_month_id,
            bona_year_id,
            bona_attemp_id,
            bona_grade_id,
            et_bona_subjects_trial.text.toString()
        )
        // The call is forced with !! here, while getTrialdata uses a safe call and skips a null
        // call instead.
        call!!.enqueue(object : Callback<ModelResponsebonafidecertificate?> {
            override fun onResponse(
                call: Call<ModelResponsebonafidecertificate?>,
                response: Response<ModelResponsebonafidecertificate?>
            ) {
                // Retrofit gives a null body for non-success HTTP statuses, so that case goes to
                // the generic message at the bottom.
                if (response.body() != null) {
                    // A body statusCode of 200 is the only success. The server message is toasted,
                    // HomeActivity is started, and finish removes this screen, so pressing back
                    // does not return to the filled form.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            dialog_loader.dismiss()
                            Toast.makeText(
                                this@TrialCertificateActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                            ).show()
                            var intent = Intent(this@TrialCertificateActivity, HomeActivity::class.java)
                            startActivity(intent)
                            finish()
                        } else {
                            dialog_loader.dismiss()

                            val snackbar =
                                Snackbar.make(et_bona_fullname_trial, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@TrialCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@TrialCertificateActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@TrialCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // Any other statusCode in a parsed body shows the server's own message and
                        // leaves the form as it is, so the user can correct it and submit again.
                        dialog_loader.dismiss()
                        val snackbar =
                            Snackbar.make(et_bona_fullname_trial, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@TrialCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@TrialCertificateActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@TrialCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // Null body: a fixed text is shown because there is no server message to use.
                    dialog_loader.dismiss()
                    val snackbar =
                        Snackbar.make(et_bona_fullname_trial, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@TrialCertificateActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@TrialCertificateActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Transport errors, and bodies that Retrofit cannot convert into the model, land here.
            // The form stays as typed.
            override fun onFailure(call: Call<ModelResponsebonafidecertificate?>, t: Throwable) {
                dialog_loader.dismiss()
                val snackbar = Snackbar.make(et_bona_fullname_trial, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }


    /**
     * Fills the grade list shown in abc_spn_passedclass_trial. This method reads the raw body and
     * parses it with org.json. It needs HTTP 200 first, then a statusCode key whose string form is
     * "200"; a numeric 200 passes too, because getString turns numbers into text. For example,
     * statusCode 200 with Passedgrade [{"Passedgrade":"A"},{"Passedgrade":"B"}] yields two beans,
     * shown as rows A then B, and picking row 1 sets bona_grade_id to B.
     */
    private fun getBonafideGrade() {
        val service = NetworkClient.client!!.create(NetworkService::class.java)
        val call = service.getbonafideGradedata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                val statusCode = response.code()
                if (statusCode == 200) {
                    try {
                        // A ResponseBody can be read only once, so it is kept as a string before
                        // parsing.
                        val jsonResponseString = response.body()!!.string()
                        val jsonResponse = JSONObject(jsonResponseString)
                        // If statusCode is absent or not "200", nothing happens: no adapter is
                        // set, no message is shown, and the spinner stays empty.
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode").equals("200")) {
                            val jsonArray = jsonResponse.getJSONArray("Passedgrade")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                var modelfor = DataBeanBonafidePassedGradeSpinner()
                                // An element without a Passedgrade key throws JSONException here
                                // and ends the loop. Elements already added stay in the list, but
                                // setAdapter is never reached.
                                modelfor.passedgrade = jsonObject.getString("Passedgrade")
                                // Elements are appended in server order, and that order becomes
                                // the row order the user sees.
                                bonagradearrayList!!.add(modelfor)
                            }
                            // The adapter wraps the same list that the listener indexes, which
                            // keeps spinner positions and list elements aligned.
                            val adapter = DataArrayAdapterBonafideGradeCategorySpinner(
                                applicationContext,
                                bonagradearrayList!!
                            )
                            abc_spn_passedclass_trial.setAdapter(adapter)
                        }
                    } catch (e: JSONException) {
                        // Parse and read errors are only printed. The user sees no message, and
                        // the spinner stays without rows.
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    // A non-200 HTTP status shows a short toast, and the list stays empty.
                    Toast.makeText(
                        this@TrialCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Transport failure: the call is cancelled and the same toast as in the status
                // case is shown.
                call.cancel()
                Toast.makeText(
                    this@TrialCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }


    /**
     * Follows the same parse path as getBonafideGrade, for the attempt list. Elements of the atemp
     * array, each keyed atemp, are added to bonaattemparrayList, which then backs
     * abc_spn_totalatamp_trial. For example, two elements give two rows, and picking row 0 sets
     * bona_attemp_id to the first element's atemp text.
     */
    private fun getBonafideAttemp() {
        val service = NetworkClient.client!!.create(NetworkService::class.java)
        val call = service.getbonafideAttempdata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                val statusCode = response.code()
                if (statusCode == 200) {
                    try {
                        val jsonResponseString = response.body()!!.string()
                        val jsonResponse = JSONObject(jsonResponseString)
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode").equals("200")) {
                            // The array and its elements share the key name atemp. A missing array
                            // throws JSONException, which leaves the attempt spinner empty.
                            val jsonArray = jsonResponse.getJSONArray("atemp")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                var modelfor = DataBeanBonafideAtampSpinner()
                                modelfor.atemp = jsonObject.getString("atemp")
                                bonaattemparrayList!!.add(modelfor)
                            }
                            val adapter = DataArrayAdapterBonafideAttempCategorySpinner(
                                applicationContext,
                                bonaattemparrayList!!
                            )
                            abc_spn_totalatamp_trial.setAdapter(adapter)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@TrialCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@TrialCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }



    /**
     * Loads the year list in the same way. The array key is year, while each element's key is
     * years, and both names must match the response exactly or the spinner stays empty.
     */
    private fun getBonafideyear() {
        val service = NetworkClient.client!!.create(NetworkService::class.java)
        val call = service.getbonafideYeardata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                val statusCode = response.code()
                if (statusCode == 200) {
                    try {
                        val jsonResponseString = response.body()!!.string()
                        val jsonResponse = JSONObject(jsonResponseString)
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode").equals("200")) {
                            val jsonArray = jsonResponse.getJSONArray("year")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                var modelfor = DataBeanBonafideYearSpinner()
                                modelfor.years = jsonObject.getString("years")
                                // Years are appended in response order, which is the row order
                                // that the year listener indexes.
                                bonayeararrayList!!.add(modelfor)
                            }
                            val adapter = DataArrayAdapterBonafideYearCategorySpinner(
                                applicationContext,
                                bonayeararrayList!!
                            )
                            abc_spn_selectyear_trial.setAdapter(adapter)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@TrialCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@TrialCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }


    /**
     * Fills the month spinner, but the request sent is getbonafideClassdata, the same one both
     * class loaders use. The month array is read out of that response, so the response must carry
     * a month array, with objects keyed month, for this spinner to get rows.
     */
    private fun getBonafidemonth() {
        val service = NetworkClient.client!!.create(NetworkService::class.java)
        val call = service.getbonafideClassdata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                val statusCode = response.code()
                if (statusCode == 200) {
                    try {
                        val jsonResponseString = response.body()!!.string()
                        val jsonResponse = JSONObject(jsonResponseString)
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode").equals("200")) {
                            val jsonArray = jsonResponse.getJSONArray("month")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                var modelfor = DataBeanBonafideMonthSpinner()
                                modelfor.month = jsonObject.getString("month")
                                // Rows keep response order. Element i is what row i of the month
                                // spinner stores into bona_month_id.
                                bonamonthrrayList!!.add(modelfor)
                            }
                            val adapter = DataArrayAdapterBonafideMonthCategorySpinner(
                                applicationContext,
                                bonamonthrrayList!!
                            )
                            abc_spn_month_trial.setAdapter(adapter)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@TrialCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@TrialCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }


    /**
     * Sends the class request again and reads start_class into a second list,
     * bonapassedclassarrayList, which backs abc_spn_passedsem_trial. The separate list matters
     * because the two class spinners are chosen independently and each listener indexes its own
     * list.
     */
    private fun getBonafidepassedClass() {
        val service = NetworkClient.client!!.create(NetworkService::class.java)
        val call = service.getbonafideClassdata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                val statusCode = response.code()
                if (statusCode == 200) {
                    try {
                        val jsonResponseString = response.body()!!.string()
                        val jsonResponse = JSONObject(jsonResponseString)
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode").equals("200")) {
                            // start_class holds objects keyed stud_class, which is the same shape
                            // that getBonafideClass reads.
                            val jsonArray = jsonResponse.getJSONArray("start_class")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                var modelfor = DataBeanBonaifideClassSpinner()
                                modelfor.stud_class = jsonObject.getString("stud_class")
                                bonapassedclassarrayList!!.add(modelfor)
                            }
                            val adapter = DataArrayAdapterBonafideClassCategorySpinner(
                                applicationContext,
                                bonapassedclassarrayList!!
                            )
                            abc_spn_passedsem_trial.setAdapter(adapter)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@TrialCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@TrialCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }


    /**
     * Reads the elements of year_range, each keyed year_ranges, into bonaduringyeararrayList for
     * abc_spn_duringyear_trial. A pick there replaces the year_ranges seed taken from FastSave.
     */
    private fun getyearrangeClass() {
        val service = NetworkClient.client!!.create(NetworkService::class.java)
        val call = service.getbonafideYearRangesdata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                val statusCode = response.code()
                if (statusCode == 200) {
                    try {
                        val jsonResponseString = response.body()!!.string()
                        val jsonResponse = JSONObject(jsonResponseString)
                        // The same double gate as the other loaders applies: HTTP 200, then a
                        // statusCode of "200" in the JSON. Otherwise the during-year spinner gets
                        // no adapter.
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode").equals("200")) {
                            val jsonArray = jsonResponse.getJSONArray("year_range")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                var modelfor = DataBeanBonafideYearRangeSpinner()
                                modelfor.year_ranges = jsonObject.getString("year_ranges")
                                bonaduringyeararrayList!!.add(modelfor)
                            }
                            val adapter = DataArrayAdapterBonafideYearRangesCategorySpinner(
                                applicationContext,
                                bonaduringyeararrayList!!
                            )
                            abc_spn_duringyear_trial.setAdapter(adapter)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@TrialCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@TrialCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }


    /**
     * The first of the two class loaders. It fills bonaclassarrayList for abc_spn_classsem_trial
     * from the start_class array of the same class data request.
     */
    private fun getBonafideClass() {
        val service = NetworkClient.client!!.create(NetworkService::class.java)
        val call = service.getbonafideClassdata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                val statusCode = response.code()
                if (statusCode == 200) {
                    try {
                        val jsonResponseString = response.body()!!.string()
                        val jsonResponse = JSONObject(jsonResponseString)
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode").equals("200")) {
                            val jsonArray = jsonResponse.getJSONArray("start_class")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                var modelfor = DataBeanBonaifideClassSpinner()
                                modelfor.stud_class = jsonObject.getString("stud_class")
                                bonaclassarrayList!!.add(modelfor)
                            }
                            val adapter = DataArrayAdapterBonafideClassCategorySpinner(
                                applicationContext,
                                bonaclassarrayList!!
                            )
                            // Once this adapter is attached, the class listener can report
                            // positions, and each one indexes bonaclassarrayList.
                            abc_spn_classsem_trial.setAdapter(adapter)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@TrialCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@TrialCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
    /**
     * Loads the user's stored name and subject into the two text fields. It shares gettrial's
     * response model and loading dialog pattern, but on success it only fills fields and stays on
     * this screen. It runs alongside the seven list loaders, and only this request shows a loading
     * dialog while they load.
     */
    private fun getTrialdata() {
        val dialog_loader = CustomLoadingDialog(this@TrialCertificateActivity)
        dialog_loader.show()
        val service = NetworkClient.client!!.create(
            NetworkService::class.java
        )
        val call = service.getbonafideadddata(sharedPreferences.getString("userid", ""))
        call?.enqueue(object : Callback<ModelResponsebonafidecertificate?> {
            override fun onResponse(
                call: Call<ModelResponsebonafidecertificate?>?,
                response: Response<ModelResponsebonafidecertificate?>
            ) {
                // An error response carries no body to read
                if (response.body() == null) {
                    dialog_loader.dismiss()
                    return
                }
                // A body statusCode of 200 fills both fields. setText replaces anything the user
                // typed while the request was in flight.
                if (response.body()!!.statusCode == 200) {
                    if (response.body() != null) {
                        dialog_loader.dismiss()
                        et_bona_fullname_trial.setText(response.body()!!.name)
                        et_bona_subjects_trial.setText(response.body()!!.subject)
                    } else {
                        dialog_loader.dismiss()

                        val snackbar =
                            Snackbar.make(et_bona_fullname_trial, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@TrialCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@TrialCertificateActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@TrialCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    dialog_loader.dismiss()

                    val snackbar =
                        Snackbar.make(et_bona_fullname_trial, response.body()!!.message, Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@TrialCertificateActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@TrialCertificateActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@TrialCertificateActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // On transport failure, both fields stay as they are, so the user can still type them
            // in and submit.
            override fun onFailure(call: Call<ModelResponsebonafidecertificate?>, t: Throwable) {
                dialog_loader.dismiss()

                val snackbar =
                    Snackbar.make(et_bona_fullname_trial, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@TrialCertificateActivity,
                        R.color.md_white_1000
                    )
                )
                val sbView = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@TrialCertificateActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@TrialCertificateActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }
    /**
     * The View parameter matches the signature that layout onClick attributes call. It is ignored,
     * and the call just goes to onBackPressed.
     */
    fun onBack(view:View)
    {
        onBackPressed()
    }
}
