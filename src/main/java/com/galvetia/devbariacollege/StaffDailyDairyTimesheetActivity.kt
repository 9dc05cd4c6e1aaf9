/*
 * Shows the signed-in staff member's daily diary and timesheet entries in a pull-to-refresh list.
 * onCreate sets up a shimmer placeholder and the adapter over one shared mutable list, then starts
 * the first fetch only if the device is online. getstafftimesheetlist sends the stored user id
 * through Retrofit. On a 200 status it refills that same list in place and notifies the adapter;
 * otherwise it shows a styled Snackbar. Each row turns links in the description into clickable
 * links, and its attachment button opens Document_view with the entry's file URL.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.galvetia.model.ModelResponseStaffDailyDiaryList
import com.galvetia.model.ModelStaffDailyDiaryList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

class StaffDailyDairyTimesheetActivity : AppCompatActivity() {
    /**
     * Built in onCreate over stafftimesheetlist. Every refresh only notifies this adapter and
     * never replaces it.
     */
    private lateinit var stafftimesheetlistadapter: StaffDailyDairyTimesheetListAdapter
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_stafftimesheetlist: SwipeRefreshLayout
    /**
     * The adapter keeps a reference to this exact list object. Refreshes must change it in place
     * with clear and addAll; if it were reassigned, the adapter would keep showing the old
     * entries.
     */
    private var stafftimesheetlist: MutableList<ModelStaffDailyDiaryList> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_daily_dairy_timesheet)

        // The "userid" entry read in getstafftimesheetlist comes from this preferences file.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_stafftimesheetlist=findViewById(R.id.swipe_rv_stafftimesheetlist)

        findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist).layoutManager=LinearLayoutManager(this)
        stafftimesheetlistadapter= StaffDailyDairyTimesheetListAdapter(this, stafftimesheetlist, R.layout.row_diary_timesheet_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist).adapter=stafftimesheetlistadapter
        // The placeholder appears at once. loadCards hides it after a fixed 3000 ms, whether or
        // not the request has returned by then.
        findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist).postDelayed({ loadCards() },3000)

        // Pull-to-refresh runs the same fetch again. The spinner is stopped inside the response
        // callbacks, not here.
        swipe_rv_stafftimesheetlist.setOnRefreshListener { getstafftimesheetlist() }

        // The first load runs only when a connection is detected. Otherwise a dialog is shown, and
        // the list stays empty until the user pulls to refresh.
        if (GeneralCode.isConnectingToInternet(this)){
            getstafftimesheetlist()
        }else{
            GeneralCode.showDialog(this)
        }
    }

    /**
     * Runs from the delayed post in onCreate. It only removes the shimmer rows, so the real
     * adapter's rows show through.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist).hideShimmerAdapter()
    }

    private fun getstafftimesheetlist(){
        // A new dialog is made for each fetch. Each callback branch dismisses its own instance.
        val loadingDialog = CustomLoadingDialog(this@StaffDailyDairyTimesheetActivity)
        loadingDialog.show()
        val retrofit= NetworkClient.getClient()
        val service=retrofit!!.create(NetworkService::class.java)
        // If no user id has been stored, an empty string is sent as the id.
        val call=service.getStaffDailyDiaryTimeshetList(sharedPreferences.getString("userid",""))

        // enqueue returns straight away. Retrofit on Android delivers the callbacks on the main
        // thread, so they may touch views directly.
        call?.enqueue(object : Callback<ModelResponseStaffDailyDiaryList> {

            // Covers transport or parsing failures, which have no response body. The spinner is
            // stopped and a fixed message is shown.
            override fun onFailure(call: Call<ModelResponseStaffDailyDiaryList>, t: Throwable) {
                loadingDialog.dismiss()
                swipe_rv_stafftimesheetlist.isRefreshing = false
                val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity,R.color.md_white_1000)) //  set the color of your choice.
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity,R.color.md_black_1000)) // change the background color
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) // retrieve the snackbar text view
                textView.setTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity,R.color.md_white_1000)) // change the TextView text color
                snackbar.show()
            }

            override fun onResponse(
                call: Call<ModelResponseStaffDailyDiaryList>,
                response: Response<ModelResponseStaffDailyDiaryList>
            ) {

                // This is true only when the body is non-null and its statusCode equals 200. A
                // null body or any other status goes to the else branch below.
                if (response.body()?.statusCode?.equals(200) == true) {
                    if (response.body() != null) {
                        loadingDialog.dismiss()
                        // The old entries are dropped before the new ones are added. For example,
                        // 5 shown entries and a response with 3 leave exactly 3 rows after
                        // notifyDataSetChanged.
                        stafftimesheetlist.clear()
                        response.body()?.let {
                            stafftimesheetlist.addAll(it.data!!)
                            stafftimesheetlistadapter.notifyDataSetChanged()
                        }
                        swipe_rv_stafftimesheetlist.isRefreshing = false
                    } else {
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity,R.color.md_white_1000)) //  set the color of your choice.
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity,R.color.md_black_1000)) // change the background color
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) // retrieve the snackbar text view
                        textView.setTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity,R.color.md_white_1000)) // change the TextView text color
                        snackbar.show()
                    }
                }else {
                    loadingDialog.dismiss()
                    swipe_rv_stafftimesheetlist.isRefreshing = false
                    // Falls back to the generic text when the body or its message is null. A
                    // non-200 server message is shown when one is present.
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity,R.color.md_white_1000)) //  set the color of your choice.
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity,R.color.md_black_1000)) // change the background color
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) // retrieve the snackbar text view
                    textView.setTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity,R.color.md_white_1000)) // change the TextView text color
                    snackbar.show()
                }
            }

        })
    }

    /**
     * Takes a View so it can serve as a click handler. It only hands off to the normal back
     * behaviour.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Inflates mRowLayout for every row and reads entries from the list by position, so the row
     * count always follows the activity's list.
     */
    class StaffDailyDairyTimesheetListAdapter(private val context: Context, private val stafftimesheetlist: List<ModelStaffDailyDiaryList>, private val mRowLayout: Int) :
        RecyclerView.Adapter<StaffDailyDairyTimesheetListAdapter.StaffDailyDairyTimesheetListHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): StaffDailyDairyTimesheetListHolder {
            val layoutView = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffDailyDairyTimesheetListHolder(layoutView)
        }

        override fun onBindViewHolder(
            holder: StaffDailyDairyTimesheetListHolder,
            position: Int
        ) {
            // The auto-link mask is set before the text is assigned. Link detection runs when text
            // is set, so setting it afterwards would leave the already-bound text unlinked.
            holder.tv_Diary_description.setLinksClickable(true)
            // Web URLs, email addresses, phone numbers and map addresses all become links.
            holder.tv_Diary_description.setAutoLinkMask(Linkify.ALL)

            holder.tv_Diary_worktitle.text = stafftimesheetlist[position].work_title
            holder.tv_Diary_description.text = stafftimesheetlist[position].description
            holder.tv_Diary_date.text = stafftimesheetlist[position].date
            holder.tv_Diary_from_time.text = stafftimesheetlist[position].from_time
            holder.tv_Diary_to_time.text = stafftimesheetlist[position].to_time

            // The lambda captures the position from bind time. A click opens the attachment of the
            // entry that was bound to this row at that moment.
            holder.urlbtn_timesheet.setOnClickListener {
                startintent(stafftimesheetlist[position].attachment)
            }
        }

        override fun getItemCount(): Int {
            return stafftimesheetlist.size
        }

        /**
         * The child views are looked up once when the holder is created and then reused on every
         * bind.
         */
        class StaffDailyDairyTimesheetListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val tv_Diary_worktitle=containerView.findViewById<TextView>(R.id.tv_Diary_worktitle)
            val tv_Diary_description=containerView.findViewById<TextView>(R.id.tv_Diary_description)
            val tv_Diary_date=containerView.findViewById<TextView>(R.id.tv_Diary_date)
            val tv_Diary_from_time=containerView.findViewById<TextView>(R.id.tv_Diary_from_time)
            val tv_Diary_to_time=containerView.findViewById<TextView>(R.id.tv_Diary_to_time)
            val urlbtn_timesheet=containerView.findViewById<ImageView>(R.id.urlbtn_timesheet)
        }

        /**
         * Sends the URL under the "fileurl" key, passing a null attachment through unchanged. The
         * context is the activity that created the adapter, so startActivity needs no new-task
         * flag.
         */
        fun startintent(materialurl:String?){
            val intent = Intent(context,Document_view::class.java)
            intent.putExtra("fileurl",materialurl)
            context.startActivity(intent)
        }

    }
}
