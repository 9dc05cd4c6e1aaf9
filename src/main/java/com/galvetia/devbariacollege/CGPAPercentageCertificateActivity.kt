/*
 * Shows one value fetched from the server for the stored user and lets the user fill in and submit
 * a set of eight text fields for that same user. onCreate binds the views, reads the preferences
 * that hold the user id and, when a connection is present, calls getcgpa to load the value into
 * tv_cgpa_class. The submit button's listener runs validation, which checks the connection and
 * then each field in a fixed order, stopping at the first empty one with a styled snackbar. Only
 * when all eight are filled does getCGPAcerty send them with the user id. Both requests show a
 * loading dialog, run asynchronously through Retrofit's enqueue, and route on the response body's
 * statusCode and status.
 */
package com.galvetia.devbariacollege

import android.content.Intent
import android.content.SharedPreferences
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
import com.galvetia.model.ModelResponsegetcgpa
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * One screen that holds both the load and the submit flow; the two requests share only
 * sharedPreferences and the bound views, not any cached response.
 */
class CGPAPercentageCertificateActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before either request runs; only its "userid" entry is read, and it is
     * the first argument of both service calls.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Receives the body's data when the load returns status 1, and anchors every snackbar raised
     * by the load path.
     */
    lateinit var tv_cgpa_class: TextView
    /**
     * First field checked by validation, and the anchor view for every snackbar raised by the
     * submit request, whatever field the message concerns.
     */
    lateinit var et_cgpa_passingyear: EditText
    /**
     * The field declarations run in the same order that validation checks them and that
     * getCGPAcerty passes them to getsavecgpa, so reordering one list without the others changes
     * which value lands in which request argument.
     */
    lateinit var et_cgpa_total_internal: EditText
    lateinit var et_cgppa_obtain_internal: EditText
    lateinit var et_cgpa_total_external: EditText
    lateinit var et_cgppa_obtain_external: EditText
    /**
     * The last three fields are checked and sent after the four internal/external fields;
     * et_cgpa_trial is always the final argument.
     */
    lateinit var et_cgpa_totalmarks: EditText
    lateinit var et_cgppa_obtainmarks: EditText
    lateinit var et_cgpa_trial: EditText
    /**
     * Its click listener is attached in onCreate whether or not the initial load ran, so the form
     * can be submitted even after an offline start.
     */
    lateinit var btn_cgpa_submit: Button


    /**
     * Order matters here: the layout must be set before any findViewById, and sharedPreferences
     * must be assigned before getcgpa reads the user id from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cgpapercentage_certificate)
        // Opened in private mode; the same preferences name must be used wherever the user id is
        // written, or getString falls back to its default.
        sharedPreferences = this.getSharedPreferences(" logindata", MODE_PRIVATE)

        // Every lookup below depends on the ids in activity_cgpapercentage_certificate; an id
        // missing from that layout makes findViewById return null and the lateinit field fails on
        // first use.
        tv_cgpa_class = findViewById(R.id.tv_cgpa_class);

        et_cgpa_passingyear = findViewById(R.id.et_cgpa_passingyear);
        et_cgpa_total_internal = findViewById(R.id.et_cgpa_total_internal);
        et_cgppa_obtain_internal = findViewById(R.id.et_cgppa_obtain_internal);
        et_cgpa_total_external = findViewById(R.id.et_cgpa_total_external);
        et_cgppa_obtain_external = findViewById(R.id.et_cgppa_obtain_external);

        et_cgpa_totalmarks = findViewById(R.id.et_cgpa_totalmarks);
        et_cgppa_obtainmarks = findViewById(R.id.et_cgppa_obtainmarks);
        et_cgpa_trial = findViewById(R.id.et_cgpa_trial);

        btn_cgpa_submit = findViewById(R.id.btn_cgpa_submit);

        // The load is attempted once per activity instance; when offline the dialog is shown
        // instead and tv_cgpa_class keeps whatever text the layout gives it.
        if (GeneralCode.isConnectingToInternet(this)) {
            getcgpa()
        } else {
            GeneralCode.showDialog(this)
        }

        // The listener is an anonymous object so its private helpers can reach the activity's
        // fields and context through this@CGPAPercentageCertificateActivity.
        btn_cgpa_submit!!.setOnClickListener(object : View.OnClickListener {
            // Each click re-runs the full check; nothing stops repeated clicks from starting more
            // than one request while the first is still pending.
            override fun onClick(view: View) {
                validation()
            }

            // Connectivity is checked first, then the fields in declaration order; the first empty
            // one gets a snackbar anchored to that field and the rest are not checked. Example:
            // with the passing year filled and total internal empty, only the total-internal
            // snackbar appears and no request is made. Values are not parsed or compared, so any
            // non-empty text passes.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@CGPAPercentageCertificateActivity)) {
                    if (GeneralCode.isEmptyString(et_cgpa_passingyear!!.getText().toString())) {
                        // Every error snackbar in this class is styled the same three ways: white
                        // action text, black background and white message text.
                        val snackbar: Snackbar =
                            Snackbar.make(et_cgpa_passingyear!!, "Please Enter \u0aaf\u0ac1\u0aa8\u0abf.\u0aac\u0ac7\u0aa0\u0a95 \u0aa8\u0a82\u0aac\u0ab0 / \u0aaa\u0abe\u0ab8 \u0a95\u0ab0\u0acd\u0aaf\u0abe\u0aa8\u0ac1\u0a82 \u0ab5\u0ab0\u0acd\u0ab7 ", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        // The snackbar's root view is recolored directly, since make() only takes
                        // text and duration.
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_black_1000
                            )
                        )
                        // Finds the message TextView inside the snackbar's layout so its color can
                        // be set apart from the background.
                        val textView: TextView =
                            sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        // Nothing else happens after show(); the user corrects the field and
                        // clicks again.
                        snackbar.show()

                    }else if(GeneralCode.isEmptyString(et_cgpa_total_internal!!.getText().toString())){
                        // The three "total" fields share one message text and the three "obtained"
                        // fields share another, so the anchor view is what tells the user which of
                        // them is empty.
                        val snackbar: Snackbar =
                            Snackbar.make(et_cgpa_total_internal!!, "Please Enter \u0a95\u0ac1\u0ab2 \u0a97\u0ac1\u0aa3", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView: TextView =
                            sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                    else if(GeneralCode.isEmptyString(et_cgppa_obtain_internal!!.getText().toString())){
                        // Second field of the internal pair; reached only when passing year and
                        // total internal are filled.
                        val snackbar: Snackbar =
                            Snackbar.make(et_cgppa_obtain_internal!!, "Please Enter \u0aae\u0ac7\u0ab3\u0ab5\u0ac7\u0ab2 \u0a97\u0ac1\u0aa3", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView: TextView =
                            sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                    else if(GeneralCode.isEmptyString(et_cgpa_total_external!!.getText().toString())){
                        // Same message as the other totals; reached after the whole internal pair
                        // is filled.
                        val snackbar: Snackbar =
                            Snackbar.make(et_cgpa_total_external!!, "Please Enter \u0a95\u0ac1\u0ab2 \u0a97\u0ac1\u0aa3", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView: TextView =
                            sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                    else if(GeneralCode.isEmptyString(et_cgppa_obtain_external!!.getText().toString())){
                        // Same message as the other obtained fields; reached after total external
                        // is filled.
                        val snackbar: Snackbar =
                            Snackbar.make(et_cgppa_obtain_external!!, "Please Enter \u0aae\u0ac7\u0ab3\u0ab5\u0ac7\u0ab2 \u0a97\u0ac1\u0aa3", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView: TextView =
                            sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                    else if(GeneralCode.isEmptyString(et_cgpa_totalmarks!!.getText().toString())){
                        // Overall total, checked only after both internal and external pairs pass.
                        val snackbar: Snackbar =
                            Snackbar.make(et_cgpa_totalmarks!!, "Please Enter \u0a95\u0ac1\u0ab2 \u0a97\u0ac1\u0aa3", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView: TextView =
                            sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                    else if(GeneralCode.isEmptyString(et_cgppa_obtainmarks!!.getText().toString())){
                        // Overall obtained value; its check follows the overall total.
                        val snackbar: Snackbar =
                            Snackbar.make(et_cgppa_obtainmarks!!, "Please Enter \u0aae\u0ac7\u0ab3\u0ab5\u0ac7\u0ab2 \u0a97\u0ac1\u0aa3", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView: TextView =
                            sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                    else if(GeneralCode.isEmptyString(et_cgpa_trial!!.getText().toString())){
                        // Last field checked, with its own message text; passing it means all
                        // eight are non-empty.
                        val snackbar: Snackbar =
                            Snackbar.make(et_cgpa_trial!!, "Please Enter \u0a9f\u0acd\u0ab0\u0abe\u0aaf\u0ab2", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView: TextView =
                            sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                    else {
                        // Reached only when every field check passed and the device was online at
                        // the start of validation.
                        getCGPAcerty()
                    }
                }
                else {
                    // Offline at submit time: the dialog is shown, nothing is sent, and the typed
                    // values stay in the fields.
                    GeneralCode.showDialog(this@CGPAPercentageCertificateActivity)
                }
            }

            // Sends the form to getsavecgpa and handles the reply: status 1 reopens this screen,
            // status 0 goes home, and any error shows a snackbar on the passing-year field. The
            // loading dialog is dismissed in every callback branch.
            private fun getCGPAcerty() {
                // A new dialog per request; the callbacks capture this instance, so each one
                // dismisses the dialog it opened.
                val customLoadingDialog = CustomLoadingDialog(this@CGPAPercentageCertificateActivity)
                customLoadingDialog.show()
                // The client from NetworkClient is force-unwrapped, so a null client ends the
                // click with an exception rather than a message.
                val retrofit: Retrofit? = NetworkClient.getClient()
                val service: NetworkService = retrofit!!.create(NetworkService::class.java)
                // Arguments are the stored user id followed by the eight field texts exactly as
                // typed, with no trimming or conversion; the argument order must match the service
                // method's parameter order.
                val call: Call<ModelResponsegetcgpa>? = service.getsavecgpa(sharedPreferences!!.getString("userid", ""),et_cgpa_passingyear!!.text.toString(),et_cgpa_total_internal!!.text.toString(),
                    et_cgppa_obtain_internal!!.text.toString(),et_cgpa_total_external!!.text.toString(),et_cgppa_obtain_external!!.text.toString(),et_cgpa_totalmarks!!.text.toString(),
                    et_cgppa_obtainmarks!!.text.toString(),et_cgpa_trial!!.text.toString())

                // The request is only enqueued when the service returns a call object.
                if (call != null) {
                    call.enqueue(object : Callback<ModelResponsegetcgpa?> {
                        override fun onResponse(call: Call<ModelResponsegetcgpa?>, response: Response<ModelResponsegetcgpa?>) {
                            // Retrofit returns a null body for non-2xx HTTP responses or an empty
                            // converted body, and those cases go to the generic message below.
                            if (response.body() != null) {
                                // The check uses the statusCode field inside the body, not the
                                // HTTP code. Example: a 2xx HTTP reply whose body carries
                                // statusCode 400 goes to the branch that shows the body's message.
                                if (Integer.valueOf(response.body()!!.statusCode).equals(200)) {
                                    if (response.body() != null) {
                                        customLoadingDialog.dismiss()
                                        // Status 1: the server message is toasted and a new
                                        // instance of this same activity replaces the current one,
                                        // so the form comes back empty and onCreate runs the load
                                        // again if online.
                                        if (response.body()!!.status ==1) {
                                            Toast.makeText(this@CGPAPercentageCertificateActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                                            val movHome = Intent(this@CGPAPercentageCertificateActivity, CGPAPercentageCertificateActivity::class.java)
                                            startActivity(movHome)
                                            finish()
                                        }
                                        else if (response.body()!!.status == 0) {
                                            Toast.makeText(this@CGPAPercentageCertificateActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                                            val movHome = Intent(this@CGPAPercentageCertificateActivity, HomeActivity::class.java)
                                            startActivity(movHome)
                                            finish()
                                        }
                                    } else {
                                        customLoadingDialog.dismiss()
                                        // Shows the server's message on the passing-year field
                                        // with the shared snackbar styling.
                                        val snackbar: Snackbar =
                                            Snackbar.make(et_cgpa_passingyear!!, response.body()!!.message, Snackbar.LENGTH_LONG)
                                        snackbar.setActionTextColor(
                                            ContextCompat.getColor(
                                                this@CGPAPercentageCertificateActivity,
                                                R.color.md_white_1000
                                            )
                                        )
                                        val sbView = snackbar.view
                                        sbView.setBackgroundColor(
                                            ContextCompat.getColor(
                                                this@CGPAPercentageCertificateActivity,
                                                R.color.md_black_1000
                                            )
                                        )
                                        val textView: TextView =
                                            sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                                        textView.setTextColor(
                                            ContextCompat.getColor(
                                                this@CGPAPercentageCertificateActivity,
                                                R.color.md_white_1000
                                            )
                                        )
                                        snackbar.show()
                                    }
                                } else {
                                    // A body whose statusCode is not 200: the dialog closes and
                                    // the server's message is shown, while the form keeps its
                                    // values for another try.
                                    customLoadingDialog.dismiss()
                                    val snackbar: Snackbar =
                                        Snackbar.make(et_cgpa_passingyear!!, response.body()!!.message, Snackbar.LENGTH_LONG)
                                    snackbar.setActionTextColor(
                                        ContextCompat.getColor(
                                            this@CGPAPercentageCertificateActivity,
                                            R.color.md_white_1000
                                        )
                                    )
                                    val sbView = snackbar.view
                                    sbView.setBackgroundColor(
                                        ContextCompat.getColor(
                                            this@CGPAPercentageCertificateActivity,
                                            R.color.md_black_1000
                                        )
                                    )
                                    val textView: TextView =
                                        sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                                    textView.setTextColor(
                                        ContextCompat.getColor(
                                            this@CGPAPercentageCertificateActivity,
                                            R.color.md_white_1000
                                        )
                                    )
                                    snackbar.show()
                                }
                            } else {
                                // A null body is reported with a fixed generic text, since there
                                // is no server message to show.
                                customLoadingDialog.dismiss()
                                val snackbar: Snackbar =
                                    Snackbar.make(et_cgpa_passingyear!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val sbView = snackbar.view
                                sbView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView: TextView =
                                    sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()

                            }
                        }

                        // Retrofit calls this for network errors or for failures while building
                        // the request or converting the reply; the typed values are kept, so the
                        // user can click submit again.
                        override fun onFailure(call: Call<ModelResponsegetcgpa?>, t: Throwable) {
                            customLoadingDialog.dismiss()
                            val snackbar: Snackbar =
                                Snackbar.make(et_cgpa_passingyear!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView: TextView =
                                sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }
                    })

                }
            }

        })
    }
    /**
     * Loads the value shown in tv_cgpa_class for the stored user with the same dialog, enqueue and
     * status routing as the submit request. On status 1 it sets the text. On status 0 it leaves
     * for HomeActivity with no message, unlike the submit path, which toasts first.
     */
    private fun getcgpa() {
        // Dismissed in each callback branch below, so the screen stays blocked until the server
        // answers or the call fails.
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit: Retrofit? = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        // Only the stored user id is sent; it is read here, which is why onCreate assigns
        // sharedPreferences before calling this method.
        val call: Call<ModelResponsegetcgpa>? = service.getcgpapers(sharedPreferences!!.getString("userid", ""))

        if (call != null) {
            call.enqueue(object : Callback<ModelResponsegetcgpa?> {
                override fun onResponse(call: Call<ModelResponsegetcgpa?>, response: Response<ModelResponsegetcgpa?>) {
                    // A null body, such as from a non-2xx HTTP reply, falls to the generic
                    // snackbar anchored to tv_cgpa_class.
                    if (response.body() != null) {
                        // As in the submit path, the 200 check is on the body's own statusCode
                        // field.
                        if (Integer.valueOf(response.body()!!.statusCode).equals(200)) {
                            if (response.body() != null) {
                                customLoadingDialog.dismiss()

                                // The body's data is set as-is into tv_cgpa_class, with no
                                // formatting; any other status value besides 1 and 0 leaves the
                                // text unchanged.
                                if (response.body()!!.status == 1) {
                                    tv_cgpa_class!!.setText(response.body()!!.data)
                                }
                                else if (response.body()!!.status == 0) {
                                    // Status 0 on the load closes this screen immediately, so the
                                    // user never sees the form.
                                    val movHome = Intent(this@CGPAPercentageCertificateActivity, HomeActivity::class.java)
                                    startActivity(movHome)
                                    finish()
                                }
                            } else {
                                customLoadingDialog.dismiss()
                                // Load-path snackbars are anchored to tv_cgpa_class rather than to
                                // a form field.
                                val snackbar: Snackbar = Snackbar.make(
                                    tv_cgpa_class!!,
                                    response.body()!!.message,
                                    Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val sbView = snackbar.view
                                sbView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView: TextView =
                                    sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {
                            // A statusCode other than 200 shows the server's message; the label
                            // keeps its layout text and the form stays usable.
                            customLoadingDialog.dismiss()
                            val snackbar: Snackbar =
                                Snackbar.make(tv_cgpa_class!!, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView: TextView =
                                sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // Generic text for a null body, styled like every other snackbar here.
                        customLoadingDialog.dismiss()
                        val snackbar: Snackbar =
                            Snackbar.make(tv_cgpa_class!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView: TextView =
                            sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()

                    }
                }

                // Transport or conversion failure on the load; the screen stays open, and no retry
                // is made apart from a new activity instance.
                override fun onFailure(call: Call<ModelResponsegetcgpa?>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    val snackbar: Snackbar = Snackbar.make(tv_cgpa_class!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CGPAPercentageCertificateActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CGPAPercentageCertificateActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView: TextView =
                        sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CGPAPercentageCertificateActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()

                }
            })

        }
    }


    /**
     * Public, with a single View parameter, the signature Android requires for a handler named in
     * a layout's android:onClick; it hands off to the normal back behavior.
     */
    fun onBack(view: View) {
        onBackPressed()

    }
}
