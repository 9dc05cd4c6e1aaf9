/*
 * Shows the signed-in user's study materials in a pull-to-refresh list and opens a chosen item's
 * file in Document_view. onCreate gives the adapter the activity's own mutable list, shows a
 * shimmer placeholder and starts a fetch if the device is online. A swipe starts the same fetch
 * again. When a fetch succeeds, the callback empties and refills that shared list in place and
 * notifies the adapter, so both sides always read the same instance. Tapping a row's button passes
 * that row's material URL to the next screen.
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

class StudyMaterialActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any fetch can start; each request reads "userid" from it.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * This list is handed to the adapter by reference, so it must be changed in place
     * (clear/addAll) rather than reassigned, or the adapter would keep showing the old instance.
     */
    private val studymateriallist = mutableListOf<ModelStudyMaterialList>()
    private var studymateriallistadapter: StudyMaterialListAdapter? = null
    /**
     * Its spinner is cleared in the success path, the non-200 path and onFailure, so a
     * swipe-started refresh stops animating once the request ends.
     */
    lateinit var swipe_rv_materiallist: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_study_material)
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)

        swipe_rv_materiallist = findViewById(R.id.swipe_rv_materiallist) as SwipeRefreshLayout

        val context = this

        // The layout manager is attached before the adapter, so rows are laid out in a vertical
        // list.
        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist)!!.layoutManager = LinearLayoutManager(context)
        studymateriallistadapter = StudyMaterialListAdapter(this, studymateriallist,R.layout.row_study_material_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist)!!.setAdapter(studymateriallistadapter)

        // Shows placeholder rows in place of the real list while the first fetch runs.
        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist).showShimmerAdapter()

        // The placeholder is removed after a fixed 3000 ms, whether or not the fetch has finished
        // by then.
        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist).postDelayed({ loadCards() }, 3000)

        // A swipe fetches again without the connectivity check used at startup.
        swipe_rv_materiallist!!.setOnRefreshListener {
            getstudymateriallist()
        }

        // When offline at launch, only the dialog is shown, and the list stays empty until a swipe
        // triggers a fetch.
        if (GeneralCode.isConnectingToInternet(context)) {
            getstudymateriallist()
        } else {
            GeneralCode.showDialog(context)
        }


    }

    /**
     * Runs once, from the delayed post in onCreate.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist).hideShimmerAdapter()
    }

    /**
     * Every call shows its own loading dialog, builds the service from NetworkClient and queues
     * the request asynchronously. If "userid" was never stored, the empty-string default is sent.
     */
    private fun getstudymateriallist() {
        val mprogress = CustomLoadingDialog(this)
        mprogress.show()
        val ForceUpdateService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = ForceUpdateService.getStudyMaterial(sharedPreferences.getString("userid", ""))
        call?.enqueue(object : Callback<ModelResponceMaterialList> {
            override fun onResponse(call: Call<ModelResponceMaterialList>, response: Response<ModelResponceMaterialList>) {
                // Success is judged by the statusCode field inside the body, not by the HTTP
                // status. A null body makes this comparison false, so it falls into the outer else
                // branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        mprogress.dismiss()
                        // Clearing before addAll replaces the contents rather than appending to
                        // them: with 5 old items and 3 returned, the list ends with 3.
                        studymateriallist.clear()
                        response.body()?.let {
                            studymateriallist.addAll(it.data!!)
                            studymateriallistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_materiallist!!.isRefreshing = false
                    } else {
                        mprogress.dismiss()
                        val snackbar: Snackbar = Snackbar.make(this@StudyMaterialActivity.findViewById<ShimmerRecyclerView>(R.id.rv_materiallist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_white_1000))
                        val snackbarView: View = snackbar.getView()
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_black_1000))
                        val textView: TextView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    mprogress.dismiss()
                    swipe_rv_materiallist.isRefreshing = false
                    // The server's message is used when the body has one; otherwise a generic text
                    // is shown.
                    val snackbar: Snackbar = Snackbar.make(this@StudyMaterialActivity.findViewById<ShimmerRecyclerView>(R.id.rv_materiallist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_white_1000))
                    val snackbarView: View = snackbar.getView()
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_black_1000))
                    val textView: TextView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_white_1000))
                    snackbar.show()
                }

            }

            // Reached when no usable response arrives, for example when the network call fails or
            // the body cannot be converted.
            override fun onFailure(call: Call<ModelResponceMaterialList>, t: Throwable) {
                mprogress.dismiss()
                swipe_rv_materiallist.isRefreshing = false
                val snackbar: Snackbar = Snackbar.make(this@StudyMaterialActivity.findViewById<ShimmerRecyclerView>(R.id.rv_materiallist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_white_1000))
                val snackbarView: View = snackbar.getView()
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_black_1000))
                val textView: TextView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_white_1000))
                snackbar.show()
            }

        })
    }

    fun onBack(view: View){
        onBackPressed()
    }

    /**
     * Reads the given list directly on every bind and count, so it sees changes the activity makes
     * to that list after notifyDataSetChanged. The row layout id is supplied by the caller.
     */
    class StudyMaterialListAdapter(private val context: Context, private val materiallist: List<ModelStudyMaterialList>, private val mRowLayout: Int) : RecyclerView.Adapter<StudyMaterialListAdapter.StudyMaterialListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudyMaterialListHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(mRowLayout, parent, false)
            return StudyMaterialListHolder(
                v
            )
        }

        override fun onBindViewHolder(holder: StudyMaterialListHolder, position: Int) {
            holder.fromname_studymaterial.text  = materiallist[position].fromuser
            holder.timestamp_studymaterial.text = materiallist[position].timestamp
            // autoLinkMask is set before the text because TextView applies auto-linking when text
            // is assigned. This turns web addresses, emails and phone numbers in the name into
            // tappable links.
            holder.name_studymaterial.linksClickable = true
            holder.name_studymaterial.autoLinkMask = Linkify.ALL
            holder.name_studymaterial.text      = materiallist[position].name

            // thumbnail(0.1f) first shows a copy at one tenth of the size, which is then replaced
            // by the full image, center-cropped into the circular view.
            Glide.with(holder.thumbnail_studymaterial.context)
                    .load(materiallist[position].thumbnail)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.thumbnail_studymaterial)

            // A new listener replaces the old one on each bind, so a recycled row opens the
            // material of the position it was last bound to.
            holder.urlbtn_studymaterial.setOnClickListener {
                startintent(materiallist[position].material_url)
            }
        }

        override fun getItemCount(): Int {
            return materiallist!!.size
        }

        /**
         * Looks up each child view once, when the holder is created. The casts require the row
         * layout to define these ids with matching view types.
         */
        class StudyMaterialListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_studymaterial = containerView.findViewById(R.id.thumbnail_studymaterial) as CircleImageView
            val fromname_studymaterial = containerView.findViewById(R.id.fromname_studymaterial) as TextView
            val timestamp_studymaterial = containerView.findViewById(R.id.timestamp_studymaterial) as TextView
            val name_studymaterial = containerView.findViewById(R.id.name_studymaterial) as TextView
            val urlbtn_studymaterial = containerView.findViewById(R.id.urlbtn_studymaterial) as ImageView

        }

        /**
         * Uses the context passed to the adapter to start Document_view, with the URL in the
         * "fileurl" extra. A null URL is placed in the extra unchanged.
         */
        fun startintent(materialurl:String?){
            val I = Intent(context, Document_view::class.java)
            I.putExtra("fileurl",materialurl)
            context.startActivity(I)
        }
    }
}
