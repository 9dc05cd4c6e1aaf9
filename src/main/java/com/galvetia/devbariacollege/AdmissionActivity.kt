/*
 * Shows the first admission step, a form of personal and family details. The form is pre-filled
 * from the server, checked field by field, and submitted before the user moves on to
 * AdmissionFormContactDetailsActivity. onCreate binds the views, restores the five selection ids
 * from FastSave and wires each spinner to copy its chosen item into the matching id field. If a
 * connection is available it then starts five lookup requests that fill the spinner lists and one
 * request that fills the text fields. All six run asynchronously, so the screen fills in whatever
 * order the replies arrive. The five id fields and five lists are the state shared between the
 * listeners, the lookup callbacks and the submit request.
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
import com.galvetia.adapter.DataArrayAdapterAdmissionCategorySpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionGenderCategorySpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionHandicapSpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionMinoritySpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionmatiralCategorySpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanCatagorySpinner
import com.galvetia.model.DataBeanGenderSpinner
import com.galvetia.model.DataBeanHandicapSpinner
import com.galvetia.model.DataBeanMaritalStatusSpinner
import com.galvetia.model.DataBeanMinoritySpinner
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
 * Activity holding the form's view references, the five spinner lists and the ids picked from
 * them. All network results come back through Retrofit callbacks, which on Android run on the main
 * thread, so they update views directly.
 */
class AdmissionActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Text inputs for the form. They are lateinit because they are bound in onCreate, so touching
     * one before setContentView and findViewById have run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var et_adm_surname: EditText
    lateinit var et_adm_enrolmentno: EditText
    lateinit var et_adm_firstname: EditText
    lateinit var et_adm_fathername: EditText
    lateinit var et_adm_mothername: EditText
    lateinit var et_edm_fullname: EditText
    lateinit var et_edm_fatherfullname: EditText
    lateinit var et_edm_fathermobile: EditText
    lateinit var et_edm_occupation: EditText
    lateinit var et_adm_income: EditText
    lateinit var et_adm_subcast: EditText
    lateinit var et_edm_ccno: EditText
    lateinit var et_edm_birthplace: EditText
    lateinit var et_edm_birthdate: EditText
    lateinit var et_adm_noncreamylayer: EditText
    /**
     * Lookup spinners. Each stays empty, with selectedItemPosition equal to
     * AdapterView.INVALID_POSITION, until its lookup callback attaches an adapter. Validation
     * relies on that to block submission while a list is missing.
     */
    lateinit var spn_ad_gender: Spinner
    lateinit var spn_ad_marital_status: Spinner
    lateinit var spn_ad_category: Spinner
    lateinit var spn_ad_handicap: Spinner
    lateinit var spn_ad_minority: Spinner
    /**
     * Read-only label that getuserdetails fills with the class and semester.
     */
    lateinit var tv_ad_class: TextView

    /**
     * Value sent as the gender on submit. It starts as "", is replaced in onCreate by the FastSave
     * value, and is overwritten by the spinner listener whenever an item is selected.
     */
    var gender_id: kotlin.String? = ""
    /**
     * Backing list for the gender spinner. The listener indexes it by adapter position, so it must
     * be the same list instance, in the same order, that the adapter was built from. The same
     * pairing holds for the marital status, category, handicap and minority lists.
     */
    var genderarrayList: ArrayList<DataBeanGenderSpinner>? = null
    var maritalstatus_id: kotlin.String? = ""
    var maritalstatusarrayList: ArrayList<DataBeanMaritalStatusSpinner>? = null
    var catogary_id: kotlin.String? = ""
    var catagoryarrayList: ArrayList<DataBeanCatagorySpinner>? = null
    var handicap_id: kotlin.String? = ""
    var handicaparrayList: ArrayList<DataBeanHandicapSpinner>? = null
    var minority_id: kotlin.String? = ""
    var minorityarrayList: ArrayList<DataBeanMinoritySpinner>? = null
    /**
     * Next button. Each tap reads the current field values through validation.
     */
    lateinit var btn_admission_next: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below. Otherwise every lookup
        // returns null and the casts throw.
        setContentView(R.layout.activity_admission)
        // MODE_PRIVATE keeps the preferences file private to this app. The name is used exactly as
        // written, leading space included, so any other code opening the same file must match it
        // character for character.
        sharedPreferences = this@AdmissionActivity.getSharedPreferences(" logindata", Context.MODE_PRIVATE);

        // Each cast is only checked at runtime. If an id is missing from activity_admission or
        // names a different widget type, the cast throws and the activity fails to start.
        et_adm_surname = findViewById<View>(R.id.et_adm_surname) as EditText
        et_adm_enrolmentno = findViewById<View>(R.id.et_adm_enrolmentno) as EditText
        et_adm_firstname = findViewById<View>(R.id.et_adm_firstname) as EditText
        et_adm_fathername = findViewById<View>(R.id.et_adm_fathername) as EditText
        et_adm_mothername = findViewById<View>(R.id.et_adm_mothername) as EditText
        et_edm_fullname = findViewById<View>(R.id.et_edm_fullname) as EditText
        et_edm_fatherfullname = findViewById<View>(R.id.et_edm_fatherfullname) as EditText
        et_edm_fathermobile = findViewById<View>(R.id.et_edm_fathermobile) as EditText
        et_edm_occupation = findViewById<View>(R.id.et_edm_occupation) as EditText
        et_adm_income = findViewById<View>(R.id.et_adm_income) as EditText
        et_adm_subcast = findViewById<View>(R.id.et_adm_subcast) as EditText
        et_edm_ccno = findViewById<View>(R.id.et_edm_ccno) as EditText
        et_edm_birthplace = findViewById<View>(R.id.et_edm_birthplace) as EditText
        et_edm_birthdate = findViewById<View>(R.id.et_edm_birthdate) as EditText
        et_adm_noncreamylayer = findViewById<View>(R.id.et_adm_noncreamylayer) as EditText
        spn_ad_gender = findViewById<View>(R.id.spn_ad_gender) as Spinner
        spn_ad_marital_status = findViewById<View>(R.id.spn_ad_marital_status) as Spinner
        spn_ad_category = findViewById<View>(R.id.spn_ad_category) as Spinner
        spn_ad_handicap = findViewById<View>(R.id.spn_ad_handicap) as Spinner
        spn_ad_minority = findViewById<View>(R.id.spn_ad_minority) as Spinner
        tv_ad_class = findViewById<View>(R.id.tv_ad_class) as TextView
        btn_admission_next = findViewById<View>(R.id.btn_admission_next) as Button
        // Restores the last saved gender id, or "" when the key is absent.
        gender_id = FastSave.getInstance().getString("gender_spiner", "")
        // A fresh, empty list is created on every onCreate, so a recreated activity does not carry
        // over entries from an earlier instance. The lookup callback appends to this list, and its
        // `!!` depends on this line running first.
        genderarrayList = java.util.ArrayList()
        maritalstatus_id = FastSave.getInstance().getString("marital_spiner", "")
        maritalstatusarrayList = java.util.ArrayList()
        // Category id restored the same way. The listener and the submit request both read this
        // field, so whatever is here when the user taps Next is what gets sent.
        catogary_id = FastSave.getInstance().getString("catagory_spiner", "")
        catagoryarrayList = java.util.ArrayList()
        handicap_id = FastSave.getInstance().getString("handicap_spiner", "")
        handicaparrayList = java.util.ArrayList()
        minority_id = FastSave.getInstance().getString("minority_spiner", "")
        minorityarrayList = java.util.ArrayList()

        // Copies the selected item's value into gender_id. A Spinner normally reports its first
        // item as selected once an adapter is attached. So as soon as the gender list loads,
        // gender_id becomes the first entry's value, replacing whatever FastSave held.
        spn_ad_gender.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position comes from the adapter built over genderarrayList, so it stays
                // within that list's bounds as long as the list is not changed after the adapter
                // is set.
                gender_id = genderarrayList!![position].gender_spiner
            }

            // Nothing is cleared here, so gender_id keeps its previous value when the selection
            // goes away.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Same pattern as the gender listener, writing maritalstatus_id from
        // maritalstatusarrayList by adapter position.
        spn_ad_marital_status.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                maritalstatus_id = maritalstatusarrayList!![position].marital_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Same pattern, writing catogary_id from catagoryarrayList.
        spn_ad_category.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                catogary_id = catagoryarrayList!![position].catagory_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Same pattern, writing handicap_id from handicaparrayList.
        spn_ad_handicap.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                handicap_id = handicaparrayList!![position].handicap_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Same pattern, writing minority_id from minorityarrayList.
        spn_ad_minority.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                minority_id = minorityarrayList!![position].minority_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Each request checks connectivity on its own. When offline, GeneralCode.showDialog is
        // called once per blocked request, six times in all. When online, all six requests start
        // back to back without waiting for each other.
        if (GeneralCode.isConnectingToInternet(this@AdmissionActivity)) {
            getgenderdata()
        } else {
            GeneralCode.showDialog(this@AdmissionActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionActivity)) {
            getmaritaldata()
        } else {
            GeneralCode.showDialog(this@AdmissionActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionActivity)) {
            getcatagorydata()
        } else {
            GeneralCode.showDialog(this@AdmissionActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionActivity)) {
            gethandicapdata()
        } else {
            GeneralCode.showDialog(this@AdmissionActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionActivity)) {
            getminoritydata()
        } else {
            GeneralCode.showDialog(this@AdmissionActivity)
        }

        // getuserdetails fills only the text fields and the class label. It runs in parallel with
        // the lookups, and neither depends on the other's result.
        if (GeneralCode.isConnectingToInternet(this@AdmissionActivity)) {
            getuserdetails()
        } else {
            GeneralCode.showDialog(this@AdmissionActivity)
        }

        // The listener holds no state of its own; validation decides whether anything is sent.
        btn_admission_next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }
        })
    }

    /**
     * Checks the form in a fixed order and stops at the first problem, showing a long Snackbar
     * anchored to that field. Only when every check passes does it call AdmisssionSaveDetailsApi.
     * A text field counts as missing when GeneralCode.isEmptyString says so; a spinner counts as
     * missing when it has no selected position. Example: surname filled and enrolment number empty
     * shows "Please Enter Your Enrollment Number...!!" and sends no request.
     */
    private fun validation() {
        // With no connection nothing is checked and the offline dialog is shown instead.
        if (GeneralCode.isConnectingToInternet(this@AdmissionActivity)) {
            if (GeneralCode.isEmptyString(et_adm_surname.text.toString())) {
                // These validation Snackbars get a black background and white action text, but the
                // message text keeps its default colour. The Snackbars in the network callbacks
                // also recolour snackbar_text.
                val snackbar: Snackbar =
                    Snackbar.make(et_adm_surname, "Please Enter Your Surname", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_adm_enrolmentno.text.toString())) {
                val snackbar: Snackbar =
                    Snackbar.make(et_adm_enrolmentno, "Please Enter Your Enrollment Number...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_adm_fathername.text.toString())) {
                val snackbar: Snackbar =
                    Snackbar.make(et_adm_fathername, "Please Enter Father's Name...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_adm_mothername.text.toString())) {
                val snackbar: Snackbar =
                    Snackbar.make(et_adm_mothername, "Please Enter Mother's Name...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_edm_fullname.text.toString())) {
                val snackbar: Snackbar =
                    Snackbar.make(et_edm_fullname, "Please Enter Full Name...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_edm_fatherfullname.text.toString())) {
                val snackbar: Snackbar =
                    Snackbar.make(et_edm_fatherfullname, "Please Enter Father's Full Name...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_edm_fathermobile.text.toString())) {
                val snackbar: Snackbar =
                    Snackbar.make(et_edm_fathermobile, "Please Enter Father's Mobile Number...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_edm_occupation.text.toString())) {
                val snackbar: Snackbar =
                    Snackbar.make(et_edm_occupation, "Please Enter Father's Occupation...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_adm_income.text.toString())) {
                val snackbar: Snackbar =
                    Snackbar.make(et_adm_income, "Please Enter Yearly Income...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (spn_ad_gender.selectedItemPosition == AdapterView.INVALID_POSITION) {
                val snackbar: Snackbar =
                    Snackbar.make(spn_ad_gender, "Please Select Gender...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (spn_ad_marital_status.selectedItemPosition == AdapterView.INVALID_POSITION) {
                val snackbar: Snackbar =
                    Snackbar.make(spn_ad_marital_status, "Please Select Marital Status...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (spn_ad_category.selectedItemPosition == AdapterView.INVALID_POSITION) {
                val snackbar: Snackbar =
                    Snackbar.make(spn_ad_category, "Please Select Catagory...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_adm_subcast.text.toString())) {
                val snackbar: Snackbar =
                    Snackbar.make(et_adm_subcast, "Please Enter Sabcast...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (spn_ad_handicap.selectedItemPosition == AdapterView.INVALID_POSITION) {
                val snackbar: Snackbar =
                    Snackbar.make(spn_ad_handicap, "Please Select handicap....!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_edm_birthplace.text.toString())) {
                val snackbar: Snackbar =
                    Snackbar.make(et_edm_birthplace, "Please Enter BirthPlace....!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_edm_birthdate.text.toString())) {
                val snackbar: Snackbar =
                    Snackbar.make(et_edm_birthdate, "Please Enter BirthDate....!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else if (spn_ad_minority.selectedItemPosition == AdapterView.INVALID_POSITION) {
                val snackbar: Snackbar =
                    Snackbar.make(spn_ad_minority, "Please Select Minority....!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            } else {
                // Reached only after all seventeen checks pass.
                AdmisssionSaveDetailsApi()
            }
        } else {
            GeneralCode.showDialog(this@AdmissionActivity)
        }

    }

    /**
     * Sends the form. It shows a loading dialog, snapshots every text field as a string, and
     * passes them with the five selection ids to NetworkService.getSaveAdmissionApi. The fixed
     * first argument "105" is the same one the lookup and detail requests send. If the body's
     * statusCode is 200, it toasts the server message, opens AdmissionFormContactDetailsActivity
     * and finishes this screen. Any other outcome dismisses the dialog and shows a Snackbar.
     */
    private fun AdmisssionSaveDetailsApi() {
        val dialog = CustomLoadingDialog(this@AdmissionActivity)
        dialog.show()

        // The `!!` throws if NetworkClient.getClient() returns null.
        val service = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Values are read at this moment, so edits made while the request is in flight are not
        // sent.
        val surname: kotlin.String = et_adm_surname.text.toString()
        val enrolno: kotlin.String = et_adm_enrolmentno.text.toString()
        val firstname: kotlin.String = et_adm_firstname.text.toString()
        val fathername: kotlin.String = et_adm_fathername.text.toString()
        val mothername: kotlin.String = et_adm_mothername.text.toString()
        val fullname: kotlin.String = et_edm_fullname.text.toString()
        val fatherfullname: kotlin.String = et_edm_fatherfullname.text.toString()
        val fathermobile: kotlin.String = et_edm_fathermobile.text.toString()
        val occupation: kotlin.String = et_edm_occupation.text.toString()
        val income: kotlin.String = et_adm_income.text.toString()
        val subcast: kotlin.String = et_adm_subcast.text.toString()
        val ccno: kotlin.String = et_edm_ccno.text.toString()
        val birth_place: kotlin.String = et_edm_birthplace.text.toString()
        val birthdate: kotlin.String = et_edm_birthdate.text.toString()
        val noncreamylayer: kotlin.String = et_adm_noncreamylayer.text.toString()


        // Arguments are positional and all Strings, so this order, with enrolno before surname,
        // must line up with getSaveAdmissionApi's parameters; a swap would still compile. Each
        // `!!` on the five ids throws NullPointerException if that id is null when the user
        // submits.
        service.getSaveAdmissionApi(
            "105",
            enrolno,
            surname,
            firstname,
            fathername,
            mothername,
            fullname,
            fatherfullname,
            fathermobile,
            occupation,
            income,
            subcast,
            ccno,
            birth_place,
            birthdate,
            noncreamylayer,
            gender_id!!,
            maritalstatus_id!!,
            catogary_id!!,
            handicap_id!!,
            minority_id!!
        )
            .enqueue(
                object : Callback<ModelResponseLogin?> {
                    // `response.body()?.statusCode == 200` is false both for a null body and for
                    // any other status code. So a non-2xx reply, whose body Retrofit leaves null,
                    // lands in the outer else branch.
                    override fun onResponse(call: Call<ModelResponseLogin?>?, response: Response<ModelResponseLogin?>) {
                        if (response.body()?.statusCode == 200) {
                            if (response.body() != null) {
                                // The dialog is dismissed before navigating so it is not left
                                // attached to an activity that is about to finish.
                                dialog.dismiss()
                                Toast.makeText(this@AdmissionActivity, response.body()!!.message, Toast.LENGTH_LONG)
                                    .show()

                                // The next form step is opened only after the server confirms the
                                // save. The toast shows the server's own message.
                                val intent = Intent(this@AdmissionActivity, AdmissionFormContactDetailsActivity::class.java)
                                startActivity(intent)
                                // finish removes this form from the back stack, so Back from the
                                // contact details step does not return here.
                                finish()
                            } else {
                                dialog.dismiss()
                                val snackbar: Snackbar = Snackbar.make(
                                    et_adm_surname, response.body()!!.message, Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                                // snackbar_text is the Material library's id for the Snackbar
                                // message view. Recolouring it keeps the text readable on the
                                // black background.
                                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                                snackbar.show()
                            }
                        } else {
                            // response.message() is the HTTP reason phrase, which can be empty,
                            // for example on HTTP/2 replies.
                            dialog.dismiss()
                            val snackbar: Snackbar = Snackbar.make(
                                et_adm_surname, response.message(), Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                            snackbar.show()
                        }
                    }

                    // Network and conversion errors land here. The throwable is dropped and a
                    // fixed message is shown.
                    override fun onFailure(call: Call<ModelResponseLogin?>?, t: Throwable?) {
                        dialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(
                            et_adm_surname, "Something went wrong...!!", Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                        snackbar.show()
                    }
                })
    }

    /**
     * Loads the minority options. It requests getAdmissiongenderdetails with "105" and, on HTTP
     * 200, parses the raw body as JSON and checks its statusCode. It wraps each element's
     * minority_spiner string in a new DataBeanMinoritySpinner appended to minorityarrayList, then
     * attaches an adapter over that list. Example:
     * {"statusCode":"200","minority_spiner":[{"minority_spiner":"A"},{"minority_spiner":"B"}]}
     * yields A at position 0 and B at position 1. The four lookups below follow the same steps
     * with the same request, each reading a different array key.
     */
    private fun getminoritydata() {
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getAdmissiongenderdetails("105")

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only the HTTP code is tested here. Other 2xx codes fall into the else branch and
                // count as a server error.
                val Code = response.code()

                if (Code == 200) {
                    try {

                        // string() reads and closes the body, so it can be called only once per
                        // response. The `!!` relies on Retrofit giving a non-null body for a
                        // successful reply.
                        val result = response.body()!!.string()

                        val root = JSONObject(result)

                        // JSONObject.getString turns a numeric statusCode into text, so both 200
                        // and "200" pass. Any other value skips the list silently and leaves the
                        // spinner without an adapter.
                        if (root.has("statusCode") && root.getString("statusCode")
                                .equals("200")
                        ) {
                            val jarry = root.getJSONArray("minority_spiner")

                            // If any element lacks the key, JSONException stops the loop. Entries
                            // added before it stay in the list, but no adapter is set, so the
                            // spinner stays empty.
                            for (i in 0 until jarry.length()) {
                                val jobj = jarry.getJSONObject(i)

                                val beanminoritySpinner = DataBeanMinoritySpinner()
                                beanminoritySpinner.minority_spiner = jobj.getString("minority_spiner")

                                minorityarrayList!!.add(beanminoritySpinner)
                            }
                            // The adapter is built over the same list instance the listener
                            // indexes, which keeps positions and entries aligned.
                            val adapter = DataArrayAdapterAdmissionMinoritySpinner(applicationContext, minorityarrayList!!)
                            spn_ad_minority.adapter = adapter
                        }

                    } catch (je: JSONException) {
                        // Parse and read errors are only logged. The user sees no message, and
                        // validation will stop at this empty spinner.
                        je.printStackTrace()
                    } catch (io: IOException) {
                        io.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // The toast is the only feedback on a transport failure. The spinner stays empty
                // and blocks submission.
                call.cancel()
                Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the handicap options the same way as getminoritydata, reading the handicap_spiner
     * array and key into handicaparrayList and spn_ad_handicap.
     */
    private fun gethandicapdata() {
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getAdmissiongenderdetails("105")

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val Code = response.code()

                if (Code == 200) {
                    try {

                        val result = response.body()!!.string()

                        val root = JSONObject(result)
                        if (root.has("statusCode") && root.getString("statusCode")
                                .equals("200")
                        ) {
                            // getJSONArray throws JSONException if the reply has no
                            // handicap_spiner array, and the catch below only logs it.
                            val jarry = root.getJSONArray("handicap_spiner")

                            for (i in 0 until jarry.length()) {
                                val jobj = jarry.getJSONObject(i)

                                val beanhandicapSpinner = DataBeanHandicapSpinner()
                                beanhandicapSpinner.handicap_spiner = jobj.getString("handicap_spiner")

                                handicaparrayList!!.add(beanhandicapSpinner)
                            }

                            val adapter = DataArrayAdapterAdmissionHandicapSpinner(applicationContext, handicaparrayList!!)
                            spn_ad_handicap.adapter = adapter
                        }

                    } catch (je: JSONException) {
                        je.printStackTrace()
                    } catch (io: IOException) {
                        io.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the category options the same way, filling catagoryarrayList from the catagory_spiner
     * array and attaching them to spn_ad_category.
     */
    private fun getcatagorydata() {
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getAdmissiongenderdetails("105")

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val Code = response.code()

                if (Code == 200) {
                    try {
                        val result = response.body()!!.string()

                        val root = JSONObject(result)

                        if (root.has("statusCode") && root.getString("statusCode")
                                .equals("200")
                        ) {
                            val jarry = root.getJSONArray("catagory_spiner")

                            for (i in 0 until jarry.length()) {
                                val jobj = jarry.getJSONObject(i)

                                val beancatagorySpinner = DataBeanCatagorySpinner()
                                // The stored string is what the category listener later copies
                                // into catogary_id, so the submitted value is this text exactly as
                                // the server sent it.
                                beancatagorySpinner.catagory_spiner = jobj.getString("catagory_spiner")

                                catagoryarrayList!!.add(beancatagorySpinner)
                            }
                            val adapter = DataArrayAdapterAdmissionCategorySpinner(applicationContext, catagoryarrayList!!)
                            spn_ad_category.adapter = adapter
                        }
                    } catch (je: JSONException) {
                        je.printStackTrace()
                    } catch (io: IOException) {
                        io.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the marital status options the same way, filling maritalstatusarrayList from the
     * marital_spiner array and attaching them to spn_ad_marital_status.
     */
    private fun getmaritaldata() {
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getAdmissiongenderdetails("105")

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val Code = response.code()

                if (Code == 200) {
                    try {

                        val result = response.body()!!.string()

                        val root = JSONObject(result)
                        if (root.has("statusCode") && root.getString("statusCode")
                                .equals("200")
                        ) {
                            val jarry = root.getJSONArray("marital_spiner")

                            for (i in 0 until jarry.length()) {
                                val jobj = jarry.getJSONObject(i)

                                val beanmaritalStatusSpinner = DataBeanMaritalStatusSpinner()
                                beanmaritalStatusSpinner.marital_spiner = jobj.getString("marital_spiner")

                                maritalstatusarrayList!!.add(beanmaritalStatusSpinner)
                            }
                            val adapter =
                                DataArrayAdapterAdmissionmatiralCategorySpinner(applicationContext, maritalstatusarrayList!!)
                            spn_ad_marital_status.adapter = adapter
                        }

                    } catch (je: JSONException) {
                        je.printStackTrace()
                    } catch (io: IOException) {
                        io.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the gender options the same way, filling genderarrayList from the gender_spiner array
     * and attaching them to spn_ad_gender.
     */
    private fun getgenderdata() {
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getAdmissiongenderdetails("105")

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val Code = response.code()

                if (Code == 200) {
                    try {
                        val result = response.body()!!.string()

                        val root = JSONObject(result)

                        if (root.has("statusCode") && root.getString("statusCode")
                                .equals("200")
                        ) {
                            val jarry = root.getJSONArray("gender_spiner")

                            for (i in 0 until jarry.length()) {
                                val jobj = jarry.getJSONObject(i)

                                val beangenderSpinner = DataBeanGenderSpinner()
                                // Only this string is stored per entry. It serves as both the item
                                // shown by the adapter and the value the listener copies into
                                // gender_id for submission.
                                beangenderSpinner.gender_spiner = jobj.getString("gender_spiner")

                                genderarrayList!!.add(beangenderSpinner)
                            }
                            // Attaching the adapter is what lets the spinner report a selection.
                            // Until then gender_id keeps the FastSave value.
                            val adapter = DataArrayAdapterAdmissionGenderCategorySpinner(applicationContext, genderarrayList!!)
                            spn_ad_gender.adapter = adapter
                        }
                    } catch (je: JSONException) {
                        je.printStackTrace()
                    } catch (io: IOException) {
                        io.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Pre-fills the form from the server. It shows a loading dialog, requests
     * getAdmissionuserdetails with "105" and, when the reply's statusCode is 200, writes each
     * returned field into its input. It also builds the full name and class label from several
     * fields. Spinner selections are not set from this reply; they come from FastSave and the
     * spinner listeners.
     */
    private fun getuserdetails() {
        val dialog = CustomLoadingDialog(this@AdmissionActivity)
        dialog.show()

        val service = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val Call = service.getAdmissionuserdetails("105")

        // The request is enqueued only when the service returns a non-null call.
        if (Call != null) {
            Call.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
                override fun onResponse(
                    call: Call<ModelResponseAdmissionUserDetails?>, response: Response<ModelResponseAdmissionUserDetails?>
                ) {
                    // As in the submit callback, a null body and a non-200 statusCode both go to
                    // the outer else branch.
                    if (response.body()?.statusCode == 200) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            et_adm_surname.setText(response.body()!!.surname)
                            et_adm_enrolmentno.setText(response.body()!!.enrolment_no)
                            et_adm_firstname.setText(response.body()!!.first_name)
                            et_adm_fathername.setText(response.body()!!.father_name)
                            et_adm_mothername.setText(response.body()!!.mother_name)
                            // The full name is composed locally rather than read from the reply.
                            // Surname, first name and father's name are joined by single spaces,
                            // so A, B and C give "A B C". A null part appears as the text "null".
                            et_edm_fullname.setText(
                                response.body()!!.surname + " " + response.body()!!.first_name + " " + response.body()!!.father_name
                            )
                            et_edm_fatherfullname.setText(response.body()!!.father_full_name)
                            et_edm_fathermobile.setText(response.body()!!.father_mobile)
                            et_edm_occupation.setText(response.body()!!.father_occupation)
                            et_adm_income.setText(response.body()!!.yearly_income)
                            et_adm_subcast.setText(response.body()!!.subcast)
                            et_edm_ccno.setText(response.body()!!.catagory)
                            et_edm_birthplace.setText(response.body()!!.birth_place)
                            et_edm_birthdate.setText(response.body()!!.birthdate)
                            et_adm_noncreamylayer.setText(response.body()!!.non_creamy_certi_no)
                            // get_class() and semester are joined around " SEM ", so class "X" and
                            // semester "3" give "X SEM 3".
                            tv_ad_class.setText(response.body()!!.get_class() + " SEM " + response.body()!!.semester)

                        } else {
                            dialog.dismiss()
                            val snackbar: Snackbar = Snackbar.make(
                                et_adm_surname, response.body()!!.message.toString(), Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // Uses the server's message when a body with a message exists, otherwise
                        // falls back to the HTTP reason phrase.
                        dialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(
                            et_adm_surname, response.body()?.message?.toString() ?: response.message(), Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // The throwable is ignored. The fields stay as they were, and the user can still
                // fill them by hand.
                override fun onFailure(call: Call<ModelResponseAdmissionUserDetails?>, t: Throwable) {
                    dialog.dismiss()
                    val snackbar: Snackbar = Snackbar.make(
                        et_adm_surname, "Something went wrong...!!", Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Public, with a single View parameter, the shape a layout's android:onClick attribute
     * requires. It hands off to onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
