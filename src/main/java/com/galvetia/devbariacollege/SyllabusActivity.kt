/*
 * Shows the logged-in user's syllabus entries, fetched with Retrofit, in a list where each row can
 * open its document. onCreate connects a shimmer placeholder list to an adapter that reads the
 * activity's own syllabuslist, hides the placeholder after a fixed delay, and calls
 * getsyllabuslist at startup when connected and on every swipe-to-refresh. getsyllabuslist
 * replaces the contents of that shared list when the body reports status 200 and then notifies the
 * adapter; otherwise it shows a black snackbar with white text. Tapping a row's link icon starts
 * Document_view with that row's document URL.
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
import com.galvetia.model.ModelResponceSyllabusList
import com.galvetia.model.ModelSyllabusList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class SyllabusActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_syllabuslist : SwipeRefreshLayout
    private var syllabuslistadapter: SyllabusListAdapter? = null
    /**
     * The adapter keeps a reference to this same list object, so updates have to go through
     * clear/addAll on it; assigning a new list here would leave the adapter showing the old one.
     */
    private var syllabuslist: MutableList<ModelSyllabusList> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_syllabus)



        // Shared Preference
        sharedPreferences =
            getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_syllabuslist = findViewById(R.id.swipe_rv_syllabuslist)

        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist).setLayoutManager(LinearLayoutManager(this))
        syllabuslistadapter =
            SyllabusListAdapter(this, syllabuslist, R.layout.row_syllabus_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist).setAdapter(syllabuslistadapter)

        // The placeholder rows stay until loadCards runs on the fixed 3000 ms timer below, which
        // does not depend on whether the network response has arrived.
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist).showShimmerAdapter()

        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist).postDelayed({ // Do something after 3s = 3000ms
            loadCards()
        }, 3000)

        //set Refresh listener in Swipe Refresh Layout
        swipe_rv_syllabuslist.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            // A refresh calls getsyllabuslist without the connectivity check used at startup, so
            // an offline refresh ends in onFailure, which also stops the spinner.
            getsyllabuslist()
        })

        // Without a connection nothing is requested at startup, so only a later swipe refresh can
        // fill the list.
        if (GeneralCode.isConnectingToInternet(this@SyllabusActivity)) {
            getsyllabuslist()
        } else {
            GeneralCode.showDialog(this@SyllabusActivity)
        }
    }

    /**
     * Only hides the placeholder; the real rows then show whatever syllabuslist holds at that
     * moment, which is still empty if the response has not arrived yet.
     */
    private fun loadCards() {

        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist).hideShimmerAdapter()
    }

    /**
     * Shows a loading dialog, builds the service from NetworkClient.client and sends the stored
     * userid; each of the enqueue callbacks dismisses that dialog on its way out.
     */
    private fun getsyllabuslist() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val client: Retrofit? = NetworkClient.client
        val service = client!!.create(NetworkService::class.java)

        // If "userid" was never saved, the default given here is sent instead.
        val userid = sharedPreferences.getString("userid", "")

        val call = service.getSyllabusList(userid)
        call?.enqueue(object : Callback<ModelResponceSyllabusList> {
            override fun onResponse(
                call: Call<ModelResponceSyllabusList>,
                response: Response<ModelResponceSyllabusList>
            ) {
                // The check uses the status code carried inside the response body, not the HTTP
                // code. A missing body makes the comparison false, so both a body with status 404
                // and no body at all go to the branch with the fallback message.
                if (response.body()?.getStatusCode() == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        //add items and notify the changes
                        syllabuslist.clear()
                        val bodyy: ModelResponceSyllabusList? = response.body()
                        if (bodyy != null) {
                            // Clearing first means each load replaces the rows rather than
                            // appending to them, so repeated refreshes do not duplicate entries;
                            // notifyDataSetChanged then rebinds every row from the shared list.
                            syllabuslist.addAll(bodyy.getData()!!)
                            syllabuslistadapter!!.notifyDataSetChanged()
                        }
                        // Stops the swipe spinner whether this load came from the gesture or from
                        // onCreate.
                        swipe_rv_syllabuslist.setRefreshing(false)
                    } else {
                        customLoadingDialog.dismiss()
                        val sbar: Snackbar = Snackbar.make(
                            findViewById(R.id.rv_syllabuslist),
                            response.body()!!.getMessage(),
                            Snackbar.LENGTH_LONG
                        )
                        sbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@SyllabusActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbarview: View = sbar.view
                        sbarview.setBackgroundColor(
                            ContextCompat.getColor(
                                this@SyllabusActivity,
                                R.color.md_black_1000
                            )
                        )
                        // The message TextView is found inside the snackbar's own view by the
                        // Material library id, so its color can be set to match the black
                        // background.
                        val textView: TextView =
                            sbarview.findViewById(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@SyllabusActivity,
                                R.color.md_white_1000
                            )
                        )
                        sbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    swipe_rv_syllabuslist.setRefreshing(false)
                    // Uses the message from the body when there is one, otherwise the fixed
                    // fallback text. The list is left as it was, so rows from an earlier load stay
                    // visible.
                    val sbar: Snackbar = Snackbar.make(
                        findViewById(R.id.rv_syllabuslist),
                        response.body()?.getMessage() ?: "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    sbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@SyllabusActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbarview: View = sbar.view
                    sbarview.setBackgroundColor(
                        ContextCompat.getColor(
                            this@SyllabusActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView: TextView =
                        sbarview.findViewById(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@SyllabusActivity,
                            R.color.md_white_1000
                        )
                    )
                    sbar.show()
                }
            }

            // Covers transport errors, such as no network or a response that could not be parsed.
            // The list is not touched here.
            override fun onFailure(call: Call<ModelResponceSyllabusList>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_syllabuslist.setRefreshing(false)
                val sbar: Snackbar = Snackbar.make(
                    findViewById(R.id.rv_syllabuslist),
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                sbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@SyllabusActivity,
                        R.color.md_white_1000
                    )
                )
                val sbarview: View = sbar.view
                sbarview.setBackgroundColor(
                    ContextCompat.getColor(
                        this@SyllabusActivity,
                        R.color.md_black_1000
                    )
                )
                val textView: TextView = sbarview.findViewById(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_white_1000))
                sbar.show()

            }
        })
    }
    /**
     * Draws one row per entry of the list it was given, using mRowLayout for each row. It reads
     * the list by reference, so changes made by the activity show up after a notify call.
     */
    class SyllabusListAdapter(
        private val context: Context,
        private val syllabuslist: List<ModelSyllabusList>,
        private val mRowLayout: Int
    ) :
        RecyclerView.Adapter<SyllabusListAdapter.SyllabusListHolder>() {


        /**
         * The row's views are looked up once, when the holder is created, so binding does not
         * search the layout again for every item.
         */
        class SyllabusListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_syllabus: CircleImageView
            val fromname_syllabus: TextView
            val timestamp_syllabus: TextView
            val name_syllabus: TextView
            val urlbtn_syllabus: ImageView

            init {
                thumbnail_syllabus = containerView.findViewById(R.id.thumbnail_syllabus)
                fromname_syllabus = containerView.findViewById(R.id.fromname_syllabus)
                timestamp_syllabus = containerView.findViewById(R.id.timestamp_syllabus)
                name_syllabus = containerView.findViewById(R.id.name_syllabus)
                urlbtn_syllabus = containerView.findViewById(R.id.urlbtn_syllabus)
            }
        }

        /**
         * The URL travels under the extra key "fileurl", which Document_view has to read under the
         * same key. A null URL is passed on unchanged.
         */
        fun startintent(materialurl: String?) {

            val i = Intent(context, Document_view::class.java)
            i.putExtra("fileurl", materialurl)
            context.startActivity(i)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SyllabusListHolder {
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return SyllabusListHolder(view)
        }

        override fun onBindViewHolder(
            holder: SyllabusListHolder,
            position: Int
        ) {
            holder.fromname_syllabus.setText(syllabuslist[position].fromuser)
            holder.timestamp_syllabus.setText(syllabuslist[position].timestamp)

            holder.name_syllabus.setLinksClickable(true)
            // The mask has to be set before setText, because links are detected when the text is
            // assigned; with Linkify.ALL, web addresses, email addresses and phone numbers in the
            // content become tappable.
            holder.name_syllabus.setAutoLinkMask(Linkify.ALL)
            holder.name_syllabus.setText(syllabuslist[position].content)

            // Glide first shows a copy at 10% of the target size and then the full image, which is
            // center-cropped to fill the circular view.
            Glide.with(holder.thumbnail_syllabus.context)
                .load(syllabuslist[position].thumbnail)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.thumbnail_syllabus)

            // The listener keeps the position from this bind, so a tap opens the document of the
            // entry that was bound here.
            holder.urlbtn_syllabus.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    startintent(syllabuslist[position].document)
                }
            })
        }

        /**
         * The count follows the shared list, so it stays zero until the first successful response.
         */
        override fun getItemCount(): Int {
            return syllabuslist.size
        }


    }

    /**
     * Takes a View so it can serve as a click handler, and goes back through the activity's normal
     * back navigation.
     */
    fun onBack(view : View){
        onBackPressed()
    }

}
