/*
 * Shows the signed-in user's complaints and the replies to them, fetched from the server. onCreate
 * sets up a list backed by one shared mutable list, shows a shimmer placeholder, and starts a
 * fetch keyed by the stored "userid". Pull-to-refresh runs the same fetch again. Each successful
 * fetch replaces the list's contents in place and notifies the adapter, while failures show a
 * black snackbar with white text.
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

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseViewComplain
import com.galvetia.model.ModelViewComplain
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ViewComplainActivity : AppCompatActivity() {

    lateinit var sharedPreferences: SharedPreferences

    lateinit var swipe_rv_viewcomplainlist: SwipeRefreshLayout
    private var viewcomplainlistadapter: ViewComplainListAdapter? = null
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place; assigning a
     * new list here would leave the adapter showing stale rows.
     */
    private var viewcomplainlist: MutableList<ModelViewComplain> = ArrayList()
    lateinit var rv_viewcomplainlist: ShimmerRecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_complain)

        //Get Preferance Data
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_viewcomplainlist = findViewById(R.id.swipe_rv_viewcomplainlist)
        rv_viewcomplainlist = findViewById(R.id.rv_viewcomplainlist)

        rv_viewcomplainlist.layoutManager = LinearLayoutManager(this)
        viewcomplainlistadapter = ViewComplainListAdapter(this, viewcomplainlist, R.layout.row_view_complain)
        rv_viewcomplainlist.adapter = viewcomplainlistadapter
        rv_viewcomplainlist.showShimmerAdapter()

        // The shimmer is hidden by a fixed 3000 ms timer, not when the fetch finishes, so the
        // placeholder may vanish before data arrives or stay up after it has loaded.
        rv_viewcomplainlist.postDelayed(Runnable { loadCards() }, 3000)

        // Unlike the first load, a refresh skips the connectivity check; an offline refresh ends
        // in onFailure, which clears the spinner.
        swipe_rv_viewcomplainlist.setOnRefreshListener {
            getviewcomplainlist()
        }

        //Get data from server
        if (GeneralCode.isConnectingToInternet(this)) {
            getviewcomplainlist()
        } else {
            GeneralCode.showDialog(this)
        }

    }

    private fun loadCards() {
        rv_viewcomplainlist.hideShimmerAdapter()
    }

    /**
     * Each call opens its own loading dialog, and every callback branch dismisses that instance.
     */
    private fun getviewcomplainlist() {

        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()

        val client: NetworkClient = NetworkClient
        val retrofit = client.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)

        // If no "userid" was ever stored, an empty string is sent.
        val call = service.getViewcomplain(
            sharedPreferences.getString("userid", ""))
        call?.enqueue(object : Callback<ModelResponseViewComplain?> {
            override fun onResponse(call: Call<ModelResponseViewComplain?>?, response: Response<ModelResponseViewComplain?>) {

                // Success is judged by the statusCode field inside the body, not by the HTTP
                // status. For example, an HTTP 200 whose body carries statusCode 401, or a
                // response with no body at all, takes the else branch below.
                if (response.body()?.statusCode == 200) {
                    val complain = response.body()
                    if (complain != null) {
                        customLoadingDialog.dismiss()
                        // Clearing before addAll makes repeated refreshes replace the rows instead
                        // of appending duplicates.
                        viewcomplainlist.clear()
                        if (complain != null) {
                            // This assumes a body with statusCode 200 always carries a non-null
                            // data list.
                            viewcomplainlist.addAll(complain.data!!)
                            viewcomplainlistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_viewcomplainlist.isRefreshing = false
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(rv_viewcomplainlist,
                            response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_white_1000))

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_black_1000))

                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_white_1000))
                        snackbar.show()
                    }

                } else {
                    customLoadingDialog.dismiss()
                    swipe_rv_viewcomplainlist.isRefreshing = false
                    val snackbar = Snackbar.make(rv_viewcomplainlist,
                        response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_white_1000))

                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_black_1000))

                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // This runs when no response was received at all, for example because of a network or
            // I/O error, so there is no server message to show.
            override fun onFailure(call: Call<ModelResponseViewComplain?>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_viewcomplainlist.isRefreshing = false
                val snackbar = Snackbar.make(rv_viewcomplainlist,
                    "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_white_1000))

                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_black_1000))

                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * The View parameter gives this method the signature a click handler needs; the method simply
     * performs the normal back navigation.
     */
    fun onBack(view:View){
        onBackPressed()
    }

    /**
     * The adapter reads straight from the list it was given, so row count and contents follow
     * whatever the activity puts in that list.
     */
    public class ViewComplainListAdapter(private val context: Context, private val complainlist: List<ModelViewComplain>, private val mRowLayout: Int) : RecyclerView.Adapter<ViewComplainListAdapter.ViewComplainHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewComplainHolder {
            // attachToRoot is false because the RecyclerView attaches row views itself.
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return ViewComplainHolder(v)
        }

        override fun onBindViewHolder(holder: ViewComplainHolder, position: Int) {
            holder.complain_title.text = complainlist[position].title
            holder.complain_description.linksClickable = true
            // The link mask is set before the text because TextView applies auto-linking when text
            // is assigned. Linkify.ALL makes web addresses, emails, phone numbers and map
            // addresses in the description tappable.
            holder.complain_description.autoLinkMask = Linkify.ALL
            holder.complain_description.text = complainlist[position].descr
            holder.complain_replay.text = complainlist[position].reply

        }

        override fun getItemCount(): Int {
            return complainlist.size
        }

        /**
         * The three TextViews are looked up once per inflated row and reused whenever the holder
         * is rebound.
         */
        class ViewComplainHolder(val containerView: View): RecyclerView.ViewHolder(containerView){
            val complain_title : TextView = containerView.findViewById(R.id.complain_title)
            val complain_description:TextView = containerView.findViewById(R.id.complain_description)
            val complain_replay :TextView = containerView.findViewById(R.id.complain_replay)
        }
    }
}
