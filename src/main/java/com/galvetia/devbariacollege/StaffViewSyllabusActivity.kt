/*
 * Shows the syllabus entries for the logged-in user in a pull-to-refresh list. On create it sets
 * up a shimmer-placeholder RecyclerView and requests the list through Retrofit, using the "userid"
 * stored in shared preferences. The callback clears and refills one mutable list that the nested
 * adapter holds by reference, then notifies the adapter. Pull-to-refresh reruns the same request.
 * Failures and non-200 status codes are reported in a black Snackbar with white text, and each
 * row's button opens Document_view with that row's document URL.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponceSyllabusList
import com.galvetia.model.ModelSyllabusList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffViewSyllabusActivity : AppCompatActivity() {

    /**
     * Created once in onCreate; the response callback dereferences it with !!, so it must not be
     * cleared while a request is pending.
     */
    private var viewsyllabuslistadapter: StaffViewSyllabusListAdapter? = null
    /**
     * The adapter is given this same list instance, so it must be mutated in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private var viewsyllabuslist: MutableList<ModelSyllabusList> = java.util.ArrayList()
    lateinit var swipe_rv_syllabuslist_view: SwipeRefreshLayout
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_syllabus)

        // The "userid" read in getviewsyllabuslist comes from this preferences file, so the name
        // must match the one the login data is written to.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_syllabuslist_view = findViewById(R.id.swipe_rv_syllabuslist_view)

        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view)!!.layoutManager = LinearLayoutManager(this)
        viewsyllabuslistadapter = StaffViewSyllabusListAdapter(this, viewsyllabuslist, R.layout.row_view_syllabus_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view)!!.adapter = viewsyllabuslistadapter
        // The placeholder rows stay visible until loadCards runs.
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view).showShimmerAdapter()

        // The shimmer is hidden after a fixed 3000 ms whether or not the request has finished. A
        // slow reply means the real, possibly empty, list shows first and fills in later.
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view).postDelayed(Runnable { loadCards() }, 3000)

        // Unlike the first load, a refresh does not check connectivity first. An offline refresh
        // ends in onFailure and its Snackbar.
        swipe_rv_syllabuslist_view.setOnRefreshListener { getviewsyllabuslist() }

        // If this check fails, no request is made and the list stays empty once the shimmer hides.
        if (GeneralCode.isConnectingToInternet(this)) {
            getviewsyllabuslist()
        } else {
            GeneralCode.showDialog(this)
        }
    }


    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view).hideShimmerAdapter()
    }

    private fun getviewsyllabuslist() {
        // Every call creates and shows a new dialog, and the dialog is dismissed only from within
        // this callback.
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val service = NetworkClient.client!!.create(NetworkService::class.java)
        val call = service.getmySyllabusList(
                sharedPreferences.getString("userid", "")
        )
        call?.enqueue(object : Callback<ModelResponceSyllabusList> {
            override fun onResponse(call: Call<ModelResponceSyllabusList>, response: Response<ModelResponceSyllabusList>) {
                // This tests the statusCode field of the parsed body, not the HTTP code. A null
                // body gives null, which is not equal to 200, so it falls to the generic-error
                // branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        loadingDialog.dismiss()

                        // Clearing before addAll makes a refresh replace the rows instead of
                        // appending them. data!! throws if the body carries no data list.
                        viewsyllabuslist.clear()
                        response.body()?.let {
                            viewsyllabuslist.addAll(it.data!!)
                            viewsyllabuslistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_syllabuslist_view.isRefreshing = false
                    } else {
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    loadingDialog.dismiss()
                    swipe_rv_syllabuslist_view.isRefreshing = false
                    // Uses the server's message when a body exists, otherwise the fixed fallback
                    // text.
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Reached when no usable response arrives, such as a network error or a body that
            // cannot be converted.
            override fun onFailure(call: Call<ModelResponceSyllabusList>, t: Throwable) {
                loadingDialog.dismiss()
                swipe_rv_syllabuslist_view.isRefreshing = false
                val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                snackbar.show()
            }
        }
        )
    }

    /**
     * The public (View) signature is the form an XML onClick handler needs.
     */
    fun onBack(view: View) {
        onBackPressed()

    }

    /**
     * Reads items straight from the list it is given, so it reflects the activity's
     * clear-and-refill after notifyDataSetChanged.
     */
    class StaffViewSyllabusListAdapter(private val context: Context, private val syllabuslistview: List<ModelSyllabusList>, private val mRowLayout: Int) :
            androidx.recyclerview.widget.RecyclerView.Adapter<StaffViewSyllabusListAdapter.SyllabusViewListHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyllabusViewListHolder {
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return SyllabusViewListHolder(v)
        }

        override fun onBindViewHolder(holder: SyllabusViewListHolder, position: Int) {
            holder.fromname_syllabus_view.text = syllabuslistview[position].fromuser
            holder.timestamp_syllabus_view.text = syllabuslistview[position].timestamp
            holder.name_syllabus_view.linksClickable = true
            // The mask is set before the text, so links, emails and phone numbers in the name are
            // detected when the text is assigned.
            holder.name_syllabus_view.autoLinkMask = Linkify.ALL
            holder.name_syllabus_view.text = syllabuslistview[position].name
            // thumbnail(0.1f) first shows a copy at 10% of full size while the full image loads.
            Glide.with(holder.thumbnail_syllabus_view.context).load(syllabuslistview[position].thumbnail).centerCrop().thumbnail(0.1f).into(holder.thumbnail_syllabus_view)

            // The lambda captures the position from bind time. Rows are fully rebound by
            // notifyDataSetChanged after each reload.
            holder.urlbtn_syllabus_view.setOnClickListener {
                startintent(syllabuslistview[position].document)
            }

        }

        override fun getItemCount(): Int {
            return syllabuslistview.size
        }

        /**
         * Looks up each child view once per holder, so binding does not repeat findViewById for
         * every row.
         */
        class SyllabusViewListHolder(val containerView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(containerView) {
            val thumbnail_syllabus_view: CircleImageView = containerView.findViewById(R.id.thumbnail_syllabus_view)
            val fromname_syllabus_view: TextView = containerView.findViewById(R.id.fromname_syllabus_view)
            val timestamp_syllabus_view: TextView = containerView.findViewById(R.id.timestamp_syllabus_view)
            val name_syllabus_view: TextView = containerView.findViewById(R.id.name_syllabus_view)
            val urlbtn_syllabus_view: ImageView = containerView.findViewById(R.id.urlbtn_syllabus_view)
        }

        /**
         * A null URL is still put under "fileurl". The context is the activity, so startActivity
         * needs no new-task flag.
         */
        fun startintent(materialurl: String?) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }
    }

}
