/*
 * Shows a staff member's assignments in a pull-to-refresh list loaded from the server. onCreate
 * sets up the list and a shimmer placeholder that is hidden after three seconds. It then calls
 * getViewassignmentlist if a connection check passes, and a swipe refresh runs the same method.
 * Results are copied into viewassignmentlist, which the nested adapter reads by reference, so
 * clearing, refilling and notifying is how the screen updates. Each row can open its document in
 * Document_view or launch another app.
 */
package com.galvetia.devbariacollege

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import com.galvetia.model.ModelAssignmentList
import com.galvetia.model.ModelResponseAssignmentList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffViewMyAssignmentActivity : AppCompatActivity() {

    private var viewassignmentlistadapter: StaffViewMyAssignmentActivity.ViewAssignmentListAdapter? = null
    /**
     * The adapter keeps this same list object, so assigning a new list to this field would leave
     * the adapter showing the old one.
     */
    private var viewassignmentlist: MutableList<ModelAssignmentList> = ArrayList()
    /**
     * Supplies the userid sent with each list request. It is lateinit, so reading it before
     * onCreate assigns it throws.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Each response callback sets isRefreshing false to stop the swipe spinner once its request
     * ends.
     */
    lateinit var swipe_rv_viewassignmentlist: SwipeRefreshLayout

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_my_assignment)

        // The name is used exactly as written, leading space included; any other name opens a
        // different preference file.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_viewassignmentlist = findViewById(R.id.swipe_rv_viewassignmentlist)

        findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist)!!.layoutManager = LinearLayoutManager(this)
        viewassignmentlistadapter = ViewAssignmentListAdapter(this, viewassignmentlist, R.layout.row_viewassignment_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist)!!.adapter = viewassignmentlistadapter

        // The placeholder hides after a fixed 3000 ms through loadCards, whether or not the
        // request has finished by then.
        findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist).postDelayed({
            loadCards()
        }, 3000)

        /* For Swipe Refresh */
        swipe_rv_viewassignmentlist.setOnRefreshListener {
            // A swipe refresh skips the connectivity check, so offline refreshes end in onFailure
            // with a snackbar.
            getViewassignmentlist()
        }

        // When offline, only GeneralCode.showDialog runs and the list stays empty until a swipe
        // refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            getViewassignmentlist()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist).hideShimmerAdapter()
    }

    /**
     * Each call shows a new loading dialog and enqueues an asynchronous request, which Retrofit
     * answers on the main thread on Android. A statusCode of 200 replaces the list; any other
     * outcome shows a snackbar.
     */
    private fun getViewassignmentlist() {
        val progressDialog = CustomLoadingDialog(this@StaffViewMyAssignmentActivity)
        progressDialog.show()
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // getString returns an empty string as the userid when none is stored.
        apiService.getViewAssignmentlist(sharedPreferences.getString("userid", ""))?.enqueue(object : Callback<ModelResponseAssignmentList?> {
            override fun onResponse(call: Call<ModelResponseAssignmentList?>, response: Response<ModelResponseAssignmentList?>) {
                // statusCode comes from the parsed body. If the body is null, for example on an
                // HTTP 500 with no body, the comparison is false and the fallback text is shown.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        progressDialog.dismiss()
                        // Clearing first makes a refresh replace rather than append: 5 old rows
                        // and 3 returned rows give 3 rows, not 8.
                        viewassignmentlist.clear()
                        val responseData = response.body()
                        if (responseData != null) {
                            // A 200 response whose data is null throws here.
                            viewassignmentlist.addAll(responseData.data!!)
                            // The whole list is redrawn because every entry may have changed.
                            viewassignmentlistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_viewassignmentlist.isRefreshing = false
                    } else {
                        progressDialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(findViewById(R.id.rv_viewassignmentlist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    progressDialog.dismiss()
                    swipe_rv_viewassignmentlist.isRefreshing = false
                    // The server's message is preferred; the fixed text is used only when there is
                    // no body or message.
                    val snackbar: Snackbar = Snackbar.make(findViewById(R.id.rv_viewassignmentlist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Reached when no usable HTTP response arrives, such as a network error or a body that
            // cannot be converted.
            override fun onFailure(call: Call<ModelResponseAssignmentList?>, t: Throwable) {
                progressDialog.dismiss()
                swipe_rv_viewassignmentlist.isRefreshing = false
                val snackbar: Snackbar = Snackbar.make(findViewById(R.id.rv_viewassignmentlist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Takes a View so it can serve as a click handler, and simply performs back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Reads rows by index from the list it was given and never copies it, so it shows whatever the
     * activity last put there.
     */
    class ViewAssignmentListAdapter(private val context: Context, private val viewassignlist: List<ModelAssignmentList>, private val mRowLayout: Int) : RecyclerView.Adapter<ViewAssignmentListAdapter.ViewAssignmentListHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewAssignmentListHolder {
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return ViewAssignmentListHolder(v)
        }

        @SuppressLint("InflateParams", "UseCompatLoadingForDrawables", "SetTextI18n")
        override fun onBindViewHolder(holder: ViewAssignmentListHolder, position: Int) {
            holder.fromname_assignment_view.text = viewassignlist[position].fromuser
            holder.timestamp_assignment_view.text = viewassignlist[position].timestamp
            // autoLinkMask is set before the text because TextView applies linkification while
            // setting text. Linkify.ALL turns web addresses, emails and phone numbers in the name
            // into links.
            holder.name_assignment_view.linksClickable = true
            holder.name_assignment_view.autoLinkMask = Linkify.ALL
            holder.name_assignment_view.text = viewassignlist[position].name


            // Loads the row's thumbnail center-cropped into the circular image, first showing a
            // preview at 10% size.
            Glide.with(holder.thumbnail_assignment_view.context)
                    .load(viewassignlist[position].thumbnail)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.thumbnail_assignment_view)

            // Opens this row's doc_url in the document viewer.
            holder.urlbtn_assignment_view.setOnClickListener {
                startintent(viewassignlist[position].doc_url)
            }

            // The ?.let makes the tap do nothing when no launch intent exists for that package.
            holder.btn_view_replay_assignment_view.setOnClickListener {
                // Opens the Gmail app when it is installed
                context.packageManager.getLaunchIntentForPackage("com.google.android.gm")?.let { context.startActivity(it) }
            }
        }

        /**
         * Follows the shared list's size, so it is 0 until the first successful response.
         */
        override fun getItemCount(): Int {
            return viewassignlist.size
        }

        /**
         * Passes the URL under the key fileurl. The context is the activity, so starting the new
         * activity needs no extra task flag.
         */
        fun startintent(materialurl: String) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }

        /**
         * Looks up the six row views once when the holder is created, so binding does not repeat
         * findViewById.
         */
        class ViewAssignmentListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_assignment_view: CircleImageView = containerView.findViewById(R.id.thumbnail_assignment_view)
            val fromname_assignment_view: TextView = containerView.findViewById(R.id.fromname_assignment_view)
            val timestamp_assignment_view: TextView = containerView.findViewById(R.id.timestamp_assignment_view)
            val name_assignment_view: TextView = containerView.findViewById(R.id.name_assignment_view)
            val urlbtn_assignment_view: ImageView = containerView.findViewById(R.id.urlbtn_assignment_view)
            val btn_view_replay_assignment_view: Button = containerView.findViewById(R.id.btn_view_replay_assignment_view)
        }
    }
}
