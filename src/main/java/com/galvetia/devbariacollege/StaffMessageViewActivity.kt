/*
 * Shows the logged-in user's staff messages, fetched from a server, in a list that can be pulled
 * to refresh. onCreate sets up a shimmer placeholder list and schedules its removal after 3000 ms,
 * whether or not the request has finished. It then calls getstaffmessagelist if a connection is
 * available. The fetch empties and refills staffmessagelist in place, and the adapter holds the
 * same list object, so notifyDataSetChanged redraws the new rows. The loading dialog is dismissed
 * on every response and failure path, and problems are reported in a black Snackbar with white
 * text.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.galvetia.model.ModelResponseStaffMessageList
import com.galvetia.model.ModelStaffMessageList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffMessageViewActivity : AppCompatActivity() {

    /**
     * Created once in onCreate, before any request can be sent, so the callback can unwrap it with
     * !!.
     */
    private var staffmessagelistadapter: StaffMessageListAdapter? = null
    /**
     * This list is shared by reference with the adapter, so it must be cleared and refilled but
     * never reassigned, or the adapter would keep showing the old object.
     */
    private var staffmessagelist: MutableList<ModelStaffMessageList> = ArrayList()
    /**
     * Assigned in onCreate and read for "userid" on every fetch, so it must be set before
     * getstaffmessagelist runs.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_staffmessagelist: SwipeRefreshLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_message_view)
        sharedPreferences = this.getSharedPreferences(
                " logindata", Context.MODE_PRIVATE)

        swipe_rv_staffmessagelist = findViewById(R.id.swipe_rv_staffmessagelist)

        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist)!!.layoutManager = LinearLayoutManager(this)

        staffmessagelistadapter = StaffMessageListAdapter(this, staffmessagelist, R.layout.row_staff_message_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist)!!.adapter = staffmessagelistadapter
        // The placeholder rows stay for 3000 ms, however long the request takes.
        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist).showShimmerAdapter()
        val runnable = Runnable { loadCards() }
        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist).postDelayed(runnable, 3000)

        // Pulling to refresh sends the request again without the connectivity check used for the
        // first load.
        swipe_rv_staffmessagelist.setOnRefreshListener {
            getstaffmessagelist()
        }

        // When there is no connection, only GeneralCode's dialog is shown and the list stays empty
        // until a refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            getstaffmessagelist()
        } else {
            GeneralCode.showDialog(this)
        }

    }

    /**
     * Runs only from the delayed runnable posted in onCreate, and swaps the placeholder back to
     * the real adapter.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist).hideShimmerAdapter()
    }

    /**
     * Shows a new loading dialog for each call, then queries the service with the stored user id,
     * or an empty string if none was saved.
     */
    private fun getstaffmessagelist() {
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()

        val apiService: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getStaffMessageListitem(sharedPreferences.getString("userid", ""))
        call?.enqueue(object : Callback<ModelResponseStaffMessageList> {
            override fun onResponse(call: Call<ModelResponseStaffMessageList>, response: Response<ModelResponseStaffMessageList>) {
                // Success depends on statusCode inside the body, not on the HTTP status: a missing
                // body gives a null statusCode, which is not 200 and leads to the outer else.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        loadingDialog.dismiss()
                        // Clearing before addAll replaces the old rows instead of appending to
                        // them, so repeated refreshes never duplicate entries.
                        staffmessagelist.clear()
                        response.body()?.let {
                            staffmessagelist.addAll(it.data!!)

                            staffmessagelistadapter!!.notifyDataSetChanged()
                        }
                        // The refresh spinner is cleared here and on the error paths.
                        swipe_rv_staffmessagelist.isRefreshing = false

                    } else {
                        loadingDialog.dismiss()
                        val snackBar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackBar.setActionTextColor(ContextCompat.getColor(this@StaffMessageViewActivity, R.color.md_white_1000))
                        // The same black background and white text styling is repeated in each
                        // error branch below.
                        val snackBarView = snackBar.view
                        snackBarView.setBackgroundColor(ContextCompat.getColor(this@StaffMessageViewActivity, R.color.md_black_1000))
                        val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StaffMessageViewActivity, R.color.md_white_1000))
                        snackBar.show()
                    }
                } else {
                    loadingDialog.dismiss()
                    swipe_rv_staffmessagelist.isRefreshing = false
                    // A body with a code other than 200 shows the server's own message, for
                    // example a statusCode of 401 with its message. With no body, the fixed text
                    // is shown.
                    val snackBar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackBar.setActionTextColor(ContextCompat.getColor(this@StaffMessageViewActivity, R.color.md_white_1000))
                    val snackBarView = snackBar.view
                    snackBarView.setBackgroundColor(ContextCompat.getColor(this@StaffMessageViewActivity, R.color.md_black_1000))
                    val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffMessageViewActivity, R.color.md_white_1000))
                    snackBar.show()
                }
            }

            // Covers network errors and responses that could not be converted. The list keeps
            // whatever it showed before.
            override fun onFailure(call: Call<ModelResponseStaffMessageList>, t: Throwable) {
                loadingDialog.dismiss()
                swipe_rv_staffmessagelist.isRefreshing = false
                val snackBar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackBar.setActionTextColor(ContextCompat.getColor(this@StaffMessageViewActivity, R.color.md_white_1000))
                val snackBarView = snackBar.view
                snackBarView.setBackgroundColor(ContextCompat.getColor(this@StaffMessageViewActivity, R.color.md_black_1000))
                val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffMessageViewActivity, R.color.md_white_1000))
                snackBar.show()
            }

        })
    }

    /**
     * Draws rows from the list it receives at construction, using the row layout id passed in.
     */
    class StaffMessageListAdapter(private val context: Context, private val staffmessagelist: List<ModelStaffMessageList>, private val mRowLayout: Int) : RecyclerView.Adapter<StaffMessageListAdapter.StaffMessageListHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffMessageListHolder {
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffMessageListHolder(v)
        }

        override fun onBindViewHolder(holder: StaffMessageListHolder, position: Int) {
            holder.fromname_staff.text = staffmessagelist[position].fromuser
            holder.timestamp_staff.text = staffmessagelist[position].timestamp
            holder.name_staff.text = staffmessagelist[position].title
            holder.content_staff.linksClickable = true
            // The mask is set before the text is assigned, so links, email addresses, phone
            // numbers and map addresses in the content become clickable when the text is set.
            holder.content_staff.autoLinkMask = Linkify.ALL
            holder.content_staff.text = staffmessagelist[position].content
            // thumbnail(0.1f) shows a copy at a tenth of the size first, and centerCrop fills the
            // circular view with the full image.
            Glide
                    .with(holder.thumbnail_staff.getContext())
                    .load(staffmessagelist[position].thumbnail)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.thumbnail_staff)
        }

        override fun getItemCount(): Int {
            return staffmessagelist.size
        }

        /**
         * Looks up the five row views once per inflated row, so binding only sets their values.
         */
        class StaffMessageListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_staff: CircleImageView = containerView.findViewById(R.id.thumbnail_staff)
            val fromname_staff: TextView = containerView.findViewById(R.id.fromname_staff)
            val timestamp_staff: TextView = containerView.findViewById(R.id.timestamp_staff)
            val name_staff: TextView = containerView.findViewById(R.id.name_staff)
            val content_staff: TextView = containerView.findViewById(R.id.content_staff)

        }
    }

    /**
     * Public and taking a View, which matches the signature used by a layout's android:onClick. It
     * just passes the call on to the normal back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
