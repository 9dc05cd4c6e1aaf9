/*
 * Shows a user's notifications in a RecyclerView, with a shimmer placeholder and pull-to-refresh.
 * onCreateView binds the views and calls init, which attaches the nested adapter to the fragment's
 * list. It then starts a fetch if the device is online. The Retrofit callback clears and refills
 * that same list in place and notifies the adapter. Failures show a black Snackbar with white
 * text. Views must be assigned before init, and init must run before any fetch, because the
 * callback uses the adapter.
 */
package com.galvetia.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.devbariacollege.R
import com.galvetia.model.ModelNotificationList
import com.galvetia.model.ModelResponceNotificationlist
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationFragment : Fragment() {
    /**
     * This is nullable because it is built inside context?.let. If it stayed null, the !! in the
     * success callback would throw.
     */
    private var notificationlistadapterfragment: NotificationListAdapterFragment? = null
    lateinit var rv_notificationlistfragment: ShimmerRecyclerView
    lateinit var swipe_rv_notificationlistfragment: SwipeRefreshLayout
    /**
     * The adapter is given this same list instance, so clear and addAll here change what it shows
     * without replacing it. notifyDataSetChanged must follow each change.
     */
    private var notificationlistfragment: MutableList<ModelNotificationList> = ArrayList()
    /**
     * This is assigned in onCreateView and read by every fetch, including ones started by
     * swipe-refresh.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_notification, container, false)
        // The file name is used exactly as written, including its leading space. Values stored
        // under a different name are not visible here, and the user id read then falls back to the
        // empty default.
        this.sharedPreferences = requireActivity().getSharedPreferences(
            " logindata", Context.MODE_PRIVATE
        )
        // Both lateinit views must be set before init(), which dereferences them.
        rv_notificationlistfragment =
            view.findViewById(R.id.rv_notificationlistfragment)
        swipe_rv_notificationlistfragment =
            view.findViewById(R.id.swipe_rv_notificationlistfragment)
        init()
        // let yields null when no activity is attached, and !! then throws. When the device is
        // offline, no request is made and the list stays empty until the user swipes to refresh.
        if (activity?.let { GeneralCode.isConnectingToInternet(it) }!!) {
            getnotificationlistfragment()
        }
        return view
    }

    private fun init() {
        rv_notificationlistfragment.setLayoutManager(LinearLayoutManager(context))
        notificationlistadapterfragment =
            context?.let { NotificationListAdapterFragment(it, notificationlistfragment, R.layout.row_notification_list_item) }
        rv_notificationlistfragment.setAdapter(notificationlistadapterfragment)
        // The shimmer placeholder appears at once and is removed after a fixed 3000 ms delay,
        // whether or not the fetch has finished.
        rv_notificationlistfragment.showShimmerAdapter()
        rv_notificationlistfragment.postDelayed(Runnable { loadCards() }, 3000)
        //init swipe to swipe_rv_notificationlistfragment
        swipe_rv_notificationlistfragment.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { getnotificationlistfragment() })
    }

    /**
     * Shows a loading dialog, builds the service from the shared client and enqueues the request
     * asynchronously. All UI updates happen in the callback methods below.
     */
    private fun getnotificationlistfragment() {
        /*Create Custom Progress Dialog*/
        val customLoadingDialog = CustomLoadingDialog(requireContext())
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java)
        // A missing "userid" entry sends the empty string as the id.
        val callbacklike = service.getNotificationlist(sharedPreferences.getString("userid", ""))
        // With the safe call, no request is enqueued if the service returns no Call object.
        callbacklike?.enqueue(object : Callback<ModelResponceNotificationlist> {
            override fun onResponse(call: Call<ModelResponceNotificationlist>, response: Response<ModelResponceNotificationlist>) {
                // Success is judged by statusCode inside the body, not by the HTTP status. A null
                // body gives null == 200, which is false, so control goes to the outer else.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // The list is cleared before addAll so a refresh replaces the rows instead
                        // of appending duplicates.
                        notificationlistfragment.clear()
                        response.body()?.let {
                            notificationlistfragment.addAll(it.data)
                            notificationlistadapterfragment!!.notifyDataSetChanged()
                        }
                        // This branch and the error paths reset the swipe refresh indicator.
                        swipe_rv_notificationlistfragment.isRefreshing = false
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            requireView().findViewById(R.id.rv_notificationlist),
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                        val mainView = snackbar.view
                        mainView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.md_black_1000))
                        val textView = mainView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    swipe_rv_notificationlistfragment.isRefreshing = false
                    // The dialog and refresh indicator are reset before this check so they are
                    // cleaned up even after the view is gone. The check stops requireView and
                    // context!! below from throwing when the fragment was detached while the
                    // request was in flight.
                    if (!isAdded || view == null) return
                    val snackbar = Snackbar.make(
                        requireView().findViewById(R.id.rv_notificationlist),
                        response.body()?.message ?: "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                    val mainView = snackbar.view
                    mainView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.md_black_1000))
                    val textView = mainView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            override fun onFailure(call: Call<ModelResponceNotificationlist>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_notificationlistfragment.isRefreshing = false
                // This uses the same cleanup-then-guard order as the error branch, for the same
                // reason.
                if (!isAdded || view == null) return
                val snackbar = Snackbar.make(
                    requireView().findViewById(R.id.rv_notificationlist), "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                val mainView = snackbar.view
                mainView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.md_black_1000))
                val textView = mainView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    private fun loadCards() {
        // Removing the shimmer brings back the real adapter, so rows that have already arrived
        // become visible.
        rv_notificationlistfragment.hideShimmerAdapter()
    }

    /**
     * Binds each ModelNotificationList to one row. It holds the list only by reference, so its
     * count and contents follow the fragment's in-place changes once the fragment calls
     * notifyDataSetChanged.
     */
    class NotificationListAdapterFragment(
        private val context: Context,
        private val notificationlistfragment: List<ModelNotificationList>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<NotificationListAdapterFragment.NotificationListHolderFragment>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationListHolderFragment {
            // The row layout comes from the constructor, and attachToRoot is false because the
            // RecyclerView attaches the row itself.
            val v: View = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return NotificationListHolderFragment(v)
        }

        override fun onBindViewHolder(holder: NotificationListHolderFragment, position: Int) {
            // Holder fields are nullable, so a row layout lacking one of these ids skips that
            // field instead of crashing.
            holder.fromname_notification?.text = notificationlistfragment[position].created_by
            holder.timestamp_notification?.text = notificationlistfragment[position].timestamp
            holder.name_notification?.text = notificationlistfragment[position].title
            holder.content_notification?.setLinksClickable(true)
            // Linkify.ALL makes web addresses, emails and phone numbers in the content tappable (set
            // before the text: the mask applies when text is set).
            holder.content_notification?.setAutoLinkMask(Linkify.ALL)
            holder.content_notification?.text = notificationlistfragment[position].content

            // thumbnail(0.10f) shows a preview at one-tenth of the full size while the full image
            // loads, and centerCrop fills the circular view.
            holder.thumbnail_notification?.let {
                Glide.with(it.context)
                    .load(notificationlistfragment[position].thumbnail)
                    .centerCrop()
                    .thumbnail(0.10f)
                    .into(it)
            }
        }

        override fun getItemCount(): Int {
            // The count is zero while the list is empty, so no rows are created until a fetch
            // fills it.
            return notificationlistfragment.size
        }

        /**
         * The views are looked up once when the holder is created, so onBindViewHolder reuses them
         * instead of searching the row on every bind.
         */
        class NotificationListHolderFragment(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            var thumbnail_notification: CircleImageView? = containerView.findViewById(R.id.thumbnail_notification)
            var fromname_notification: TextView? = containerView.findViewById(R.id.fromname_notification)
            var timestamp_notification: TextView? = containerView.findViewById(R.id.timestamp_notification)
            var name_notification: TextView? = containerView.findViewById(R.id.name_notification)
            var content_notification: TextView? = containerView.findViewById(R.id.content_notification)

        }
    }

    companion object {
    }
}
