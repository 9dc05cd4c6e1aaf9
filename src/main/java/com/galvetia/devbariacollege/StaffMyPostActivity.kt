/*
 * Shows a staff member's own posts in a pull-to-refresh list, fetched from the server for the user
 * id kept in shared preferences. onCreate wires the list, shows shimmer placeholder rows for three
 * seconds, and starts a fetch if a connection is available; a swipe repeats the same fetch.
 * getviewpostlist enqueues a Retrofit call whose callback refills the single list that the nested
 * adapter reads, then notifies the adapter, or shows a black Snackbar with white text carrying the
 * server message or a generic error. The adapter binds each post's author, title, caption,
 * timestamp and images, and opens a document viewer or a full-screen image screen when the row's
 * images are tapped.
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
import com.galvetia.model.ModelPostList
import com.galvetia.model.ModelResponcePostList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Owns the post list and passes it by reference to the adapter, so fetch results reach the screen
 * by changing that list in place.
 */
class StaffMyPostActivity : AppCompatActivity() {

    lateinit var sharedPreferences: SharedPreferences

    /**
     * The adapter keeps this same list object, so it must be cleared and refilled rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private var viewpostlist: MutableList<ModelPostList> = ArrayList()
    private var viewpostlistadapter: StaffMyPostListAdapter? = null

    /**
     * Assigned in onCreate; the fetch callbacks set isRefreshing to false on it to stop the
     * pull-to-refresh spinner.
     */
    lateinit var swipe_rv_postlist_view:SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_my_post)

        // getviewpostlist reads the "userid" entry from these preferences.
        sharedPreferences = this.getSharedPreferences(" logindata", Context.MODE_PRIVATE )

        swipe_rv_postlist_view = findViewById(R.id.swipe_rv_postlist_view)

        // Each findViewById call here looks up the same RecyclerView by id; the layout manager
        // must be set before rows can be laid out.
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view).layoutManager = LinearLayoutManager(this)
        viewpostlistadapter =
            StaffMyPostListAdapter(
                this,
                viewpostlist,
                R.layout.row_post_view_list_item
            )
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view).adapter = viewpostlistadapter

        // Swaps in placeholder shimmer rows until loadCards hides them.
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view).showShimmerAdapter()

        // The placeholder is hidden after a fixed 3000 ms delay, whether or not the fetch has
        // finished by then.
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view).postDelayed({
            loadCards()
        }, 3000)

        // A swipe calls the same fetch without checking the connection first; failures then
        // surface through onFailure.
        swipe_rv_postlist_view.setOnRefreshListener {
            getviewpostlist()
        }


        // check internet connection...
        if (GeneralCode.isConnectingToInternet(this)) {
            // The first fetch runs only when a connection is found; otherwise a dialog is shown
            // and the list stays empty until a swipe.
            getviewpostlist()
        } else {
            GeneralCode.showDialog(
                this
            )
        }

    }

    /**
     * Hides the shimmer placeholder so the post adapter's rows show instead.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view).hideShimmerAdapter()
    }

    /**
     * A new loading dialog is created on each call, and each response branch and onFailure
     * dismisses it. The result arrives asynchronously on the callback.
     */
    private fun getviewpostlist()
    {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        // The !! throws if the shared client is null, before any dialog dismissal, so the dialog
        // shown above would stay up.
        val service: NetworkService = NetworkClient.client!!.create(NetworkService::class.java)
        // Sends the stored user id as the request parameter; call is nullable, so a null call
        // skips the request entirely.
        val call: Call<ModelResponcePostList>? = service.getviewpostList(sharedPreferences.getString("userid",""))
        call?.enqueue(object : Callback<ModelResponcePostList> {
            override fun onResponse(call: Call<ModelResponcePostList>, response: Response<ModelResponcePostList>) {

                // Success is decided by the statusCode field inside the body, not by the HTTP
                // status; a missing body makes the comparison false and leads to the error branch.
                if(response.body()?.statusCode == 200){
                    if(response.body() != null){
                        customLoadingDialog.dismiss()
                        // Clearing before adding replaces the old posts rather than appending, so
                        // repeated refreshes never duplicate rows.
                        viewpostlist.clear()

                        val serviceResponse: ModelResponcePostList? = response.body()
                        if (serviceResponse != null) {
                            // The !! throws if the response has no data list, so the spinner would
                            // not be reset.
                            viewpostlist.addAll(serviceResponse.data!!)
                            // notifyDataSetChanged redraws every row, because the whole list was
                            // replaced.
                            viewpostlistadapter!!.notifyDataSetChanged()
                        }

                        // This success path stops the swipe-refresh spinner, as do the error paths.
                        swipe_rv_postlist_view.isRefreshing = false
                    }
                    else{
                        customLoadingDialog.dismiss()
                        // Shows the server's message for a long duration; the text and background
                        // colours are then set by hand on the Snackbar's own views.
                        val snackbar_connection = Snackbar.make(
                            findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view),
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar_connection.setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffMyPostActivity,
                                R.color.md_white_1000
                            )
                        )

                        val snackbarView_connection = snackbar_connection.view
                        snackbarView_connection.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffMyPostActivity,
                                R.color.md_black_1000
                            )
                        )
                        // snackbar_text is the Material Snackbar's message view; its colour is set
                        // here because setActionTextColor only affects the action button.
                        val textViewsnack =
                            snackbarView_connection.findViewById<TextView>(R.id.snackbar_text)
                        textViewsnack.setTextColor(
                            ContextCompat.getColor(
                                this@StaffMyPostActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar_connection.show()
                    }
                }
                else{
                    // The body may be null here; then "null" is shown.
                    customLoadingDialog.dismiss()
                    swipe_rv_postlist_view.isRefreshing = false
                    // Same styled Snackbar as above, showing the body's message or the text
                    // "null".
                    val snackbar_connection = Snackbar.make(
                        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view),
                        response.body()?.message.toString(),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar_connection.setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffMyPostActivity,
                            R.color.md_white_1000
                        )
                    )

                    val snackbarView_connection = snackbar_connection.view
                    snackbarView_connection.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffMyPostActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textViewsnack =
                        snackbarView_connection.findViewById<TextView>(R.id.snackbar_text)
                    textViewsnack.setTextColor(
                        ContextCompat.getColor(
                            this@StaffMyPostActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar_connection.show()
                }
            }
            // Called for network or parsing failures, where there is no response to read, so a
            // fixed message is shown.
            override fun onFailure(call: Call<ModelResponcePostList>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_postlist_view.isRefreshing = false
                val snackbar_connection = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar_connection.setActionTextColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_white_1000))

                val snackbarView_connection = snackbar_connection.view
                snackbarView_connection.setBackgroundColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_black_1000))
                val textViewsnack = snackbarView_connection.findViewById<TextView>(R.id.snackbar_text)
                textViewsnack.setTextColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_white_1000))
                snackbar_connection.show()
            }
        })
    }

    /**
     * Takes a View so it can be used as a click handler, and runs the default back behaviour.
     */
    fun onBack(view: View) {
        super.onBackPressed()
    }

    /********************************************************************************
     *
     *
     *                                   POST VIEW LIST-ADAPTER
     *
     *
     *******************************************************************************/
    class StaffMyPostListAdapter(
            private val context: Context,
            private val postlistview: List<ModelPostList>,
            private val mRowLayout: Int
    ) : RecyclerView.Adapter<StaffMyPostListAdapter.StaffMyPostListHolder>() {

        /**
         * Inflates the layout id passed to the constructor, so the same adapter can use a
         * different row layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffMyPostListHolder {
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffMyPostListHolder(view)
        }

        /**
         * Fills each recycled holder from the post at this position; every field is set again so
         * no values are left over from an earlier row.
         */
        override fun onBindViewHolder(
                holder: StaffMyPostListHolder,
                position: Int
        ) {

            holder.row_post_username_text_view.setText(postlistview[position].fromuser)
            holder.row_post_caption_text_view.setLinksClickable(true);
            // The link mask is set before setText because TextView finds links when the text is
            // assigned, so setting it after would leave this caption unlinked.
            holder.row_post_caption_text_view.autoLinkMask = Linkify.ALL
            holder.row_post_caption_text_view.setText(postlistview[position].content)
            holder.row_post_timestampe_view.setText(postlistview[position].timestamp)
            holder.row_post_title_view.setText(postlistview[position].title)

            // thumbnail(0.1f) first shows a copy at one tenth of the size while the full image
            // loads, and centerCrop fills the circle view.
            Glide.with(holder.row_post_user_photo_image_view.context)
                    .load(postlistview[position].thumbnail)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.row_post_user_photo_image_view)

            // The post's doc_url is loaded here as an image; the same URL is also passed to both
            // tap handlers below.
            Glide.with(holder.row_post_image_view.context)
                    .load(postlistview[position].doc_url)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.row_post_image_view)

            // Tapping the document icon opens the document viewer for doc_url.
            holder.row_post_image_pdf_view.setOnClickListener(View.OnClickListener {
                startintent(postlistview[position].doc_url)
            })


            // Tapping the image opens it in a full-screen activity with a split transition
            // animation.
            holder.row_post_image_view.setOnClickListener(View.OnClickListener {
                val intent = Intent(context, PostImagesFullViewActivity::class.java)
                intent.putExtra("doc_url", postlistview[position].doc_url)
                context.startActivity(intent)
                Animatoo.animateSplit(context)
            })

        }

        /**
         * Puts the given URL under the "fileurl" extra; a null URL is still passed through to the
         * viewer.
         */
        fun startintent(materialurl: String?) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }

        /**
         * The row count follows the shared list, which is why the activity must notify the adapter
         * after changing it.
         */
        override fun getItemCount(): Int {
            return postlistview.size
        }

        /**
         * Looks up each row view once when the holder is created, so binding does not search the
         * view tree again on scroll.
         */
        class StaffMyPostListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView){
            val row_post_user_photo_image_view: CircleImageView = containerView.findViewById(R.id.row_post_user_photo_image_view)
            val row_post_username_text_view: TextView = containerView.findViewById(R.id.row_post_username_text_view)
            val row_post_title_view: TextView = containerView.findViewById(R.id.row_post_title_view)
            val row_post_image_view: ImageView = containerView.findViewById(R.id.row_post_image_view)
            val row_post_timestampe_view: TextView = containerView.findViewById(R.id.row_post_timestampe_view)
            val row_post_caption_text_view: TextView = containerView.findViewById(R.id.row_post_caption_text_view)
            val row_post_image_pdf_view:ImageView = containerView.findViewById(R.id.row_post_image_pdf_view)
        }
    }

}
