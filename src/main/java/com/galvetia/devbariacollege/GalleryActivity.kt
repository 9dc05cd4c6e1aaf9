/*
 * Shows photo albums in a two-column staggered grid, loaded from a remote service, and opens an
 * album's images when its picture is tapped. onCreate binds AlbumAdapter to the activity's own
 * albumlist instance, then getalbumlist enqueues a Retrofit call whose callback clears and refills
 * that same list before notifying the adapter. Because the adapter keeps a reference to the list,
 * the list must be changed in place rather than replaced. Each callback path dismisses the loading
 * dialog it opened and stops the refresh spinner; errors show a black snackbar with white text.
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
import com.galvetia.model.ModelPhotogalleryList
import com.galvetia.model.ModelResponcePhotogallery
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalleryActivity : AppCompatActivity() {

    lateinit var sharedPreferences : SharedPreferences
    lateinit var sharedPreferencesprofile : SharedPreferences

    lateinit var swipe_rv_albumlist : SwipeRefreshLayout
    /**
     * The single list instance the adapter reads; getalbumlist mutates it in place, so assigning a
     * new list here would leave the adapter showing stale data.
     */
    private var albumlist: MutableList<ModelPhotogalleryList> = ArrayList()
    /**
     * Set in onCreate before any fetch is started, which is why the callback can use !! on it.
     */
    private var albumlistadapter: AlbumAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        
        //TODO  Initilization SharedPreferences
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE);


        //TODO Initilization SwipeRefreshLayout
        swipe_rv_albumlist = findViewById(R.id.swipe_rv_albumlist)

        //TODO Initilization RecyclerView
        val rvalbumlist : RecyclerView = findViewById(R.id.AlbumRecyclerView)
        // Two vertical columns whose rows may differ in height, so album tiles of different image
        // sizes pack without gaps.
        rvalbumlist.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // Passes the same albumlist object, not a copy, so later clear/addAll calls are what the
        // adapter sees.
        albumlistadapter = AlbumAdapter(this@GalleryActivity, albumlist, R.layout.row_album_list_item)
        val album : RecyclerView = findViewById(R.id.AlbumRecyclerView)
        album.adapter = albumlistadapter


        /*TODO First check internet available or not
               if available call GetAlbumlistAPI,
               otherwise show DialogBox
       */
        if (GeneralCode.isConnectingToInternet(this@GalleryActivity)){
            // Only the first load is guarded by the connectivity check; if offline the grid stays
            // empty until a pull-to-refresh, which calls the API directly and relies on onFailure
            // to report the problem.
            getalbumlist()
        } else{
            GeneralCode.showDialog(this@GalleryActivity)
        }

        /*TODO SwipeRefreshLayout Refresh Call GetAlbumlistAPI*/
        swipe_rv_albumlist.setOnRefreshListener { getalbumlist() }

    }

    //TODO GetAlbumlistAPI
    private fun getalbumlist() {
        // A fresh dialog per request; the callback closes this exact instance, so overlapping
        // refreshes each manage their own dialog.
        val customLoadingDialog = CustomLoadingDialog(this@GalleryActivity)
        customLoadingDialog.show()
        // getClient returns a nullable value; !! turns a null client into an exception here.
        val gallerylist = NetworkClient.getClient()!!
        val GlalleryService = gallerylist.create(NetworkService::class.java)
        val GetGallerylist = GlalleryService.getPhotoGalleryList()

        GetGallerylist?.enqueue(object : Callback<ModelResponcePhotogallery>{
            override fun onResponse(call: Call<ModelResponcePhotogallery>?, response: Response<ModelResponcePhotogallery>) {

                // The safe call yields null for a missing body, which fails this comparison, so a
                // null body lands in the outer else with its fallback message.
                if (response.body()?.statusCode == 200){
                    if(response.body() != null){
                        customLoadingDialog.dismiss()
                        // This local shadows the field, so the field is reached through
                        // this@GalleryActivity below.
                        val albumlist: ModelResponcePhotogallery? = response.body()
                        // Clearing first makes a refresh replace rather than append, e.g. 6 albums
                        // shown, then a response with 4, leaves 4 tiles instead of 10.
                        this@GalleryActivity.albumlist.clear()
                        if (albumlist != null) {
                            this@GalleryActivity.albumlist.addAll(albumlist.data!!)
                            // A full-data notification is used because the whole list was
                            // replaced, not individual items.
                            albumlistadapter!!.notifyDataSetChanged()
                        }
                        // Stops the pull-to-refresh spinner; on the initial load it was never
                        // shown, so this has no visible effect then.
                        swipe_rv_albumlist.isRefreshing = false
                    } else {
                        customLoadingDialog.dismiss()
                        swipe_rv_albumlist.isRefreshing = false
                        val snackbar = Snackbar.make(findViewById<RecyclerView>(R.id.AlbumRecyclerView), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_white_1000))
                        val sbView: View = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_black_1000))
                        // snackbar_text is the Material snackbar's own message view, looked up to
                        // recolour the text.
                        val textView: TextView = sbView.findViewById(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_white_1000))
                        snackbar.show() }
                }else {
                    customLoadingDialog.dismiss()
                    swipe_rv_albumlist.isRefreshing = false
                    // For a non-200 status the server's message is shown when present, otherwise
                    // the fixed fallback text.
                    val snackbar = Snackbar.make(findViewById<RecyclerView>(R.id.AlbumRecyclerView), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_black_1000))
                    val textView: TextView = sbView.findViewById(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_white_1000))
                    snackbar.show() }

            }

            // Retrofit calls this when no HTTP response is obtained or the body cannot be
            // converted, so only the generic message is available.
            override fun onFailure(call: Call<ModelResponcePhotogallery>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_albumlist.isRefreshing = false
                val snackbar = Snackbar.make(findViewById<RecyclerView>(R.id.AlbumRecyclerView), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_white_1000))
                val sbView: View = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_black_1000))
                val textView: TextView = sbView.findViewById(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_white_1000))
                snackbar.show()
            }

        })
    }

    //TODO Call RecyclerViewAdapter
    class AlbumAdapter(private val context : Context, private val albumlist : List<ModelPhotogalleryList>, private val mRowLayout : Int) : RecyclerView.Adapter<AlbumAdapter.AlbumHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumHolder {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val view: View = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return AlbumHolder(view)
        }

        override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
            // thumbnail(0.1f) shows a tenth-size version while the full image loads; centerCrop
            // fills the rounded view and cuts off the overflow.
            Glide.with(holder.row_album_image.context).load(albumlist[position].url).centerCrop().thumbnail(0.1f).into(holder.row_album_image)
            holder.album_title.text = albumlist[position].title

            holder.row_album_image.setOnClickListener {

                // The album id is passed under the key "id"; the images screen reads its album
                // from that extra.
                val AlbumRelese = Intent(context, GalleryAllImagesActivity::class.java )
                AlbumRelese.putExtra("id", albumlist[position].id)
                context.startActivity(AlbumRelese)
                // Called right after startActivity so the split transition applies to this launch.
                Animatoo.animateSplit(context)

            }


        }

        override fun getItemCount(): Int {
            // Reads the shared list, so during a refresh after clear() this is briefly 0 until
            // addAll and the notify run.
            return albumlist.size
        }

        /**
         * Views are looked up once per holder and reused on each bind.
         */
        class AlbumHolder(val containerView: View): RecyclerView.ViewHolder(containerView){
            val row_album_image : RoundedImageView= containerView.findViewById(R.id.row_album_image)
            val album_title : TextView = containerView.findViewById(R.id.album_title)

        }

    }


    /**
     * Takes a View so it fits the click-handler signature; it simply delegates to back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
