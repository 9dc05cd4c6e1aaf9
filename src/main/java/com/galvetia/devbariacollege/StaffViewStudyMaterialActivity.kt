/*
 * Shows a staff user's study materials as a list fetched from the server. On create, the activity
 * reads the stored login preferences and attaches a nested adapter to a shimmer RecyclerView. The
 * adapter is backed by a mutable list that the activity owns. The activity requests the list if a
 * connection is available and shows a dialog if not. Each request sends the stored "userid"
 * through Retrofit; a 200 status replaces the list contents in place and refreshes the adapter,
 * and any other outcome shows a styled Snackbar. Pull-to-refresh repeats the same request, and
 * tapping a row's button opens Document_view with that row's material URL.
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
import com.galvetia.model.ModelResponceMaterialList
import com.galvetia.model.ModelStudyMaterialList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffViewStudyMaterialActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any request is made; the response callback dereferences it with
     * !!.
     */
    private var studyviewmateriallistadapter: StaffViewStudyMaterialListAdapter? = null
    /**
     * The adapter keeps this same list instance, so the screen changes only when this list is
     * cleared and refilled in place and then notifyDataSetChanged is called.
     */
    private var studyviewmateriallist: MutableList<ModelStudyMaterialList> = ArrayList()
    /**
     * Initialized in onCreate; getmystudymateriallist reads "userid" from it on every call.
     */
    lateinit var sharedPreferences :SharedPreferences
    lateinit var swipe_rv_viewmateriallist: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_study_material)

        // If the "userid" key is absent from this file, getString returns the "" default and that
        // empty value is sent with the request.
        sharedPreferences = this.getSharedPreferences(
            " logindata", Context.MODE_PRIVATE)

        swipe_rv_viewmateriallist = findViewById(R.id.swipe_rv_viewmateriallist)
        findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist)!!.layoutManager = LinearLayoutManager(this)
        // The activity is passed as the adapter's Context, and startintent later uses that context
        // to launch Document_view.
        studyviewmateriallistadapter = StaffViewStudyMaterialListAdapter(
            this,
            studyviewmateriallist,
            R.layout.row_view_study_material_list_item
        )
        findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist)!!.adapter = studyviewmateriallistadapter

        // The placeholder appears at once, and loadCards hides it after a fixed 3000 ms delay
        // whether or not the request has finished by then.
        findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist).postDelayed({ loadCards() }, 3000)

        // Pulling down reloads the whole list; the spinner is turned off again once the request
        // succeeds or fails.
        swipe_rv_viewmateriallist.setOnRefreshListener {
            getmystudymateriallist()
        }

        // Only the first load checks connectivity; pull-to-refresh sends the request directly, so
        // an offline refresh ends in Retrofit's onFailure.
        if (GeneralCode.isConnectingToInternet(this)) {
            getmystudymateriallist()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        // Hides the shimmer placeholder and shows the real list
        findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist).hideShimmerAdapter()
    }

    private fun getmystudymateriallist() {

        // Each call creates its own dialog, and every branch of the callback dismisses that same
        // instance.
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()


        // The !! throws if getClient returns null, before any dialog dismissal, so the dialog
        // shown above would stay visible.
        val mApiService: NetworkService = NetworkClient.getClient()!!.create(
            NetworkService::class.java
        )

        // The user id is read fresh on each request, so a refresh picks up any value written since
        // the activity started.
        val getData = mApiService.getmyStudyMaterial(sharedPreferences.getString("userid",""))

        // The request runs asynchronously, and Retrofit delivers these callbacks on Android's main
        // thread, so they can touch views directly.
        getData?.enqueue(object : Callback<ModelResponceMaterialList?> {
            override fun onResponse(
                call: Call<ModelResponceMaterialList?>,
                response: Response<ModelResponceMaterialList?>
            ) {
                // A null body makes statusCode null, which fails this test. For example, a null
                // body or a body with statusCode 404 both go to the outer else branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body()!=null)
                    {
                        customLoadingDialog.dismiss()
                        // The list is cleared before filling, so a refresh replaces the rows
                        // instead of adding to them. For example, 5 rows followed by a refresh
                        // that returns 3 leaves 3 rows.
                        studyviewmateriallist.clear()
                        // The data field must be non-null here; the !! throws otherwise.
                        response.body()?.let { studyviewmateriallist.addAll(it.data!!) }
                        studyviewmateriallistadapter!!.notifyDataSetChanged()

                        // Stops the pull-to-refresh spinner. On the first load it was not
                        // spinning, so this has no visible effect.
                        swipe_rv_viewmateriallist.isRefreshing = false
                    }
                    else
                    {
                        customLoadingDialog.dismiss()
                        val snackBar = Snackbar.make(findViewById(R.id.rv_viewmateriallist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackBar.setActionTextColor(ContextCompat.getColor(this@StaffViewStudyMaterialActivity, R.color.md_white_1000))
                        val sbView: View = snackBar.getView()
                        sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewStudyMaterialActivity, R.color.md_black_1000))
                        val textView =
                            sbView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffViewStudyMaterialActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackBar.show()
                    }
                }
                else
                {
                    customLoadingDialog.dismiss()
                    swipe_rv_viewmateriallist.isRefreshing = false
                    // Shows the server's message when the body and its message are present,
                    // otherwise the fixed fallback text.
                    val snackBar = Snackbar.make(findViewById(R.id.rv_viewmateriallist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackBar.setActionTextColor(ContextCompat.getColor(this@StaffViewStudyMaterialActivity, R.color.md_white_1000))
                    val sbView: View = snackBar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewStudyMaterialActivity, R.color.md_black_1000))
                    val textView =
                        sbView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffViewStudyMaterialActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackBar.show()
                }
            }

            // Called when no usable HTTP response is obtained, for example on a network error, so
            // a fixed message is shown.
            override fun onFailure(call: Call<ModelResponceMaterialList?>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_viewmateriallist.isRefreshing = false
                val snackBar = Snackbar.make(findViewById(R.id.rv_viewmateriallist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackBar.setActionTextColor(ContextCompat.getColor(this@StaffViewStudyMaterialActivity, R.color.md_white_1000))
                val sbView: View = snackBar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewStudyMaterialActivity, R.color.md_black_1000))
                val textView =
                    sbView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StaffViewStudyMaterialActivity,
                        R.color.md_white_1000
                    )
                )
                snackBar.show()
            }

        })
    }

    /**
     * The function is public and takes a single View, which is the signature an XML onClick
     * handler needs; it delegates to the standard back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * The adapter only reads the list it is given. The activity mutates that list and notifies the
     * adapter, and the row layout id is supplied by the caller.
     */
    class StaffViewStudyMaterialListAdapter(
        private val context: Context,
        private val materialviewlist: List<ModelStudyMaterialList>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<StaffViewStudyMaterialListAdapter.StaffViewStudyMaterialHolder?>() {


        /**
         * Inflates the item views
         *
         * @param parent ViewGroup
         * @param viewType int
         * @return ViewHolder
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): StaffViewStudyMaterialHolder {
            // Passing parent supplies the row's layout params, and attachToRoot is false because
            // RecyclerView adds the view itself.
            val v =
                LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffViewStudyMaterialHolder(v)
        }

        /**
         * Fills the holder's views with the study material at the given position
         *
         * @param holder ViewHolder
         * @param position int
         */
        override fun onBindViewHolder(holder: StaffViewStudyMaterialHolder, position: Int) {

            holder.fromname_studymaterial_view.text = materialviewlist[position].fromuser
            holder.timestamp_studymaterial_view.text = materialviewlist[position].timestamp
            // Linkify.ALL turns web URLs, email addresses, phone numbers and map addresses in the
            // name into tappable links.
            holder.name_studymaterial_view.setLinksClickable(true)
            holder.name_studymaterial_view.setAutoLinkMask(Linkify.ALL)
            holder.name_studymaterial_view.text = materialviewlist[position].name

            // Glide ties the request to the image view's context and centre-crops the image.
            // thumbnail(0.1f) first shows a copy at 10% size while the full image loads.
            Glide.with(holder.thumbnail_studymaterial_view.context).load(
                materialviewlist[position].thumbnail
            ).centerCrop()
                .thumbnail(0.1f)
                .into(holder.thumbnail_studymaterial_view)

            // Holders are recycled, so each bind sets a new listener that replaces the one left by
            // the previous row.
            holder.urlbtn_studymaterial_view.setOnClickListener {
                startintent(materialviewlist[position].material_url)
            }
        }


        /**
         * Returns the total number of items in the data set
         *
         * @return the total number of items in this adapter.
         */
        override fun getItemCount(): Int {
            return materialviewlist.size
        }

        /**
         * ViewHolder class that extends RecyclerView ViewHolder
         * This will be used to provide a reference to the views in each data item
         */
        class StaffViewStudyMaterialHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView){
            /**
             * Each view is looked up once when the holder is created, so binds avoid repeated
             * findViewById calls; a layout without one of these ids fails at the cast.
             */
            val thumbnail_studymaterial_view =
                containerView.findViewById<View>(R.id.thumbnail_studymaterial_view) as CircleImageView
            val fromname_studymaterial_view =
                containerView.findViewById<View>(R.id.fromname_studymaterial_view) as TextView
            val timestamp_studymaterial_view =
                containerView.findViewById<View>(R.id.timestamp_studymaterial_view) as TextView
            val name_studymaterial_view =
                containerView.findViewById<View>(R.id.name_studymaterial_view) as TextView
            val urlbtn_studymaterial_view =
                containerView.findViewById<View>(R.id.urlbtn_studymaterial_view) as ImageView
        }

        /**
         * The URL is passed unchanged, even if null, under the "fileurl" key. Starting the
         * activity from a non-activity context would need FLAG_ACTIVITY_NEW_TASK, but the activity
         * is passed in here.
         */
        fun startintent(materialurl: String?) {
            val showIntent = Intent(context, Document_view::class.java)
            showIntent.putExtra("fileurl", materialurl)
            context.startActivity(showIntent)
        }
    }
}
