/*
 * Shows the signed-in user's assignment list in a pull-to-refresh RecyclerView, and each row can
 * open its document or launch another app. onCreate wires up the list, adapter and refresh
 * listener, then fetches once if the device is online. getassignmentlist sends the stored user id
 * and, on success, refills assignmentlist in place; because the nested AssignmentListAdapter holds
 * that same list object, it only needs notifyDataSetChanged. A shimmer placeholder covers the list
 * for a fixed 3 seconds, whenever the request finishes. Error statuses and failed requests end in
 * a styled Snackbar.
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
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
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

class AssignmentActivity : AppCompatActivity() {

    /**
     * Kept in a field so the network callback can tell the adapter to redraw after assignmentlist
     * is refilled.
     */
    private var assignmentlistadapter: AssignmentListAdapter?=null
    /**
     * The adapter gets this list by reference, so it is cleared and refilled rather than replaced;
     * the adapter would never see a new list object.
     */
    private var assignmentlist = mutableListOf<ModelAssignmentList>()
     lateinit var swipe_rv_assignmentlist: SwipeRefreshLayout
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assignment)

        // The "userid" value sent with each request is read from these preferences.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_assignmentlist  = findViewById(R.id.swipe_rv_assignmentlist) as SwipeRefreshLayout


        // The view is looked up again on each use, and the layout manager must be set before any
        // rows can be laid out.
        findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist).layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)

        assignmentlistadapter = AssignmentListAdapter(this,assignmentlist,R.layout.row_assignment_list_item)

        findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist).adapter=assignmentlistadapter
        // Placeholder rows cover the real adapter until loadCards hides them.
        findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist).showShimmerAdapter()


        // The shimmer is hidden after 3000 ms, whatever state the request is in: a slow response
        // leaves an empty list showing after that, and a fast one stays hidden behind the shimmer
        // until then.
        findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist).postDelayed({
            loadCards()
        }, 3000)

        // Pull-to-refresh reruns the request. The spinner is cleared when the request ends.
        swipe_rv_assignmentlist.setOnRefreshListener(
                SwipeRefreshLayout.OnRefreshListener {
                    getassignmentlist()
                })

        // Connectivity is checked only for this first load; pull-to-refresh calls
        // getassignmentlist directly and relies on onFailure when offline.
        if (GeneralCode.isConnectingToInternet(this)) {

            getassignmentlist()

        } else {

            GeneralCode.showDialog(this)
        }


    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist).hideShimmerAdapter()
    }

    /**
     * Binds each ModelAssignmentList to a row inflated from mRowLayout; it reads assignlist on
     * every bind, so changes made by the activity appear after a notify call.
     */
    class AssignmentListAdapter(private val context: Context, private val assignlist: List<ModelAssignmentList>, private val mRowLayout: Int) : androidx.recyclerview.widget.RecyclerView.Adapter<AssignmentListAdapter.AssignmentListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssignmentListHolder {

            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)

            return AssignmentListHolder(v)

        }

        override fun onBindViewHolder(holder: AssignmentListHolder, position: Int) {
            holder.fromname_assignment.text = assignlist[position].fromuser
            holder.timestamp_assignment.text = assignlist[position].timestamp
            holder.name_assignment.linksClickable = true
            // The link mask has to be set before the text, because TextView applies auto-linking
            // when text is set; in the other order, URLs, emails and phone numbers would stay
            // plain.
            holder.name_assignment.autoLinkMask = Linkify.ALL
            holder.name_assignment.text = assignlist[position].name

            // Glide first shows a tenth-size version (0.1f) of the image, then loads the
            // center-cropped full image into the circular view.
            Glide.with(holder.thumbnail_assignment.context).load(assignlist[position].thumbnail).centerCrop()
                    .thumbnail(0.1f).into(holder.thumbnail_assignment);

            // The lambda captures this bind's position, so it opens the document of the item bound
            // at that moment.
            holder.urlbtn_assignment.setOnClickListener{

                startintent(assignlist[position].doc_url)
            }

            holder.btn_view_replay_assignment.setOnClickListener{
                // Starts the app with this package name if it is installed; if the lookup returns
                // null, the click does nothing.
                context.packageManager.getLaunchIntentForPackage("com.google.android.gm")?.let { context.startActivity(it) }
            }

        }

        override fun getItemCount(): Int {
            return assignlist.size
        }


        /**
         * Opens Document_view with the URL under the "fileurl" extra; a null URL is passed on as
         * is.
         */
        fun startintent(materialurl: String?){

            val intent =  Intent(context, Document_view::class.java)
            intent.putExtra("fileurl",materialurl)
            context.startActivity(intent)
        }


        /**
         * Each row's child views are found once, when the holder is created, so binding does not
         * repeat findViewById.
         */
        class AssignmentListHolder(val containerView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(containerView) {

            val thumbnail_assignment = containerView.findViewById<CircleImageView>(R.id.thumbnail_assignment)
            val fromname_assignment = containerView.findViewById<TextView>(R.id.fromname_assignment)
            val timestamp_assignment = containerView.findViewById<TextView>(R.id.timestamp_assignment)
            val name_assignment = containerView.findViewById<TextView>(R.id.name_assignment)
            val urlbtn_assignment = containerView.findViewById<ImageView>(R.id.urlbtn_assignment)
            val btn_view_replay_assignment = containerView.findViewById<Button>(R.id.btn_view_replay_assignment)


        }
    }



    /**
     * Each call shows a new loading dialog, builds the service from NetworkClient and queues the
     * request asynchronously; the callback runs later, and every path must dismiss that dialog and
     * stop the refresh spinner.
     */
    private fun getassignmentlist() {

        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()

        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)


        val load = apiService.getAssignmentlist(sharedPreferences.getString("userid",""))
        load?.enqueue(object : retrofit2.Callback<ModelResponseAssignmentList> {

            override fun onResponse(call: retrofit2.Call<ModelResponseAssignmentList>, response: retrofit2.Response<ModelResponseAssignmentList>) {

                // Success means the body's statusCode is 200; a missing body gives null here, so
                // it falls to the error branch.
                if ((response.body()?.statusCode ) == 200) {

                    if (response.body() != null) {

                        loadingDialog.dismiss()

                        // Clearing and then adding keeps the same list object that the adapter
                        // holds.
                        assignmentlist.clear()
                        response.body()?.let {
                            assignmentlist.addAll(it.data!!)
                            assignmentlistadapter!!.notifyDataSetChanged();
                        }


                        swipe_rv_assignmentlist.isRefreshing = false

                    } else {

                        loadingDialog.dismiss()

                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                        snackbar.show()
                    }

                } else {

                    loadingDialog.dismiss()
                    swipe_rv_assignmentlist.isRefreshing = false

                    // Shows the server's message when the body has one, otherwise a generic text.
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                    snackbar.show()
                }

            }

            // Called when the request itself fails, such as with no connection; it does the same
            // cleanup as the error branch and shows a fixed message.
            override fun onFailure(call: retrofit2.Call<ModelResponseAssignmentList>, t: Throwable) {

                loadingDialog.dismiss()
                swipe_rv_assignmentlist.isRefreshing = false
                val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                snackbar.show()


            }
        })

    }

    /**
     * Takes a View so it can serve as a click handler; it only performs back navigation.
     */
    fun onBack(view: View){
        onBackPressed()
    }
}
