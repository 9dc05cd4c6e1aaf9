/*
 * Shows a staff user's list of student messages fetched from the server. On create, the activity
 * attaches an adapter backed by one shared mutable list to a ShimmerRecyclerView, shows
 * placeholder rows that are hidden after three seconds, and fetches messages if a connection is
 * present. Pull-to-refresh repeats the same fetch. Each fetch shows a loading dialog and requests
 * messages for the stored user id. A success replaces the list's contents in place and notifies
 * the adapter, while a failure or a non-200 status ends the refresh spinner and shows a black
 * Snackbar with white text.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.galvetia.model.ModelResponseStaffMessageList
import com.galvetia.model.ModelStaffMessageList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffStudentMessageViewActivity : AppCompatActivity() {

    private var studentmessagelistadapter: StaffStudentMessageListAdapter? = null
    /**
     * This same list instance is handed to the adapter, so it must be changed in place with clear
     * and addAll. Reassigning it would leave the adapter showing the old list.
     */
    private var studentmessagelist: MutableList<ModelStaffMessageList> = ArrayList()
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_studentmessagelist: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_student_message_view)
        // Opens the private preferences file that supplies the user id sent with every message
        // request.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE);
        swipe_rv_studentmessagelist = findViewById(R.id.swipe_rv_studentmessagelist)
        // Rows are laid out only after a layout manager is set, so this comes before the adapter
        // is attached.
        findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist)!!.layoutManager= LinearLayoutManager(this)
        studentmessagelistadapter = StaffStudentMessageListAdapter(this, studentmessagelist, R.layout.row_staff_student_message_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist)!!.adapter = studentmessagelistadapter
        // The placeholder rows stay until loadCards runs 3000 ms later. The timer is independent
        // of the request, so a slow fetch can finish before or after the placeholders go away.
        findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist).postDelayed(Runnable { loadCards() }, 3000)
        /*swipe & load data*/
        swipe_rv_studentmessagelist.setOnRefreshListener { getstudentmessagelist() }
        // When offline, no request is made and the list stays empty until the user pulls to
        // refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
                getstudentmessagelist()
        } else {
            GeneralCode.showDialog(this@StaffStudentMessageViewActivity)
        }
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist).hideShimmerAdapter()
    }

    /**
     * Each call builds a new loading dialog and service instance. The result arrives
     * asynchronously in the callback below, which must dismiss the dialog and stop the refresh
     * spinner on every path.
     */
    private fun getstudentmessagelist() {
        val dialog = CustomLoadingDialog(this@StaffStudentMessageViewActivity)
        dialog.show()
        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)
        // If no user id is stored, an empty string is sent as the id.
        val call = apiService.getStudentMessageListitem(sharedPreferences.getString("userid", ""))
        call?.enqueue(object : Callback<ModelResponseStaffMessageList> {
            override fun onResponse(call: Call<ModelResponseStaffMessageList>, response: Response<ModelResponseStaffMessageList>) {
                // A response counts as a success only with a body whose status code is 200. For
                // example, a body with status 404 goes to the outer else branch and shows its own
                // message.
                if (response.body() != null && Integer.valueOf(response.body()!!.statusCode) == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // Clearing before adding makes a refresh replace the rows rather than
                        // append duplicates.
                        studentmessagelist.clear()
                        if( response.body() != null){
                            studentmessagelist.addAll(response.body()!!.data)
                            studentmessagelistadapter!!.notifyDataSetChanged()
                        }
                        // Stops the pull-to-refresh spinner, whether the refresh came from a swipe
                        // or from the first load.
                        swipe_rv_studentmessagelist.isRefreshing = false
                    } else {
                        dialog.dismiss()
                        Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist),
                            response.body()!!.message, Snackbar.LENGTH_LONG).apply {
                            setActionTextColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_white_1000))
                            view.apply {
                                setBackgroundColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_black_1000))
                            }.findViewById<TextView>(R.id.snackbar_text).setTextColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_white_1000))
                            show()
                        }
                    }
                } else {
                    // When the body is missing, the Snackbar falls back to a generic text.
                    dialog.dismiss()
                    swipe_rv_studentmessagelist.isRefreshing = false
                    Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist),
                        response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG).apply {
                        setActionTextColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_white_1000))
                        view.apply {
                            setBackgroundColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_black_1000))
                        }.findViewById<TextView>(R.id.snackbar_text).setTextColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_white_1000))
                        show()
                    }
                }
            }

            // Called when no HTTP response was obtained or the response could not be converted, so
            // only the generic message is available.
            override fun onFailure(call: Call<ModelResponseStaffMessageList>, t: Throwable) {
                dialog.dismiss()
                swipe_rv_studentmessagelist.isRefreshing = false
                Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist),
                        "Something went wrong...!!", Snackbar.LENGTH_LONG).apply {
                            setActionTextColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_white_1000))
                            view.apply {
                                setBackgroundColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_black_1000))
                            }.findViewById<TextView>(R.id.snackbar_text).setTextColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_white_1000))
                            show()
                        }
            }
        })

    }

    /**
     * Reads the list without owning it: the activity fills it, and the activity's
     * notifyDataSetChanged call makes new rows appear.
     */
    class StaffStudentMessageListAdapter  constructor(private val context: Context,
                                                      private val staffstudentmessagelist : List< ModelStaffMessageList >,
                                                      private val mRowLayout : Int)
        : RecyclerView.Adapter< StaffStudentMessageListAdapter.StaffStudentMessageListHolder >(){
        /**
         * Looks up the row's views once per holder, so binding a recycled row only sets their
         * values.
         */
        class StaffStudentMessageListHolder constructor(val containerView : View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_staff_student: CircleImageView = itemView.findViewById(R.id.thumbnail_staff_student)
            val fromname_staff_student: TextView = itemView.findViewById(R.id.fromname_staff_student)
            val timestamp_staff_student: TextView = itemView.findViewById(R.id.timestamp_staff_student)
            val name_staff_student: TextView = itemView.findViewById(R.id.name_staff_student)
            val content_staff_student: TextView = itemView.findViewById(R.id.content_staff_student)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffStudentMessageListHolder {
            // attachToRoot is false because RecyclerView adds the row view itself, and passing the
            // parent keeps the row's layout parameters.
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffStudentMessageListHolder(view)
        }

        override fun onBindViewHolder(holder: StaffStudentMessageListHolder, position: Int) {
            holder.fromname_staff_student.text = staffstudentmessagelist[position].fromuser
            holder.timestamp_staff_student.text =staffstudentmessagelist[position].timestamp
            holder.name_staff_student.text = staffstudentmessagelist[position].title
            holder.content_staff_student.linksClickable = true
            // The mask is set before the text because linkification is applied when the text is
            // assigned, which makes URLs, emails and phone numbers in the content tappable.
            holder.content_staff_student.autoLinkMask = Linkify.ALL
            holder.content_staff_student.text = staffstudentmessagelist[position].content

            // Loads the sender thumbnail with the image view's context. thumbnail(0.1f) first
            // shows a copy at one tenth of the size while the full image loads, and centerCrop
            // fills the circular view.
            Glide.with(holder.thumbnail_staff_student.context)
                .load(staffstudentmessagelist[position].thumbnail)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.thumbnail_staff_student)
        }

        override fun getItemCount(): Int {
            return staffstudentmessagelist.size
        }

    }

    /**
     * The View parameter matches the signature Android needs for a click handler named in a
     * layout.
     */
    fun onBack(view: View) {
        super.onBackPressed()
    }
}
