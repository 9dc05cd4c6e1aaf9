/*
 * Shows one staff leave request and lets the signed-in user approve or reject it through the
 * server. onCreate takes the leave id from the launching intent and stores it in a TextView, which
 * then serves as shared state. If the connectivity check passes, it fetches the leave details to
 * fill the read-only labels. The approve and reject buttons each send that same id, the stored
 * user id and the typed remarks in a separate asynchronous Retrofit call. Every request shows its
 * own loading dialog and dismisses it on each outcome, and errors appear as a Snackbar. Approval
 * updates the status label in place, while rejection opens the staff home screen.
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
import com.galvetia.model.ModelResponceLeaveapprove
import com.galvetia.model.ModelResponseLeaveDetails
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import retrofit2.Call
import retrofit2.Callback

/**
 * Activity holding the view references and the login preferences used by its three requests. All
 * lateinit fields are set in onCreate, so the request methods and click handlers can only run
 * after it has finished binding them.
 */
class StaffLeavedetailsActivity : AppCompatActivity() {
    /**
     * This label and the ones below it, up to the leave component, are written only by
     * getviewleavedetails. The one exception is the head status label, which leaveapprove also
     * overwrites on success.
     */
    lateinit var tv_sldd_name:TextView
    lateinit var tv_sldd_noofdays:TextView
    lateinit var tv_sldd_fromdate:TextView
    lateinit var tv_sldd_todate:TextView
    lateinit var tv_sldd_leavereason:TextView
    lateinit var tv_sldd_alternumber:TextView
    lateinit var tv_sldd_tcemployee:TextView
    lateinit var tv_sldd_headid:TextView
    lateinit var tv_sldd_headstatus:TextView
    lateinit var tv_sldd_leavecomponent:TextView
    /**
     * Holds the leave id taken from the intent. Every request reads the id back from this label's
     * text, so changing what it shows changes which leave the server acts on.
     */
    lateinit var tv_sldd_id:TextView
    /**
     * Approve and reject buttons. Their listeners are attached in onCreate and call leaveapprove
     * and leaverejec respectively.
     */
    lateinit var btn_staff_approve:Button
    lateinit var btn_staff_reject:Button
    /**
     * Free-text remarks, sent unchanged and possibly empty with approve or reject. It is also the
     * anchor view for the Snackbars shown by those two calls.
     */
    lateinit var et_lali_remarks_details:EditText
    /**
     * Login preferences opened in onCreate. Only the userid key is read from them, and it defaults
     * to an empty string when absent.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_leavedetails)
        // Must be assigned before any request method runs, since each one reads the user id from
        // it. The file name has to match the one used where userid is stored; otherwise every
        // lookup falls back to the empty default.
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)

        // Views are bound before the listeners and the first request because the network callbacks
        // write to these fields.
        tv_sldd_name = findViewById(R.id.tv_sldd_name)
        tv_sldd_noofdays = findViewById(R.id.tv_sldd_noofdays)
        tv_sldd_fromdate = findViewById(R.id.tv_sldd_fromdate)
        tv_sldd_todate = findViewById(R.id.tv_sldd_todate)
        tv_sldd_leavereason = findViewById(R.id.tv_sldd_leavereason)
        tv_sldd_alternumber = findViewById(R.id.tv_sldd_alternumber)
        tv_sldd_tcemployee = findViewById(R.id.tv_sldd_tcemployee)
        tv_sldd_headid = findViewById(R.id.tv_sldd_headid)
        tv_sldd_headstatus = findViewById(R.id.tv_sldd_headstatus)
        tv_sldd_leavecomponent = findViewById(R.id.tv_sldd_leavecomponent)
        tv_sldd_id = findViewById(R.id.tv_sldd_id)
        btn_staff_approve = findViewById(R.id.btn_staff_approve)
        btn_staff_reject = findViewById(R.id.btn_staff_reject)
        et_lali_remarks_details = findViewById(R.id.et_lali_remarks_details)

        // If the emp_leave_id extra is absent, getStringExtra returns null and the label shows
        // nothing. In that case all three requests send an empty leave id.
        tv_sldd_id.setText(intent.getStringExtra("emp_leave_id"))
        // Details are fetched only when the connectivity check passes. Otherwise the GeneralCode
        // dialog is shown and the labels stay blank. The buttons are still wired below, so approve
        // or reject can still be attempted.
        if (GeneralCode.isConnectingToInternet(this@StaffLeavedetailsActivity)) {
            getviewleavedetails()
        } else {
            GeneralCode.showDialog(this@StaffLeavedetailsActivity)
        }


        // Each tap builds a fresh loading dialog and request. The remarks text is read at tap
        // time, not when the listener is created.
        btn_staff_approve.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
             leaveapprove()
            }

        })
         btn_staff_reject.setOnClickListener(object:View.OnClickListener{
             override fun onClick(view: View?) {
                 leaverejec()
             }

         })

    }

    /**
     * Rejects the leave named in tv_sldd_id. The request carries the user id, the fixed action
     * string Reject, the current remarks and the leave id, in that order. The outcome is handled
     * later in the callback, so this method returns right after enqueueing.
     */
    private fun leaverejec() {
        // A new dialog is created per call and captured by the callback. Every branch below
        // dismisses it, so any branch added later must do the same or the dialog stays on screen.
        var loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val call: Call<ModelResponceLeaveapprove>?
        val retrofit = NetworkClient.client
        // The typed service is built from the shared Retrofit client on every call rather than
        // being kept in a field.
        val networkService: NetworkService = retrofit!!.create(NetworkService::class.java)
        val userid = sharedPreferences.getString("userid", "")
        val et_reject_remaks = et_lali_remarks_details.text.toString()
        // For example, user id u1, remarks "not needed" and leave id 42 produce getLeavereject(u1,
        // Reject, not needed, 42).
        call = networkService.getLeavereject(userid, "Reject", et_reject_remaks,tv_sldd_id.text.toString())
        // Retrofit on Android delivers onResponse or onFailure on the main thread, which is why
        // the callbacks can update views and start activities directly.
        call!!.enqueue(object : Callback<ModelResponceLeaveapprove?> {
            override fun onResponse(
                call: Call<ModelResponceLeaveapprove?>,
                response: retrofit2.Response<ModelResponceLeaveapprove?>
            ) {

                // There are three outcomes. A null body goes to the generic message at the end. A
                // body whose statusCode is 200 counts as success. Any other statusCode shows the
                // server's own message; for example, an HTTP 200 reply carrying statusCode 400
                // lands in the middle branch.
                if (response.body() != null) {
                    // Success is judged by the statusCode field inside the body, not by the HTTP
                    // status of the reply.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            Toast.makeText(this@StaffLeavedetailsActivity,"Leave Rejected", Toast.LENGTH_LONG).show()
                            // On success the staff home screen is started. This activity is not
                            // finished, so it stays below it in the back stack.
                            val intent = Intent(this@StaffLeavedetailsActivity,StaffHomePageActivity::class.java)
                            startActivity(intent)

                        } else {
                            loadingDialog.dismiss()
                            // Every Snackbar in this class, except the first one in
                            // getviewleavedetails, gets the same styling: white action text, a
                            // black background, and white message text reached through the
                            // Snackbar's snackbar_text view.
                            Snackbar.make(
                                et_lali_remarks_details,
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                                .apply {
                                    setActionTextColor(
                                        ContextCompat.getColor(
                                            this@StaffLeavedetailsActivity,
                                            R.color.md_white_1000
                                        )
                                    )
                                    view.apply {
                                        setBackgroundColor(
                                            ContextCompat.getColor(
                                                this@StaffLeavedetailsActivity,
                                                R.color.md_black_1000
                                            )
                                        )
                                        findViewById<TextView>(R.id.snackbar_text).apply {
                                            setTextColor(
                                                ContextCompat.getColor(
                                                    this@StaffLeavedetailsActivity,
                                                    R.color.md_white_1000
                                                )
                                            )
                                        }
                                    }
                                    show()
                                }
                        }
                    } else {
                        // The server reported a statusCode other than 200, so the message from its
                        // body becomes the Snackbar text.
                        loadingDialog.dismiss()
                        Snackbar.make(
                            et_lali_remarks_details,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                            .apply {
                                setActionTextColor(
                                    ContextCompat.getColor(
                                        this@StaffLeavedetailsActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                view.apply {
                                    setBackgroundColor(
                                        ContextCompat.getColor(
                                            this@StaffLeavedetailsActivity,
                                            R.color.md_black_1000
                                        )
                                    )
                                    findViewById<TextView>(R.id.snackbar_text).apply {
                                        setTextColor(
                                            ContextCompat.getColor(
                                                this@StaffLeavedetailsActivity,
                                                R.color.md_white_1000
                                            )
                                        )
                                    }
                                }
                                show()
                            }
                    }
                } else {
                    // Reached when body() is null, which Retrofit returns for non-2xx HTTP
                    // replies. Nothing on screen changes apart from the dismissed dialog.
                    loadingDialog.dismiss()
                    Snackbar.make(et_lali_remarks_details, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        .apply {
                            setActionTextColor(
                                ContextCompat.getColor(
                                    this@StaffLeavedetailsActivity,
                                    R.color.md_white_1000
                                )
                            )
                            view.apply {
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@StaffLeavedetailsActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                findViewById<TextView>(R.id.snackbar_text).apply {
                                    setTextColor(
                                        ContextCompat.getColor(
                                            this@StaffLeavedetailsActivity,
                                            R.color.md_white_1000
                                        )
                                    )
                                }
                            }
                            show()
                        }
                }
            }

            // Called for transport or conversion failures, such as no connection or an unparseable
            // body. The throwable is not shown; only the generic message appears.
            override fun onFailure(call: Call<ModelResponceLeaveapprove?>, t: Throwable) {
                loadingDialog.dismiss()
                Snackbar.make(et_lali_remarks_details,"Something went wrong...!!" , Snackbar.LENGTH_LONG)
                    .apply {

                        setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffLeavedetailsActivity,
                                R.color.md_white_1000
                            )
                        )
                        view.apply {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    this@StaffLeavedetailsActivity,
                                    R.color.md_black_1000
                                )
                            )
                            findViewById<TextView>(R.id.snackbar_text).apply {
                                setTextColor(
                                    ContextCompat.getColor(
                                        this@StaffLeavedetailsActivity,
                                        R.color.md_white_1000
                                    )
                                )
                            }
                        }
                        show()
                    }
            }
        })
    }

    /**
     * Approves the leave in tv_sldd_id, using the same argument order and outcome handling as
     * leaverejec. It sends Approve through getLeaveapprove and stays on this screen instead of
     * navigating away.
     */
    private fun leaveapprove() {
        var loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val call: Call<ModelResponceLeaveapprove>?
        val retrofit = NetworkClient.client
        val networkService: NetworkService = retrofit!!.create(NetworkService::class.java)
        val userid = sharedPreferences.getString("userid", "")
        val et_approved_remaks = et_lali_remarks_details.text.toString()
        // Remarks are read at the moment of the tap. Empty remarks are sent as an empty string,
        // not omitted.
        call = networkService.getLeaveapprove(userid, "Approve", et_approved_remaks,tv_sldd_id.text.toString())
        call!!.enqueue(object : Callback<ModelResponceLeaveapprove?> {
            override fun onResponse(
                call: Call<ModelResponceLeaveapprove?>,
                response: retrofit2.Response<ModelResponceLeaveapprove?>
            ) {

                // Example outcomes: HTTP 200 with statusCode 200 sets the label and shows the
                // toast. HTTP 200 with statusCode 500 shows the body's message. An HTTP 404 gives
                // a null body and the generic message.
                if (response.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            // Only the status label changes, and the details request is not
                            // repeated, so the other labels keep their loaded values. The text
                            // written is the literal Approve, not a value taken from the server.
                            tv_sldd_headstatus.setText("Approve")
                            Toast.makeText(this@StaffLeavedetailsActivity,"Leave Approve Successfully", Toast.LENGTH_LONG).show()
                        } else {
                            loadingDialog.dismiss()
                            Snackbar.make(
                                et_lali_remarks_details,
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                                .apply {
                                    setActionTextColor(
                                        ContextCompat.getColor(
                                            this@StaffLeavedetailsActivity,
                                            R.color.md_white_1000
                                        )
                                    )
                                    view.apply {
                                        setBackgroundColor(
                                            ContextCompat.getColor(
                                                this@StaffLeavedetailsActivity,
                                                R.color.md_black_1000
                                            )
                                        )
                                        findViewById<TextView>(R.id.snackbar_text).apply {
                                            setTextColor(
                                                ContextCompat.getColor(
                                                    this@StaffLeavedetailsActivity,
                                                    R.color.md_white_1000
                                                )
                                            )
                                        }
                                    }
                                    show()
                                }
                        }
                    } else {
                        // For a statusCode other than 200, the server message is shown and the
                        // status label is left as it was.
                        loadingDialog.dismiss()
                        Snackbar.make(
                            et_lali_remarks_details,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                            .apply {
                                setActionTextColor(
                                    ContextCompat.getColor(
                                        this@StaffLeavedetailsActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                view.apply {
                                    setBackgroundColor(
                                        ContextCompat.getColor(
                                            this@StaffLeavedetailsActivity,
                                            R.color.md_black_1000
                                        )
                                    )
                                    findViewById<TextView>(R.id.snackbar_text).apply {
                                        setTextColor(
                                            ContextCompat.getColor(
                                                this@StaffLeavedetailsActivity,
                                                R.color.md_white_1000
                                            )
                                        )
                                    }
                                }
                                show()
                            }
                    }
                } else {
                    loadingDialog.dismiss()
                    Snackbar.make(et_lali_remarks_details, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        .apply {
                            setActionTextColor(
                                ContextCompat.getColor(
                                    this@StaffLeavedetailsActivity,
                                    R.color.md_white_1000
                                )
                            )
                            view.apply {
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@StaffLeavedetailsActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                findViewById<TextView>(R.id.snackbar_text).apply {
                                    setTextColor(
                                        ContextCompat.getColor(
                                            this@StaffLeavedetailsActivity,
                                            R.color.md_white_1000
                                        )
                                    )
                                }
                            }
                            show()
                        }
                }
            }

            // On failure the screen is left unchanged apart from the dismissed dialog and the
            // generic message, so the user can tap approve again.
            override fun onFailure(call: Call<ModelResponceLeaveapprove?>, t: Throwable) {
                loadingDialog.dismiss()
                Snackbar.make(et_lali_remarks_details,"Something went wrong...!!" , Snackbar.LENGTH_LONG)
                    .apply {

                        setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffLeavedetailsActivity,
                                R.color.md_white_1000
                            )
                        )
                        view.apply {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    this@StaffLeavedetailsActivity,
                                    R.color.md_black_1000
                                )
                            )
                            findViewById<TextView>(R.id.snackbar_text).apply {
                                setTextColor(
                                    ContextCompat.getColor(
                                        this@StaffLeavedetailsActivity,
                                        R.color.md_white_1000
                                    )
                                )
                            }
                        }
                        show()
                    }
            }
        })
    }

    /**
     * Loads the leave named in tv_sldd_id for the stored user and copies the response fields into
     * the labels. It runs once from onCreate, so the screen does not refresh by itself after
     * approve or reject.
     */
    private fun getviewleavedetails() {
        var loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val call: Call<ModelResponseLeaveDetails>?
        val retrofit = NetworkClient.client
        val networkService: NetworkService = retrofit!!.create(NetworkService::class.java)
        // The user id and leave id together select the record. An absent userid key sends an empty
        // string.
        val userid = sharedPreferences.getString("userid", "")
        call = networkService.getleavedetails(userid,tv_sldd_id.text.toString())
        call?.enqueue(object : Callback<ModelResponseLeaveDetails?> {
            override fun onResponse(
                call: Call<ModelResponseLeaveDetails?>,
                response: retrofit2.Response<ModelResponseLeaveDetails?>
            ) {
                // Error responses carry no body
                if (response.body() == null) {
                    loadingDialog.dismiss()
                    // Unlike the other Snackbars in this class, this one keeps the default styling
                    // and is anchored to the name label.
                    Snackbar.make(tv_sldd_name, "Something went wrong...!!", Snackbar.LENGTH_LONG).show()
                    return
                }
                // With statusCode 200, every label except tv_sldd_id is overwritten from the body.
                // tv_sldd_id keeps the intent's value, so a later approve or reject still targets
                // the requested id.
                if (response.body()!!.statusCode == 200) {
                    if (response.body() != null) {
                        loadingDialog.dismiss()
                        // Values are shown exactly as the server sends them, with no formatting of
                        // the dates or the day count.
                        tv_sldd_name.setText(response.body()!!.firstName)
                        tv_sldd_noofdays.setText(response.body()!!.noOfDays)
                        tv_sldd_fromdate.setText(response.body()!!.fromDate)
                        tv_sldd_todate.setText(response.body()!!.toDate)
                        tv_sldd_leavereason.setText(response.body()!!.leaveReason)
                        tv_sldd_alternumber.setText(response.body()!!.alterContact)
                        tv_sldd_tcemployee.setText(response.body()!!.takeCareEmployee)
                        tv_sldd_headid.setText(response.body()!!.headId)
                        tv_sldd_headstatus.setText(response.body()!!.headStatus)
                        tv_sldd_leavecomponent.setText(response.body()!!.leaveComponent)
                    } else {
                        loadingDialog.dismiss()
                        Snackbar.make(
                            tv_sldd_name,
                            response.body()!!.message.toString(),
                            Snackbar.LENGTH_LONG
                        )
                            .apply {
                                setActionTextColor(
                                    ContextCompat.getColor(
                                        this@StaffLeavedetailsActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                view.apply {
                                    setBackgroundColor(
                                        ContextCompat.getColor(
                                            this@StaffLeavedetailsActivity,
                                            R.color.md_black_1000
                                        )
                                    )
                                    findViewById<TextView>(R.id.snackbar_text).apply {
                                        setTextColor(
                                            ContextCompat.getColor(
                                                this@StaffLeavedetailsActivity,
                                                R.color.md_white_1000
                                            )
                                        )
                                    }
                                }
                                show()
                            }
                    }
                } else {
                    // For a statusCode other than 200, the labels stay blank and the server
                    // message is shown instead.
                    loadingDialog.dismiss()
                    Snackbar.make(
                        tv_sldd_name,
                        response.body()!!.message.toString(),
                        Snackbar.LENGTH_LONG
                    )
                        .apply {
                            setActionTextColor(
                                ContextCompat.getColor(
                                    this@StaffLeavedetailsActivity,
                                    R.color.md_white_1000
                                )
                            )
                            view.apply {
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@StaffLeavedetailsActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                findViewById<TextView>(R.id.snackbar_text).apply {
                                    setTextColor(
                                        ContextCompat.getColor(
                                            this@StaffLeavedetailsActivity,
                                            R.color.md_white_1000
                                        )
                                    )
                                }
                            }
                            show()
                        }
                }
            }

            // A network or conversion failure leaves every label empty. There is no retry, so the
            // user has to reopen the screen to load the details again.
            override fun onFailure(call: Call<ModelResponseLeaveDetails?>, t: Throwable) {
                loadingDialog.dismiss()
                Snackbar.make(tv_sldd_name,"Something went wrong...!!" , Snackbar.LENGTH_LONG)
                    .apply {

                        setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffLeavedetailsActivity,
                                R.color.md_white_1000
                            )
                        )
                        view.apply {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    this@StaffLeavedetailsActivity,
                                    R.color.md_black_1000
                                )
                            )
                            findViewById<TextView>(R.id.snackbar_text).apply {
                                setTextColor(
                                    ContextCompat.getColor(
                                        this@StaffLeavedetailsActivity,
                                        R.color.md_white_1000
                                    )
                                )
                            }
                        }
                        show()
                    }
            }

        })
    }

    /**
     * Takes a View so it can be named as a click handler from the layout. It hands off to the
     * standard back behaviour, which closes this activity because onBackPressed is not overridden
     * here.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
