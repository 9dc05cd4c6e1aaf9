/*
 * Runs the form a student fills in to request a character certificate: onCreate binds the views,
 * seeds the selection fields from FastSave, attaches the spinner listeners and then starts eight
 * asynchronous requests, one that prefills the name and subject and seven that fill the spinner
 * lists. Each list loader appends parsed entries to a list field and sets an adapter over that
 * same list, and the matching listener indexes that list by position to copy the chosen value into
 * a bona_*_id field. The submit button runs validation, which checks connectivity and then every
 * field in a fixed order, stopping at the first empty one with a styled snackbar. Only when all of
 * them pass does getcharacter send the user id, the text fields and the bona_*_id values in one
 * request, opening HomeActivity and finishing this screen when the server answers with statusCode
 * 200.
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
import java.util.ArrayList
import java.util.Calendar

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen state lives entirely in the fields below: view references bound once in onCreate, list
 * fields shared between the network loaders, the spinner adapters and the selection listeners, and
 * the bona_*_id strings that getcharacter sends. Every network callback touches these fields and
 * views, so the loaders are expected to finish while the activity is still showing.
 */
class CharacterCertificateActivity : AppCompatActivity() {

    /**
     * Today's year, month and day, refreshed on each tap of the date field and used only as the
     * date the picker opens on; the chosen date itself goes into the EditText, not into these
     * fields.
     */
    var mYear: Int = 0
    var mMonth: Int = 0
    var mDay: Int = 0
    /**
     * Holds the date of birth as text built by the picker listener in day-month-year order without
     * zero padding, and validation requires it to be non-empty before submitting.
     */
    lateinit var et_abc_datepicker_character: EditText
    lateinit var btn_Bonafide_submit_character: Button

    lateinit var et_bona_fullname_character: EditText
    lateinit var et_bona_subjects_character: EditText
    /**
     * Opened in onCreate and read only for the "userid" key, which every request in this screen
     * sends first.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Filled by getBonafideClass and wrapped by its adapter; the class spinner listener reads the
     * same list object by position, so spinner positions and list indexes stay aligned as long as
     * the adapter is built over this list.
     */
    var bonaclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>? = null
    lateinit var abc_spn_classsem_character: Spinner
    /**
     * Starts as the FastSave "stud_class" value and is replaced by the class listener on each
     * selection; getcharacter sends whatever it holds at submit time.
     */
    var bona_class_id: String? = null
    /**
     * Year-range entries appended by getyearrangeClass; the during-year listener indexes it to set
     * bona_duringyear_id, which starts from the FastSave "year_ranges" value.
     */
    var bonaduringyeararrayList: ArrayList<DataBeanBonafideYearRangeSpinner>? = null
    lateinit var abc_spn_duringyear_character: Spinner
    var bona_duringyear_id: String? = null
    /**
     * Uses the same bean type and the same "start_class" array as the class list, but is a
     * separate list so the passed-class spinner keeps its own adapter and its own positions.
     */
    var bonapassedclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>? = null
    lateinit var abc_spn_passedsem_character: Spinner
    var bona_passedclass_id: String? = null
    /**
     * Month entries appended by getBonafidemonth; the month listener reads its month field into
     * bona_month_id.
     */
    var bonamonthrrayList: ArrayList<DataBeanBonafideMonthSpinner>? = null
    lateinit var abc_spn_month_character: Spinner
    var bona_month_id: String? = null
    /**
     * Year entries appended by getBonafideyear; the select-year listener copies the chosen entry's
     * years value into bona_year_id.
     */
    var bonayeararrayList: ArrayList<DataBeanBonafideYearSpinner>? = null

    /**
     * Shows bonayeararrayList once its adapter is set; its selection goes into bona_year_id,
     * seeded from the FastSave "years" value.
     */
    lateinit var abc_spn_selectyear_character: Spinner
    var bona_year_id: String? = null
    /**
     * Attempt entries appended by getBonafideAttemp and indexed by the total-attempt listener,
     * which copies the atemp value into bona_attemp_id.
     */
    var bonaattemparrayList: ArrayList<DataBeanBonafideAtampSpinner>? = null
    lateinit var abc_spn_totalatamp_character: Spinner
    var bona_attemp_id: String? = null
    var bonagradearrayList: ArrayList<DataBeanBonafidePassedGradeSpinner>? = null
    /**
     * Displays the grade list filled by getBonafideGrade, not a class list; its listener copies
     * passedgrade into bona_grade_id.
     */
    lateinit var abc_spn_passedclass_character: Spinner
    /**
     * Seeded from the FastSave "Passedgrade" value and overwritten on each grade selection; sent
     * to the server as the grade argument.
     */
    var bona_grade_id: String? = null


    /**
     * First of three rows of year, class, first-term and second-term fields; validation requires
     * all twelve fields and getcharacter sends them row by row in the same order.
     */
    lateinit var year1_bonafide_character: EditText
    lateinit var class1bonafide_character: EditText
    lateinit var f_term1bonafide_character: EditText
    lateinit var s_term1bonafide_character: EditText


    lateinit var year2bonafide_character: EditText
    lateinit var class2bonafide_character: EditText
    lateinit var f_term2bonafide_character: EditText
    lateinit var s_term2bonafide_character: EditText


    lateinit var year3bonafide_character: EditText
    lateinit var class3bonafide_character: EditText
    lateinit var f_term3bonafide_character: EditText
    lateinit var s_term3bonafide_character: EditText

    /**
     * Three free-text fields checked last by validation, the team field being the final check
     * before the request is sent.
     */
    lateinit var participatedbonafide_character: EditText
    lateinit var universitybonafide_character: EditText
    lateinit var teambonafide_character: EditText
    /**
     * Order matters here: the list fields must exist and the listeners must be attached before the
     * loaders run, because each loader appends to a list with !! and then sets an adapter the
     * listener reads from.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_character_certificate)

        // The preferences file name includes a leading space, so it must match that exact string
        // wherever "userid" is written.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        // Each lookup is cast with as, which throws ClassCastException at startup if the layout
        // holds a different view type under that id.
        abc_spn_classsem_character = findViewById<View>(R.id.abc_spn_classsem_character) as Spinner
        abc_spn_month_character = findViewById<View>(R.id.abc_spn_month_character) as Spinner
        abc_spn_passedsem_character = findViewById<View>(R.id.abc_spn_passedsem_character) as Spinner
        abc_spn_selectyear_character = findViewById<View>(R.id.abc_spn_selectyear_character) as Spinner
        abc_spn_duringyear_character = findViewById<View>(R.id.abc_spn_duringyear_character) as Spinner
        abc_spn_totalatamp_character = findViewById<View>(R.id.abc_spn_totalatamp_character) as Spinner
        abc_spn_passedclass_character = findViewById<View>(R.id.abc_spn_passedclass_character) as Spinner
        et_abc_datepicker_character = findViewById<View>(R.id.et_abc_datepicker_character) as EditText
        et_bona_fullname_character = findViewById<View>(R.id.et_bona_fullname_character) as EditText
        et_bona_subjects_character = findViewById<View>(R.id.et_bona_subjects_character) as EditText
        btn_Bonafide_submit_character = findViewById<View>(R.id.btn_Bonafide_submit_character) as Button
        year1_bonafide_character = findViewById<View>(R.id.year1_bonafide_character) as EditText
        class1bonafide_character = findViewById<View>(R.id.class1bonafide_character) as EditText
        f_term1bonafide_character= findViewById<View>(R.id.f_term1bonafide_character) as EditText
        s_term1bonafide_character= findViewById<View>(R.id.s_term1bonafide_character) as EditText

        year2bonafide_character = findViewById<View>(R.id.year2bonafide_character) as EditText
        class2bonafide_character= findViewById<View>(R.id.class2bonafide_character) as EditText
        f_term2bonafide_character = findViewById<View>(R.id.f_term2bonafide_character) as EditText
        s_term2bonafide_character= findViewById<View>(R.id.s_term2bonafide_character) as EditText

        year3bonafide_character = findViewById<View>(R.id.year3bonafide_character) as EditText
        class3bonafide_character = findViewById<View>(R.id.class3bonafide_character) as EditText
        f_term3bonafide_character = findViewById<View>(R.id.f_term3bonafide_character) as EditText
        s_term3bonafide_character = findViewById<View>(R.id.s_term3bonafide_character) as EditText

        participatedbonafide_character = findViewById<View>(R.id.participatedbonafide_character) as EditText
        universitybonafide_character = findViewById<View>(R.id.universitybonafide_character) as EditText
        teambonafide_character = findViewById<View>(R.id.teambonafide_character) as EditText


        // FastSave values, with an empty-string default, are what getcharacter sends for a spinner
        // until that spinner reports a selection through its listener.
        bona_class_id = FastSave.getInstance().getString("stud_class", "")
        // The lists are created empty here, before any loader starts; the loaders dereference them
        // with !! and only ever append to them.
        bonaclassarrayList = ArrayList<DataBeanBonaifideClassSpinner>()

        bona_duringyear_id = FastSave.getInstance().getString("year_ranges", "")
        bonaduringyeararrayList = ArrayList<DataBeanBonafideYearRangeSpinner>()

        // Reads the same "stud_class" key as bona_class_id, so both class values start equal until
        // either spinner reports a selection.
        bona_passedclass_id = FastSave.getInstance().getString("stud_class", "")
        bonapassedclassarrayList = ArrayList<DataBeanBonaifideClassSpinner>()


        bona_month_id = FastSave.getInstance().getString("month", "")
        bonamonthrrayList = ArrayList<DataBeanBonafideMonthSpinner>()

        bona_year_id = FastSave.getInstance().getString("years", "")
        bonayeararrayList = ArrayList<DataBeanBonafideYearSpinner>()


        bona_attemp_id = FastSave.getInstance().getString("atemp", "")
        bonaattemparrayList = ArrayList<DataBeanBonafideAtampSpinner>()


        bona_grade_id = FastSave.getInstance().getString("Passedgrade", "")
        bonagradearrayList = ArrayList<DataBeanBonafidePassedGradeSpinner>()


        // position indexes bonaclassarrayList directly, which holds because the adapter set by
        // getBonafideClass is built over that same list; for example choosing the third entry
        // reads bonaclassarrayList[2].stud_class.
        abc_spn_classsem_character.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_class_id = bonaclassarrayList!![position].stud_class
            }

            // Leaves bona_class_id at its last value, so a cleared selection still submits the
            // previous choice.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Copies the chosen year range, such as the entry at position 0 after the adapter is set,
        // into bona_duringyear_id.
        abc_spn_duringyear_character.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_duringyear_id = bonaduringyeararrayList!![position].year_ranges

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Same pattern as the class listener but over bonapassedclassarrayList, so the two class
        // spinners can hold different choices.
        abc_spn_passedsem_character.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_passedclass_id = bonapassedclassarrayList!![position].stud_class
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Writes the month text of the chosen entry into bona_month_id for getcharacter.
        abc_spn_month_character.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_month_id = bonamonthrrayList!![position].month
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Writes the years value of the chosen entry into bona_year_id.
        abc_spn_selectyear_character.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_year_id = bonayeararrayList!![position].years
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Writes the atemp value of the chosen entry into bona_attemp_id.
        abc_spn_totalatamp_character.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_attemp_id = bonaattemparrayList!![position].atemp
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Writes the passedgrade value of the chosen entry into bona_grade_id.
        abc_spn_passedclass_character.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_grade_id = bonagradearrayList!![position].passedgrade
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Opens a date picker and writes the chosen date of birth into the field
        et_abc_datepicker_character.setOnClickListener(object : View.OnClickListener {
            // Calendar.getInstance gives the current local date on each tap, so the picker always
            // opens on today rather than on a previously chosen date.
            override fun onClick(v: View?) {
                val c = Calendar.getInstance()
                mYear = c.get(Calendar.YEAR)
                mMonth = c.get(Calendar.MONTH)
                mDay = c.get(Calendar.DAY_OF_MONTH)
                // DatePickerDialog reports months from 0, hence the +1 in the listener; picking 5
                // March 2001 gives monthOfYear 2 and writes "5-3-2001", with no leading zeros.
                val datePickerDialog = DatePickerDialog(this@CharacterCertificateActivity,
                        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                            et_abc_datepicker_character.setText(dayOfMonth.toString() + "-" + (monthOfYear + 1) + "-" + year)
                        }, mYear, mMonth, mDay)
                // The dialog is modal but asynchronous; the field text changes only when the user
                // confirms a date.
                datePickerDialog.show()
            }
        })

        // All checks and the submit request run from validation, so nothing is sent without
        // passing every check in order.
        btn_Bonafide_submit_character.setOnClickListener { validation() }


        // boolean check if exist of internet
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            // Prefills the full name and subject fields from the server and shows the loading
            // dialog while waiting.
            getbonadata()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }


        // Each load repeats the connectivity check on its own, so when offline showDialog runs
        // once per loader, eight times in all, one after another.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            getBonafideClass()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }


        // Loads the year-range list into the during-year spinner.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            getyearrangeClass()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }



        // Loads the passed-class list from the same "start_class" array as the class list, into
        // bonapassedclassarrayList.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            getBonafidepassedClass()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }


        // Loads the month list into the month spinner.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            getBonafidemonth()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }


        // Loads the year list into the select-year spinner.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            getBonafideyear()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }


        // Loads the attempt list into the total-attempt spinner.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            getBonafideAttemp()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }


        // Loads the grade list into the spinner named passedclass.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            getBonafideGrade()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }


    }

    /**
     * Checks connectivity first, then each field from the full name down to the team field; the
     * first empty one gets a snackbar anchored to that view and nothing is sent. Each else branch
     * belongs to the if one level above it, so a message always names the field tested in that if.
     */
    private fun validation() {
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            // The full name is normally prefilled by getbonadata but can be cleared by the user,
            // so it is still checked.
            if (!GeneralCode.isEmptyString(et_bona_fullname_character.text.toString())) {

                // selectedItem is null while a spinner has no adapter or an empty list, and the
                // elvis turns that into an empty string so the check fails; a loader that got no
                // data therefore stops validation here. trim with it <= ' ' removes leading and
                // trailing spaces and control characters.
                if (!GeneralCode.isEmptyString((abc_spn_classsem_character.selectedItem ?: "").toString().trim { it <= ' ' })) {
                    if (!GeneralCode.isEmptyString((abc_spn_duringyear_character.selectedItem ?: "").toString().trim { it <= ' ' })) {
                        if (!GeneralCode.isEmptyString((abc_spn_passedsem_character.selectedItem ?: "").toString().trim { it <= ' ' })) {
                            if (!GeneralCode.isEmptyString((abc_spn_month_character.selectedItem ?: "").toString().trim { it <= ' ' })) {
                                if (!GeneralCode.isEmptyString((abc_spn_selectyear_character.selectedItem ?: "").toString().trim { it <= ' ' })) {
                                    if (!GeneralCode.isEmptyString((abc_spn_totalatamp_character.selectedItem ?: "").toString().trim { it <= ' ' })) {
                                        // Checks the spinner that shows grades, which is the last
                                        // spinner in the order.
                                        if (!GeneralCode.isEmptyString((abc_spn_passedclass_character.selectedItem ?: "").toString().trim { it <= ' ' })
                                        ) {
                                            // The subject text is prefilled by getbonadata like
                                            // the name, and is checked after all seven spinners.
                                            if (!GeneralCode.isEmptyString(et_bona_subjects_character.text.toString())) {
                                                // Row fields are checked row by row, each row as
                                                // year, class, first term, second term, so with
                                                // everything empty except row 1 the first message is
                                                // "Please Enter Year" anchored to the row 2 year
                                                // field.
                                                if (!GeneralCode.isEmptyString(year1_bonafide_character.text.toString())) {
                                                    if (!GeneralCode.isEmptyString(class1bonafide_character.text.toString())) {
                                                        if (!GeneralCode.isEmptyString(f_term1bonafide_character.text.toString())) {
                                                            if (!GeneralCode.isEmptyString(s_term1bonafide_character.text.toString())) {

                                                                if (!GeneralCode.isEmptyString(year2bonafide_character.text.toString())) {
                                                                    if (!GeneralCode.isEmptyString(class2bonafide_character.text.toString())) {
                                                                        if (!GeneralCode.isEmptyString(f_term2bonafide_character.text.toString())) {
                                                                            if (!GeneralCode.isEmptyString(s_term2bonafide_character.text.toString())) {

                                                                                if (!GeneralCode.isEmptyString(year3bonafide_character.text.toString())) {
                                                                                    if (!GeneralCode.isEmptyString(class3bonafide_character.text.toString())) {
                                                                                        if (!GeneralCode.isEmptyString(f_term3bonafide_character.text.toString())) {
                                                                                            if (!GeneralCode.isEmptyString(s_term3bonafide_character.text.toString())) {

                                                                                                // The date field is checked only after all three
                                                                                                // rows; its text comes from the date picker.
                                                                                                if (!GeneralCode.isEmptyString(et_abc_datepicker_character.text.toString())) {
                                                                                                    if (!GeneralCode.isEmptyString(participatedbonafide_character.text.toString())) {
                                                                                                        if (!GeneralCode.isEmptyString(universitybonafide_character.text.toString())) {
                                                                                                            // The only path to getcharacter; the return skips
                                                                                                            // the snackbar that follows, which runs when the
                                                                                                            // team field is empty.
                                                                                                            if (!GeneralCode.isEmptyString(teambonafide_character.text.toString())) {
                                                                                                                getcharacter()
                                                                                                                return
                                                                                                            }

                                                                                                            // Every snackbar here uses the same styling: white
                                                                                                            // action text, a black background and white message
                                                                                                            // text.
                                                                                                            val snackbar = Snackbar.make(teambonafide_character, "Please Enter Team In", Snackbar.LENGTH_LONG)
                                                                                                            snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                                                                            val sbView = snackbar.view
                                                                                                            sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                                                                            // snackbar_text is the message TextView inside the
                                                                                                            // Material snackbar layout; it is looked up so its
                                                                                                            // colour can be set.
                                                                                                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                                            textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                                                                            snackbar.show()
                                                                                                        } else {
                                                                                                            // Shown when the university field is empty after all
                                                                                                            // earlier checks passed.
                                                                                                            val snackbar = Snackbar.make(universitybonafide_character, "Please Enter as a member of college / University", Snackbar.LENGTH_LONG)
                                                                                                            snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                                                                            val sbView = snackbar.view
                                                                                                            sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                                                                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                                            textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                                                                            snackbar.show()
                                                                                                        }

                                                                                                    } else {
                                                                                                        // Shown when the participated field is empty.
                                                                                                        val snackbar = Snackbar.make(participatedbonafide_character, "Please Enter He / She participated in", Snackbar.LENGTH_LONG)
                                                                                                        snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                                                                        val sbView = snackbar.view
                                                                                                        sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                                                                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                                        textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                                                                        snackbar.show()
                                                                                                    }
                                                                                                } else {
                                                                                                    // Shown when no date of birth has been picked or the
                                                                                                    // field was cleared.
                                                                                                    val snackbar = Snackbar.make(et_abc_datepicker_character, "Please Enter His / Her date of birth as entered in the college register is", Snackbar.LENGTH_LONG)
                                                                                                    snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                                                                    val sbView = snackbar.view
                                                                                                    sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                                                                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                                    textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                                                                    snackbar.show()
                                                                                                }
                                                                                            } else {
                                                                                                // The term and year messages are the same for all
                                                                                                // three rows; only the anchor view shows which row
                                                                                                // failed.
                                                                                                val snackbar = Snackbar.make(s_term3bonafide_character, "Please Enter Second Term", Snackbar.LENGTH_LONG)
                                                                                                snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                                                                val sbView = snackbar.view
                                                                                                sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                                                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                                textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                                                                snackbar.show()
                                                                                            }
                                                                                        } else {
                                                                                            val snackbar = Snackbar.make(f_term3bonafide_character, "Please Enter First Term", Snackbar.LENGTH_LONG)
                                                                                            snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                                                            val sbView = snackbar.view
                                                                                            sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                                                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                            textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                                                            snackbar.show()
                                                                                        }
                                                                                    } else {
                                                                                        val snackbar = Snackbar.make(class3bonafide_character, "Please Enter Class", Snackbar.LENGTH_LONG)
                                                                                        snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                                                        val sbView = snackbar.view
                                                                                        sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                                                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                        textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                                                        snackbar.show()
                                                                                    }
                                                                                } else {
                                                                                    val snackbar = Snackbar.make(year3bonafide_character, "Please Enter Year", Snackbar.LENGTH_LONG)
                                                                                    snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                                                    val sbView = snackbar.view
                                                                                    sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                                                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                    textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                                                    snackbar.show()
                                                                                }
                                                                            } else {
                                                                                val snackbar = Snackbar.make(s_term2bonafide_character, "Please Enter Second Term", Snackbar.LENGTH_LONG)
                                                                                snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                                                val sbView = snackbar.view
                                                                                sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                                                snackbar.show()
                                                                            }
                                                                        } else {
                                                                            val snackbar = Snackbar.make(f_term2bonafide_character, "Please Enter First Term", Snackbar.LENGTH_LONG)
                                                                            snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                                            val sbView = snackbar.view
                                                                            sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                            textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                                            snackbar.show()
                                                                        }
                                                                    } else {
                                                                        val snackbar = Snackbar.make(class2bonafide_character, "Please Enter Class", Snackbar.LENGTH_LONG)
                                                                        snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                                        val sbView = snackbar.view
                                                                        sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                        textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                                        snackbar.show()
                                                                    }
                                                                } else {
                                                                    val snackbar = Snackbar.make(year2bonafide_character, "Please Enter Year", Snackbar.LENGTH_LONG)
                                                                    snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                                    val sbView = snackbar.view
                                                                    sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                    textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                                    snackbar.show()
                                                                }
                                                            } else {
                                                                val snackbar = Snackbar.make(s_term1bonafide_character, "Please Enter Second Term", Snackbar.LENGTH_LONG)
                                                                snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                                val sbView = snackbar.view
                                                                sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                                snackbar.show()
                                                            }
                                                        } else {
                                                            val snackbar = Snackbar.make(f_term1bonafide_character, "Please Enter First Term", Snackbar.LENGTH_LONG)
                                                            snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                            val sbView = snackbar.view
                                                            sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                            textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                            snackbar.show()
                                                        }
                                                    } else {
                                                        val snackbar = Snackbar.make(class1bonafide_character, "Please Enter Class", Snackbar.LENGTH_LONG)
                                                        snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                        val sbView = snackbar.view
                                                        sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                        textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                        snackbar.show()
                                                    }
                                                } else {
                                                    val snackbar = Snackbar.make(year1_bonafide_character, "Please Enter Year", Snackbar.LENGTH_LONG)
                                                    snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                    val sbView = snackbar.view
                                                    sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                    textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                    snackbar.show()
                                                }
                                            } else {
                                                val snackbar = Snackbar.make(et_bona_subjects_character, "Please Enter Your Subject...!!", Snackbar.LENGTH_LONG)
                                                snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                                val sbView = snackbar.view
                                                sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                                snackbar.show()
                                            }
                                        } else {
                                            // Shown when the grade spinner has no selection, most
                                            // often because getBonafideGrade got no list.
                                            val snackbar = Snackbar.make(abc_spn_passedclass_character, "Please Select attempt and secured", Snackbar.LENGTH_LONG)
                                            snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                            val sbView = snackbar.view
                                            sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                            textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                            snackbar.show()
                                        }
                                    } else {
                                        // Shown when the total-attempt spinner has no selection.
                                        val snackbar = Snackbar.make(abc_spn_totalatamp_character, "Please Select at the", Snackbar.LENGTH_LONG)
                                        snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                        val sbView = snackbar.view
                                        sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                        textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                        snackbar.show()
                                    }
                                } else {
                                    // Shown when the select-year spinner has no selection.
                                    val snackbar = Snackbar.make(abc_spn_selectyear_character, "Please Select year", Snackbar.LENGTH_LONG)
                                    snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                    val sbView = snackbar.view
                                    sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                    textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                    snackbar.show()
                                }
                            } else {
                                // Shown when the month spinner has no selection.
                                val snackbar = Snackbar.make(abc_spn_month_character, "Please Select month", Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                                val sbView = snackbar.view
                                sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                                snackbar.show()

                            }
                        } else {
                            // Shown when the passed-class spinner has no selection.
                            val snackbar = Snackbar.make(abc_spn_passedsem_character, "Please Select He / She passed", Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                            snackbar.show()
                        }

                    } else {
                        // Shown when the during-year spinner has no selection.
                        val snackbar = Snackbar.make(abc_spn_duringyear_character, "Please Select class during the year", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // Shown when the class spinner has no selection, the first spinner in the
                    // order.
                    val snackbar = Snackbar.make(abc_spn_classsem_character, "Please Select is / was bonafied student of this college in", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }
            } else {
                // Shown when the full name field is empty, the first field-level check.
                val snackbar = Snackbar.make(et_bona_fullname_character, "Please Enter Your Full Name", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                snackbar.show()
            }
        } else {
            // Offline submits stop here before any field is checked.
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }
    }


    /**
     * Sends the whole form in one call; argument order is user id, name, the seven selection ids,
     * subject, the three term rows, date of birth, participated, university and team.
     */
    private fun getcharacter() {


        // The loading dialog stays up until a callback runs; each branch of both callbacks
        // dismisses it before showing its message.
        val dialog = CustomLoadingDialog(this@CharacterCertificateActivity)
        dialog.show()

        // getClient returns a nullable client, so !! throws here if none is available.
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create(NetworkService::class.java)

        // Spinner choices are sent as the values their listeners keep in the bona_*_id fields. For
        // example, the month entry "March" goes out as "March".
        val call = service.getCharactercerty(sharedPreferences.getString("userid", ""),
                et_bona_fullname_character.text.toString(),
                bona_class_id,
                bona_duringyear_id,
                bona_passedclass_id,
                bona_month_id,
                bona_year_id,
                bona_attemp_id,
                bona_grade_id,
                et_bona_subjects_character.text.toString(),

                year1_bonafide_character.text.toString(),
                class1bonafide_character.text.toString(),
                f_term1bonafide_character.text.toString(),
                s_term1bonafide_character.text.toString(),

                year2bonafide_character.text.toString(),
                class2bonafide_character.text.toString(),
                f_term2bonafide_character.text.toString(),
                s_term2bonafide_character.text.toString(),

                year3bonafide_character.text.toString(),
                class3bonafide_character.text.toString(),
                f_term3bonafide_character.text.toString(),
                s_term3bonafide_character.text.toString(),

                et_abc_datepicker_character.text.toString(),
                participatedbonafide_character.text.toString(),
                universitybonafide_character.text.toString(),teambonafide_character.text.toString())


        // enqueue returns at once and the callbacks run later; validation has already returned by
        // then.
        call!!.enqueue(object : Callback<ModelResponsebonafidecertificate> {
            override fun onResponse(call: Call<ModelResponsebonafidecertificate>, response: Response<ModelResponsebonafidecertificate>) {

                // Retrofit gives a null body for non-2xx HTTP responses or when nothing could be
                // converted, which lands in the generic message branch.
                if (response.body() != null) {
                    // statusCode is a string parsed as an integer; "200" becomes 200 and leads to
                    // success, while "400" goes to the branch that shows the server's message.
                    if (Integer.valueOf(response.body()!!.statusCode) == 200) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            // The server's message is shown as a toast because this screen is
                            // finished right after.
                            Toast.makeText(this@CharacterCertificateActivity, response.body()!!.message, Toast.LENGTH_LONG).show()

                            // finish removes this form from the back stack, so going back from
                            // HomeActivity does not return to a submitted form.
                            val i = Intent(this@CharacterCertificateActivity, HomeActivity::class.java)
                            startActivity(i)
                            finish()

                        } else {
                            dialog.dismiss()
                            val snackbar = Snackbar.make(et_bona_fullname_character, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                            snackbar.show()

                        }
                    } else {
                        // A non-200 statusCode in a readable body shows the server's own message.
                        dialog.dismiss()
                        val snackbar = Snackbar.make(et_bona_fullname_character, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // No body at all: a fixed message is shown since there is no server text to
                    // use.
                    dialog.dismiss()
                    val snackbar = Snackbar.make(et_bona_fullname_character, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Called for network failures or when the call could not be carried out; the form
            // stays filled so the user can submit again.
            override fun onFailure(call: Call<ModelResponsebonafidecertificate>, t: Throwable) {

                dialog.dismiss()
                val snackbar = Snackbar.make(et_bona_fullname_character, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })


    }

    /**
     * Fills the grade spinner: reads the JSON body by hand, turns each object of the "Passedgrade"
     * array into a bean and then sets an adapter over bonagradearrayList.
     */
    private fun getBonafideGrade() {

        val retrofit2 = NetworkClient.getClient()
        val service2 = retrofit2!!.create<NetworkService>(NetworkService::class.java)

        val call2 = service2.getbonafideGradedata(sharedPreferences.getString("userid", ""))

        // On Android, Retrofit runs enqueue callbacks on the main thread, so the adapter can be
        // set and the toast shown directly in them.
        call2.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                // The HTTP status is checked here and the JSON statusCode below; both must be 200
                // for the list to load.
                if (response.code() == 200) {

                    try {

                        // string() reads and consumes the whole OkHttp body, so the body can be
                        // read only once. The IOException from this read and a JSONException
                        // thrown by JSONObject or getJSONArray are both caught here and show the
                        // generic toast.
                        val res = response.body()!!.string()
                        val jsonObject = JSONObject(res)

                        // getString returns numeric values as text as well, so a statusCode of 200
                        // given as a number or as "200" both compare equal. A missing key or
                        // another code leaves the spinner without an adapter and shows nothing.
                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {
                                // The array and each of its objects use the same key,
                                // "Passedgrade"; a missing key in any object throws JSONException,
                                // caught below, and the adapter is then not set.
                                val jsonArray = jsonObject.getJSONArray("Passedgrade")
                                for (i in 0 until jsonArray.length()) {
                                    val json = jsonArray.getJSONObject(i)

                                    val dataBean = DataBeanBonafidePassedGradeSpinner()
                                    dataBean.passedgrade = json.getString("Passedgrade")

                                    // Entries are appended, never replacing, so the list grows
                                    // each time this loader runs.
                                    bonagradearrayList!!.add(dataBean)
                                }

                                val applicationContext = this@CharacterCertificateActivity.applicationContext
                                // Built over the same list that the grade listener indexes, which
                                // keeps positions and indexes in step.
                                val adapter = DataArrayAdapterBonafideGradeCategorySpinner(applicationContext, bonagradearrayList!!)
                                // Once an adapter with entries is set, selectedItem is no longer
                                // null and validation can pass this spinner.
                                abc_spn_passedclass_character.adapter = adapter

                            }
                        }

                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }

                } else {
                    // A non-200 HTTP status shows the generic toast and leaves the spinner empty.
                    Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            // cancel marks the call as cancelled; the user sees the same toast as for server
            // errors.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Fills the total-attempt spinner from the "atemp" array, each object's "atemp" value becoming
     * one entry in bonaattemparrayList.
     */
    private fun getBonafideAttemp() {

        val retrofit2 = NetworkClient.getClient()
        val service2 = retrofit2!!.create<NetworkService>(NetworkService::class.java)

        val call2 = service2.getbonafideAttempdata(sharedPreferences.getString("userid", ""))

        call2.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                if (response.code() == 200) {

                    try {

                        val res = response.body()!!.string()
                        val jsonObject = JSONObject(res)

                        // Without a statusCode of 200 nothing is added and no adapter is set, so
                        // validation later stops at the attempt spinner.
                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {
                                val jsonArray = jsonObject.getJSONArray("atemp")
                                for (i in 0 until jsonArray.length()) {
                                    val json = jsonArray.getJSONObject(i)

                                    val dataBean = DataBeanBonafideAtampSpinner()
                                    dataBean.atemp = json.getString("atemp")

                                    // Appends in response order, so the spinner lists attempts in
                                    // the order the server sent them.
                                    bonaattemparrayList!!.add(dataBean)
                                }

                                val applicationContext = this@CharacterCertificateActivity.applicationContext
                                val adapter = DataArrayAdapterBonafideAttempCategorySpinner(applicationContext, bonaattemparrayList!!)
                                abc_spn_totalatamp_character.adapter = adapter

                            }
                        }

                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }

                } else {
                    Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Fills the select-year spinner: the array key is "year" while each object's field is "years".
     */
    private fun getBonafideyear() {

        val retrofit2 = NetworkClient.getClient()
        val service2 = retrofit2!!.create<NetworkService>(NetworkService::class.java)

        val call2 = service2.getbonafideYeardata(sharedPreferences.getString("userid", ""))

        call2.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                if (response.code() == 200) {

                    try {

                        val res = response.body()!!.string()
                        val jsonObject = JSONObject(res)

                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {
                                // getJSONArray throws JSONException when "year" is missing or not
                                // an array, which is caught below and shows the toast.
                                val jsonArray = jsonObject.getJSONArray("year")
                                for (i in 0 until jsonArray.length()) {
                                    val json = jsonArray.getJSONObject(i)

                                    val dataBean = DataBeanBonafideYearSpinner()
                                    dataBean.years = json.getString("years")

                                    bonayeararrayList!!.add(dataBean)
                                }

                                val applicationContext = this@CharacterCertificateActivity.applicationContext
                                val adapter = DataArrayAdapterBonafideYearCategorySpinner(applicationContext, bonayeararrayList!!)
                                // The adapter is built over bonayeararrayList, the list the
                                // select-year listener indexes.
                                abc_spn_selectyear_character.adapter = adapter

                            }
                        }

                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }

                } else {
                    Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Fills the month spinner from the "month" array of the response, with each object's "month"
     * value as one entry.
     */
    private fun getBonafidemonth() {

        val retrofit2 = NetworkClient.getClient()
        val service2 = retrofit2!!.create<NetworkService>(NetworkService::class.java)

        // The request goes through getbonafideClassdata, the same service method the two class
        // loaders use, and the response is read for a "month" array.
        val call2 = service2.getbonafideClassdata(sharedPreferences.getString("userid", ""))

        call2.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                if (response.code() == 200) {

                    try {

                        val res = response.body()!!.string()
                        val jsonObject = JSONObject(res)

                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {
                                val jsonArray = jsonObject.getJSONArray("month")
                                for (i in 0 until jsonArray.length()) {
                                    val json = jsonArray.getJSONObject(i)

                                    val dataBean = DataBeanBonafideMonthSpinner()
                                    dataBean.month = json.getString("month")

                                    bonamonthrrayList!!.add(dataBean)
                                }

                                val applicationContext = this@CharacterCertificateActivity.applicationContext
                                val adapter = DataArrayAdapterBonafideMonthCategorySpinner(applicationContext, bonamonthrrayList!!)
                                // After this, the month listener can index bonamonthrrayList by
                                // the spinner position.
                                abc_spn_month_character.adapter = adapter

                            }
                        }

                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }

                } else {
                    Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Fills the passed-class spinner from the "start_class" array, like getBonafideClass, but
     * appends to bonapassedclassarrayList and sets the adapter on the passed-class spinner.
     */
    private fun getBonafidepassedClass() {

        val retrofit2 = NetworkClient.getClient()
        val service2 = retrofit2!!.create<NetworkService>(NetworkService::class.java)

        val call2 = service2.getbonafideClassdata(sharedPreferences.getString("userid", ""))

        call2.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                if (response.code() == 200) {

                    try {

                        val res = response.body()!!.string()
                        val jsonObject = JSONObject(res)

                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {
                                // Each object contributes its "stud_class" value; for an array of
                                // three objects the spinner gets three entries at positions 0 to
                                // 2.
                                val jsonArray = jsonObject.getJSONArray("start_class")
                                for (i in 0 until jsonArray.length()) {
                                    val json = jsonArray.getJSONObject(i)

                                    val dataBean = DataBeanBonaifideClassSpinner()
                                    dataBean.stud_class = json.getString("stud_class")

                                    bonapassedclassarrayList!!.add(dataBean)
                                }

                                val applicationContext = this@CharacterCertificateActivity.applicationContext
                                val adapter = DataArrayAdapterBonafideClassCategorySpinner(applicationContext, bonapassedclassarrayList!!)
                                // Shares the adapter class with the class spinner but not the
                                // list, so each spinner's listener reads its own list.
                                abc_spn_passedsem_character.adapter = adapter

                            }
                        }

                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }

                } else {
                    Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Fills the during-year spinner: the array key is "year_range" and each object's field is
     * "year_ranges".
     */
    private fun getyearrangeClass() {

        val retrofit2 = NetworkClient.getClient()
        val service2 = retrofit2!!.create<NetworkService>(NetworkService::class.java)

        val call2 = service2.getbonafideYearRangesdata(sharedPreferences.getString("userid", ""))

        call2.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                if (response.code() == 200) {

                    try {

                        val res = response.body()!!.string()
                        val jsonObject = JSONObject(res)

                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {
                                // A response with statusCode 200 but no "year_range" key throws
                                // JSONException and ends in the toast instead of an empty spinner.
                                val jsonArray = jsonObject.getJSONArray("year_range")
                                for (i in 0 until jsonArray.length()) {
                                    val json = jsonArray.getJSONObject(i)

                                    val dataBean = DataBeanBonafideYearRangeSpinner()
                                    dataBean.year_ranges = json.getString("year_ranges")

                                    bonaduringyeararrayList!!.add(dataBean)
                                }

                                val applicationContext = this@CharacterCertificateActivity.applicationContext
                                val adapter = DataArrayAdapterBonafideYearRangesCategorySpinner(applicationContext, bonaduringyeararrayList!!)
                                // After this, bona_duringyear_id follows the spinner through its
                                // listener.
                                abc_spn_duringyear_character.adapter = adapter

                            }
                        }

                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }

                } else {
                    Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }


    /**
     * Fills the class spinner from the "start_class" array, each object's "stud_class" value
     * becoming one entry in bonaclassarrayList.
     */
    private fun getBonafideClass() {

        val retrofit2 = NetworkClient.getClient()
        val service2 = retrofit2!!.create<NetworkService>(NetworkService::class.java)

        val call2 = service2.getbonafideClassdata(sharedPreferences.getString("userid", ""))

        call2.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                if (response.code() == 200) {

                    try {

                        val res = response.body()!!.string()
                        val jsonObject = JSONObject(res)

                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {
                                val jsonArray = jsonObject.getJSONArray("start_class")
                                for (i in 0 until jsonArray.length()) {
                                    val json = jsonArray.getJSONObject(i)

                                    val dataBean = DataBeanBonaifideClassSpinner()
                                    dataBean.stud_class = json.getString("stud_class")

                                    // Appends to the list the class listener reads, so an entry at
                                    // index i here is what selecting position i sends.
                                    bonaclassarrayList!!.add(dataBean)
                                }

                                val applicationContext = this@CharacterCertificateActivity.applicationContext
                                val adapter = DataArrayAdapterBonafideClassCategorySpinner(applicationContext, bonaclassarrayList!!)
                                // Setting the adapter is what lets validation pass the class
                                // spinner, since until then selectedItem is null.
                                abc_spn_classsem_character.adapter = adapter

                            }
                        }

                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }

                } else {
                    Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }


    /**
     * Prefills the full name and subject from the server when the screen opens, under its own
     * loading dialog.
     */
    private fun getbonadata() {

        val dialog = CustomLoadingDialog(this@CharacterCertificateActivity)
        dialog.show()

        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create(NetworkService::class.java)

        val call = service.getbonafideadddata(sharedPreferences.getString("userid", ""))

        // Unlike getcharacter, a null call is skipped here, and the loading dialog then stays
        // shown.
        if (call != null) {
            call.enqueue(object : Callback<ModelResponsebonafidecertificate> {
                override fun onResponse(call: Call<ModelResponsebonafidecertificate>?, response: Response<ModelResponsebonafidecertificate>) {
                    // && short-circuits, so the statusCode is read only from a non-null body;
                    // either a null body or another code goes to the else branch.
                    if (response.body() != null && Integer.valueOf(response.body()!!.statusCode) == 200) {

                        if (response.body() != null) {
                            dialog.dismiss()

                            // Only these two fields are filled from the response; the user can
                            // still edit them before submitting.
                            et_bona_fullname_character.setText(response.body()!!.name)
                            et_bona_subjects_character.setText(response.body()!!.subject)


                        } else {
                            dialog.dismiss()
                            val snackbar = Snackbar.make(et_bona_fullname_character, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        dialog.dismiss()
                        // Falls back to a fixed message when the body is null, since no server
                        // message exists then.
                        val snackbar = Snackbar.make(et_bona_fullname_character, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // On failure the fields stay as they were, and the user can type the name and
                // subject by hand.
                override fun onFailure(call: Call<ModelResponsebonafidecertificate>, t: Throwable) {

                    dialog.dismiss()
                    val snackbar = Snackbar.make(et_bona_fullname_character, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))

                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@CharacterCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it leaves through the normal back handling,
     * keeping nothing from the form.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
