/*
 * Collects an admission applicant's contact details in twelve text fields, pre-filling them from
 * the server and saving them back before moving on to the educational-details screen. onCreate
 * binds the fields and, if GeneralCode reports a connection, getuserContactdetails fetches the
 * stored details and writes each returned value into its field; without a connection it shows
 * GeneralCode's dialog instead. The Next button runs a validation chain that stops at the first
 * empty field and shows a Snackbar anchored to that field. Only when all twelve are filled does it
 * call AdmisssionSaveContactDetailsApi, which sends the field texts in a fixed order and, when the
 * body carries status code 200, opens AdmissionFormEducationalDetailsActivity and finishes this
 * screen. Each network call shows a CustomLoadingDialog first and dismisses it in every callback
 * branch.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseAdmissionUserDetails
import com.galvetia.model.ModelResponseLogin
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen for the contact step of the admission form. Its state is just the bound views, and the
 * server is the only place the values are loaded from or kept.
 */
class AdmissionFormContactDetailsActivity : AppCompatActivity() {
    /**
     * The lateinit views are assigned in onCreate, after setContentView. Reading any of them
     * earlier throws UninitializedPropertyAccessException, so the network callbacks and the click
     * listener depend on onCreate having run first.
     */
    lateinit var et_admcnt_address1:EditText
    lateinit var et_admcnt_address2:EditText
    lateinit var et_admcnt_city:EditText
    lateinit var et_admcnt_ta:EditText
    lateinit var et_admcnt_pincode:EditText
    lateinit var et_admcnt_dist:EditText
    lateinit var et_admcnt_state:EditText
    lateinit var et_admcnt_nationality:EditText
    lateinit var et_admcnt_mobileno:EditText
    lateinit var et_admcnt_phoneno:EditText
    lateinit var et_admcnt_studentemail:EditText
    lateinit var et_admcnt_adharno:EditText
    lateinit var btn_admission_contact_next:Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before the findViewById calls below, or they find nothing to
        // bind.
        setContentView(R.layout.activity_admission_form_contact_details)

        // Each findViewById takes its type from the declared field type, so an id that points to a
        // view of a different class fails with a ClassCastException here, not later.
        btn_admission_contact_next=findViewById(R.id.btn_admission_contact_next)

        et_admcnt_address1=findViewById(R.id.et_admcnt_address1)
        et_admcnt_address2=findViewById(R.id.et_admcnt_address2)
        et_admcnt_city=findViewById(R.id.et_admcnt_city)
        et_admcnt_ta=findViewById(R.id.et_admcnt_ta)
        et_admcnt_pincode=findViewById(R.id.et_admcnt_pincode)
        et_admcnt_dist=findViewById(R.id.et_admcnt_dist)
        et_admcnt_state=findViewById(R.id.et_admcnt_state)
        et_admcnt_nationality=findViewById(R.id.et_admcnt_nationality)
        et_admcnt_mobileno=findViewById(R.id.et_admcnt_mobileno)
        et_admcnt_phoneno=findViewById(R.id.et_admcnt_phoneno)
        et_admcnt_studentemail=findViewById(R.id.et_admcnt_studentemail)
        et_admcnt_adharno=findViewById(R.id.et_admcnt_adharno)

        // The initial fetch runs only when a connection is reported. Offline, the fields stay
        // empty and the user fills them by hand, because nothing retries the fetch later on this
        // screen.
        if (GeneralCode.isConnectingToInternet(this)) {
            getuserContactdetails()
        }
        else
        {
            GeneralCode.showDialog(this)
        }

        // The listener is registered whether or not the fetch ran, so Next works on an empty form
        // too. Each click re-runs the full check chain from the top.
        btn_admission_contact_next.setOnClickListener(object :View.OnClickListener
        {
            override fun onClick(v: View) {
                validation()
            }

            // Checks the fields in screen order with an if/else-if chain, so only the first empty
            // field is reported per click. For example, with city and pincode both empty, only the
            // city message appears; after the user fills city, the next click reports pincode. The
            // connection is checked before any field, so offline no field message is shown.
            private fun validation() {
                if(GeneralCode.isConnectingToInternet(this@AdmissionFormContactDetailsActivity))
                {
                    // What counts as empty is decided by GeneralCode.isEmptyString; the text is
                    // read as a plain String through toString() on the Editable.
                    if(GeneralCode.isEmptyString(et_admcnt_address1.text.toString()))
                    {
                            // Anchoring the Snackbar to the offending field lets Snackbar search
                            // upward from that view for a parent to attach to, and ties the
                            // message visually to the field's screen.
                            val s = Snackbar.make(
                                et_admcnt_address1,
                                "Please Enter Your Permanent Address Line 1",
                                Snackbar.LENGTH_LONG
                        )

                        s.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        // The Snackbar's own view gets a black background. Unlike the
                        // server-message Snackbars further down, these validation messages leave
                        // the text colour at the Material default.
                        val sbView = s.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        s.show()
                    }
                    else if(GeneralCode.isEmptyString(et_admcnt_address2.text.toString()))
                    {
                        val s = Snackbar.make(
                            et_admcnt_address2,
                            "Please Enter Your Permanent Address Line 2",
                            Snackbar.LENGTH_LONG
                        )

                        s.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = s.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        s.show()
                    }
                    else if(GeneralCode.isEmptyString(et_admcnt_city.text.toString()))
                    {
                        val s = Snackbar.make(
                            et_admcnt_city,
                            "Please Enter Your City/Village",
                            Snackbar.LENGTH_LONG
                        )

                        s.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = s.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        s.show()
                    }
                    else if(GeneralCode.isEmptyString(et_admcnt_ta.text.toString()))
                    {
                        // The taluka field is bound as et_admcnt_ta and is filled from the taluka
                        // property of the fetched details.
                        val s = Snackbar.make(
                            et_admcnt_ta,
                            "Please Enter Your Taluka",
                            Snackbar.LENGTH_LONG
                        )

                        s.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = s.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        s.show()
                    }
                    else if(GeneralCode.isEmptyString(et_admcnt_pincode.text.toString()))
                    {
                        // Only emptiness is checked for pincode, mobile, phone, email and Aadhaar;
                        // length and format are left to the input types in the layout, if any, and
                        // to the server.
                        val s = Snackbar.make(
                            et_admcnt_pincode,
                            "Please Enter Your Pincode",
                            Snackbar.LENGTH_LONG
                        )

                        s.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = s.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        s.show()
                    }
                    else if(GeneralCode.isEmptyString(et_admcnt_dist.text.toString()))
                    {
                        val s = Snackbar.make(
                            et_admcnt_dist,
                            "Please Enter Your Dist.",
                            Snackbar.LENGTH_LONG
                        )

                        s.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = s.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        s.show()
                    }
                    else if(GeneralCode.isEmptyString(et_admcnt_state.text.toString()))
                    {
                        val s = Snackbar.make(
                            et_admcnt_state,
                            "Please Enter Your State",
                            Snackbar.LENGTH_LONG
                        )

                        s.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = s.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        s.show()
                    }
                    else if(GeneralCode.isEmptyString(et_admcnt_nationality.text.toString()))
                    {
                        val s = Snackbar.make(
                            et_admcnt_nationality,
                            "Please Enter Your Nationality",
                            Snackbar.LENGTH_LONG
                        )

                        s.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = s.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        s.show()
                    }
                    else if(GeneralCode.isEmptyString(et_admcnt_mobileno.text.toString()))
                    {
                        val s = Snackbar.make(
                            et_admcnt_mobileno,
                            "Please Enter Your Mobile No.",
                            Snackbar.LENGTH_LONG
                        )

                        s.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = s.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        s.show()
                    }
                    else if(GeneralCode.isEmptyString(et_admcnt_phoneno.text.toString()))
                    {
                        val s = Snackbar.make(
                            et_admcnt_phoneno,
                            "Please Enter Your Phone No.",
                            Snackbar.LENGTH_LONG
                        )

                        s.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = s.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        s.show()
                    }
                    else if(GeneralCode.isEmptyString(et_admcnt_studentemail.text.toString()))
                    {
                        // The email field is the eleventh of the twelve checks, so its message can
                        // only appear once all ten earlier fields hold text.
                        val s = Snackbar.make(
                            et_admcnt_studentemail,
                            "Please Enter Student's Email",
                            Snackbar.LENGTH_LONG
                        )

                        s.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = s.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        s.show()
                    }
                    else if(GeneralCode.isEmptyString(et_admcnt_adharno.text.toString()))
                    {
                        val s = Snackbar.make(
                            et_admcnt_adharno,
                            "Please Enter Adhar Card No.",
                            Snackbar.LENGTH_LONG
                        )

                        s.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = s.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        s.show()
                    }
                    else
                    {
                        // Reached only when every one of the twelve fields is non-empty and the
                        // device was reported online at the start of this click.
                        AdmisssionSaveContactDetailsApi()
                    }
                }
                else
                {
                    // Offline at click time: no field is checked and nothing is sent.
                    GeneralCode.showDialog(this@AdmissionFormContactDetailsActivity)
                }
            }
        })

    }

    /**
     * Sends all twelve field values to the save endpoint and decides from the reply whether to
     * advance to the next form step or stay and show a message.
     */
    private fun AdmisssionSaveContactDetailsApi() {
        // The dialog is shown before the request is queued, and each of the three result paths
        // below dismisses it. A new branch added here must also dismiss it, or the dialog stays on
        // screen.
        val customLoadingDialog = CustomLoadingDialog(this)
            customLoadingDialog.show()
        // The double-bang throws NullPointerException if getClient returns null, and that happens
        // before the request is sent.
        val retrofit = NetworkClient.getClient()
        val apiService: NetworkService =
            retrofit!!.create<NetworkService>(NetworkService::class.java)

        // Arguments are positional and must stay in the same order as the parameters of
        // getSaveAdmissionContactApi in NetworkService. The literal "105" goes first here and in
        // the fetch call, so both requests pass the same first argument. The values are sent
        // exactly as typed, without trimming.
        apiService.getSaveAdmissionContactApi(
            "105",
            et_admcnt_address1.text.toString(),
            et_admcnt_address2.text.toString(),
            et_admcnt_city.text.toString(),
            et_admcnt_ta.text.toString(),
            et_admcnt_pincode.text.toString(),
            et_admcnt_dist.text.toString(),
            et_admcnt_state.text.toString(),
            et_admcnt_nationality.text.toString(),
            et_admcnt_mobileno.text.toString(),
            et_admcnt_phoneno.text.toString(),
            et_admcnt_studentemail.text.toString(),
            et_admcnt_adharno.text.toString(),

            ).enqueue(object : Callback<ModelResponseLogin?> {
            // On Android, Retrofit delivers enqueue callbacks on the main thread by default, which
            // is why the views and the dialog can be touched directly here.
            override fun onResponse(
                call: Call<ModelResponseLogin?>?,
                response: Response<ModelResponseLogin?>
            ) {

                // The branch depends on the statusCode inside the body, not on the HTTP code. An
                // HTTP 200 reply whose body says 400 falls to the else branch and shows the body's
                // message. A reply with no body makes the safe call yield null, which is not 200,
                // so it falls to the else branch as well.
                if (response.body()?.statusCode==200) {
                    if (response.body() != null) {
                        // The dialog is dismissed before finish(), so it is not left attached to
                        // an activity that is being destroyed.
                        customLoadingDialog.dismiss()
                        Toast.makeText(
                            this@AdmissionFormContactDetailsActivity,
                            response.body()!!.message,
                            Toast.LENGTH_LONG
                        ).show()

                        // finish() right after startActivity removes this screen from the back
                        // stack, so pressing back on the educational-details screen does not
                        // return here.
                        val i = Intent(this@AdmissionFormContactDetailsActivity, AdmissionFormEducationalDetailsActivity::class.java)
                        startActivity(i)
                        finish()
                    } else {
                        customLoadingDialog.dismiss()
                        val s = Snackbar.make(
                            et_admcnt_address1,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        s.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = s.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        // snackbar_text is the Material library's id for the message TextView
                        // inside a Snackbar. Setting it to white keeps the text readable on the
                        // black background.
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        s.show()


                    }
                } else {
                    // The body's message field is shown when a body arrived; otherwise
                    // response.message(), which Retrofit takes from the HTTP status line.
                    customLoadingDialog.dismiss()
                    val s = Snackbar.make(
                        et_admcnt_address1,
                        response.body()?.message ?: response.message(),
                        Snackbar.LENGTH_LONG
                    )
                    // The same styling as the success-side message: a black background with white
                    // message text.
                    s.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormContactDetailsActivity,
                            R.color.white
                        )
                    )
                    val sbView = s.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionFormContactDetailsActivity,
                            R.color.black
                        )
                    )
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormContactDetailsActivity,
                            R.color.white
                        )
                    )
                    s.show()
                }
            }

            // Retrofit calls onFailure when no HTTP response was obtained, for example a network
            // error, or when the request or response could not be processed. The Throwable is not
            // read, so every such cause shows the same fixed message.
            override fun onFailure(call: Call<ModelResponseLogin?>?, t: Throwable?) {
                customLoadingDialog.dismiss()
                // Server-side messages are anchored to the first address field because no single
                // field is at fault.
                val s = Snackbar.make(
                    et_admcnt_address1,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )

                s.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormContactDetailsActivity,
                        R.color.white
                    )
                )
                val sbView = s.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionFormContactDetailsActivity,
                        R.color.black
                    )
                )
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormContactDetailsActivity,
                        R.color.white
                    )
                )
                s.show()
            }
        })
    }

    /**
     * The public signature with one View parameter is the form an android:onClick attribute
     * requires. It delegates to the system back handling, which by default finishes this activity
     * without saving anything typed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Loads previously stored contact details and copies them into the form, so the user edits
     * existing values instead of retyping them.
     */
    private fun getuserContactdetails() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()

        val retrofit = NetworkClient.getClient()
        // Same client setup as the save path; a null client throws here before any request is
        // made.
        val apiService = retrofit!!.create(NetworkService::class.java)
        // It takes the same first argument as the save call.
        val call = apiService.getAdmissionuserdetails(
            "105",
        )
        if(call !=null)
        {
            call.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
            // Here the parameter types are non-null, unlike the save callback's nullable ones;
            // Retrofit supplies non-null values on these paths.
            override fun onResponse(call: Call<ModelResponseAdmissionUserDetails?>, response: Response<ModelResponseAdmissionUserDetails?>) {

                // Uses the same rule as the save path: only a body statusCode of 200 counts as
                // success. A missing body or any other code goes to the message branch.
                if (response.body()?.statusCode==200) {
                    if (response.body() != null) {
                        // Unlike the save path, success here does not navigate; the dialog is
                        // dismissed and the user stays to review the fields.
                        customLoadingDialog.dismiss()

                        // Each setText overwrites whatever the field held, including text typed
                        // while the request was pending. The mapping is one property per field:
                        // taluka goes to et_admcnt_ta, dist to et_admcnt_dist, mobile to
                        // et_admcnt_mobileno, phone to et_admcnt_phoneno and adhar_no to
                        // et_admcnt_adharno. Whatever is filled here is what Next later sends
                        // back, unless the user edits it.
                        et_admcnt_address1.setText(response.body()!!.address1)
                        et_admcnt_address2.setText(response.body()!!.address2)
                        et_admcnt_city.setText(response.body()!!.city)
                        et_admcnt_ta.setText(response.body()!!.taluka)
                        et_admcnt_pincode.setText(response.body()!!.pincode)
                        et_admcnt_dist.setText(response.body()!!.dist)
                        et_admcnt_state.setText(response.body()!!.state)
                        et_admcnt_nationality.setText(response.body()!!.nationality)
                        et_admcnt_mobileno.setText(response.body()!!.mobile)
                        et_admcnt_phoneno.setText(response.body()!!.phone)
                        et_admcnt_studentemail.setText(response.body()!!.email)
                        et_admcnt_adharno.setText(response.body()!!.adhar_no)
                    }
                    else {
                        customLoadingDialog.dismiss()
                        val s =
                            Snackbar.make(et_admcnt_address1, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)

                        // This path styles its Snackbars with the md_white_1000 and md_black_1000
                        // resources, while the save path uses white and black. Changing the colour
                        // of one path does not change the other.
                        s.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = s.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.md_white_1000
                            )
                        )
                        s.show()
                    }
                } else {
                    // A non-200 status shows the message from the body, or the HTTP status text
                    // when there is no body.
                    customLoadingDialog.dismiss()
                    // The message is coerced with toString(), so whichever of the two sources is
                    // chosen reaches Snackbar.make as a String.
                    val s =
                        Snackbar.make(et_admcnt_address1, (response.body()?.message ?: response.message()).toString(), Snackbar.LENGTH_LONG)

                    s.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormContactDetailsActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = s.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionFormContactDetailsActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormContactDetailsActivity,
                            R.color.md_white_1000
                        )
                    )
                    s.show()
                }
            }

            // A failed load leaves every field as it was, usually empty, so the user can still
            // fill the form and save it. No automatic retry follows.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails?>, t: Throwable) {
                customLoadingDialog.dismiss()
                // Uses the same fixed text as the save path's failure handler, so the message
                // alone does not tell a failed load from a failed save.
                val s = Snackbar.make(et_admcnt_address1, "Something went wrong...!!", Snackbar.LENGTH_LONG)

                s.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormContactDetailsActivity,
                        R.color.md_white_1000
                    )
                )
                val sbView = s.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionFormContactDetailsActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormContactDetailsActivity,
                        R.color.md_white_1000
                    )
                )
                s.show()
            }
        })
        }
    }
}
