/*
 * Shows the attendance records that the server returns for the user id stored in the " logindata"
 * preferences, one record per row, and lets each row open StaffUpdateAttendanceActivity. onCreate
 * wires a shimmer-placeholder RecyclerView to an adapter that holds the same mutable list this
 * activity fills. It then starts a fetch through getattendancelist when a connection is available,
 * and starts another on every swipe-to-refresh. The fetch runs through Retrofit: on a 200 status
 * its callback refills the shared list and notifies the adapter, and on an error status or a
 * failure it shows a styled snackbar. Every path closes the loading dialog that the fetch opened.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseAttendanceView
import com.galvetia.model.ModelStaffAttendanceList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffViewAttendanceActivity : AppCompatActivity(){

    /**
     * The adapter holds this same instance, so the callbacks must change it in place with clear
     * and addAll. Assigning a new list here would leave the adapter showing the old rows.
     */
    private var attendancelist: MutableList<ModelStaffAttendanceList> = ArrayList()
    /**
     * Null until onCreate creates it; the success callback dereferences it with !!, which relies
     * on onCreate having run first.
     */
    private var attendancelistadapter: StaffViewAttendanceListAdapter? = null
    /**
     * Must be set before the first getattendancelist call, because every request reads the
     * "userid" value from it.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_Attendancelist: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_attendance)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        // The refresh listener and all three callback paths use this reference, so it is assigned
        // before any fetch can start.
        swipe_rv_Attendancelist = findViewById( R.id.swipe_rv_Attendancelist )

        findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist)!!.layoutManager = LinearLayoutManager(this)
        attendancelistadapter = StaffViewAttendanceListAdapter(
                this,
                attendancelist,
                R.layout.row_view_attendance_itemlist
        )
        // The adapter receives the attendancelist reference rather than a copy, which is how later
        // clear and addAll calls reach the rows on screen.
        findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist)!!.adapter = attendancelistadapter

        (this.findViewById<View>(R.id.rv_Attendancelist) as ShimmerRecyclerView).showShimmerAdapter()
        // Hide the shimmer placeholder after a fixed delay
        (this.findViewById<View>(R.id.rv_Attendancelist) as ShimmerRecyclerView).postDelayed({
            // This timer runs separately from the request. The placeholder can go away before any
            // data arrives, leaving an empty list until the callback fills it.
            loadCards()
        }, 3000)

        // Each swipe sends a new request and opens a new loading dialog, even if an earlier
        // request is still pending.
        swipe_rv_Attendancelist.setOnRefreshListener {
            getattendancelist()
        }

        if (GeneralCode.isConnectingToInternet(this@StaffViewAttendanceActivity)) {
            getattendancelist()
        } else {
            // When offline, no request is sent and only the dialog appears; the shimmer still
            // hides after the 3000 ms delay.
            GeneralCode.showDialog(this@StaffViewAttendanceActivity)
        }


    }

    /**
     * Hides the placeholder cells and shows the real adapter's rows; it does not load any data
     * itself.
     */
    private fun loadCards() {
        (this.findViewById<View>(R.id.rv_Attendancelist) as ShimmerRecyclerView).hideShimmerAdapter()
    }

    /**
     * Opens a loading dialog and then requests the attendance view asynchronously. Control returns
     * right away, and the enqueued callbacks close the dialog and update the list, the refresh
     * indicator or a snackbar.
     */
    private fun getattendancelist() {
        val mCustomLoadingDialog = CustomLoadingDialog(this@StaffViewAttendanceActivity)
        mCustomLoadingDialog.show()

        // A new service proxy is created on every call rather than kept in a field.
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create(NetworkService::class.java)

        val call1 = service.getattendanceview(
            sharedPreferences.getString("userid", "")
        )
        // Nothing is enqueued when the service returns null. On Android, Retrofit delivers these
        // callbacks on the main thread, so they can touch views directly.
        if (call1 != null) call1.enqueue(object : Callback<ModelResponseAttendanceView> {
            override fun onResponse(
                call: Call<ModelResponseAttendanceView>?,
                response: Response<ModelResponseAttendanceView>
            ) {
                // The status code is converted with Integer.valueOf and compared to 200. For
                // example, a body with status 200 takes this branch, while a status of 404 or a
                // null body goes to the outer else.
                if ( response.body() != null && Integer.valueOf(response.body()!!.statusCode).equals( 200 ) ) {
                    if (response.body() != null) {
                        mCustomLoadingDialog.dismiss()
                        // Clearing first makes a refresh replace the rows instead of adding to
                        // them. With 5 rows shown, a reply with 3 records leaves 3.
                        attendancelist.clear()

                        val mModelDashboardResponse: ModelResponseAttendanceView? = response.body()
                        if ( mModelDashboardResponse != null ){
                            attendancelist.addAll(mModelDashboardResponse.data!!)
                            // This rebinds every visible row, because the whole list may have
                            // changed.
                            attendancelistadapter!!.notifyDataSetChanged()
                        }

                        // The swipe indicator is turned off here and on the error and failure
                        // paths.
                        swipe_rv_Attendancelist.isRefreshing = false
                    } else {
                        mCustomLoadingDialog.dismiss()

                        val snackBar = Snackbar.make(
                            findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist),
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackBar.setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffViewAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackBarView = snackBar.view
                        snackBarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffViewAttendanceActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackBarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffViewAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackBar.show()
                    }

                } else {
                    mCustomLoadingDialog.dismiss()
                    swipe_rv_Attendancelist.isRefreshing = false

                    // A missing body or a body status other than 200 shows a snackbar, with the
                    // server's message when there is one, in white text on black.
                    val snackBar = Snackbar.make(
                        findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist),
                        response.body()?.message ?: "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackBar.setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffViewAttendanceActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackBarView = snackBar.view
                    snackBarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffViewAttendanceActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackBarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffViewAttendanceActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackBar.show()
                }
            }

            // Called for a network error or a response that could not be converted. There is no
            // server message in that case, so a fixed text is shown.
            override fun onFailure(call: Call<ModelResponseAttendanceView>, t: Throwable) {
                mCustomLoadingDialog.dismiss()
                swipe_rv_Attendancelist.isRefreshing = false

                val snackBar = Snackbar.make(
                    findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist),
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackBar.setActionTextColor(
                    ContextCompat.getColor(
                        this@StaffViewAttendanceActivity,
                        R.color.md_white_1000
                    )
                )
                val snackBarView = snackBar.view
                snackBarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffViewAttendanceActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StaffViewAttendanceActivity,
                        R.color.md_white_1000
                    )
                )
                snackBar.show()
            }
        })
    }

    /**
     * Maps each ModelStaffAttendanceList entry to one row inflated from mRowLayout. It reads the
     * list that the activity passed in, so the activity's later changes show up after a notify
     * call.
     */
    class StaffViewAttendanceListAdapter(
            private val context: Context,
            private val attendancelist: List<ModelStaffAttendanceList>,
            private val mRowLayout: Int,
            var attendance_id: String? = null
    ) : RecyclerView.Adapter<StaffViewAttendanceListAdapter.StaffViewAttendanceHolder>() {

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): StaffViewAttendanceHolder {
            val inflater = LayoutInflater.from(parent.context)

            // attachToRoot is false because the RecyclerView adds the row view itself; attaching
            // it here as well would add it twice.
            return StaffViewAttendanceHolder(
                    inflater.inflate(
                        mRowLayout,
                        parent,
                        false
                    )
            )
        }

        /**
         * Runs for each visible row and again for recycled holders, so every field is written on
         * each bind to avoid showing values left over from an earlier row.
         */
        override fun onBindViewHolder(holder: StaffViewAttendanceHolder, position: Int) {
            holder.tv_ai_name?.text = attendancelist[position].first_name
            holder.et_ai_subject?.text = attendancelist[position].subject
            holder.tv_ai_class?.text = attendancelist[position].get_class()
            holder.tv_ai_prestudent?.text = attendancelist[position].present_stud
            holder.tv_ai_date?.text = attendancelist[position].att_date

            // This is overwritten on every bind, so it holds the id of the row bound most
            // recently, not of a row the user chose.
            attendance_id = attendancelist[position].id

            // Replacing the listener on each bind keeps a recycled holder from starting the
            // previous row's record. The listener reads the list at the position captured during
            // this bind.
            holder.btn_ai_update?.setOnClickListener {
                val intent = Intent(context, StaffUpdateAttendanceActivity::class.java).putExtra("id",
                        attendancelist[position].id
                )
                context.startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            // This is the size of the shared list at the moment of the call, so it is 0 until the
            // first successful response.
            return attendancelist.size
        }

        /**
         * The views are looked up once per holder and kept for reuse. Each field is nullable, so a
         * row layout without one of these ids simply leaves that field unset through the safe
         * calls in onBindViewHolder.
         */
        class StaffViewAttendanceHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            var tv_ai_name : TextView? = containerView.findViewById( R.id.tv_ai_name )
            var et_ai_subject : TextView? = containerView.findViewById( R.id.et_ai_subject )
            var tv_ai_class : TextView? = containerView.findViewById( R.id.tv_ai_class )
            var tv_ai_prestudent : TextView? = containerView.findViewById( R.id.tv_ai_prestudent )
            var tv_ai_date : TextView? = containerView.findViewById( R.id.tv_ai_date )
            var btn_ai_update : Button? = containerView.findViewById( R.id.btn_ai_update )

        }
    }

    /**
     * A public method that takes a View matches the signature a layout's android:onClick attribute
     * needs; it only passes the event on to onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
