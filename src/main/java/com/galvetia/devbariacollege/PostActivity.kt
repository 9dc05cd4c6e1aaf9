/*
 * Shows the logged-in student's posts in a list that is loaded from the network and can be
 * refreshed by swiping down. onCreate hands the activity's own mutable postlist to
 * PostListAdapter, so getpostlist only has to replace that list's contents and notify the adapter.
 * getpostlist shows a loading dialog and sends the stored userid. Its async callback then either
 * fills the list on status 200 or shows a black snackbar with white text. Each row opens either
 * Document_view or PostImagesFullViewActivity, passing the row's doc_url.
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

class PostActivity : AppCompatActivity() {
    private var postlistadapter: PostListAdapter? = null
    /**
     * This same instance is shared with the adapter, so it must be changed in place with clear and
     * addAll; assigning a new list here would leave the adapter showing the old one.
     */
    private var postlist = mutableListOf<ModelPostList>()
    lateinit var sharedPreferences: SharedPreferences

    lateinit var swipe_rv_postlist: SwipeRefreshLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post)
        // Mode 0 is Context.MODE_PRIVATE; getpostlist reads "userid" from this file, so it must be
        // assigned before any load starts.
        sharedPreferences = getSharedPreferences(" logindata", 0)

        swipe_rv_postlist = findViewById(R.id.swipe_rv_postlist) as SwipeRefreshLayout
        // The layout manager and adapter are set before showShimmerAdapter, which temporarily
        // swaps in placeholder rows.
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist)!!.setLayoutManager(LinearLayoutManager(this))
        postlistadapter = PostListAdapter(this,postlist, R.layout.row_post_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist)!!.setAdapter(postlistadapter)


        // show placeholder rows, then hide them after a delay
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist).showShimmerAdapter()
        // The runnable is posted on the view's handler and hides the placeholders after 3000 ms,
        // whether or not the request has finished by then.
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist).postDelayed(Runnable { loadCards() }, 3000)

        // A swipe reloads without the connectivity check used for the first load.
        swipe_rv_postlist.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {

            override fun onRefresh() {
                getpostlist()
            }

        })

        // With no connection, a dialog is shown instead and the list stays empty until the user
        // swipes to refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            getpostlist()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist).hideShimmerAdapter()
    }

    /**
     * The adapter reads the list by reference, so it shows whatever getpostlist last put into it;
     * mRowLayout is inflated for each row and must contain every view that PostListHolder looks
     * up.
     */
    class PostListAdapter(private val context: Context, private val postlist: List<ModelPostList>, private val mRowLayout: Int) :
            RecyclerView.Adapter<PostListAdapter.PostListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostListHolder {
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return PostListHolder(view)
        }

        override fun onBindViewHolder(holder: PostListHolder, position: Int) {
            holder.row_post_username_text.setText(postlist[position].fromuser)
            holder.row_post_timestampe.setText(postlist[position].timestamp)
            holder.row_post_title.setText(postlist[position].title)

            holder.row_post_caption_text.setLinksClickable(true)
            // Linkify.ALL turns web addresses, emails, phone numbers and map addresses in the
            // caption into tappable links.
            holder.row_post_caption_text.setAutoLinkMask(Linkify.ALL)
            holder.row_post_caption_text.setText(postlist[position].content)

            // thumbnail(0.1f) first shows a copy at a tenth of the size while the full image is
            // loading.
            Glide.with(holder.row_post_user_photo_image.context).load(postlist[position].thumbnail).centerCrop().thumbnail(0.1f).into(holder.row_post_user_photo_image)


            // doc_url is used both as the image shown here and as the target of both click
            // handlers below.
            Glide.with(holder.row_post_image.context).load(postlist[position].doc_url).centerCrop().thumbnail(0.1f).into(holder.row_post_image)

            holder.row_post_image_pdf.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    startintent(postlist[position].doc_url)
                }
            })

            // PostImagesFullViewActivity reads the "doc_url" extra with !!, so this extra must
            // always be put; the split animation runs after startActivity.
            holder.row_post_image.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    var intent= Intent(context,PostImagesFullViewActivity::class.java)
                    intent.putExtra("doc_url",postlist[position].doc_url)
                    context.startActivity(intent)
                    Animatoo.animateSplit(context)
                }
            })
        }

        override fun getItemCount(): Int {
            return postlist.size
        }

        /**
         * The URL is passed under the key "fileurl"; a null URL is still put as the extra.
         */
        fun startintent(materialurl: String?) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl);
            context.startActivity(intent)

        }

        /**
         * Views are looked up once per inflated row, not on every bind; each cast throws if the
         * row layout lacks that view or holds another type.
         */
        class PostListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val row_post_user_photo_image = containerView.findViewById(R.id.row_post_user_photo_image) as CircleImageView
            val row_post_username_text = containerView.findViewById(R.id.row_post_username_text)  as TextView
            val row_post_title=containerView.findViewById(R.id.row_post_title) as TextView
            val row_post_image = containerView.findViewById(R.id.row_post_image) as ImageView
            val row_post_timestampe = containerView.findViewById(R.id.row_post_timestampe) as TextView
            val row_post_caption_text = containerView.findViewById(R.id.row_post_caption_text) as TextView
            val row_post_image_pdf = containerView.findViewById(R.id.row_post_image_pdf) as ImageView
        }
    }

    private fun getpostlist() {
        // Each call creates its own dialog, and only this request's callback can dismiss it.
        var customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retroficlient = NetworkClient.getClient()
        // The !! throws if the client comes back null.
        val service = retroficlient!!.create(NetworkService::class.java)
        val CallData = service.getStudentpostList(sharedPreferences.getString("userid", ""))
        CallData?.enqueue(object : Callback<ModelResponcePostList> {
            override fun onResponse(call: Call<ModelResponcePostList>, response: Response<ModelResponcePostList>) {
                // Success is judged by the statusCode inside the body, not by the HTTP code, so a
                // null body also leads to the outer else branch.
                if (response.body()?.statusCode == 200) {

                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // Clearing first makes a reload replace the rows rather than append to
                        // them; the !! on data throws if the server sends no data field.
                        postlist.clear()
                        response.body()?.let {
                            postlist.addAll(
                                    it.data!!
                            )
                            postlistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_postlist.setRefreshing(false)
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_postlist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@PostActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@PostActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@PostActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    swipe_rv_postlist.setRefreshing(false)
                    // The server's message is shown when there is one, otherwise the fixed
                    // fallback text.
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_postlist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@PostActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@PostActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@PostActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Retrofit calls this when the request could not be made or its response could not be
            // read, so only the generic message is available.
            override fun onFailure(call: Call<ModelResponcePostList>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_postlist.setRefreshing(false)
                val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_postlist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@PostActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@PostActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@PostActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * The View parameter matches the signature a layout android:onClick handler needs.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
