/*
 * Shows a staff member's to-do list fetched from the server for the user id kept in shared
 * preferences. On create, the activity wires a shimmer-capable RecyclerView to an adapter that
 * shares the activity's own list, then fetches once if online and again on every pull-to-refresh.
 * Each fetch shows a loading dialog, replaces the list contents in place and tells the adapter to
 * redraw, or shows a styled Snackbar on error. The nested adapter and holder turn each item into a
 * date line and a content line with clickable links.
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

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseStaffToDoList
import com.galvetia.model.ModelStaffToDoList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffViewToDoListActivity : AppCompatActivity() {

    /**
     * The adapter is given this same list object, so clearing and refilling it here and then
     * calling notifyDataSetChanged is what updates the screen.
     */
    private var todolist: MutableList<ModelStaffToDoList> = ArrayList()
    private var todolistadapter: StaffViewToDoListAdapter? = null

    lateinit var swipe_rv_todolist: SwipeRefreshLayout
    lateinit var sharedPreferences : SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_to_do_list)

        // The userid read from these preferences is the only argument sent with the request.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_todolist = findViewById(R.id.swipe_rv_todolist)

        findViewById<ShimmerRecyclerView>(R.id.rv_todolist)!!.layoutManager = LinearLayoutManager(this@StaffViewToDoListActivity)
        todolistadapter = StaffViewToDoListAdapter(this@StaffViewToDoListActivity, todolist, R.layout.row_staff_todo_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_todolist)!!.adapter = todolistadapter

         // The shimmer placeholder is hidden after a fixed 3000 ms, whether or not the request has
         // finished by then.
         findViewById<ShimmerRecyclerView>(R.id.rv_todolist).showShimmerAdapter()

        findViewById<ShimmerRecyclerView>(R.id.rv_todolist).postDelayed({
            loadCards()
        }, 3000)

        // Pull-to-refresh fetches directly, without the connectivity check done on first load.
        swipe_rv_todolist.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            gettodolist()
        })
        // When offline on start, only a dialog is shown and nothing is fetched until the user
        // pulls to refresh.
        if (GeneralCode.isConnectingToInternet(this@StaffViewToDoListActivity)) {
            gettodolist()
        } else {
            GeneralCode.showDialog(this@StaffViewToDoListActivity)
        }


    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_todolist).hideShimmerAdapter()
    }

    private fun gettodolist() {
        // A new loading dialog is made per fetch; each branch of onResponse and onFailure
        // dismisses it.
        val dialog = CustomLoadingDialog(this@StaffViewToDoListActivity)
        dialog.show()
        val retrofit =  NetworkClient.getClient()
        val networkService =  retrofit!!.create(NetworkService::class.java)

        // If no userid is stored, the default empty string is sent.
        val call: Call<ModelResponseStaffToDoList>? = networkService.getToDoList(sharedPreferences.getString("userid",""))
        call?.enqueue(object : Callback<ModelResponseStaffToDoList> {
            override fun onResponse(call: Call<ModelResponseStaffToDoList>, response: Response<ModelResponseStaffToDoList>) {
                // Success is judged by the statusCode inside the body, not the HTTP status. An
                // HTTP error such as 500 gives a null body, so null == 200 is false and the else
                // branch shows the fixed message.
                if (response.body()?.statusCode == 200){
                    if (response.body() != null) {
                        dialog.dismiss()
                        todolist.clear()
                        // Clearing before adding makes each fetch replace the list rather than
                        // append to it.
                        response.body()?.let { todolist.addAll(it.data!!) }

                        todolistadapter!!.notifyDataSetChanged()

                        // Stops the pull-to-refresh spinner once the new data is shown.
                        swipe_rv_todolist.isRefreshing = false
                    } else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(findViewById(R.id.rv_todolist), response.body()!!.message!!, Snackbar.LENGTH_LONG)
                        // The three colour calls give a black bar with white text and a white
                        // action colour, the same styling used by every Snackbar in this file.
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }else{
                    dialog.dismiss()
                    swipe_rv_todolist.isRefreshing = false
                    // A status code other than 200 shows the server's own message when there is
                    // one, else a fixed one.
                    val snackbar = Snackbar.make(findViewById(R.id.rv_todolist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Reached when the request itself fails, such as a network error or a response that
            // cannot be parsed, so no server message is available.
            override fun onFailure(call: Call<ModelResponseStaffToDoList>, t: Throwable) {
                dialog.dismiss()
                swipe_rv_todolist.isRefreshing = false
                val snackbar = Snackbar.make(findViewById(R.id.rv_todolist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_white_1000))
                snackbar.show()            }

        })

    }


    /**
     * The View parameter gives this the signature an XML android:onClick handler needs.
     */
    fun onBack(view: View) {
        onBackPressed()
    }


    /**
     * Reads the list it is given at bind time and sizes itself from it, so it shows whatever the
     * activity last put in that shared list.
     */
    class StaffViewToDoListAdapter(private val context: Context, private val todolist: List<ModelStaffToDoList>, private val mRowLayout: Int) :
        RecyclerView.Adapter<StaffViewToDoListAdapter.StaffViewToDoListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewToDoListHolder {
            return StaffViewToDoListHolder(LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false))
        }
        override fun onBindViewHolder(holder: StaffViewToDoListHolder, position: Int) {
            holder.tv_todolist_date.text = todolist[position].created_date
            // The autolink mask is set before the text because TextView applies it when the text
            // is assigned; setting it afterwards would leave this row's text unlinked.
            holder.tv_todolist_content.setLinksClickable(true)
            holder.tv_todolist_content.setAutoLinkMask(Linkify.ALL)
            holder.tv_todolist_content.text = todolist[position].content
        }
        override fun getItemCount(): Int {
            return todolist.size
        }

        /**
         * Looks up the two text views once per inflated row so that binding only assigns text.
         */
        class StaffViewToDoListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
          val  tv_todolist_date : TextView = containerView.findViewById(R.id.tv_todolist_date)
          val  tv_todolist_content : TextView = containerView.findViewById(R.id.tv_todolist_content)
        }
    }

}
