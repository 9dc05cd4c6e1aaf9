/*
 * Shows the signed-in user's notifications, fetched from a server, in a RecyclerView with
 * pull-to-refresh. onCreate wires the toolbar and list and hands the activity's own mutable list
 * to the adapter. It then shows a shimmer placeholder for three seconds and starts a fetch if the
 * device is online. getnotificationlist shows a loading dialog and enqueues a Retrofit call. On a
 * 200 status it refills that shared list in place and tells the adapter; any other outcome shows a
 * black-and-white Snackbar. The nested adapter and holder bind each item's text fields and load
 * its thumbnail with Glide.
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
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelNotificationList
import com.galvetia.model.ModelResponceNotificationlist
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_notification.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationActivity : AppCompatActivity() {
     private var notificationlistadapter: NotificationListAdapter? =
        null
    /**
     * The adapter keeps a reference to this same list instance, so it has to be changed in place
     * with clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private var notificationlist: MutableList<ModelNotificationList> = mutableListOf()
    lateinit var  sharedPreferences: SharedPreferences
    private lateinit var toolbarhome: Toolbar
    lateinit var swipe_rv_notificationlist: androidx.swiperefreshlayout.widget.SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        // The file name must match the one the user id was saved under, character for character,
        // or the lookup in getnotificationlist finds nothing and sends its empty default.
        sharedPreferences = this.getSharedPreferences(
            " logindata",
            Context.MODE_PRIVATE)
        toolbarhome = findViewById(R.id.toolbarhome)
        swipe_rv_notificationlist = findViewById(R.id.swipe_rv_notificationlist)

        toolbarhome.setNavigationOnClickListener {
            onBackPressed()
            Animatoo.animateFade(this)
        }

        rv_notificationlist.layoutManager =
            LinearLayoutManager(this)

        notificationlistadapter = NotificationListAdapter(
            this,
            notificationlist,
            R.layout.row_notification_list_item
        )
        rv_notificationlist.adapter = notificationlistadapter
        rv_notificationlist.showShimmerAdapter()
        // The shimmer is hidden after a fixed 3000 ms, whether or not the fetch has finished by
        // then.
        rv_notificationlist.postDelayed(Runnable { loadCards() },3000)

        // A pull-to-refresh starts a new fetch without the connectivity check below; each callback
        // path turns the spinner off again.
        swipe_rv_notificationlist.setOnRefreshListener {
            getnotificationlist()
        }

        // Offline, no fetch is made and only the dialog shows. The delayed shimmer removal still
        // runs, leaving an empty list until the user refreshes.
        if (GeneralCode.isConnectingToInternet(this)) {
            getnotificationlist()
        } else {
            GeneralCode.showDialog(this)
        }
    }
    private fun loadCards() {
        rv_notificationlist.hideShimmerAdapter()
    }

    private fun getnotificationlist() {

        // A fresh dialog is made for every fetch, and every callback path dismisses it.
        val dialog = CustomLoadingDialog(this)

        dialog.show()

        val apiService = NetworkClient.getClient()!!.create(
            NetworkService::class.java)
        val call = apiService.getNotificationlist(sharedPreferences.getString("userid", ""))

        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch views directly.
        call?.enqueue(object : Callback<ModelResponceNotificationlist> {
            override fun onFailure(call: Call<ModelResponceNotificationlist>, t: Throwable) {

                dialog.dismiss()
                swipe_rv_notificationlist.isRefreshing = false
                Snackbar.make(rv_notificationlist, "Something went wrong...!!", Snackbar.LENGTH_LONG).apply {
                    setActionTextColor(ContextCompat.getColor(this@NotificationActivity, R.color.md_white_1000))
                    view.setBackgroundColor(ContextCompat.getColor(this@NotificationActivity, R.color.md_black_1000))
                    view.findViewById<TextView>(R.id.snackbar_text).setTextColor(
                        ContextCompat.getColor(this@NotificationActivity, R.color.md_white_1000))
                }.show()
            }

            override fun onResponse(call: Call<ModelResponceNotificationlist>?, response: Response<ModelResponceNotificationlist>) {
                swipe_rv_notificationlist.isRefreshing = false
                // A null body makes the safe call yield null, which is not equal to 200. That case
                // falls to the outer else branch and shows the fallback text.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {

                        dialog.dismiss()
                        // The old contents are replaced, not appended to. A 200 response must
                        // carry a non-null data list, because the !! assertion throws otherwise.
                        notificationlist.clear()
                        response.body()?.let {
                            notificationlist.addAll(it.data!!)
                            // The whole data set changes at once, so every visible row is rebound.
                            notificationlistadapter!!.notifyDataSetChanged()
                        }

                        swipe_rv_notificationlist.isRefreshing = false

                    } else {

                        dialog.dismiss()
                        // The server's message is preferred, with the generic text used when it is
                        // absent.
                        Snackbar.make(rv_notificationlist, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG).apply {
                            setActionTextColor(ContextCompat.getColor(this@NotificationActivity, R.color.md_white_1000))
                            view.setBackgroundColor(ContextCompat.getColor(this@NotificationActivity, R.color.md_black_1000))
                            view.findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                ContextCompat.getColor(this@NotificationActivity, R.color.md_white_1000))
                        }.show()

                    }

                } else {

                    dialog.dismiss()
                    // This covers non-200 status codes and responses with no parsed body, such as
                    // HTTP error replies.
                    Snackbar.make(rv_notificationlist, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG).apply {
                        setActionTextColor(ContextCompat.getColor(this@NotificationActivity, R.color.md_white_1000))
                        view.setBackgroundColor(ContextCompat.getColor(this@NotificationActivity, R.color.md_black_1000))
                        view.findViewById<TextView>(R.id.snackbar_text).setTextColor(
                            ContextCompat.getColor(this@NotificationActivity, R.color.md_white_1000))
                    }.show()

                }
            }
        })
    }

    /**
     * The adapter reads the list it is given without copying it, so changes made by the activity
     * show after a notify call. The row layout must contain all five view ids the holder looks up.
     */
    class NotificationListAdapter(
        private val context: Context,
        private val notificationlist: List<ModelNotificationList>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<NotificationListAdapter.NotificationListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationListHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return NotificationListHolder(view)
        }

        override fun onBindViewHolder(holder: NotificationListHolder, position: Int) {

            holder.fromname_notification.text = notificationlist[position].created_by
            holder.timestamp_notification.text = notificationlist[position].timestamp
            holder.name_notification.text = notificationlist[position].title
            // The link settings are applied before the text is set. autoLinkMask takes effect on
            // the next setText, so setting it afterwards would leave URLs in the content plain.
            holder.content_notification.setLinksClickable(true)
            holder.content_notification.autoLinkMask = Linkify.ALL
            holder.content_notification.text = notificationlist[position].content
            // thumbnail(0.1f) first shows a copy at 10% of the full size while the full image
            // loads. Loading into a recycled view replaces any earlier request for that view.
            Glide.with(holder.thumbnail_notification.context)
                .load(
                    notificationlist[position].thumbnail
                )
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.thumbnail_notification)

        }

        override fun getItemCount(): Int {
            return notificationlist.size
        }

        /**
         * Each view is looked up once when the holder is created, so binding a row does no further
         * view searches.
         */
        class NotificationListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_notification: CircleImageView = containerView.findViewById(R.id.thumbnail_notification)
            val fromname_notification: TextView = containerView.findViewById(R.id.fromname_notification)
            val timestamp_notification: TextView = containerView.findViewById(R.id.timestamp_notification)
            val name_notification: TextView = containerView.findViewById(R.id.name_notification)
            val content_notification: TextView = containerView.findViewById(R.id.content_notification)
        }
    }
}
