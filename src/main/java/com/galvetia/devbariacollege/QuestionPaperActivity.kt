/*
 * Shows the signed-in user's question papers in a pull-to-refresh list and opens a document viewer
 * when a row's link button is tapped. At startup the activity sets up the list and its shimmer
 * placeholder, then requests the list for the user id stored in shared preferences. The network
 * callback refills one mutable list that the nested adapter also holds. It then notifies the
 * adapter, so the activity and the adapter always read the same rows. Every outcome of the request
 * dismisses the loading dialog. The network-error outcomes also stop the refresh spinner and show
 * a dark snackbar.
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
import com.galvetia.model.ModelQuestionPaperList
import com.galvetia.model.ModelResponceQuestionPaper
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuestionPaperActivity : AppCompatActivity() {
    private var questionpaperlistadapter: QuestionPaperListAdapter? = null
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_questionpaperlist: SwipeRefreshLayout
    /**
     * The adapter gets this same list object, so it shows whatever is added to or removed from it
     * here.
     */
    private var questionpaperlist: MutableList<ModelQuestionPaperList> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_paper)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_questionpaperlist = findViewById(R.id.swipe_rv_questionpaperlist)
        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist)!!.layoutManager = LinearLayoutManager(this)
        // The adapter must be built after the list field is set, because it keeps a reference to
        // that list rather than a copy.
        questionpaperlistadapter = QuestionPaperListAdapter(this, questionpaperlist, R.layout.row_question_paper_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist)!!.adapter = questionpaperlistadapter


        // The shimmer rows are placeholders only; the real rows replace them once the shimmer is
        // hidden and the adapter has data.
        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist).showShimmerAdapter()
        // hide the shimmer placeholder after a short delay
        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist).postDelayed({ loadCards() }, 3000)

        // Pull-to-refresh runs the same fetch again directly, without the connectivity check used
        // for the first load.
        swipe_rv_questionpaperlist.setOnRefreshListener { getquestionpaperlist() }

        // The first load runs only when a connection is found; otherwise a dialog is shown and the
        // list stays empty until the user pulls to refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
         getquestionpaperlist()
        } else {
            GeneralCode.showDialog(this)
        }


    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist).hideShimmerAdapter()
    }

    private fun getquestionpaperlist() {
        // Each fetch creates its own loading dialog, and each branch of the callback below
        // dismisses it.
        val progressDialog = CustomLoadingDialog(this)
        progressDialog.show()
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val getquestionpaperlist = apiService.getQuestionPaperList(sharedPreferences.getString("userid", ""))
        getquestionpaperlist?.enqueue(object : Callback<ModelResponceQuestionPaper> {
            override fun onResponse(call: Call<ModelResponceQuestionPaper>?, response: Response<ModelResponceQuestionPaper>) {
                // Success is judged by the statusCode field inside the response body, not by the
                // HTTP status; a missing body also leads to the outer else.
                if (response.body() != null && response.body()!!.statusCode.equals(200)) {
                    if (response.body() != null) {
                        progressDialog.dismiss()
                        // Clearing before adding replaces the rows, so repeated refreshes do not
                        // duplicate entries.
                        questionpaperlist.clear()

                        response.body()?.let {
                            questionpaperlist.addAll(it.data!!)
                            questionpaperlistadapter!!.notifyDataSetChanged()
                        }
                        // This stops the pull-to-refresh spinner once the list has been refilled.
                        swipe_rv_questionpaperlist.isRefreshing = false
                    } else {
                        progressDialog.dismiss()
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    progressDialog.dismiss()
                    swipe_rv_questionpaperlist.isRefreshing = false
                    // If the body is null, for example on an HTTP error, the fixed fallback text
                    // is shown instead of a server message. The snackbar gets a black background
                    // and white text, with the text view found through the Material snackbar_text
                    // id.
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Retrofit calls this when the request could not be completed or its response could
            // not be converted, so no server message is available.
            override fun onFailure(call: Call<ModelResponceQuestionPaper>, t: Throwable) {
                progressDialog.dismiss()
                swipe_rv_questionpaperlist.isRefreshing = false
                val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })

    }

    /**
     * The public (View) signature is the form a layout onClick attribute needs.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * The adapter renders each ModelQuestionPaperList into the row layout passed as mRowLayout,
     * and uses the given context to start the viewer activity.
     */
    class QuestionPaperListAdapter(private val context: Context, private val questionpaperlist: List<ModelQuestionPaperList>, private val mRowLayout: Int) : RecyclerView.Adapter<QuestionPaperListAdapter.QuestionapaperListHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionapaperListHolder {
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return QuestionapaperListHolder(view)
        }

        override fun onBindViewHolder(holder: QuestionapaperListHolder, position: Int) {
            holder.fromname_questionpaper.text = questionpaperlist[position].fromuser
            holder.timestamp_questionpaper.text = questionpaperlist[position].timestamp
            holder.name_questionpaper.linksClickable = true
            // The link mask is set before the text because links are found when setText runs,
            // which makes URLs in the name tappable.
            holder.name_questionpaper.autoLinkMask = Linkify.ALL
            holder.name_questionpaper.text = questionpaperlist[position].name
            // Glide first shows a version at 10% of full size, then fills the circular image with
            // a center-cropped copy of the thumbnail.
            Glide.with(holder.thumbnail_questionpaper.context)
                .load(questionpaperlist[position].thumbnail)
                .centerCrop()
                .thumbnail(0.1f).into(holder.thumbnail_questionpaper)

            // The listener sends the doc_url of the row bound at this position to startintent.
            holder.urlbtn_questionpaper.setOnClickListener {
                startintent(questionpaperlist[position].doc_url)
            }
        }

        override fun getItemCount(): Int {
            return questionpaperlist.size
        }

        /**
         * The URL goes to Document_view under the "fileurl" extra; a null URL is passed on as a
         * null extra.
         */
        fun startintent(materialurl: String?) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }

        /**
         * Each holder looks up the row's views once, so binding can reuse them without calling
         * findViewById again.
         */
        class QuestionapaperListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

            val thumbnail_questionpaper: CircleImageView = containerView.findViewById(R.id.thumbnail_questionpaper)
            val fromname_questionpaper: TextView = containerView.findViewById(R.id.fromname_questionpaper)
            val timestamp_questionpaper: TextView = containerView.findViewById(R.id.timestamp_questionpaper)
            val name_questionpaper: TextView = containerView.findViewById(R.id.name_questionpaper)
            val urlbtn_questionpaper: ImageView = containerView.findViewById(R.id.urlbtn_questionpaper)
        }

    }

}
