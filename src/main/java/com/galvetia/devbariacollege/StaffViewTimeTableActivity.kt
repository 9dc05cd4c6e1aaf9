/*
 * Shows a staff user's timetable entries in a scrolling list filled from a server call. onCreate
 * binds a nested adapter to a mutable list that the activity owns. It shows a shimmer placeholder
 * for three seconds and starts a fetch only when a connection is found. getviewtimetablelist
 * queries Retrofit with the stored user id, replaces the list's contents in place and notifies the
 * adapter, and on error paths it shows a white-on-black Snackbar. Tapping a row's button opens a
 * document viewer with that entry's file URL.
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
import retrofit2.Retrofit

/**
 * Assigns shared preferences and the refresh layout in onCreate, before any fetch can read them.
 */
class StaffViewTimeTableActivity : AppCompatActivity() {

    /**
     * Stays null until onCreate builds it; the callback's !! relies on that order.
     */
    private var viewtimetablelistadapter: StaffViewTimeTableAdapter? = null
    /**
     * This same list object goes to the adapter, so fetches must change it in place (clear and
     * addAll) rather than replace it, or the adapter would keep showing the old list.
     */
    private var viewtimetablelist: MutableList<ModelResponseTimeTable> = ArrayList()

    /**
     * Read by getviewtimetablelist for the user id, so it must be assigned before the first fetch
     * or lateinit access throws.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_view_timetablelist: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_time_table)

        //declare shared preferences here
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_view_timetablelist = findViewById(R.id.swipe_rv_view_timetablelist)

        // The layout manager is set before the adapter so the list can lay out rows as soon as
        // data arrives.
        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist).layoutManager =
            LinearLayoutManager(this@StaffViewTimeTableActivity)

        viewtimetablelistadapter =
            StaffViewTimeTableAdapter(
                this@StaffViewTimeTableActivity,
                viewtimetablelist,
                R.layout.row_view_timetable_list_item
            )

        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist).adapter = viewtimetablelistadapter

        // Replaces the real adapter with placeholder rows until hideShimmerAdapter is called in
        // loadCards.
        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist).showShimmerAdapter()

        // The placeholder is hidden after a fixed 3000 ms, whether the fetch has finished by then
        // or not.
        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist).postDelayed({
            loadCards()
        }, 3000)

        // Pull-to-refresh repeats the fetch without the connectivity check used for the first
        // load.
        swipe_rv_view_timetablelist.setOnRefreshListener {
            getviewtimetablelist()
        }

        // Without a connection no fetch starts, so the list stays empty until the user pulls to
        // refresh.
        if (GeneralCode.isConnectingToInternet(this@StaffViewTimeTableActivity)) {
            getviewtimetablelist()

        } else {
            GeneralCode.showDialog(this@StaffViewTimeTableActivity)
        }
    }

    /**
     * Swaps the shimmer placeholder back to the real adapter, which then shows whatever the list
     * holds at that moment.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist).hideShimmerAdapter()
    }

    /**
     * Fetches the timetable for the stored user id, fills the shared list and updates the UI from
     * the async callback.
     */
    private fun getviewtimetablelist() {

        // A new dialog is made on each call, and every callback path below dismisses it.
        val customLoadingDialog = CustomLoadingDialog(this@StaffViewTimeTableActivity)

        customLoadingDialog.show()

        // The !! throws at once if the client factory returns null, before any request is made.
        val client: Retrofit = NetworkClient.getClient()!!
        val apiInterface: NetworkService = client.create(NetworkService::class.java)

        // The id comes from the "userid" preference, with a default used when none is stored.
        val call: Call<ModelResponseTimeTableList?>? =
            apiInterface.getviewTimetable(sharedPreferences.getString("userid", ""))

        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, so the views can be touched here.
        call?.enqueue(object : Callback<ModelResponseTimeTableList?> {
            override fun onResponse(
                call: Call<ModelResponseTimeTableList?>,
                response: Response<ModelResponseTimeTableList?>
            ) {

                // Checks the status code inside the response body, not the HTTP code. A null body
                // yields null, which is not 200, so it falls to the else branch and its fallback
                // message.
                if (response.body()?.statusCode == 200) {

                    if (response.body() != null) {

                        customLoadingDialog.dismiss()

                        // Clearing first makes the fetch a replacement: five old entries and three
                        // returned leave exactly three rows.
                        viewtimetablelist.clear()

                        response.body()?.let {
                            // The !! throws if the body has no data list, even with status 200.
                            viewtimetablelist.addAll(it.data!!)

                            // A full refresh, since the whole list's contents may have changed.
                            viewtimetablelistadapter!!.notifyDataSetChanged()
                        }

                        // Stops the pull-to-refresh spinner whether or not this fetch came from a
                        // swipe.
                        swipe_rv_view_timetablelist.isRefreshing = false

                    } else {

                        customLoadingDialog.dismiss()

                        val snackbar = Snackbar.make(
                            findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist),
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )

                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffViewTimeTableActivity,
                                R.color.md_white_1000
                            )
                        )

                        val snackbarView: View = snackbar.view

                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffViewTimeTableActivity,
                                R.color.md_black_1000
                            )
                        )

                        // snackbar_text is the Material library's id for the message view, looked
                        // up here to recolor the text white.
                        val textView: TextView =
                            snackbarView.findViewById(R.id.snackbar_text) as TextView

                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffViewTimeTableActivity,
                                R.color.md_white_1000
                            )
                        )

                        snackbar.show()
                    }
                } else {

                    customLoadingDialog.dismiss()

                    // Stopping the spinner here keeps a failed pull-to-refresh from leaving it
                    // running.
                    swipe_rv_view_timetablelist.isRefreshing = false

                    // Uses the server's message when a body exists, else the fixed fallback text.
                    val snackbar = Snackbar.make(
                        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist),
                        response.body()?.message ?: "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )

                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffViewTimeTableActivity,
                            R.color.md_white_1000
                        )
                    )

                    val snackbarView: View = snackbar.view

                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffViewTimeTableActivity,
                            R.color.md_black_1000
                        )
                    )

                    val textView: TextView =
                        snackbarView.findViewById(R.id.snackbar_text) as TextView

                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffViewTimeTableActivity,
                            R.color.md_white_1000
                        )
                    )

                    snackbar.show()
                }
            }

            // Called for transport or parsing errors, where no server message exists, so only the
            // fixed text is shown.
            override fun onFailure(
                call: Call<ModelResponseTimeTableList?>,
                t: Throwable
            ) {

                customLoadingDialog.dismiss()

                swipe_rv_view_timetablelist.isRefreshing = false

                val snackbar = Snackbar.make(
                    findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist),
                    "Something went wrong...!!", Snackbar.LENGTH_LONG
                )

                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@StaffViewTimeTableActivity,
                        R.color.md_white_1000
                    )
                )

                val snackbarView: View = snackbar.view

                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffViewTimeTableActivity,
                        R.color.md_black_1000
                    )
                )

                val textView: TextView =
                    snackbarView.findViewById(R.id.snackbar_text) as TextView

                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StaffViewTimeTableActivity,
                        R.color.md_white_1000
                    )
                )

                snackbar.show()
            }
        })
    }

    /**
     * Takes a View so its form matches a click handler, and just performs the normal back action.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Keeps a reference to the activity's list, so changes made there show up after a notify call.
     */
    class StaffViewTimeTableAdapter(
        private val context: Context,
        private val viewtimetabblelist: List<ModelResponseTimeTable>,
        private val mRowLayout: Int
    ) :
        RecyclerView.Adapter<StaffViewTimeTableAdapter.StaffViewTimeTableHolder?>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
                StaffViewTimeTableHolder {

            // attachToRoot is false because RecyclerView attaches the row view itself.
            val view: View = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)

            return StaffViewTimeTableHolder(view)
        }

        override fun onBindViewHolder(holder: StaffViewTimeTableHolder, position: Int) {
            // Each field of the entry at this position is copied into the row's matching view.
            holder.fromname_timetable_view.text = viewtimetabblelist[position].fromuser
            holder.timestamp_timetable_view.text = viewtimetabblelist[position].timestamp
            holder.name_timetable_view.text = viewtimetabblelist[position].name
            holder.tv_class_timetable_view.text = viewtimetabblelist[position].classa
            holder.tv_startdate_timetable_view.text =
                viewtimetabblelist[position].timetable_start
            holder.tv_enddate_timetable_view.text =
                viewtimetabblelist[position].timetable_end

            // With autoLinkMask set to Linkify.ALL, web addresses, emails and phone numbers in the
            // name text become tappable links.
            holder.name_timetable_view.linksClickable = true

            holder.name_timetable_view.autoLinkMask = Linkify.ALL

            //set image to recyclerview
            Glide.with(holder.thumbnail_timetable_view.context)
                .load(viewtimetabblelist[position].thumbnail)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.thumbnail_timetable_view)

            // The lambda captures the position the row was bound with and looks up the entry when
            // tapped.
            holder.urlbtn_timetable_view.setOnClickListener {
                startintent(viewtimetabblelist[position].doc_url)
            }
        }

        /**
         * Reads the shared list's size, so it reflects changes only once the adapter has been
         * notified.
         */
        override fun getItemCount(): Int {
            return viewtimetabblelist.size
        }

        /**
         * The activity passed in as context can start activities directly; a null URL is still put
         * under "fileurl".
         */
        fun startintent(materialurl: String?) {
            val startintent = Intent(context, Document_view::class.java)
            startintent.putExtra("fileurl", materialurl)
            context.startActivity(startintent)
        }

        /**
         * Looks up every child view once per holder, so binding doesn't repeat findViewById for
         * each row.
         */
        class StaffViewTimeTableHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {
            val thumbnail_timetable_view: CircleImageView =
                containerView.findViewById(R.id.thumbnail_timetable_view)
            val fromname_timetable_view: TextView =
                containerView.findViewById(R.id.fromname_timetable_view)
            val timestamp_timetable_view: TextView =
                containerView.findViewById(R.id.timestamp_timetable_view)
            val name_timetable_view: TextView =
                containerView.findViewById(R.id.name_timetable_view)
            val urlbtn_timetable_view: ImageView =
                containerView.findViewById(R.id.urlbtn_timetable_view)
            val tv_class_timetable_view: TextView =
                containerView.findViewById(R.id.tv_class_timetable_view)
            val tv_startdate_timetable_view: TextView =
                containerView.findViewById(R.id.tv_startdate_timetable_view)
            val tv_enddate_timetable_view: TextView =
                containerView.findViewById(R.id.tv_enddate_timetable_view)
        }
    }
}
