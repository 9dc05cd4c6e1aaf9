/*
 * Shows the photos of one album, whose id arrives in the "id" intent extra, in a two-column grid.
 * onCreate sets up the list, adapter and swipe-to-refresh, then loads at once if online or else
 * shows GeneralCode's dialog. getAllImageslist runs an asynchronous Retrofit call, refills the
 * list that the adapter shares, and dismisses its loading dialog on every outcome. Tapping a photo
 * opens GalleryImagesFullViewActivity with that photo's small URL. onDestroy dismisses the last
 * loading dialog.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.makeramen.roundedimageview.RoundedImageView
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelPhotogallery
import com.galvetia.model.ModelResponceMultiplePhotogallery
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalleryAllImagesActivity : AppCompatActivity() {

    /**
     * Passed unchanged to getMultiplePhotoGalleryList; it is null when the launching intent has no
     * "id" extra.
     */
    var imageid: String? = null

    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_allimagelist: SwipeRefreshLayout
    lateinit var AllimageRecyclerView: RecyclerView
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * reassigned; notifyDataSetChanged then redraws from the new contents.
     */
    private var allimagelist: MutableList<ModelPhotogallery> = ArrayList()
    private var allimagelistadapter: GalleryAllImagesAdapter? = null
    /**
     * Keeps the most recent dialog for onDestroy; each load creates a new one and overwrites this
     * reference.
     */
    private var loadingDialog: CustomLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery_all_images)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_allimagelist = findViewById(R.id.swipe_rv_allimagelist)
        AllimageRecyclerView = findViewById(R.id.AllimageRecyclerView)

        imageid = intent.getStringExtra("id")

        // Two vertical columns; the staggered layout lets images of differing heights pack without
        // gaps.
        AllimageRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        allimagelistadapter = GalleryAllImagesAdapter(this, allimagelist, R.layout.row_album_list_item)
        AllimageRecyclerView.adapter = allimagelistadapter
        // Connectivity is checked only here; a swipe refresh calls the loader directly.
        if (GeneralCode.isConnectingToInternet(this)) {
            getAllImageslist()
        } else {
            GeneralCode.showDialog(this)
        }

        swipe_rv_allimagelist.setOnRefreshListener {
            getAllImageslist()
        }
    }

    /**
     * Enqueues the request so onCreate does not block; the callbacks run later on the main thread,
     * where they update views.
     */
    private fun getAllImageslist() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        loadingDialog = customLoadingDialog

        val client = NetworkClient.getClient()
        // The !! throws a NullPointerException if getClient returns null.
        val service = client!!.create(NetworkService::class.java)

        val GalleryListData: Call<ModelResponceMultiplePhotogallery>? = service.getMultiplePhotoGalleryList(imageid)
        GalleryListData?.enqueue(object : Callback<ModelResponceMultiplePhotogallery> {
            override fun onResponse(call: Call<ModelResponceMultiplePhotogallery>?, response: Response<ModelResponceMultiplePhotogallery>) {
                // This tests the statusCode field inside the body, not the HTTP status; a null
                // body makes the comparison false and leads to the outer else.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        response.body().let { photogallery ->
                            allimagelist.clear()

                            if (photogallery != null) {
                                // Clearing first means the list holds only this response, e.g. 3
                                // old photos and a response of 5 leave exactly 5; the !! throws if
                                // data is null.
                                allimagelist.addAll(photogallery.data!!)
                                allimagelistadapter!!.notifyDataSetChanged()
                            }
                            // Stops the swipe-refresh spinner, which is also stopped in the error
                            // branches.
                            swipe_rv_allimagelist.isRefreshing = false
                        }
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(AllimageRecyclerView, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_black_1000))
                        sbView.findViewById<TextView>(R.id.snackbar_text).setTextColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    swipe_rv_allimagelist.isRefreshing = false
                    // Falls back to the fixed text when the body or its message is null, e.g. an
                    // HTTP error whose body does not parse.
                    val snackbar = Snackbar.make(AllimageRecyclerView, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_black_1000))
                    sbView.findViewById<TextView>(R.id.snackbar_text).setTextColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Reached when no response is obtained, such as a network error or a body that cannot
            // be converted.
            override fun onFailure(call: Call<ModelResponceMultiplePhotogallery>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_allimagelist.isRefreshing = false
                val snackbar = Snackbar.make(AllimageRecyclerView, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_black_1000))
                sbView.findViewById<TextView>(R.id.snackbar_text).setTextColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Binds each ModelPhotogallery to one inflated mRowLayout row; the list is read at bind time,
     * so it reflects in-place changes after a notify.
     */
    class GalleryAllImagesAdapter(private val context: Context, private val allalbumlist: List<ModelPhotogallery>, private val mRowLayout: Int)
        : RecyclerView.Adapter<GalleryAllImagesAdapter.AllImagesHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllImagesHolder {
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return AllImagesHolder(v)
        }

        override fun onBindViewHolder(holder: AllImagesHolder, position: Int) {
            // Loads the small URL center-cropped, showing a copy at a tenth of the size first
            // while the full image loads.
            Glide.with(holder.row_album_image.context)
                .load(allalbumlist[position].small)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.row_album_image)

            // The listener captures the position at bind time and passes that item's small URL
            // under the "small" extra, which the full-view screen reads.
            holder.row_album_image.setOnClickListener {
                val imageintent = Intent(context, GalleryImagesFullViewActivity::class.java)
                imageintent.putExtra("small", allalbumlist[position].small)
                context.startActivity(imageintent)
                // Plays a split transition on the context, which here is this activity.
                Animatoo.animateSplit(context)
            }
        }

        override fun getItemCount(): Int {
            return allalbumlist.size
        }

        class AllImagesHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val row_album_image: RoundedImageView = containerView.findViewById(R.id.row_album_image)
        }
    }

    /**
     * Dismissing before super.onDestroy keeps a dialog from a still-pending request from outliving
     * the activity's window.
     */
    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * The View parameter lets a layout's onClick attribute call this; it only triggers the normal
     * back behavior.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
