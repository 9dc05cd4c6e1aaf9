/*
 * Shows the user's timetable entries in a scrolling list, fetched from a network service, with
 * pull-to-refresh and a shimmer placeholder. onCreate hands the activity's mutable list to a
 * nested adapter, so the list and the adapter share one backing list. gettimetablelist sends a
 * request keyed by the stored user id. On a 200 status it replaces the list contents in place and
 * notifies the adapter. Every outcome dismisses the loading dialog, errors show as a black
 * snackbar, and tapping a row's button opens Document_view with that entry's document URL.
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

import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseTimeTable
import com.galvetia.model.ModelResponseTimeTableList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TimeTableActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_timetablelist: SwipeRefreshLayout
    private var timetablelistadapter: TimeTableListAdapter? = null
    /**
     * The adapter keeps this same instance, so the list is cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private var timetablelist: MutableList<ModelResponseTimeTable> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_table)
        // Source of the "userid" value that gettimetablelist sends with each request.
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)
        swipe_rv_timetablelist = findViewById(R.id.swipe_rv_timetablelist)
        //code to get timetable list
        findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist)!!.layoutManager = LinearLayoutManager(this)
        timetablelistadapter = TimeTableListAdapter(this, timetablelist,  R.layout.row_timetable_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist)!!.adapter = timetablelistadapter

        // The placeholder rows show until loadCards hides them.
        findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist).showShimmerAdapter()

        // The shimmer is hidden after a fixed 3000 ms, whether or not the request has finished by
        // then.
        findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist).postDelayed(  { loadCards() }, 3000)

        // A pull-to-refresh runs the same fetch, and the response handlers clear the spinning
        // indicator afterwards.
        swipe_rv_timetablelist.setOnRefreshListener { gettimetablelist() }
        // The first fetch runs only when a connection is reported. Otherwise a dialog is shown and
        // the list stays empty until the user refreshes.
        if (GeneralCode.isConnectingToInternet(this)){
            gettimetablelist()
        }else{
            GeneralCode.showDialog(this)
        }
    }
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist).hideShimmerAdapter()
    }
    private fun gettimetablelist() {
        // Each call creates its own dialog, which every callback branch dismisses.
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService!!.getTimetable(
            sharedPreferences.getString("userid", ""))
        call?.enqueue(object : Callback<ModelResponseTimeTableList>{
            override fun onResponse(
                call: Call<ModelResponseTimeTableList>?,
                response: Response<ModelResponseTimeTableList>) {
                // The status is read from the response body. A missing body gives null, which is
                // not equal to 200, so it goes to the else branch with the fallback message.
                if (response.body()?.getStatusCode() == 200) {
                    if (response.body() != null) {
                        loadingDialog.dismiss()
                        // Clearing first makes a refresh replace the rows instead of appending
                        // duplicates. For example, 5 old entries and 3 new ones leave 3 rows.
                        timetablelist.clear()
                        response.body()?.let {
                            // Expects a non-null data list whenever the status is 200.
                            timetablelist.addAll(it.getData()!!)
                            timetablelistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_timetablelist.isRefreshing=false
                    } else {
                        loadingDialog.dismiss()
                        Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist),response.body()!!.getMessage(), Snackbar.LENGTH_LONG).setActionTextColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_white_1000)).apply {
                            view.setBackgroundColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_black_1000))
                            view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).setTextColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_white_1000))
                        }.show()
                    }
                }else{
                    loadingDialog.dismiss()
                    swipe_rv_timetablelist.isRefreshing=false
                    // Uses the server's message when there is one, otherwise the generic text.
                    Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist),response.body()?.getMessage() ?: "Something went wrong...!!", Snackbar.LENGTH_LONG).setActionTextColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_white_1000)).apply {
                        view.setBackgroundColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_black_1000))
                        view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).setTextColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_white_1000))
                    }.show()
                }
            }

            // Called on transport errors such as no network or a timeout, when no HTTP response
            // exists at all.
            override fun onFailure(call: Call<ModelResponseTimeTableList>, t: Throwable) {
                loadingDialog.dismiss()
                swipe_rv_timetablelist.isRefreshing=false
                Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist),"Something went wrong...!!", Snackbar.LENGTH_LONG).setActionTextColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_white_1000)).apply {
                    view.setBackgroundColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_black_1000))
                    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).setTextColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_white_1000))
                }.show()
            }
        })

    }
    /**
     * The View parameter gives this the signature of a click handler. It only runs the normal back
     * action.
     */
    fun onBack(view: View){
        onBackPressed()
    }
    /**
     * Reads the list it is given without copying it, so changes made by the activity show up after
     * notifyDataSetChanged.
     */
    class TimeTableListAdapter(private val context: Context, private val timetabblelist: List<ModelResponseTimeTable>, private val mRowLayout: Int)
        : RecyclerView.Adapter<TimeTableListAdapter.TimetableListHolder>() {
        /**
         * Looks up each child view once when a row is inflated, so binding does no repeated view
         * searches.
         */
        class TimetableListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_timetable: CircleImageView =containerView.findViewById(R.id.thumbnail_timetable)
            val fromname_timetable: TextView =containerView.findViewById(R.id.fromname_timetable)
            val timestamp_timetable:TextView =containerView.findViewById(R.id.timestamp_timetable)
            val name_timetable:TextView =containerView.findViewById(R.id.name_timetable)
            val urlbtn_timetable:ImageView =containerView.findViewById(R.id.urlbtn_timetable)
            val tv_class_timetable:TextView =containerView.findViewById(R.id.tv_class_timetable)
            val tv_startdate_timetable:TextView =containerView.findViewById(R.id.tv_startdate_timetable)
            val tv_enddate_timetable:TextView =containerView.findViewById(R.id.tv_enddate_timetable)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimetableListHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; it still uses
            // the parent's layout params.
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return TimetableListHolder(v)
        }
        override fun onBindViewHolder(holder: TimetableListHolder, position: Int) {
            holder.fromname_timetable.text = timetabblelist[position].getFromuser()
            holder.timestamp_timetable.text = timetabblelist[position].timestamp
            holder.tv_class_timetable.setText(timetabblelist[position].getClassa())
            holder.tv_startdate_timetable.setText(timetabblelist[position].getTimetable_start())
            holder.tv_enddate_timetable.setText(timetabblelist[position].getTimetable_end())
            holder.name_timetable.setLinksClickable(true)
            // The link mask is set before setText so that URLs, emails and phone numbers in the
            // name become tappable.
            holder.name_timetable.setAutoLinkMask(Linkify.ALL)
            holder.name_timetable.setText(timetabblelist[position].getName())

            // Glide first shows a copy at 10% of full size, then the full image, center-cropped to
            // fill the circular view.
            Glide.with(holder.thumbnail_timetable.context).load(timetabblelist[position].getThumbnail()).centerCrop().thumbnail(0.1f).into(holder.thumbnail_timetable)
                // The listener captures the position passed to this bind and reads that entry's
                // document URL when tapped.
                holder.urlbtn_timetable.setOnClickListener {
                    val DocumentUR = timetabblelist[position].getDoc_url()
                    startintent(DocumentUR)
                }
        }
        /**
         * The URL is passed under the "fileurl" extra and is sent as null when the entry has none.
         * Starting from the adapter's context works because the activity passed itself in.
         */
        fun startintent(materialurl: String?) {
            val intent = Intent(
                context,
                Document_view::class.java
            )
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }
        /**
         * The row count follows the shared list, which is empty until the first successful
         * response.
         */
        override fun getItemCount(): Int {
            return timetabblelist.size
        }
    }
}
