/*
 * Fetches the signed-in user's report card entries from a web service and lists them, each row
 * showing a test name and a button that opens Document_view for that entry's URL. onCreate wires
 * the views, shows shimmer placeholder rows and a pull-to-refresh listener, then starts the first
 * request if a connection is available. getreportcardlist enqueues an asynchronous call whose
 * callback replaces the contents of reportcardlist. The nested adapter reads that same list
 * object, so each change must be followed by a notify call.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import com.galvetia.model.ModelReportCardList
import com.galvetia.model.ModelResponseReportCardList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportCardActivity : AppCompatActivity() {
    /**
     * Handed to the adapter by reference, so clearing or filling it here changes what the adapter
     * shows once notifyDataSetChanged runs.
     */
    private var reportcardlist : MutableList<ModelReportCardList> = mutableListOf()
    private var reportcardlistadapter : ReportCardListAdapter? = null
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_reportcardlist : SwipeRefreshLayout
    lateinit var rv_reportcardlist : ShimmerRecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_card)

        // This preferences file supplies the "userid" value that getreportcardlist sends with each
        // request.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_reportcardlist = findViewById(R.id.swipe_rv_reportcardlist)
        rv_reportcardlist = findViewById(R.id.rv_reportcardlist)
        rv_reportcardlist.layoutManager = LinearLayoutManager(this)
        // Receives reportcardlist itself rather than a snapshot, which is what lets the callback
        // refresh rows by mutating the list.
        reportcardlistadapter = ReportCardListAdapter(this,reportcardlist,R.layout.row_reportcard_list_item)
        rv_reportcardlist.adapter = reportcardlistadapter

        // The placeholders are hidden by loadCards after a fixed 3000 ms, whether or not the
        // request has finished by then.
        rv_reportcardlist.showShimmerAdapter()
        rv_reportcardlist.postDelayed({
            loadCards() }, 3000)

        // A pull runs the same request again. The spinner is turned off inside the request's
        // callback, not here.
        swipe_rv_reportcardlist.setOnRefreshListener {
            getreportcardlist()
        }

        // Only the first load checks connectivity. When offline, the list stays empty until the
        // user pulls to refresh, and that refresh path skips this check.
        if (GeneralCode.isConnectingToInternet(this))
        {
            getreportcardlist()
        }
        else {
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        rv_reportcardlist.hideShimmerAdapter()
    }

    /**
     * Shows a new loading dialog and enqueues the report card request for the stored user id,
     * falling back to an empty string when none is saved. Every branch of the callback dismisses
     * the dialog.
     */
    private fun getreportcardlist(){
        val dialog = CustomLoadingDialog(this)
        dialog.show()

        val service = NetworkClient.client!!.create(NetworkService::class.java)
        val call = service.getreportcardList(sharedPreferences.getString("userid",""))
        call?.enqueue(object : Callback<ModelResponseReportCardList> {

            override fun onResponse(call: Call<ModelResponseReportCardList>, response: Response<ModelResponseReportCardList>) {

                val data = response.body()
                // Becomes null when the body is missing, and null never equals 200, so that case
                // drops to the outer else with its fallback message.
                val statusCode: Int? = data?.statusCode

                if(statusCode == 200){

                    if (response.body() != null) {
                        dialog.dismiss()
                        // Clearing before addAll makes a refresh replace the rows: with 3 rows
                        // shown and 2 returned, 2 remain.
                        reportcardlist.clear()
                        response.body()?.let {
                            reportcardlist.addAll(it.data!!)
                            reportcardlistadapter!!.notifyDataSetChanged()
                        }
                        // The pull-to-refresh spinner is stopped here and on the error paths.
                        swipe_rv_reportcardlist.isRefreshing = false
                    }
                    else {
                        dialog.dismiss()
                        val resPonseMessage: String = response.body()!!.message
                        val snackbar = Snackbar.make(rv_reportcardlist, resPonseMessage, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_black_1000))
                        val textView =
                            snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ReportCardActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }
                else
                {
                    dialog.dismiss()
                    swipe_rv_reportcardlist.isRefreshing = false
                    // Retrofit leaves body() null for non-2xx HTTP responses, so those show this
                    // fixed text instead of a server message.
                    val resPonseMessage: String = response.body()?.message ?: "Something went wrong...!!"
                    val snackbar = Snackbar.make(rv_reportcardlist, resPonseMessage, Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_black_1000))
                    val textView =
                        snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ReportCardActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }

            }

            // Runs when no response arrives at all, such as on a connection or parsing exception,
            // and always shows the same fixed message.
            override fun onFailure(call: Call<ModelResponseReportCardList>, t: Throwable) {
                dialog.dismiss()
                swipe_rv_reportcardlist.isRefreshing = false
                val snackbar = Snackbar.make(
                    rv_reportcardlist,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_black_1000))
                val textView =
                    snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@ReportCardActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Takes a View so it can serve as a click handler. It only delegates to the activity's back
     * handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Inflates mRowLayout for each entry of reportlist and uses the passed context to launch the
     * document screen. It never copies the list, so its size and contents follow the activity's
     * list.
     */
    class ReportCardListAdapter(private val context: Context, private val reportlist : List<ModelReportCardList>, private val mRowLayout: Int):RecyclerView.Adapter<ReportCardListAdapter.ReportCardListHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportCardListHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return ReportCardListHolder(view)
        }

        override fun onBindViewHolder(holder: ReportCardListHolder, position: Int) {
            holder.tv_report_test.text = reportlist[position].test

            // The listener captures the position from this bind. notifyDataSetChanged rebinds
            // visible rows, which keeps the index matched to the refreshed list.
            holder.btn_report_deownload.setOnClickListener {
                startintent(reportlist[position].url)
            }
        }

        /**
         * The URL is passed under the "fileurl" extra, so the receiving screen must read that
         * exact key.
         */
        private fun startintent(url: String) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl",url)
            context.startActivity(intent)
        }

        override fun getItemCount(): Int {
            return reportlist.size
        }

        /**
         * Looks up the row views once per holder so that binding does not repeat findViewById. The
         * inflated layout must contain both ids, or these non-null properties fail at creation.
         */
        class ReportCardListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val tv_report_test: TextView = containerView.findViewById(R.id.tv_report_test)
            val btn_report_deownload: Button = containerView.findViewById(R.id.btn_report_deownload)
        }

    }

}
