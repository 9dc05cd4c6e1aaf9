/*
 * Shows one attendance record to a staff user and lets them approve it with an edited
 * present-student count or reject it. onCreate puts the record id from the launching Intent into
 * tv_attendance_id, and the code reads the id back only from that view: the detail fetch, the
 * approve call and the reject call all take it from there, together with the "userid" stored in
 * shared preferences. Each of the three requests shows a CustomLoadingDialog, enqueues a Retrofit
 * call built from NetworkService, and dismisses the dialog in every callback branch before giving
 * feedback. A statusCode of 200 fills the fields or moves to another screen. Any other outcome is
 * reported in a black Snackbar with white text, using the server's message when a body exists and
 * a generic text otherwise.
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
import com.galvetia.model.ModelResponseUpdateAttendanceView
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds its views in lateinit fields that onCreate assigns. Every field must be assigned there
 * before any click or network callback reads it.
 */
class StaffUpdateAttendanceActivity : AppCompatActivity() {
    /**
     * Opened in onCreate and read only for the "userid" key, which all three requests send as the
     * staff id.
     */
    lateinit var sharedPreferences : SharedPreferences
    lateinit var tv_sua_name: TextView
    /**
     * Carries the attendance id taken from the Intent extra "id". The requests read the id back
     * from this view's text rather than from the Intent.
     */
    lateinit var tv_attendance_id: TextView
    lateinit var tv_sua_class: TextView
    lateinit var tv_sua_date: TextView
    lateinit var et_sua_subject: TextView
    /**
     * Pre-filled with the server's present_stud value and left editable, so whatever the user
     * leaves here when tapping approve is the count that gets sent. It is also the anchor view for
     * the Snackbars of approve and reject.
     */
    lateinit var et_sua_total_student: EditText
    lateinit var btn_attendance_approve: Button
    lateinit var btn_attendance_reject: Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_update_attendance)
        // Mode 0 is Context.MODE_PRIVATE. The name, leading space included, decides which
        // preferences file is opened. Any other spelling opens a different file, and the getString
        // calls below would then return their empty-string default.
        sharedPreferences = getSharedPreferences(" logindata", 0)
        tv_sua_name = findViewById(R.id.tv_sua_name)
        tv_sua_class = findViewById(R.id.tv_sua_class)
        tv_sua_date = findViewById(R.id.tv_sua_date)
        et_sua_subject = findViewById(R.id.et_sua_subject)
        et_sua_total_student = findViewById(R.id.et_sua_total_student)
        btn_attendance_approve = findViewById(R.id.btn_attendance_approve)
        btn_attendance_reject = findViewById(R.id.btn_attendance_reject)
        tv_attendance_id = findViewById(R.id.tv_attendance_id)
        // This must run before getviewattendancedetails, because that method reads the id from
        // this view. With no "id" extra, getStringExtra returns null and the view shows empty
        // text, so an empty id is sent.
        tv_attendance_id.setText(intent.getStringExtra("id"))
        // The details are fetched only when GeneralCode reports a connection. The click listeners
        // below are registered either way, so approve and reject can still be tapped while
        // offline.
        if (GeneralCode.isConnectingToInternet(this)) {
            getviewattendancedetails()
        }
        else {
            GeneralCode.showDialog(this)
        }

        // Approve sends the current count field, while reject sends only the two ids. Each tap
        // that reaches onClick starts a new request with its own loading dialog.
        btn_attendance_approve.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                UpdateAttendance()
            }
        })

        btn_attendance_reject.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                DeleteAttendance()
            }
        })
    }

    /**
     * Asks the server to delete the record through getattenadelete, passing the staff id and the
     * displayed attendance id. On statusCode 200 it shows a toast and starts StaffHomePageActivity
     * without calling finish, so this activity stays on the back stack.
     */
    private fun DeleteAttendance() {
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val retrofit = NetworkClient.client
        // The !! makes a non-null NetworkClient.client a precondition; a null value throws a
        // NullPointerException at this line.
        val cr = retrofit!!.create(NetworkService::class.java)
        // A missing "userid" key yields the empty string, which is then sent as the staff id.
        val staffid = sharedPreferences.getString("userid","")
        val call =
            cr.getattenadelete(staffid,tv_attendance_id.text.toString())
        // Retrofit delivers these callbacks on the Android main thread, which is what lets them
        // dismiss the dialog, touch views and start activities directly.
        call!!.enqueue(object : Callback<ModelResponceLeaveapprove?> {
            override fun onResponse(
                call: Call<ModelResponceLeaveapprove?>,
                response: Response<ModelResponceLeaveapprove?>
            ) {
                // Retrofit leaves body() null for a non-2xx HTTP status or an empty body. This
                // outer check separates those cases, which get the generic text, from server
                // replies that carry a statusCode and a message.
                if (response.body() != null) {
                    // Success is judged by the statusCode field inside the JSON body, not by the
                    // HTTP status. For example, an HTTP 200 reply whose body has statusCode 404
                    // goes to the else branch and shows that body's message.
                    if (response.body()!!.statusCode == 200){
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            Toast.makeText(this@StaffUpdateAttendanceActivity,"Delete Successfully",Toast.LENGTH_LONG).show()
                            val intent = Intent(this@StaffUpdateAttendanceActivity, StaffHomePageActivity::class.java)
                            startActivity(intent)
                        } else {
                            loadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                et_sua_total_student, response.body()!!.message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity, R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // Shows the server's own message for any statusCode other than 200, so the
                        // wording of refusals comes from the backend.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            et_sua_total_student, response.body()!!.message, Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity, R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // Reached when body() is null, for example on an HTTP 500 response. No server
                    // text is available, so a fixed message is shown.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        et_sua_total_student, "Something went wrong...!!", Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity, R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Called for network or conversion errors where no response was produced. The
            // Throwable is neither logged nor shown; only the fixed message appears.
            override fun onFailure(call: Call<ModelResponceLeaveapprove?>, t: Throwable) {
                loadingDialog.dismiss()

                // Styled like every other Snackbar in this class: white action text, a black
                // background, and the snackbar_text view recoloured white.
                val snackbar = Snackbar.make(
                    et_sua_total_student, "Something went wrong...!!", Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity, R.color.md_black_1000
                    )
                )
                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Approves the record through getattenapprove, sending the staff id, the count typed into
     * et_sua_total_student and the attendance id. On statusCode 200 it shows a toast and opens
     * StaffViewAttendanceActivity, again leaving this activity on the back stack. Its response
     * handling mirrors DeleteAttendance branch for branch.
     */
    private fun UpdateAttendance() {
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val retrofit = NetworkClient.client
        val cr = retrofit!!.create(NetworkService::class.java)
        val staffid = sharedPreferences.getString("userid","")
        // Sent as raw text without validation. An edited value of 28 goes out as "28", and a
        // cleared field goes out as the empty string.
        val totalstudent = et_sua_total_student.text.toString()
        val call =
            cr.getattenapprove(staffid,totalstudent,tv_attendance_id.text.toString())
        call!!.enqueue(object : Callback<ModelResponceLeaveapprove?> {
            override fun onResponse(
                call: Call<ModelResponceLeaveapprove?>,
                response: Response<ModelResponceLeaveapprove?>
            ) {
                if (response.body() != null) {
                    if (response.body()!!.statusCode == 200){
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            // A Toast is not attached to this activity's views, so the message
                            // stays visible while the next activity starts.
                            Toast.makeText(this@StaffUpdateAttendanceActivity,"Update Successfully",Toast.LENGTH_LONG).show()
                            val intent = Intent(this@StaffUpdateAttendanceActivity, StaffViewAttendanceActivity::class.java)
                            startActivity(intent)
                        } else {
                            loadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                et_sua_total_student, response.body()!!.message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity, R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // As in DeleteAttendance, a non-200 statusCode shows the message the
                        // server put in the body.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            et_sua_total_student, response.body()!!.message, Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity, R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // A null body, such as from a non-2xx HTTP status, falls back to the fixed
                    // text.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        et_sua_total_student, "Something went wrong...!!", Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity, R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Same failure handling as in DeleteAttendance: dismiss the dialog, then show the
            // fixed message.
            override fun onFailure(call: Call<ModelResponceLeaveapprove?>, t: Throwable) {
                loadingDialog.dismiss()

                val snackbar = Snackbar.make(
                    et_sua_total_student, "Something went wrong...!!", Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity, R.color.md_black_1000
                    )
                )
                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Loads the record's details through getattendancedetailsview and copies first_name, _class,
     * att_date, subject and present_stud into the views. It is called only from onCreate, and its
     * Snackbars anchor on tv_attendance_id instead of the count field.
     */
    private fun getviewattendancedetails() {
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val retrofit = NetworkClient.client
        val cr = retrofit!!.create(NetworkService::class.java)
        val staffid = sharedPreferences.getString("userid","")
        // Uses the same staff id and attendance id pair as the approve and reject calls, so the
        // record shown is the one those buttons act on.
        val call = cr.getattendancedetailsview(staffid,tv_attendance_id.text.toString())
        // The safe call means a null Call is simply not enqueued, whereas the other two requests
        // use !! at this point.
        call?.enqueue(object : Callback<ModelResponseUpdateAttendanceView?> {
            override fun onResponse(
                call: Call<ModelResponseUpdateAttendanceView?>,
                response: Response<ModelResponseUpdateAttendanceView?>
            ) {
                // The safe call turns a null body into null, which is not equal to 200, so a
                // missing body takes the else branch below.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        loadingDialog.dismiss()

                        tv_sua_name.text = response.body()!!.first_name
                        tv_sua_class.text = response.body()!!._class
                        tv_sua_date.text = response.body()!!.att_date
                        et_sua_subject.text = response.body()!!.subject
                        // setText on the EditText keeps the field editable, so the loaded count is
                        // only a starting value that the user may change before approving.
                        et_sua_total_student.setText(response.body()!!.present_stud)
                    } else {
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            tv_attendance_id, response.body()!!.message.toString(), Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity, R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }
                else {
                    loadingDialog.dismiss()
                    // An empty body (e.g. an HTTP error) falls back to the generic message
                    val snackbar = Snackbar.make(
                        tv_attendance_id, response.body()?.message?.toString() ?: "Something went wrong...!!", Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity, R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // No response arrived, so the fields stay unfilled and only the fixed message is
            // shown.
            override fun onFailure(
                call: Call<ModelResponseUpdateAttendanceView?>,
                t: Throwable
            ) {
                loadingDialog.dismiss()

                val snackbar = Snackbar.make(
                    tv_attendance_id, "Something went wrong...!!", Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity, R.color.md_black_1000
                    )
                )
                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity, R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }
    /**
     * Has the single View parameter that an android:onClick handler needs. It calls onBackPressed,
     * which by default finishes this activity.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
