/*
 * Shows and submits a form that asks for a bonafide certificate. onCreate binds the views, seeds
 * seven selection strings from FastSave and attaches spinner listeners and a date picker. When
 * connected, it then sends one request that prefills the name and subject fields, plus seven
 * requests that each fill one list and set it as one spinner's adapter. Each spinner listener
 * copies the chosen row's string from its backing list into a matching bona_* field, so list,
 * adapter and field must stay in step. validation() checks the fields in a fixed order and calls
 * getbonafide() only when all pass, which posts every field with the stored user id and opens
 * HomeActivity on success.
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

/**
 * Holds the form's views, the seven selection strings sent on submit and the seven lists behind
 * the spinners; all of them are assigned in onCreate before the requests that fill them are sent.
 */
class BonafideCertificateActivity : AppCompatActivity() {
    /**
     * Opened in onCreate, and only its "userid" entry is read. That value goes with every request
     * made here, and it falls back to an empty string when no such entry exists.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * There are seven spinners, and each one is paired with one list below and one bona_* field.
     * The pairing comes from which listener and which loader touch it, not from the view names.
     * For example, abc_spn_passedsem writes bona_passedclass_id, while abc_spn_passedclass writes
     * bona_grade_id.
     */
    lateinit var abc_spn_classsem: Spinner
    lateinit var abc_spn_month: Spinner
    lateinit var abc_spn_passedsem: Spinner
    lateinit var abc_spn_selectyear: Spinner
    lateinit var abc_spn_duringyear: Spinner
    lateinit var abc_spn_totalatamp: Spinner
    lateinit var abc_spn_passedclass: Spinner
    lateinit var btn_Bonafide_submit: Button
    /**
     * The picker callback is the only code in this class that sets this text. It writes
     * day-month-year without zero padding, and validation() requires the field to be non-empty.
     */
    lateinit var et_abc_datepicker: EditText
    lateinit var et_bona_fullname: EditText
    lateinit var et_bona_subjects: EditText
    /**
     * The twelve term fields form three rows of year, class, first term and second term.
     * validation() checks them row by row, and getbonafide() sends them in that same order.
     */
    lateinit var year1_bonafide: EditText
    lateinit var class1bonafide: EditText
    lateinit var f_term1bonafide: EditText
    lateinit var s_term1bonafide: EditText
    lateinit var year2bonafide: EditText
    lateinit var class2bonafide: EditText
    lateinit var f_term2bonafide: EditText
    lateinit var s_term2bonafide: EditText
    lateinit var year3bonafide: EditText
    lateinit var class3bonafide: EditText
    lateinit var f_term3bonafide: EditText
    lateinit var s_term3bonafide: EditText
    /**
     * These three free-text fields are the last ones validation() checks, after the date of birth.
     */
    lateinit var participatedbonafide: EditText
    lateinit var universitybonafide: EditText
    lateinit var teambonafide: EditText
    /**
     * Selection strings sent by getbonafide(). Each starts from a FastSave value, or an empty
     * string if that key was never saved. Its spinner's listener replaces it whenever that
     * listener fires.
     */
    var bona_class_id: String? = null
    var bona_duringyear_id: String? = null
    var bona_passedclass_id: String? = null
    var bona_month_id: String? = null
    var bona_year_id: String? = null
    var bona_attemp_id: String? = null
    var bona_grade_id: String? = null
    /**
     * The date the picker dialog opens on. It is reset from Calendar on every tap, so mMonth
     * follows Calendar's zero-based months, where January is 0.
     */
    internal var mYear: Int = 0
    internal var mMonth: Int = 0
    internal var mDay: Int = 0

    /**
     * Row lists behind the spinners. Each is created empty in onCreate and is appended to by
     * exactly one loader. Nothing clears them, so a second load of the same list would add every
     * row again. The listeners read them by the spinner's position, which lines up because the
     * same list is handed to the adapter.
     */
    var bonaclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>? = null
    var bonaduringyeararrayList: ArrayList<DataBeanBonafideYearRangeSpinner>? = null
    var bonapassedclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>? = null
    var bonamonthrrayList: ArrayList<DataBeanBonafideMonthSpinner>? = null
    var bonayeararrayList: ArrayList<DataBeanBonafideYearSpinner>? = null
    var bonaattemparrayList: ArrayList<DataBeanBonafideAtampSpinner>? = null
    var bonagradearrayList: ArrayList<DataBeanBonafidePassedGradeSpinner>? = null

    /**
     * Binds every view, seeds the selections, wires the listeners, then starts the loads. The
     * loads are asynchronous, so onCreate returns before any spinner has rows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bonafide_certificate)

        // Every request in this class reads "userid" from this preferences file, so this name must
        // match the file the user id was saved to.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        // Each id must resolve to a view of the cast type in activity_bonafide_certificate; a
        // wrong type or a missing view makes the cast throw and onCreate fails.
        abc_spn_classsem = findViewById(R.id.abc_spn_classsem) as Spinner
        abc_spn_month = findViewById(R.id.abc_spn_month) as Spinner
        abc_spn_passedsem = findViewById(R.id.abc_spn_passedsem) as Spinner
        abc_spn_selectyear = findViewById(R.id.abc_spn_selectyear) as Spinner
        abc_spn_duringyear = findViewById(R.id.abc_spn_duringyear) as Spinner
        abc_spn_totalatamp = findViewById(R.id.abc_spn_totalatamp) as Spinner
        abc_spn_passedclass = findViewById(R.id.abc_spn_passedclass) as Spinner

        btn_Bonafide_submit = findViewById(R.id.btn_Bonafide_submit) as Button
        btn_Bonafide_submit.setOnClickListener(SubmitClickListener(DatePickerClickListener(this)))
        et_abc_datepicker = findViewById(R.id.et_abc_datepicker) as EditText
        et_bona_fullname = findViewById(R.id.et_bona_fullname) as EditText
        et_bona_subjects = findViewById(R.id.et_bona_subjects) as EditText
        year1_bonafide = findViewById(R.id.year1_bonafide) as EditText
        class1bonafide = findViewById(R.id.class1bonafide) as EditText
        f_term1bonafide = findViewById(R.id.f_term1bonafide) as EditText
        s_term1bonafide = findViewById(R.id.s_term1bonafide) as EditText
        year2bonafide = findViewById(R.id.year2bonafide) as EditText
        class2bonafide = findViewById(R.id.class2bonafide) as EditText
        f_term2bonafide = findViewById(R.id.f_term2bonafide) as EditText
        s_term2bonafide = findViewById(R.id.s_term2bonafide) as EditText
        year3bonafide = findViewById(R.id.year3bonafide) as EditText
        class3bonafide = findViewById(R.id.class3bonafide) as EditText
        f_term3bonafide = findViewById(R.id.f_term3bonafide) as EditText
        s_term3bonafide = findViewById(R.id.s_term3bonafide) as EditText
        participatedbonafide = findViewById(R.id.participatedbonafide) as EditText
        universitybonafide = findViewById(R.id.universitybonafide) as EditText
        teambonafide = findViewById(R.id.teambonafide) as EditText

        // bona_class_id and bona_passedclass_id both start from the same "stud_class" key. They
        // only differ once their own spinners report a selection.
        bona_class_id = FastSave.getInstance().getString("stud_class", "")
        bonaclassarrayList = ArrayList<DataBeanBonaifideClassSpinner>()

        // The "year_ranges" value seeds bona_duringyear_id; the same word is the JSON element key
        // that getyearrangeClass() reads.
        bona_duringyear_id = FastSave.getInstance().getString("year_ranges", "")
        bonaduringyeararrayList = ArrayList<DataBeanBonafideYearRangeSpinner>()

        bona_passedclass_id = FastSave.getInstance().getString("stud_class", "")
        bonapassedclassarrayList = ArrayList<DataBeanBonaifideClassSpinner>()

        bona_month_id = FastSave.getInstance().getString("month", "")
        bonamonthrrayList = ArrayList<DataBeanBonafideMonthSpinner>()

        bona_year_id = FastSave.getInstance().getString("years", "")
        bonayeararrayList = ArrayList<DataBeanBonafideYearSpinner>()

        bona_attemp_id = FastSave.getInstance().getString("atemp", "")
        bonaattemparrayList = ArrayList<DataBeanBonafideAtampSpinner>()

        // The "Passedgrade" value seeds bona_grade_id, which the abc_spn_passedclass listener
        // later overwrites.
        bona_grade_id = FastSave.getInstance().getString("Passedgrade", "")
        bonagradearrayList = ArrayList<DataBeanBonafidePassedGradeSpinner>()


        // Each listener copies one string from its list at the reported position. position indexes
        // the list handed to that spinner's adapter, so the two must be the same list. With no
        // adapter set there is nothing to select, and the field keeps its FastSave seed.
        abc_spn_classsem.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_class_id = bonaclassarrayList!![position].stud_class
            }

            // Nothing is reset when the selection disappears; the last copied string stays in
            // bona_class_id and is still sent.
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Stores the row's year_ranges string, which is the same key getyearrangeClass() read from
        // each JSON element.
        abc_spn_duringyear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_duringyear_id = bonaduringyeararrayList!![position].year_ranges
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // abc_spn_passedsem is backed by bonapassedclassarrayList, which getBonafidepassedClass()
        // fills, and it writes bona_passedclass_id.
        abc_spn_passedsem.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_passedclass_id = bonapassedclassarrayList!![position].stud_class
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Backed by bonamonthrrayList from getBonafidemonth(). If that load adds no rows, this
        // never runs and bona_month_id keeps its seed.
        abc_spn_month.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_month_id = bonamonthrrayList!![position].month
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Backed by bonayeararrayList from getBonafideyear(); stores the row's years string in
        // bona_year_id.
        abc_spn_selectyear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_year_id = bonayeararrayList!![position].years
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Backed by bonaattemparrayList from getBonafideAttemp(); stores the row's atemp string in
        // bona_attemp_id.
        abc_spn_totalatamp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_attemp_id = bonaattemparrayList!![position].atemp
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // abc_spn_passedclass is backed by bonagradearrayList, which getBonafideGrade() fills, and
        // it writes bona_grade_id, not bona_passedclass_id.
        abc_spn_passedclass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_grade_id = bonagradearrayList!![position].passedgrade
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }


        // Each tap opens a fresh dialog on today's date, not on the date already in the field; a
        // later pick overwrites the text.
        et_abc_datepicker.setOnClickListener { v ->
            // Get Current Date
            val c = Calendar.getInstance()
            // Calendar.MONTH is zero-based, matching what DatePickerDialog expects for its month
            // argument.
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)


            // monthOfYear is zero-based, hence the +1. Day 5 with monthOfYear 2 in year Y gives
            // the text "5-3-Y". Neither part is zero-padded, so day 15 with monthOfYear 10 gives
            // "15-11-Y".
            val datePickerDialog = DatePickerDialog(this,
                    DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth -> et_abc_datepicker.setText(dayOfMonth.toString() + "-" + (monthOfYear + 1) + "-" + year) }, mYear, mMonth, mDay)
            datePickerDialog.show()
        }

        // The label just marks this, so cm is the activity itself; it serves as the Context for
        // the connectivity checks and dialogs.
        val cm = BonafideCertificateActivity@ this
        // Each of the eight loads has its own connectivity check, so when every check fails
        // GeneralCode.showDialog runs eight times, once per load. The requests run side by side
        // and may finish in any order. Each callback writes only to its own list and spinner, or,
        // for getbonadata, to the name and subject fields, so arrival order does not matter.
        if (GeneralCode.isConnectingToInternet(cm)) {
            getbonadata()
        } else {
            GeneralCode.showDialog(cm)
        }

        if (GeneralCode.isConnectingToInternet(cm)) {
            getBonafideClass()
        } else {
            GeneralCode.showDialog(cm)
        }

        if (GeneralCode.isConnectingToInternet(cm)) {
            getyearrangeClass()
        } else {
            GeneralCode.showDialog(cm)
        }

        if (GeneralCode.isConnectingToInternet(cm)) {
            getBonafidepassedClass()
        } else {
            GeneralCode.showDialog(cm)
        }

        if (GeneralCode.isConnectingToInternet(cm)) {
            getBonafidemonth()
        } else {
            GeneralCode.showDialog(cm)
        }

        if (GeneralCode.isConnectingToInternet(cm)) {
            getBonafideyear()
        } else {
            GeneralCode.showDialog(cm)
        }

        if (GeneralCode.isConnectingToInternet(cm)) {
            getBonafideAttemp()
        } else {
            GeneralCode.showDialog(cm)
        }

        if (GeneralCode.isConnectingToInternet(cm)) {
            getBonafideGrade()
        } else {
            GeneralCode.showDialog(cm)
        }
    }

    /**
     * Runs only while connected. It checks fields top to bottom and stops at the first empty one:
     * name, the seven spinners, subject, the three term rows, date of birth, then the three
     * free-text fields. There is no format check, so text like "abc" in a year field passes.
     */
    fun validation() {
        val cm = BonafideCertificateActivity@ this
        if (GeneralCode.isConnectingToInternet(cm)) {
            // GeneralCode.isEmptyString decides what counts as empty. Text fields are passed
            // untrimmed, so whether spaces-only input passes depends on that method.
            if (GeneralCode.isEmptyString(et_bona_fullname.text.toString())) {
                // Every Snackbar in this class gets the same styling: white action and message
                // text on a black background. The message view is found through the Material
                // library's snackbar_text id. Anchoring it to the failing view is how Snackbar
                // finds the layout to show in.
                val snackbar = Snackbar.make(et_bona_fullname, "Please Enter Your Full Name", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(abc_spn_classsem.getSelectedItem().toString().trim { it <= ' ' })) {
                val snackbar = Snackbar.make(abc_spn_classsem, "Please Select is / was bonafied student of this college in", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(abc_spn_duringyear.getSelectedItem().toString().trim { it <= ' ' })) {
                val snackbar = Snackbar.make(abc_spn_duringyear, "Please Select class during the year", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(abc_spn_passedsem.getSelectedItem().toString().trim { it <= ' ' })) {
                val snackbar = Snackbar.make(abc_spn_passedsem, "Please Select He / She passed", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(abc_spn_month.getSelectedItem().toString().trim { it <= ' ' })) {
                val snackbar = Snackbar.make(abc_spn_month, "Please Select month", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(abc_spn_selectyear.getSelectedItem().toString().trim { it <= ' ' })) {
                val snackbar = Snackbar.make(abc_spn_selectyear, "Please Select year", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(abc_spn_totalatamp.getSelectedItem().toString().trim { it <= ' ' })) {
                val snackbar = Snackbar.make(abc_spn_totalatamp, "Please Select at the", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(abc_spn_passedclass.getSelectedItem().toString().trim { it <= ' ' })) {
                val snackbar = Snackbar.make(abc_spn_passedclass, "Please Select attempt and secured", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_bona_subjects.text.toString())) {
                val snackbar = Snackbar.make(et_bona_subjects, "Please Enter Your Subject...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(year1_bonafide.text.toString())) {
                val snackbar = Snackbar.make(year1_bonafide, "Please Enter Year", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(class1bonafide.text.toString())) {
                val snackbar = Snackbar.make(class1bonafide, "Please Enter Class", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(f_term1bonafide.text.toString())) {
                val snackbar = Snackbar.make(f_term1bonafide, "Please Enter First Term", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(s_term1bonafide.text.toString())) {
                val snackbar = Snackbar.make(s_term1bonafide, "Please Enter Second Term", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(year2bonafide.text.toString())) {
                val snackbar = Snackbar.make(year2bonafide, "Please Enter Year", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(class2bonafide.text.toString())) {
                val snackbar = Snackbar.make(class2bonafide, "Please Enter Class", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(f_term2bonafide.text.toString())) {
                val snackbar = Snackbar.make(f_term2bonafide, "Please Enter First Term", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(s_term2bonafide.text.toString())) {
                val snackbar = Snackbar.make(s_term2bonafide, "Please Enter Second Term", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(year3bonafide.text.toString())) {
                val snackbar = Snackbar.make(year3bonafide, "Please Enter Year", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(class3bonafide.text.toString())) {
                val snackbar = Snackbar.make(class3bonafide, "Please Enter Class", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(f_term3bonafide.text.toString())) {
                val snackbar = Snackbar.make(f_term3bonafide, "Please Enter First Term", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(s_term3bonafide.text.toString())) {
                val snackbar = Snackbar.make(s_term3bonafide, "Please Enter Second Term", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_abc_datepicker.text.toString())) {
                val snackbar = Snackbar.make(et_abc_datepicker, "Please Enter His / Her date of birth as entered in the college register is", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(participatedbonafide.text.toString())) {
                val snackbar = Snackbar.make(participatedbonafide, "Please Enter He / She participated in", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(universitybonafide.text.toString())) {
                val snackbar = Snackbar.make(universitybonafide, "Please Enter as a member of college / University", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(teambonafide.text.toString())) {
                val snackbar = Snackbar.make(teambonafide, "Please Enter Team In", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(cm, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(cm, R.color.md_white_1000))
                snackbar.show()
            } else {
                getbonafide()
            }
        } else
            GeneralCode.showDialog(cm)
    }

    /**
     * Posts the whole form once. The loading dialog is dismissed on every outcome: success, an
     * error status, a missing body or a transport failure. Success means a parsed body whose
     * statusCode is 200. Any other status shows the server's message at the name field and keeps
     * the user on the form.
     */
    private fun getbonafide() {

        // Shown before the request so it covers the whole round trip; each call makes a new
        // dialog.
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()

        // Requires NetworkClient.client to be non-null, or the !! throws here.
        val api = NetworkClient.client!!.create(NetworkService::class.java)
        // The server receives each spinner's selected value, as its listener stored it in the
        // bona_*_id fields. For example, the row "March" of abc_spn_month is sent as "March".
        val jsonCall = api.getbonafidecerty(sharedPreferences.getString("userid", ""), et_bona_fullname.text.toString(), bona_class_id, bona_duringyear_id, bona_passedclass_id, bona_month_id, bona_year_id, bona_attemp_id, bona_grade_id, et_bona_subjects.text.toString(), year1_bonafide.text.toString(), class1bonafide.text.toString(), f_term1bonafide.text.toString(), s_term1bonafide.text.toString(), year2bonafide.text.toString(), class2bonafide.text.toString(), f_term2bonafide.text.toString(), s_term2bonafide.text.toString(), year3bonafide.text.toString(), class3bonafide.text.toString(), f_term3bonafide.text.toString(), s_term3bonafide.text.toString(), et_abc_datepicker.text.toString(), participatedbonafide.text.toString(), universitybonafide.text.toString(), teambonafide.text.toString())
        // Retrofit calls onResponse for any HTTP reply, including error codes, and onFailure when
        // no usable reply arrives or conversion fails.
        jsonCall!!.enqueue(object : Callback<ModelResponsebonafidecertificate> {
            override fun onResponse(call: Call<ModelResponsebonafidecertificate>, response: Response<ModelResponsebonafidecertificate>) {

                // A non-2xx reply has no parsed body, so it lands in the final else with the
                // generic message rather than a server message.
                if (response.body() != null) {
                    // statusCode is the field inside the JSON body, separate from the HTTP code.
                    // An HTTP 200 whose body carries another statusCode shows the body's message.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            // A Toast is used here because it outlives the activity, while a
                            // Snackbar anchored to this screen would go away once finish() runs.
                            Toast.makeText(this@BonafideCertificateActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                            val intent = Intent(this@BonafideCertificateActivity, HomeActivity::class.java)
                            startActivity(intent)
                            // finish() removes this form from the back stack, so Back from
                            // HomeActivity does not return to the submitted form.
                            finish()

                        } else {
                            loadingDialog.dismiss()
                            val snackbar = Snackbar.make(et_bona_fullname, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                            val sbView = snackbar.getView()
                            sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        loadingDialog.dismiss()
                        // The server's own message is shown at the name field; all entered values
                        // stay in place so the user can correct and resend.
                        val snackbar = Snackbar.make(et_bona_fullname, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                        val sbView = snackbar.getView()
                        sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    loadingDialog.dismiss()
                    // Reached when Retrofit gave no body, such as for an HTTP error status.
                    val snackbar = Snackbar.make(et_bona_fullname, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Network and conversion errors end here with the same generic message; the Throwable
            // itself is not shown or logged.
            override fun onFailure(call: Call<ModelResponsebonafidecertificate>, t: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar.make(et_bona_fullname, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Fills abc_spn_passedclass. The reply needs HTTP code 200 and a JSON statusCode that reads as
     * "200". Android's getString coerces numbers, so both 200 and "200" match. Each element of the
     * "Passedgrade" array adds one row from its "Passedgrade" string. If statusCode is missing or
     * different, nothing happens and no message appears.
     */
    private fun getBonafideGrade() {
        val api = NetworkClient.client!!.create(NetworkService::class.java)
        val jsonCall = api.getbonafideGradedata(sharedPreferences.getString("userid", ""))
        // The reply is taken as a raw ResponseBody, not a model, so the JSON is parsed by hand
        // below.
        jsonCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only exactly 200 counts; any other code, including other 2xx codes, shows the
                // server-side Toast.
                val code = response.code()
                if (code == 200) {
                    try {
                        // string() reads the whole body, which can be consumed only once; a read
                        // error raises the IOException caught below.
                        val obj = JSONObject(response.body()!!.string())
                        if (obj.has("statusCode") && obj.getString("statusCode") == "200") {
                            val array = obj.getJSONArray("Passedgrade")

                            // If an element lacks the key, getString throws JSONException partway
                            // through. Rows read before it stay in the list, but the adapter is
                            // never set. For example, with three elements and the second missing
                            // its key, one row is added and the spinner still shows nothing.
                            for (i in 0 until array.length()) {
                                val dataObject = array.getJSONObject(i)
                                val top20Devlop = DataBeanBonafidePassedGradeSpinner()

                                top20Devlop.passedgrade = dataObject.getString("Passedgrade")
                                bonagradearrayList!!.add(top20Devlop)
                            }

                            // The adapter is given bonagradearrayList, the same list the listener
                            // indexes by position, with applicationContext as its Context.
                            val adapter = DataArrayAdapterBonafideGradeCategorySpinner(applicationContext, bonagradearrayList!!)
                            abc_spn_passedclass.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // A transport failure shows the same Toast as a bad HTTP code.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Same flow as getBonafideGrade(). Each element of the "atemp" array adds one row from its
     * "atemp" string to bonaattemparrayList, which backs abc_spn_totalatamp.
     */
    private fun getBonafideAttemp() {
        val api = NetworkClient.client!!.create(NetworkService::class.java)
        val jsonCall = api.getbonafideAttempdata(sharedPreferences.getString("userid", ""))
        jsonCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val code = response.code()
                if (code == 200) {
                    try {
                        val obj = JSONObject(response.body()!!.string())

                        if (obj.has("statusCode") && obj.getString("statusCode") == "200") {
                            val array = obj.getJSONArray("atemp")

                            for (i in 0 until array.length()) {
                                val dataObject = array.getJSONObject(i)
                                val top20Devlop = DataBeanBonafideAtampSpinner()

                                top20Devlop.atemp = dataObject.getString("atemp")
                                bonaattemparrayList!!.add(top20Devlop)
                            }

                            val adapter = DataArrayAdapterBonafideAttempCategorySpinner(applicationContext, bonaattemparrayList!!)
                            abc_spn_totalatamp.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Same parsing as the other loaders, except that the array key is "year" while each element's
     * key is "years". Both must match the reply.
     */
    private fun getBonafideyear() {
        val api = NetworkClient.client!!.create(NetworkService::class.java)
        val jsonCall = api.getbonafideYeardata(sharedPreferences.getString("userid", ""))
        jsonCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val code = response.code()
                if (code == 200) {
                    try {
                        val obj = JSONObject(response.body()!!.string())
                        if (obj.has("statusCode") && obj.getString("statusCode") == "200") {
                            val array = obj.getJSONArray("year")

                            for (i in 0 until array.length()) {
                                val dataObject = array.getJSONObject(i)
                                val top20Devlop = DataBeanBonafideYearSpinner()

                                top20Devlop.years = dataObject.getString("years")
                                bonayeararrayList!!.add(top20Devlop)
                            }

                            val adapter = DataArrayAdapterBonafideYearCategorySpinner(applicationContext, bonayeararrayList!!)
                            abc_spn_selectyear.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Fills abc_spn_month from the "month" array of the reply, one row per element's "month"
     * string. A reply without that array leaves the spinner empty, because the JSONException is
     * only printed.
     */
    private fun getBonafidemonth() {
        val api = NetworkClient.client!!.create(NetworkService::class.java)
        val jsonCall = api.getbonafideClassdata(sharedPreferences.getString("userid", ""))
        jsonCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val code = response.code()
                if (code == 200) {
                    try {
                        val obj = JSONObject(response.body()!!.string())
                        if (obj.has("statusCode") && obj.getString("statusCode") == "200") {

                            val array = obj.getJSONArray("month")

                            for (i in 0 until array.length()) {
                                val dataObject = array.getJSONObject(i)
                                val top20Devlop = DataBeanBonafideMonthSpinner()

                                top20Devlop.month = dataObject.getString("month")
                                bonamonthrrayList!!.add(top20Devlop)
                            }

                            val adapter = DataArrayAdapterBonafideMonthCategorySpinner(applicationContext, bonamonthrrayList!!)
                            abc_spn_month.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills abc_spn_passedsem. It sends the same request and reads the same "start_class" array as
     * getBonafideClass(), but into its own list. The two class spinners therefore start with
     * identical rows and are selected independently.
     */
    private fun getBonafidepassedClass() {
        val api = NetworkClient.client!!.create(NetworkService::class.java)
        val jsonCall = api.getbonafideClassdata(sharedPreferences.getString("userid", ""))
        jsonCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val code = response.code()
                if (code == 200) {
                    try {
                        val obj = JSONObject(response.body()!!.string())
                        if (obj.has("statusCode") && obj.getString("statusCode") == "200") {
                            val array = obj.getJSONArray("start_class")

                            for (i in 0 until array.length()) {
                                val dataObject = array.getJSONObject(i)
                                val top20Devlop = DataBeanBonaifideClassSpinner()

                                top20Devlop.stud_class = dataObject.getString("stud_class")
                                bonapassedclassarrayList!!.add(top20Devlop)
                            }

                            val adapter = DataArrayAdapterBonafideClassCategorySpinner(applicationContext, bonapassedclassarrayList!!)
                            abc_spn_passedsem.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills abc_spn_duringyear from the "year_range" array, one row per element's "year_ranges"
     * string, kept in the order the server sent them.
     */
    private fun getyearrangeClass() {
        val api = NetworkClient.client!!.create(NetworkService::class.java)
        val jsonCall = api.getbonafideYearRangesdata(sharedPreferences.getString("userid", ""))
        jsonCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val code = response.code()
                if (code == 200) {
                    try {
                        val obj = JSONObject(response.body()!!.string())
                        if (obj.has("statusCode") && obj.getString("statusCode") == "200") {
                            val array = obj.getJSONArray("year_range")

                            for (i in 0 until array.length()) {
                                val dataObject = array.getJSONObject(i)
                                val top20Devlop = DataBeanBonafideYearRangeSpinner()

                                top20Devlop.year_ranges = dataObject.getString("year_ranges")
                                bonaduringyeararrayList!!.add(top20Devlop)
                            }

                            val adapter = DataArrayAdapterBonafideYearRangesCategorySpinner(applicationContext, bonaduringyeararrayList!!)
                            abc_spn_duringyear.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Fills abc_spn_classsem from the "start_class" array of the getbonafideClassdata reply, one
     * row per element's "stud_class" string, kept in server order.
     */
    private fun getBonafideClass() {
        val api = NetworkClient.client!!.create(NetworkService::class.java)
        val jsonCall = api.getbonafideClassdata(sharedPreferences.getString("userid", ""))
        jsonCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val code = response.code()
                if (code == 200) {
                    try {
                        val obj = JSONObject(response.body()!!.string())
                        if (obj.has("statusCode") && obj.getString("statusCode") == "200") {
                            val array = obj.getJSONArray("start_class")

                            for (i in 0 until array.length()) {
                                val dataObject = array.getJSONObject(i)
                                val top20Devlop = DataBeanBonaifideClassSpinner()

                                top20Devlop.stud_class = dataObject.getString("stud_class")
                                bonaclassarrayList!!.add(top20Devlop)
                            }

                            val adapter = DataArrayAdapterBonafideClassCategorySpinner(applicationContext, bonaclassarrayList!!)
                            abc_spn_classsem.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Prefills the name and subject fields for the stored user id. On a statusCode of 200 it
     * writes both fields. Another status shows the server's message, and a transport failure shows
     * a generic one. A reply arriving after the user has typed overwrites what was typed.
     */
    private fun getbonadata() {

        // This dialog is separate from the one getbonafide() shows, and every branch below
        // dismisses it, including the early return on a missing body.
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()

        val api = NetworkClient.client!!.create(NetworkService::class.java)

        // The stored user id, or an empty string if none is saved, is the only parameter.
        val jsonCall = api.getbonafideadddata(sharedPreferences.getString("userid", ""))
        // Nothing is enqueued when the service returns no call.
        if (jsonCall != null) {
            jsonCall.enqueue(object : Callback<ModelResponsebonafidecertificate> {
                override fun onResponse(call: Call<ModelResponsebonafidecertificate>, response: Response<ModelResponsebonafidecertificate>) {
                    // An error response has no parsed body
                    if (response.body() == null) {
                        loadingDialog.dismiss()
                        return
                    }
                    // statusCode is compared as a number here, unlike the string comparison in the
                    // spinner loaders, since the model field is numeric.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            // setText treats a null value as empty text, so a reply without a name
                            // or subject clears the field instead of throwing.
                            et_bona_fullname.setText(response.body()!!.name)
                            et_bona_subjects.setText(response.body()!!.subject)

                        } else {
                            loadingDialog.dismiss()
                            val snackbar = Snackbar.make(et_bona_fullname, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                            val sbView = snackbar.getView()
                            sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // The server's message appears at the name field, and the form stays
                        // editable without any prefill.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_bona_fullname, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                        val sbView = snackbar.getView()
                        sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                        snackbar.show()
                    }

                }

                // Submitting does not depend on the prefill: after a failure the user can still
                // type the name and subject by hand.
                override fun onFailure(call: Call<ModelResponsebonafidecertificate>, t: Throwable) {
                    loadingDialog.dismiss()
                    val snackbar = Snackbar.make(et_bona_fullname, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }

            })
        }
    }

    /**
     * Has the single-View signature that a layout onClick handler needs, and forwards to the
     * activity's normal Back handling.
     */
    fun onBack(view :View)
    {
        onBackPressed()
    }


}
