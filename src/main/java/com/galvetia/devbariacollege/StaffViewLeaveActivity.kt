/*
 * Fetches the leave records for the user id saved in shared preferences and shows them in a
 * shimmer-enabled list inside a pull-to-refresh layout. onCreate wires the list, shows a
 * placeholder shimmer and starts the first fetch if the device is online; pulling down calls the
 * same fetch again. getstaffleavelist shows a loading dialog and sends an asynchronous request;
 * its callbacks close the dialog, stop the refresh spinner, and either refill the shared list and
 * notify the adapter or show a styled snackbar. The activity and the adapter share one list
 * object, so updates must change that object in place.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.galvetia.model.ModelMyLeavelist
import com.galvetia.model.ModelResponseMyLeavelist
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffViewLeaveActivity : AppCompatActivity() {
    /**
     * Holds the "userid" value sent with every request; it is assigned in onCreate before any
     * fetch can run, since reading an unset lateinit throws.
     */
    lateinit var sharedPreferences:SharedPreferences
    /**
     * Its isRefreshing flag is cleared by the request callbacks, which ends the pull-down spinner.
     */
    lateinit var swipe_rv_staffleavelist: SwipeRefreshLayout
    /**
     * The same list object is passed to the adapter, so it is only cleared and refilled, never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    private var staffleavelist:MutableList<ModelMyLeavelist> = ArrayList()
    private var staffleavelistadapter: StaffViewLeaveListAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_leave)

        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)
        
        swipe_rv_staffleavelist=findViewById(R.id.swipe_rv_staffleavelist)
        // Each findViewById call here looks up the same RecyclerView by id.
        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist)!!.layoutManager = LinearLayoutManager(this)
        staffleavelistadapter = StaffViewLeaveListAdapter(this, staffleavelist, R.layout.row_myleave_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist)!!.adapter = staffleavelistadapter
        // The shimmer placeholder is hidden by loadCards after 3000 ms no matter whether the
        // request has finished, so real rows may appear before or after it disappears.
        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist).postDelayed({ loadCards() }, 3000)
        
        // A refresh runs the same fetch without the connectivity check used at startup.
        swipe_rv_staffleavelist.setOnRefreshListener {
            getstaffleavelist()
        }
        
        
        // When offline, GeneralCode shows its dialog and the list stays empty until a
        // pull-to-refresh.
        if (GeneralCode.isConnectingToInternet(this)){
            getstaffleavelist()
        }else{ GeneralCode.showDialog(this) }
        
        
    }
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist).hideShimmerAdapter()
    }
    private fun getstaffleavelist() {
        // A new dialog is created on each call, and every callback path dismisses its own
        // instance.
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create(NetworkService::class.java)
        // If no "userid" is stored, an empty string is sent.
        val authenticationCall = service.getMyLeavelist(sharedPreferences.getString("userid", ""))
        // Through the safe call, nothing is enqueued when the service returns no Call object.
        authenticationCall?.enqueue(object : Callback<ModelResponseMyLeavelist> {
            // Retrofit calls this on network errors or when the response cannot be processed; a
            // fixed message is shown.
            override fun onFailure(call: Call<ModelResponseMyLeavelist>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_staffleavelist.isRefreshing=false
                // Each snackbar here is styled the same way: black background with white message
                // and action text.
                val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewLeaveActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewLeaveActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@StaffViewLeaveActivity, R.color.md_white_1000))
                snackbar.show()
            }

            // This path succeeds only when a body was parsed and its statusCode equals 200; HTTP
            // error responses reach here with a null body and fall to the outer else.
            override fun onResponse(call: Call<ModelResponseMyLeavelist>, response: Response<ModelResponseMyLeavelist>) {
                if (response.body() != null && Integer.valueOf(response.body()!!.statusCode).equals(200)){
                    if (response.body() != null){
                        customLoadingDialog.dismiss()
                        // Clearing first makes a refresh replace the rows instead of appending: 5
                        // shown rows followed by a reply with 3 leave 3 rows.
                        staffleavelist.clear()
                        val leavelist = response.body()
                        if (leavelist != null) {
                            staffleavelist.addAll(leavelist.data!!)
                            // The whole data set is reported as changed because the list was
                            // rebuilt entirely.
                            staffleavelistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_staffleavelist.isRefreshing=false
                    }else{
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewLeaveActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewLeaveActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@StaffViewLeaveActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }else{
                    customLoadingDialog.dismiss()
                    swipe_rv_staffleavelist.isRefreshing=false
                    // A server message is shown when a body arrived with a non-200 status;
                    // otherwise the generic text is used.
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewLeaveActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewLeaveActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@StaffViewLeaveActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }
        })
    }
    /**
     * Binds each leave record to the row layout id given at construction, reading the activity's
     * list by reference so the activity's clear-and-refill is reflected after
     * notifyDataSetChanged.
     */
    class StaffViewLeaveListAdapter(private val context: Context, private val staffleavelist: List<ModelMyLeavelist>, private val mRowLayout: Int) : RecyclerView.Adapter<StaffViewLeaveListAdapter.StaffViewLeaveListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewLeaveListHolder {
            // Inflating with the parent gives the row correct layout params, and false leaves
            // attaching to RecyclerView.
            return StaffViewLeaveListHolder(LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false))
        }
        override fun onBindViewHolder(holder: StaffViewLeaveListHolder, position: Int) {
            // Eight fields of the record are copied directly into text views, in the form the
            // server sent them.
            holder.tv_mll_nodays.text = staffleavelist[position].no_of_days
            holder.tv_mll_fromdate.text = staffleavelist[position].from_date
            holder.tv_mll_todate.text = staffleavelist[position].to_date
            holder.tv_mll_leavereason.text = staffleavelist[position].leave_reason
            holder.tv_mll_alternumber.text = staffleavelist[position].alter_contact
            holder.tv_mll_tcemployee.text = staffleavelist[position].take_care_employee
            holder.tv_mll_headid.text = staffleavelist[position].head_id
            holder.tv_mll_headstatus.text = staffleavelist[position].head_status
        }
        override fun getItemCount(): Int {
            // The count follows the shared list, so it matches whatever the last successful
            // response loaded.
            return staffleavelist.size
        }
        /**
         * Looks up the row's eight text views once per inflated row, so binding does not repeat
         * findViewById.
         */
        class StaffViewLeaveListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val tv_mll_nodays = containerView.findViewById<TextView>(R.id.tv_mll_nodays)
            val tv_mll_fromdate = containerView.findViewById<TextView>(R.id.tv_mll_fromdate)
            val tv_mll_todate = containerView.findViewById<TextView>(R.id.tv_mll_todate)
            val tv_mll_leavereason = containerView.findViewById<TextView>(R.id.tv_mll_leavereason)
            val tv_mll_alternumber = containerView.findViewById<TextView>(R.id.tv_mll_alternumber)
            val tv_mll_tcemployee = containerView.findViewById<TextView>(R.id.tv_mll_tcemployee)
            val tv_mll_headid = containerView.findViewById<TextView>(R.id.tv_mll_headid)
            val tv_mll_headstatus = containerView.findViewById<TextView>(R.id.tv_mll_headstatus)
        }
    }
    /**
     * Takes a View so it can serve as a click handler, and simply performs the normal back
     * navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
