/*
 * Runs a form that collects a student's details for a no-objection certificate and submits them to
 * the server. onCreate binds the views and seeds the selection fields from FastSave. It attaches
 * listeners to seven spinners and then starts one prefill request plus seven list requests. Each
 * list request appends rows to its own ArrayList and attaches an adapter to its spinner. The
 * spinner listeners copy the chosen row's value into the matching bona_*_id field by position. The
 * submit button runs validation, which stops at the first empty field; otherwise getnoobject sends
 * the text fields and bona_*_id values with the stored "userid" and, on status 200, opens
 * HomeActivity and finishes.
 */
package com.galvetia.devbariacollege

import android.app.DatePickerDialog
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

import java.io.IOException
import java.util.Calendar

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoObjectCertificateActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any request starts. Its "userid" entry, read with an
     * empty-string default, is sent with every network call on this screen, including the final
     * submission.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * mYear, mMonth and mDay are reset to today's date on every tap of the date field and used
     * only as the date the picker opens on. mMonth follows Calendar.MONTH, so it is zero-based and
     * January is 0.
     */
    @JvmField
    var mYear = 0
    @JvmField
    var mMonth = 0
    @JvmField
    var mDay = 0
    /**
     * Holds the year-range rows that getyearrangeClass loads. Choosing a row writes its
     * year_ranges value into bona_duringyear_id.
     */
    lateinit var abc_spn_duringyear_noobject: Spinner
    /**
     * Holds the class rows that getBonafidepassedClass loads. Choosing a row writes its stud_class
     * value into bona_passedclass_id.
     */
    lateinit var abc_spn_passedsem_noobject: Spinner
    /**
     * Despite its name, this spinner holds the grade rows that getBonafideGrade loads. Choosing a
     * row writes into bona_grade_id, not into bona_passedclass_id.
     */
    lateinit var abc_spn_passedclass_noobject: Spinner
    /**
     * Text is set by the date picker as day-month-year with no zero padding, for example
     * "5-3-2001". Validation only checks that it is non-empty, and the text is sent unchanged as
     * the date-of-birth argument.
     */
    lateinit var et_abc_datepicker_noobject: EditText
    /**
     * Name and subject are prefilled by getbonadata when its response arrives. The value submitted
     * is whatever these fields contain at submit time.
     */
    lateinit var et_bona_fullname_noobject: EditText
    lateinit var et_bona_subjects_noobject: EditText
    /**
     * Tapping it runs validation(), which reaches getnoobject only when the device is connected
     * and every checked field is non-empty.
     */
    lateinit var btn_Bonafide_submit_noobject: Button
    /**
     * Holds the class rows that getBonafideClass loads. Choosing a row writes its stud_class value
     * into bona_class_id.
     */
    lateinit var abc_spn_classsem_noobject: Spinner
    /**
     * Backs abc_spn_classsem_noobject in the order the server returned the rows. The same instance
     * is handed to the adapter, so a spinner position is also a valid index here. It is created
     * empty in onCreate before its request starts.
     */
    var bonaclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>? = null
    /**
     * Starts as the FastSave "stud_class" value, or "" if that key is absent. It is replaced by
     * the selected row's stud_class whenever the spinner reports a selection, and it is sent as-is
     * in getnoobject.
     */
    var bona_class_id: String? = null
    /**
     * Backs abc_spn_selectyear_noobject. It is filled by getBonafideyear from the "year" array and
     * indexed by the spinner position in that spinner's listener.
     */
    var bonayeararrayList: ArrayList<DataBeanBonafideYearSpinner>? = null
    /**
     * Starts as the FastSave "years" value and is then overwritten by the selected row's years
     * value. It is submitted as the seventh argument of getnoobjectcerty.
     */
    var bona_year_id: String? = null
    /**
     * Backs abc_spn_month_noobject. It is filled by getBonafidemonth from the "month" array of its
     * response.
     */
    var bonamonthrrayList: ArrayList<DataBeanBonafideMonthSpinner>? = null
    /**
     * Starts as the FastSave "month" value and is then overwritten by the selected row's month
     * value.
     */
    var bona_month_id: String? = null
    /**
     * Backs abc_spn_passedsem_noobject. It is separate from bonaclassarrayList although both take
     * rows from a "start_class" array, so the two spinners keep independent positions and
     * selections.
     */
    var bonapassedclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>? = null
    /**
     * Starts as the FastSave "stud_class" value, the same key that seeds bona_class_id, so both
     * begin equal until either spinner reports its own selection.
     */
    var bona_passedclass_id: String? = null
    /**
     * Backs abc_spn_duringyear_noobject. It is filled by getyearrangeClass from the "year_range"
     * array.
     */
    var bonaduringyeararrayList: ArrayList<DataBeanBonafideYearRangeSpinner>? = null
    /**
     * Starts as the FastSave "year_ranges" value and is then overwritten by the selected row's
     * year_ranges value.
     */
    var bona_duringyear_id: String? = null
    /**
     * Backs abc_spn_totalatamp_noobject. It is filled by getBonafideAttemp from the "atemp" array.
     */
    var bonaattemparrayList: ArrayList<DataBeanBonafideAtampSpinner>? = null
    /**
     * Holds the month rows. Its selection feeds bona_month_id.
     */
    lateinit var abc_spn_month_noobject: Spinner
    /**
     * Holds the year rows. Its selection feeds bona_year_id.
     */
    lateinit var abc_spn_selectyear_noobject: Spinner
    /**
     * Holds the "atemp" rows. Its selection feeds bona_attemp_id.
     */
    lateinit var abc_spn_totalatamp_noobject: Spinner
    /**
     * Starts as the FastSave "atemp" value and is then overwritten by the selected row's atemp
     * value.
     */
    var bona_attemp_id: String? = null
    /**
     * First of three rows of year, class, first-term and second-term fields. Validation requires
     * all twelve fields to be non-empty and checks them row by row. getnoobject sends them in the
     * same row order.
     */
    lateinit var year1_bonafide_noobject: EditText
    lateinit var class1bonafide_noobject: EditText
    lateinit var f_term1bonafide_noobject: EditText
    lateinit var s_term1bonafide_noobject: EditText
    /**
     * Second row of the year, class and term fields. It is validated and sent directly after the
     * first row.
     */
    lateinit var year2bonafide_noobject: EditText
    lateinit var class2bonafide_noobject: EditText
    lateinit var f_term2bonafide_noobject: EditText
    lateinit var s_term2bonafide_noobject: EditText
    /**
     * Third row of the year, class and term fields. It is validated and sent after the second row
     * and before the date of birth.
     */
    lateinit var year3bonafide_noobject: EditText
    lateinit var class3bonafide_noobject: EditText
    lateinit var f_term3bonafide_noobject: EditText
    lateinit var s_term3bonafide_noobject: EditText
    /**
     * Participated, university and team are free-text fields. They are checked last in validation
     * and are the last three arguments sent.
     */
    lateinit var participatedbonafide_noobject: EditText
    lateinit var universitybonafide_noobject: EditText
    /**
     * Backs abc_spn_passedclass_noobject. It is filled by getBonafideGrade from the "Passedgrade"
     * array.
     */
    var bonagradearrayList: ArrayList<DataBeanBonafidePassedGradeSpinner>? = null
    /**
     * Starts as the FastSave "Passedgrade" value and is then overwritten by the selected row's
     * passedgrade value.
     */
    var bona_grade_id: String? = null
    lateinit var teambonafide_noobject: EditText
    /**
     * Binds every view, seeds the ids and creates the empty lists. It then registers the spinner
     * listeners, date picker and submit button, and only after that starts the network requests.
     * Because the lists exist before any callback can run, the `!!` reads in listeners and
     * callbacks find a list. Android spinners report their initial selection once an adapter with
     * rows is attached, so each FastSave seed is normally replaced by that spinner's first row
     * after its list loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_object_certificate)
        // Opened privately and read only for "userid". If that key is missing from this
        // preferences file, every request on the screen is sent with an empty user id.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        abc_spn_classsem_noobject = findViewById(R.id.abc_spn_classsem_noobject)
        abc_spn_month_noobject = findViewById(R.id.abc_spn_month_noobject)
        abc_spn_passedsem_noobject = findViewById(R.id.abc_spn_passedsem_noobject)
        abc_spn_selectyear_noobject = findViewById(R.id.abc_spn_selectyear_noobject)
        abc_spn_duringyear_noobject = findViewById(R.id.abc_spn_duringyear_noobject)
        abc_spn_totalatamp_noobject = findViewById(R.id.abc_spn_totalatamp_noobject)
        abc_spn_passedclass_noobject = findViewById(R.id.abc_spn_passedclass_noobject)
        et_abc_datepicker_noobject = findViewById(R.id.et_abc_datepicker_noobject)
        et_bona_fullname_noobject = findViewById(R.id.et_bona_fullname_noobject)
        et_bona_subjects_noobject = findViewById(R.id.et_bona_subjects_noobject)
        btn_Bonafide_submit_noobject = findViewById(R.id.btn_Bonafide_submit_noobject)
        year1_bonafide_noobject = findViewById(R.id.year1_bonafide_noobject)
        class1bonafide_noobject = findViewById(R.id.class1bonafide_noobject)
        f_term1bonafide_noobject = findViewById(R.id.f_term1bonafide_noobject)
        s_term1bonafide_noobject = findViewById(R.id.s_term1bonafide_noobject)
        year2bonafide_noobject = findViewById(R.id.year2bonafide_noobject)
        class2bonafide_noobject = findViewById(R.id.class2bonafide_noobject)
        f_term2bonafide_noobject = findViewById(R.id.f_term2bonafide_noobject)
        s_term2bonafide_noobject = findViewById(R.id.s_term2bonafide_noobject)
        year3bonafide_noobject = findViewById(R.id.year3bonafide_noobject)
        class3bonafide_noobject = findViewById(R.id.class3bonafide_noobject)
        f_term3bonafide_noobject = findViewById(R.id.f_term3bonafide_noobject)
        s_term3bonafide_noobject = findViewById(R.id.s_term3bonafide_noobject)
        participatedbonafide_noobject = findViewById(R.id.participatedbonafide_noobject)
        universitybonafide_noobject = findViewById(R.id.universitybonafide_noobject)
        teambonafide_noobject = findViewById(R.id.teambonafide_noobject)

        // Seeds each selection id from FastSave, using "" when the key is absent. These seeds are
        // what getnoobject sends for any spinner that never reports a selection, for example one
        // whose list request failed.
        bona_class_id = FastSave.getInstance().getString("stud_class", "")
        // Each list is created empty here and is only ever appended to by its loader.
        bonaclassarrayList = ArrayList()
        bona_duringyear_id = FastSave.getInstance().getString("year_ranges", "")
        bonaduringyeararrayList = ArrayList()
        bona_passedclass_id = FastSave.getInstance().getString("stud_class", "")
        bonapassedclassarrayList = ArrayList()
        bona_month_id = FastSave.getInstance().getString("month", "")
        bonamonthrrayList = ArrayList()
        bona_year_id = FastSave.getInstance().getString("years", "")
        bonayeararrayList = ArrayList()
        bona_attemp_id = FastSave.getInstance().getString("atemp", "")
        bonaattemparrayList = ArrayList()
        bona_grade_id = FastSave.getInstance().getString("Passedgrade", "")
        bonagradearrayList = ArrayList()
        // position indexes the list that was handed to this spinner's adapter, so the row read
        // here is the one on screen. For example, selecting the third class row sets bona_class_id
        // to bonaclassarrayList[2].stud_class.
        abc_spn_classsem_noobject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_class_id = bonaclassarrayList!![position].stud_class
            }

            // Leaving onNothingSelected empty keeps the last chosen or seeded id in place.
            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        // Maps the year-range spinner position onto bonaduringyeararrayList and stores that row's
        // year_ranges value.
        abc_spn_duringyear_noobject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_duringyear_id = bonaduringyeararrayList!![position].year_ranges
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        // Maps the passedsem spinner position onto bonapassedclassarrayList, a list separate from
        // bonaclassarrayList, and stores its stud_class value.
        abc_spn_passedsem_noobject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_passedclass_id = bonapassedclassarrayList!![position].stud_class
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        // Stores the month string of the selected row. This string is later submitted as
        // bona_month_id.
        abc_spn_month_noobject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_month_id = bonamonthrrayList!![position].month
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        // Stores the years string of the selected row from bonayeararrayList.
        abc_spn_selectyear_noobject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_year_id = bonayeararrayList!![position].years
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        // Stores the atemp string of the selected row from bonaattemparrayList.
        abc_spn_totalatamp_noobject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_attemp_id = bonaattemparrayList!![position].atemp
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        // The spinner is named passedclass but is backed by the grade list, so this listener
        // writes bona_grade_id.
        abc_spn_passedclass_noobject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_grade_id = bonagradearrayList!![position].passedgrade
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        // Date of birth picker
        et_abc_datepicker_noobject.setOnClickListener {
            // Calendar.getInstance() gives the current date in the device's default time zone.
            // Because this runs on every tap, the dialog always opens on today rather than on a
            // date picked earlier.
            val calendar = Calendar.getInstance()
            mYear = calendar.get(Calendar.YEAR)
            mMonth = calendar.get(Calendar.MONTH)
            mDay = calendar.get(Calendar.DAY_OF_MONTH)
            // The picker reports a zero-based monthOfYear, so 1 is added before formatting. For
            // example, picking 5 March 2001 delivers monthOfYear 2 and writes "5-3-2001".
            val datePickerDialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    et_abc_datepicker_noobject.setText("$dayOfMonth-${monthOfYear + 1}-$year")
                },
                mYear, mMonth, mDay
            )
            // The date text is only written in the picker's set listener. Cancelling the dialog
            // leaves the field unchanged.
            datePickerDialog.show()
        }
        // Submission goes through validation; getnoobject is never called directly from the
        // button.
        btn_Bonafide_submit_noobject.setOnClickListener { validation() }

        /*==========================================================
        //    Bonafide Data
        ===========================================================*/
        if (GeneralCode.isConnectingToInternet(this)) {
            // getbonadata is the only startup request that shows a loading dialog. That dialog
            // covers only the name and subject prefill, not the spinner lists.
            getbonadata()
        } else {
            // Connectivity is checked again before every request, so with no connection
            // GeneralCode.showDialog is called once per block, eight times in all.
            GeneralCode.showDialog(this)
        }

        /*==========================================================
        // semester
        ===========================================================*/
        if (GeneralCode.isConnectingToInternet(this)) {
            // All requests start back to back without waiting for each other, so their callbacks
            // can arrive in any order. Each loader writes only its own list and spinner, so the
            // order does not change the outcome.
            getBonafideClass()
        } else {
            GeneralCode.showDialog(this)
        }
        /*==========================================================
        // Year
        ===========================================================*/
        if (GeneralCode.isConnectingToInternet(this)) {
            // Loads the year ranges for abc_spn_duringyear_noobject.
            getyearrangeClass()
        } else {
            GeneralCode.showDialog(this)
        }
        /*==========================================================
        // Passedclass
        ===========================================================*/
        if (GeneralCode.isConnectingToInternet(this)) {
            // Loads the class rows for abc_spn_passedsem_noobject.
            getBonafidepassedClass()
        } else {
            GeneralCode.showDialog(this)
        }
        // Loads the month rows for abc_spn_month_noobject.
        if (GeneralCode.isConnectingToInternet(this)) {
            getBonafidemonth()
        } else {
            GeneralCode.showDialog(this)
        }
        // Loads the year rows for abc_spn_selectyear_noobject.
        if (GeneralCode.isConnectingToInternet(this)) {
            getBonafideyear()
        } else {
            GeneralCode.showDialog(this)
        }
        // Loads the atemp rows for abc_spn_totalatamp_noobject.
        if (GeneralCode.isConnectingToInternet(this)) {
            getBonafideAttemp()
        } else {
            GeneralCode.showDialog(this)
        }
        // Loads the grade rows for abc_spn_passedclass_noobject.
        if (GeneralCode.isConnectingToInternet(this)) {
            getBonafideGrade()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    /******************************************************************************
     * VALIDATION
     */
    private fun validation() {
        // When offline, validation shows the connectivity dialog and checks nothing. When online,
        // the when branches run in a fixed order: name, seven spinners, subject, twelve term
        // fields, date, participated, university, team. The first empty field shows a snackbar
        // anchored to itself and returns, so one tap reports at most one problem.
        if (GeneralCode.isConnectingToInternet(this)) {
            when {
                // Text fields are passed to isEmptyString untrimmed, while each spinner check
                // below trims its text first.
                GeneralCode.isEmptyString(et_bona_fullname_noobject.text.toString()) -> {
                    // Every snackbar in this class uses the same styling: white action text
                    // colour, black background, and white message text found through the Material
                    // R.id.snackbar_text view.
                    val snackbar = Snackbar.make(et_bona_fullname_noobject, "Please Enter Your Full Name", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                // The check uses the string form of the selected row object, not bona_class_id. A
                // row passes here whenever its toString output is non-blank, and trim { it <= ' '
                // } strips spaces and control characters from both ends first.
                GeneralCode.isEmptyString(abc_spn_classsem_noobject.selectedItem.toString().trim { it <= ' ' }) -> {
                    val snackbar = Snackbar.make(abc_spn_classsem_noobject, "Please Select is / was bonafied student of this college in", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                // Checks the year-range spinner using the same string-form rule as the class
                // spinner.
                GeneralCode.isEmptyString(abc_spn_duringyear_noobject.selectedItem.toString().trim { it <= ' ' }) -> {
                    val snackbar = Snackbar.make(abc_spn_duringyear_noobject, "Please Select class during the year", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                // Checks the passedsem spinner. Its value is submitted as bona_passedclass_id.
                GeneralCode.isEmptyString(abc_spn_passedsem_noobject.selectedItem.toString().trim { it <= ' ' }) -> {
                    val snackbar = Snackbar.make(abc_spn_passedsem_noobject, "Please Select He / She passed", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                // Checks the month spinner text. What is submitted is bona_month_id, not this
                // text.
                GeneralCode.isEmptyString(abc_spn_month_noobject.selectedItem.toString().trim { it <= ' ' }) -> {
                    val snackbar = Snackbar.make(abc_spn_month_noobject, "Please Select month", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                // Checks the year spinner text before the attempt and grade checks.
                GeneralCode.isEmptyString(abc_spn_selectyear_noobject.selectedItem.toString().trim { it <= ' ' }) -> {
                    val snackbar = Snackbar.make(abc_spn_selectyear_noobject, "Please Select year", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                // Checks the atemp spinner text.
                GeneralCode.isEmptyString(abc_spn_totalatamp_noobject.selectedItem.toString().trim { it <= ' ' }) -> {
                    val snackbar = Snackbar.make(abc_spn_totalatamp_noobject, "Please Select at the", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                // This branch checks the grade spinner, abc_spn_passedclass_noobject, which is
                // backed by bonagradearrayList.
                GeneralCode.isEmptyString(abc_spn_passedclass_noobject.selectedItem.toString().trim { it <= ' ' }) -> {
                    val snackbar = Snackbar.make(abc_spn_passedclass_noobject, "Please Select attempt and secured", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                // Subject is checked after all seven spinners, even though it is sent right after
                // the grade id.
                GeneralCode.isEmptyString(et_bona_subjects_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(et_bona_subjects_noobject, "Please Enter Your Subject...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                // From here, the first-row fields are checked in year, class, first-term,
                // second-term order. The second and third rows follow the same order.
                GeneralCode.isEmptyString(year1_bonafide_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(year1_bonafide_noobject, "Please Enter Year", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                GeneralCode.isEmptyString(class1bonafide_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(class1bonafide_noobject, "Please Enter Class", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                GeneralCode.isEmptyString(f_term1bonafide_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(f_term1bonafide_noobject, "Please Enter First Term", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                GeneralCode.isEmptyString(s_term1bonafide_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(s_term1bonafide_noobject, "Please Enter Second Term", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                // The second row repeats the same messages as the first row, so the anchored field
                // is what shows which row is empty.
                GeneralCode.isEmptyString(year2bonafide_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(year2bonafide_noobject, "Please Enter Year", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                GeneralCode.isEmptyString(class2bonafide_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(class2bonafide_noobject, "Please Enter Class", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                GeneralCode.isEmptyString(f_term2bonafide_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(f_term2bonafide_noobject, "Please Enter First Term", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                GeneralCode.isEmptyString(s_term2bonafide_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(s_term2bonafide_noobject, "Please Enter Second Term", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                // The third row is checked last of the term fields.
                GeneralCode.isEmptyString(year3bonafide_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(year3bonafide_noobject, "Please Enter Year", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                GeneralCode.isEmptyString(class3bonafide_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(class3bonafide_noobject, "Please Enter Class", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                GeneralCode.isEmptyString(f_term3bonafide_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(f_term3bonafide_noobject, "Please Enter First Term", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                GeneralCode.isEmptyString(s_term3bonafide_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(s_term3bonafide_noobject, "Please Enter Second Term", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                // The date must have been set through the picker, because validation only tests
                // that the text is non-empty and does not parse it.
                GeneralCode.isEmptyString(et_abc_datepicker_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(et_abc_datepicker_noobject, "Please Enter His / Her date of birth as entered in the college register is", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                // The last three free-text checks follow the order of the final three arguments of
                // getnoobjectcerty.
                GeneralCode.isEmptyString(participatedbonafide_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(participatedbonafide_noobject, "Please Enter He / She participated in", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                GeneralCode.isEmptyString(universitybonafide_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(universitybonafide_noobject, "Please Enter as a member of college / University", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
                GeneralCode.isEmptyString(teambonafide_noobject.text.toString()) -> {
                    val snackbar = Snackbar.make(teambonafide_noobject, "Please Enter Team In", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                    return
                }
            }
            // Reached only when no when branch matched. Every branch above ends in return.
            getnoobject()
        } else {
            // Offline: nothing is validated or sent.
            GeneralCode.showDialog(this)
        }
    }

    /******************************************************************************
     * Submits the no-objection certificate request
     */
    private fun getnoobject() {
        // The loading dialog is shown before the request and dismissed in every branch of
        // onResponse and in onFailure, so every path that ends the request closes it.
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        // A new NetworkService proxy is built from the shared client for this single call.
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Spinner values go as the bona_*_id fields that the listeners fill from the selected rows,
        // for example the month entry "March" is sent as "March".
        val call = networkService.getnoobjectcerty(
            sharedPreferences.getString("userid", ""),
            et_bona_fullname_noobject.text.toString(),
            bona_class_id,
            bona_duringyear_id,
            bona_passedclass_id,
            bona_month_id,
            bona_year_id,
            bona_attemp_id,
            bona_grade_id,
            et_bona_subjects_noobject.text.toString(),
            year1_bonafide_noobject.text.toString(),
            class1bonafide_noobject.text.toString(),
            f_term1bonafide_noobject.text.toString(),
            s_term1bonafide_noobject.text.toString(),
            year2bonafide_noobject.text.toString(),
            class2bonafide_noobject.text.toString(),
            f_term2bonafide_noobject.text.toString(),
            s_term2bonafide_noobject.text.toString(),
            year3bonafide_noobject.text.toString(),
            class3bonafide_noobject.text.toString(),
            f_term3bonafide_noobject.text.toString(),
            s_term3bonafide_noobject.text.toString(),
            et_abc_datepicker_noobject.text.toString(),
            participatedbonafide_noobject.text.toString(),
            universitybonafide_noobject.text.toString(),
            teambonafide_noobject.text.toString()
        )
        // Retrofit on Android delivers these callbacks on the main thread, which is why the
        // callbacks below touch views, toasts and activities directly.
        call!!.enqueue(object : Callback<ModelResponsebonafidecertificate?> {
            override fun onResponse(
                call: Call<ModelResponsebonafidecertificate?>,
                response: Response<ModelResponsebonafidecertificate?>
            ) {
                // There are three outcomes. A null body shows the generic text. A statusCode of
                // 200 shows the server message as a toast, opens HomeActivity and finishes this
                // screen. Any other statusCode shows the server's message in a snackbar and keeps
                // the form.
                if (response.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            Toast.makeText(
                                this@NoObjectCertificateActivity,
                                response.body()!!.message, Toast.LENGTH_LONG
                            ).show()
                            // finish() removes this form from the back stack after a successful
                            // submission.
                            val intent = Intent(this@NoObjectCertificateActivity, HomeActivity::class.java)
                            startActivity(intent)
                            finish()
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                et_bona_fullname_noobject,
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_white_1000))
                            val mainView = snackbar.view
                            mainView.setBackgroundColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_black_1000))
                            val mainTextView = mainView.findViewById<TextView>(R.id.snackbar_text)
                            mainTextView.setTextColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // A non-200 statusCode keeps the form filled in so the user can correct it
                        // and submit again.
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_bona_fullname_noobject, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_white_1000))
                        val mainView = snackbar.view
                        mainView.setBackgroundColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_black_1000))
                        val mainTextView = mainView.findViewById<TextView>(R.id.snackbar_text)
                        mainTextView.setTextColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // Retrofit leaves body() null for non-2xx HTTP responses, so HTTP errors land
                    // here with the generic message.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(et_bona_fullname_noobject, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_white_1000))
                    val mainView = snackbar.view
                    mainView.setBackgroundColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_black_1000))
                    val mainTextView = mainView.findViewById<TextView>(R.id.snackbar_text)
                    mainTextView.setTextColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Retrofit calls onFailure for network errors and failures while processing the
            // response. The form stays as it is.
            override fun onFailure(call: Call<ModelResponsebonafidecertificate?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_bona_fullname_noobject, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_white_1000))
                val mainView = snackbar.view
                mainView.setBackgroundColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_black_1000))
                val mainTextView = mainView.findViewById<TextView>(R.id.snackbar_text)
                mainTextView.setTextColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /******************************************************************************
     * //================grade=======================
     */
    private fun getBonafideGrade() {
        // Every list loader follows this pattern. It requires HTTP 200, reads the raw body, and
        // parses it with org.json. It requires a "statusCode" key whose string form is "200";
        // getString turns a numeric 200 into "200", so both numeric and string forms pass. It then
        // appends one row per array element and attaches a new adapter. There is no loading
        // dialog, and a JSON statusCode other than "200" shows nothing at all.
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getbonafideGradedata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body and consumes it, so the body can be read
                        // only once.
                        val s = response.body()!!.string()
                        val jsonResponse = JSONObject(s)
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {
                            // getJSONArray throws JSONException if "Passedgrade" is missing or is
                            // not an array. The catch below then leaves the spinner without an
                            // adapter.
                            val jsonArray = jsonResponse.getJSONArray("Passedgrade")
                            // Rows are appended, not replaced. A second call would duplicate every
                            // grade, but onCreate starts this loader only once.
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                val dataBeanBonafideYearSpinner = DataBeanBonafidePassedGradeSpinner()
                                // getString throws if an element has no "Passedgrade" key. Rows
                                // appended before that element stay in the list, but no adapter is
                                // attached. For example, if the third element lacks the key, the
                                // list holds two rows and the spinner stays empty.
                                dataBeanBonafideYearSpinner.passedgrade = jsonObject.getString("Passedgrade")
                                bonagradearrayList!!.add(dataBeanBonafideYearSpinner)
                            }
                            // The adapter receives the same list instance that the listener
                            // indexes, so spinner positions and list indexes match.
                            val adapter = DataArrayAdapterBonafideGradeCategorySpinner(
                                applicationContext,
                                bonagradearrayList!!
                            )
                            // Attaching the adapter lets the spinner select row 0, which sets
                            // bona_grade_id through the listener.
                            abc_spn_passedclass_noobject.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    // Any HTTP status other than 200 shows a short toast and leaves the list
                    // empty.
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Cancelling the failed call marks it cancelled. The spinner gets no adapter.
                call.cancel()
                Toast.makeText(
                    this@NoObjectCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /******************************************************************************
     * //================attemp=======================
     */
    private fun getBonafideAttemp() {
        // Loads the "atemp" array, reading each element's "atemp" key, into bonaattemparrayList.
        // It then attaches the list to abc_spn_totalatamp_noobject, using the same status checks
        // and error handling as getBonafideGrade.
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getbonafideAttempdata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val s = response.body()!!.string()
                        val jsonResponse = JSONObject(s)
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {
                            // A missing "atemp" array throws and leaves the attempt spinner
                            // without an adapter.
                            val jsonArray = jsonResponse.getJSONArray("atemp")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                val dataBeanBonafideAtampSpinner = DataBeanBonafideAtampSpinner()
                                dataBeanBonafideAtampSpinner.atemp = jsonObject.getString("atemp")
                                bonaattemparrayList!!.add(dataBeanBonafideAtampSpinner)
                            }
                            val adapter = DataArrayAdapterBonafideAttempCategorySpinner(
                                applicationContext,
                                bonaattemparrayList!!
                            )
                            // Selecting row 0 after attachment sets bona_attemp_id from the first
                            // row.
                            abc_spn_totalatamp_noobject.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@NoObjectCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Loads the "year" array, reading each element's "years" key, into bonayeararrayList for
     * abc_spn_selectyear_noobject. The array key and the element key differ by one letter, and
     * both must match the server's response.
     */
    private fun getBonafideyear() {
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getbonafideYeardata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val s = response.body()!!.string()
                        val jsonResponse = JSONObject(s)
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {
                            val jsonArray = jsonResponse.getJSONArray("year")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                val dataBeanBonafideYearSpinner = DataBeanBonafideYearSpinner()
                                dataBeanBonafideYearSpinner.years = jsonObject.getString("years")
                                // Rows are appended, so they keep the server's order.
                                bonayeararrayList!!.add(dataBeanBonafideYearSpinner)
                            }
                            val adapter = DataArrayAdapterBonafideYearCategorySpinner(
                                applicationContext,
                                bonayeararrayList!!
                            )
                            abc_spn_selectyear_noobject.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@NoObjectCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /******************************************************************************
     * //================month=======================
     */
    private fun getBonafidemonth() {
        // Loads the "month" array, reading each element's "month" key, into bonamonthrrayList for
        // abc_spn_month_noobject. It uses the same status checks and error handling as the other
        // loaders.
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // The request is sent with the stored user id, and the response must contain a "month"
        // array for the month spinner to fill.
        val call = networkService.getbonafideClassdata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val s = response.body()!!.string()
                        val jsonResponse = JSONObject(s)
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {
                            val jsonArray = jsonResponse.getJSONArray("month")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                val dataBeanBonafideMonthSpinner = DataBeanBonafideMonthSpinner()
                                dataBeanBonafideMonthSpinner.month = jsonObject.getString("month")
                                bonamonthrrayList!!.add(dataBeanBonafideMonthSpinner)
                            }
                            val adapter = DataArrayAdapterBonafideMonthCategorySpinner(
                                applicationContext,
                                bonamonthrrayList!!
                            )
                            // Attaching the adapter lets row 0 set bona_month_id.
                            abc_spn_month_noobject.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@NoObjectCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /******************************************************************************
     * //================PassedClass=======================
     */
    private fun getBonafidepassedClass() {
        // Reads the "start_class" array, taking each element's "stud_class" value, like
        // getBonafideClass. It fills its own list and spinner, so the passedsem selection is
        // independent of the classsem selection.
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getbonafideClassdata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val s = response.body()!!.string()
                        val jsonResponse = JSONObject(s)
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {
                            val jsonArray = jsonResponse.getJSONArray("start_class")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                val dataBeanBonafideClassSpinner = DataBeanBonaifideClassSpinner()
                                dataBeanBonafideClassSpinner.stud_class = jsonObject.getString("stud_class")
                                bonapassedclassarrayList!!.add(dataBeanBonafideClassSpinner)
                            }
                            val adapter = DataArrayAdapterBonafideClassCategorySpinner(
                                applicationContext,
                                bonapassedclassarrayList!!
                            )
                            // The adapter type is the same class adapter used for
                            // abc_spn_classsem_noobject, bound to a different list.
                            abc_spn_passedsem_noobject.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@NoObjectCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /******************************************************************************
     * //================yearrang=======================
     */
    private fun getyearrangeClass() {
        // Loads the "year_range" array, reading each element's "year_ranges" key, into
        // bonaduringyeararrayList for abc_spn_duringyear_noobject.
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getbonafideYearRangesdata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val s = response.body()!!.string()
                        val jsonResponse = JSONObject(s)
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {
                            val jsonArray = jsonResponse.getJSONArray("year_range")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                // The local is named as a class row but is a year-range row.
                                val dataBeanBonafideClassSpinner = DataBeanBonafideYearRangeSpinner()
                                dataBeanBonafideClassSpinner.year_ranges = jsonObject.getString("year_ranges")
                                bonaduringyeararrayList!!.add(dataBeanBonafideClassSpinner)
                            }
                            val adapter = DataArrayAdapterBonafideYearRangesCategorySpinner(
                                applicationContext,
                                bonaduringyeararrayList!!
                            )
                            // Attaching the adapter lets row 0 set bona_duringyear_id.
                            abc_spn_duringyear_noobject.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@NoObjectCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /******************************************************************************
     * //================class===================
     */
    private fun getBonafideClass() {
        // Loads the "start_class" array into bonaclassarrayList for abc_spn_classsem_noobject. Its
        // selection becomes bona_class_id in the submission.
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getbonafideClassdata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val s = response.body()!!.string()
                        val jsonResponse = JSONObject(s)
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {
                            val jsonArray = jsonResponse.getJSONArray("start_class")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                val dataBeanBonaifideClassSpinner = DataBeanBonaifideClassSpinner()
                                //semester
                                dataBeanBonaifideClassSpinner.stud_class = jsonObject.getString("stud_class")
                                // Appended rows keep the server's order, which is the order the
                                // spinner shows.
                                bonaclassarrayList!!.add(dataBeanBonaifideClassSpinner)
                            }
                            val adapter = DataArrayAdapterBonafideClassCategorySpinner(
                                applicationContext,
                                bonaclassarrayList!!
                            )
                            abc_spn_classsem_noobject.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@NoObjectCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /******************************************************************************
     * Loads the student's name and subject
     */
    private fun getbonadata() {
        // Prefills name and subject from the server for the stored user id. The loading dialog is
        // shown first and is dismissed in every onResponse branch and in onFailure.
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // The call may be null, in which case `?.` skips enqueue and the loading dialog shown
        // above stays open.
        val call = networkService.getbonafideadddata(sharedPreferences.getString("userid", ""))
        call?.enqueue(object : Callback<ModelResponsebonafidecertificate?> {
            override fun onResponse(
                call: Call<ModelResponsebonafidecertificate?>,
                response: Response<ModelResponsebonafidecertificate?>
            ) {
                // A null body falls through to the else branch below, which shows the generic
                // message.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // setText overwrites whatever the user has already typed if this response
                        // arrives after they started editing.
                        et_bona_fullname_noobject.setText(response.body()!!.name)
                        et_bona_subjects_noobject.setText(response.body()!!.subject)
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_bona_fullname_noobject, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_white_1000))
                        val mainView = snackbar.view
                        mainView.setBackgroundColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_black_1000))
                        val mainTextView = mainView.findViewById<TextView>(R.id.snackbar_text)
                        mainTextView.setTextColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // A non-200 statusCode shows the server message, or the generic text when
                    // there is no message.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(et_bona_fullname_noobject, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_white_1000))
                    val mainView = snackbar.view
                    mainView.setBackgroundColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_black_1000))
                    val mainTextView = mainView.findViewById<TextView>(R.id.snackbar_text)
                    mainTextView.setTextColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // On failure, name and subject stay empty unless the user fills them, and validation
            // then stops at the name.
            override fun onFailure(call: Call<ModelResponsebonafidecertificate?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_bona_fullname_noobject, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_white_1000))
                val mainView = snackbar.view
                mainView.setBackgroundColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_black_1000))
                val mainTextView = mainView.findViewById<TextView>(R.id.snackbar_text)
                mainTextView.setTextColor(ContextCompat.getColor(this@NoObjectCertificateActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /******************************************************************************
     * 	Back press
     */
    fun onBack(view: View) {
        // A public method taking one View matches the signature that a layout's android:onClick
        // attribute requires. It delegates to the activity's normal back handling.
        onBackPressed()
    }
}
