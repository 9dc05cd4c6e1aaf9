/*
 * Shows the logged-in student's messages in a pull-to-refresh list. On creation the activity reads
 * a user id from private shared preferences and attaches MessageListAdapter to a shimmer list
 * backed by the mutable messagelist. It fetches messages at once when a connection is available.
 * getmessagelist sends an asynchronous request with that id; when the body's statusCode is 200 it
 * replaces the list contents and notifies the adapter, otherwise it shows a styled Snackbar. The
 * adapter holds the same list instance, so the activity changes that list in place rather than
 * reassigning it.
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
import com.galvetia.model.ModelMessageList
import com.galvetia.model.ModelResponseMessageList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentMessageActivity : AppCompatActivity() {
    /**
     * The refresh spinner is cleared from the response callbacks in getmessagelist, not when the
     * gesture ends.
     */
    lateinit var swipe_rv_messagelist: SwipeRefreshLayout
    private var messagelistadapter: MessageListAdapter? = null
    /**
     * Same instance the adapter reads from; getmessagelist clears and refills it, so replacing
     * this reference would leave the adapter showing the old list.
     */
    private var messagelist: MutableList<ModelMessageList> = ArrayList()
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_message)
        // Must be assigned before any getmessagelist call, since that method reads the stored
        // userid from here.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_messagelist = findViewById(R.id.swipe_rv_messagelist)

        findViewById<ShimmerRecyclerView>(R.id.rv_messagelist)!!.setLayoutManager(LinearLayoutManager(this))
        messagelistadapter = MessageListAdapter(this, messagelist, R.layout.row_message_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_messagelist)!!.setAdapter(messagelistadapter)
        // The shimmer placeholder covers the real adapter until loadCards hides it.
        findViewById<ShimmerRecyclerView>(R.id.rv_messagelist).showShimmerAdapter()

        // Keep the shimmer placeholder visible for three seconds
        findViewById<ShimmerRecyclerView>(R.id.rv_messagelist).postDelayed({ loadCards() }, 3000L)


        // A swipe runs the same request directly, without the connectivity check used for the
        // first load.
        swipe_rv_messagelist.setOnRefreshListener({
            getmessagelist()
        })
        // When there is no connection only a dialog is shown, and the list stays empty until the
        // user swipes to refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            getmessagelist()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    /**
     * Runs from the 3000 ms timer set in onCreate, whether or not the request has returned, so the
     * list can briefly show as empty before data arrives.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_messagelist).hideShimmerAdapter()
    }

    /**
     * Takes a View so it can serve as a click handler, and passes straight to the standard back
     * handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Binds rows straight from the list it was given, without copying it, so changes made by the
     * activity appear after notifyDataSetChanged.
     */
    class MessageListAdapter(private val context: Context, private val messagelist: List<ModelMessageList>, private val mRowLayout: Int) : RecyclerView.Adapter<MessageListAdapter.MessageListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageListAdapter.MessageListHolder {
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return MessageListHolder(v)
        }

        /**
         * Fills every field of the row from the element at the same position, replacing what a
         * recycled holder showed before.
         */
        override fun onBindViewHolder(holder: MessageListAdapter.MessageListHolder, position: Int) {
            holder.fromname.setText(messagelist.get(position).fromuser)
            holder.timestamp.setText(messagelist.get(position).timestamp);
            holder.name.setText(messagelist.get(position).name);
            // The auto-link mask must be set before setText, because links are detected when the
            // text is set.
            holder.content_student.setAutoLinkMask(Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES);
            holder.content_student.setText(messagelist.get(position).content);
            holder.content_student.setLinksClickable(true);
            // Requests a preview at 10 percent of the size first, then the full image, cropped to
            // fill the circular view.
            Glide.with(holder.thumbnail.context)
                    .load(messagelist.get(position).thumbnail)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.thumbnail)
        }

        override fun getItemCount(): Int {
            return messagelist.size
        }


        /**
         * Looks each child view up once, when the row is created, so binding does no further
         * lookups; the casts throw if the row layout lacks these ids.
         */
        class MessageListHolder(val containerView: View) :
                RecyclerView.ViewHolder(containerView) {

            val thumbnail = containerView.findViewById(R.id.thumbnail) as CircleImageView
            val fromname = containerView.findViewById(R.id.fromname) as TextView
            val timestamp = containerView.findViewById(R.id.timestamp) as TextView
            val name = containerView.findViewById(R.id.name) as TextView
            val content_student = containerView.findViewById(R.id.content_student) as TextView
        }

    }

    /**
     * A new loading dialog is created on every call, including each swipe refresh, and each
     * callback dismisses its own dialog.
     */
    private fun getmessagelist() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val apiEndPoint =
                NetworkClient.getClient()!!.create(NetworkService::class.java)
        // The request carries only the user id stored at login; the result arrives on the callback
        // below.
        val call1 = apiEndPoint.getMessageList(sharedPreferences.getString("userid", ""))

        call1?.enqueue(object : Callback<ModelResponseMessageList> {
            override fun onResponse(call: Call<ModelResponseMessageList>, response: Response<ModelResponseMessageList>) {
                // Checks the statusCode field inside the body rather than the HTTP status, and a
                // null body fails this check and takes the outer else branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()

                        // Clearing before addAll makes each refresh replace the contents, so
                        // repeated swipes never duplicate messages.
                        messagelist.clear()
                        response.body()?.let {
                            messagelist.addAll(it.data!!)
                            messagelistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_messagelist.isRefreshing = false
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_messagelist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StudentMessageActivity, R.color.md_white_1000))
                        // The Snackbar is restyled to white text on a black background, and the
                        // two branches below repeat this styling.
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StudentMessageActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StudentMessageActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // Covers non-200 status codes and missing bodies: it shows the server's
                    // message when the body has one, otherwise the fixed fallback text.
                    customLoadingDialog.dismiss()
                    swipe_rv_messagelist.isRefreshing = false
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_messagelist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StudentMessageActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StudentMessageActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StudentMessageActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Network or parsing failures end here, so the loading dialog and spinner are cleared
            // and a generic message is shown.
            override fun onFailure(call: Call<ModelResponseMessageList>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_messagelist.isRefreshing = false
                val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_messagelist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StudentMessageActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StudentMessageActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StudentMessageActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }
}
