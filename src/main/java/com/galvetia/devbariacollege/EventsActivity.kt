/*
 * Shows events fetched from the server in a pull-to-refresh list, with a shimmer placeholder over
 * the list at start. onCreate wires the RecyclerView, its adapter and the refresh listener, then
 * calls geteventlist if the device is online and shows a dialog if it is not. geteventlist sends
 * the stored user id through Retrofit and, on a 200 status, refills the eventslist that the
 * adapter also holds, then notifies the adapter. Each response and failure callback dismisses the
 * loading dialog, and a non-200 status or a failure shows a black Snackbar. Tapping an event's
 * image opens EventImagesFullViewActivity with that event's document.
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

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelEventsList
import com.galvetia.model.ModelResponceEventlist
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventsActivity : AppCompatActivity() {

    /**
     * Created in onCreate and used by geteventlist to redraw the rows after the list changes.
     */
    private var eventslistadapter: EventsListAdapter? = null
    /**
     * The adapter receives this same list object, so geteventlist changes it in place; if it were
     * reassigned, the adapter would keep showing the old list.
     */
    private var eventslist: MutableList<ModelEventsList> = mutableListOf()
    lateinit var swipe_rv_eventslist: SwipeRefreshLayout
    /**
     * Holds the login data; geteventlist reads the "userid" key from it.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_events)

        // Must be assigned before the first geteventlist call below, because that call reads the
        // user id from it.
        sharedPreferences = this.getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_eventslist = findViewById<SwipeRefreshLayout>(R.id.swipe_rv_eventslist)


        // The layout manager and adapter are set before the shimmer starts, so the placeholder has
        // a real adapter to go back to.
        findViewById<ShimmerRecyclerView>(R.id.rv_eventslist)!!.layoutManager = LinearLayoutManager(this@EventsActivity)
        eventslistadapter = EventsListAdapter(this@EventsActivity, eventslist, R.layout.row_events_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_eventslist)!!.adapter = eventslistadapter

        // The placeholder stays for a fixed 3000 ms, whether or not the network call has returned
        // by then; loadCards removes it.
        findViewById<ShimmerRecyclerView>(R.id.rv_eventslist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_eventslist).postDelayed({ loadCards() }, 3000)
        // Each pull reloads the whole list through geteventlist; unlike the first load, no
        // connectivity check runs here.
        swipe_rv_eventslist.setOnRefreshListener {
            geteventlist()
        }

        // The first load runs only when a connection is present; otherwise the list stays empty
        // until a pull-to-refresh.
        if (GeneralCode.isConnectingToInternet(this@EventsActivity)) {
            geteventlist()
        } else {
            GeneralCode.showDialog(this@EventsActivity)
        }
    }

    /**
     * Removes the shimmer placeholder so the rows bound by eventslistadapter become visible; it is
     * posted once from onCreate.
     */
    private fun loadCards() {

        findViewById<ShimmerRecyclerView>(R.id.rv_eventslist).hideShimmerAdapter()
    }

    private fun geteventlist() {
        // A new loading dialog is made for each request, so every callback below must dismiss its
        // own instance.
        var dialog = CustomLoadingDialog(this@EventsActivity)
        dialog.show()
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)

        // If no user id was saved, this is an empty string, and that empty string is still sent.
        val keyno = sharedPreferences.getString("userid", "")

        // The request runs in the background; Retrofit delivers its callbacks on the main thread,
        // so they can update views directly.
        val call: Call<ModelResponceEventlist>? = apiService.getEventList(keyno)
        if (call != null) {
            call.enqueue(object : Callback<ModelResponceEventlist> {
                override fun onResponse(call: Call<ModelResponceEventlist>, response: Response<ModelResponceEventlist>) {
                    // Success requires a body whose statusCode is 200; a missing body gives null
                    // here, which is not 200, so it takes the else branch, as does any other
                    // status such as 500.
                    if (response.body()?.statusCode == 200) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            // Clearing before addAll replaces the list, so repeated refreshes
                            // don't duplicate events.
                            eventslist.clear()
                            val fetchdata: ModelResponceEventlist? = response.body()
                            if (fetchdata != null) {
                                eventslist.addAll(fetchdata.data!!)
                                // A full refresh is used because every row may have changed.
                                eventslistadapter!!.notifyDataSetChanged()
                            }
                            swipe_rv_eventslist.setRefreshing(false)
                        } else {
                            dialog.dismiss()
                            val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_eventslist), response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@EventsActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@EventsActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@EventsActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        dialog.dismiss()
                        swipe_rv_eventslist.setRefreshing(false)
                        // Falls back to a generic message when the server sent no body or no
                        // message.
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_eventslist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@EventsActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@EventsActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@EventsActivity, R.color.md_white_1000))
                        snackbar.show()
                    }

                }

                // Called for network errors or a response that could not be parsed; the list keeps
                // the events from the last successful load.
                override fun onFailure(call: Call<ModelResponceEventlist>, throwable: Throwable) {
                    dialog.dismiss()
                    swipe_rv_eventslist.setRefreshing(false)
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_eventslist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@EventsActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@EventsActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@EventsActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Binds each ModelEventsList to a row inflated from mRowLayout; eventlist is read by
     * reference, so the activity's changes appear after notifyDataSetChanged.
     */
    class EventsListAdapter(private val context: Context, private val eventlist: List<ModelEventsList>, private val mRowLayout: Int)
        : RecyclerView.Adapter<EventsListAdapter.EventsListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventsListHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(mRowLayout, parent, false)
            return EventsListHolder(view)
        }

        override fun onBindViewHolder(holder: EventsListHolder, position: Int) {
            holder.fromname_events.text = eventlist[position].fromuser
            holder.name_events.text = eventlist[position].title
            holder.timestamp_events.text = eventlist[position].timestamp
            holder.tv_eventstart.text = eventlist[position].event_start
            holder.tv_eventend.text = eventlist[position].event_end
            // autoLinkMask is set before the text because TextView applies auto-linking when text
            // is assigned; with Linkify.ALL, web addresses, emails and phone numbers in the
            // content become tappable.
            holder.tv_description.setLinksClickable(true)
            holder.tv_description.autoLinkMask = Linkify.ALL
            holder.tv_description.text = eventlist[position].content

            // thumbnail(0.1f) first shows a 10%-size version, then swaps in the full image once it
            // loads.
            Glide.with(holder.thumbnail_events.context)
                    .load(eventlist[position].thumbnail)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.thumbnail_events)
            Glide.with(holder.row_events_image.context)
                    .load(eventlist[position].document)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.row_events_image)
            // Uses the adapter's context, which is EventsActivity, to start the full-view screen
            // and play the split transition.
            holder.row_events_image.setOnClickListener {
                val intent = Intent(context, EventImagesFullViewActivity::class.java)
                intent.putExtra("document", eventlist[position].document)
                context.startActivity(intent)
                Animatoo.animateSplit(context)
            }

        }


        override fun getItemCount(): Int {
            return eventlist.size
        }

        /**
         * Looks up each view once per inflated row, so binding a recycled row does no findViewById
         * calls.
         */
        class EventsListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_events = containerView.findViewById<CircleImageView>(R.id.thumbnail_events)
            val fromname_events = containerView.findViewById<TextView>(R.id.fromname_events)
            val timestamp_events = containerView.findViewById<TextView>(R.id.timestamp_events)
            val name_events = containerView.findViewById<TextView>(R.id.name_events)
            val row_events_image = containerView.findViewById<ImageView>(R.id.row_events_image)
            val tv_description = containerView.findViewById<TextView>(R.id.tv_description)
            val tv_eventstart = containerView.findViewById<TextView>(R.id.tv_eventstart)
            val tv_eventend = containerView.findViewById<TextView>(R.id.tv_eventend)
        }
    }

    /**
     * Takes a View so it matches the signature needed for an onClick handler set in the layout
     * XML.
     */
    fun onBack(view: View) {

        onBackPressed()
    }
}
