/*
 * Shows the leave-approval entries for the user id kept in login preferences as a pull-to-refresh
 * list and opens the details screen for one entry. onCreate wires a ShimmerRecyclerView to an
 * adapter that holds the same mutable list the activity owns. It then shows a placeholder for
 * three seconds and, if the device is online, starts a Retrofit request. The callback refills that
 * shared list in place and notifies the adapter. Each row's button launches
 * StaffLeavedetailsActivity with the row's emp_leave_id.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import com.galvetia.model.ModelLeaveApprovalList
import com.galvetia.model.ModelResponseLeaveApprovalList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

class StaffLeaveApproveActivity : AppCompatActivity() {

  /**
   * The adapter keeps a reference to this exact list, so it must be changed in place
   * (clear/addAll); assigning a new list would leave the adapter showing the old one.
   */
  private var leaveapprovelist: MutableList<ModelLeaveApprovalList> = ArrayList()
  lateinit var sharedPreferences: SharedPreferences
  private var leaveapprovelistadapter: StaffLeaveApproveListAdapter? = null

  lateinit var swipe_rv_leave_approvbe_list: SwipeRefreshLayout

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_staff_leave_approve)
    // The preferences file name is used exactly as written, leading space included;
    // getleaveapprovelist reads "userid" from it.
    sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
    swipe_rv_leave_approvbe_list = findViewById(R.id.swipe_rv_leave_approvbe_list)
    findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list)!!.layoutManager = LinearLayoutManager(this)
    leaveapprovelistadapter = StaffLeaveApproveListAdapter(
        this,
        leaveapprovelist,
        R.layout.row_leave_approval_list_item
    )
    findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list)!!.adapter = leaveapprovelistadapter


    // Show the shimmer placeholder and hide it after 3 seconds
    findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list).showShimmerAdapter()
    // The 3000 ms delay is fixed, so the shimmer is hidden after three seconds whether or not the
    // request has finished yet.
    findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list).postDelayed(Runnable { loadCards() }, 3000.toLong())

    // A swipe always starts a new request, with no connectivity check, unlike the first load
    // below.
    swipe_rv_leave_approvbe_list.setOnRefreshListener {

      getleaveapprovelist()
    }

    // When offline, only the dialog is shown and the list stays empty until the user swipes.
    if (GeneralCode.isConnectingToInternet(this)) {
      getleaveapprovelist()
    } else {
      GeneralCode.showDialog(this)
    }

  }

  private fun loadCards() {
    findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list).hideShimmerAdapter()

  }

  private fun getleaveapprovelist() {
    // Each request creates its own loading dialog, and every callback branch dismisses it.
    val dialog = CustomLoadingDialog(this)
    dialog.show()
    val retrofit = NetworkClient.client
    val service = retrofit!!.create(NetworkService::class.java)
    val call = service.getleaveapprovealList(sharedPreferences.getString("userid",""))
    call?.enqueue(object : Callback<ModelResponseLeaveApprovalList?> {
      override fun onResponse(
          call: Call<ModelResponseLeaveApprovalList?>,
          response: Response<ModelResponseLeaveApprovalList?>
      ) {
        // This checks the statusCode inside the body, not the HTTP status. A null body makes the
        // comparison false and goes to the outer else branch.
        if (response.body()?.statusCode == 200) {
          if (response.body() != null) {

            run {
              dialog.dismiss()

              // The list is cleared before the new data is added, so a refresh replaces rows
              // instead of adding duplicates.
              leaveapprovelist.clear()
              response.body()?.let {
                leaveapprovelist.addAll(it.data!!)
                // A full data-set change rebinds every visible row, which also refreshes the
                // positions the click listeners use.
                leaveapprovelistadapter!!.notifyDataSetChanged()
              }
              // Stops the swipe spinner.
              swipe_rv_leave_approvbe_list.isRefreshing = false


            }
          } else {
            dialog.dismiss()

            val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list), response.body()!!.message, Snackbar.LENGTH_LONG)
            snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_white_1000))
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_black_1000))
            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_white_1000))
            snackbar.show()
          }
        } else {
          dialog.dismiss()
          swipe_rv_leave_approvbe_list.isRefreshing = false
          // Falls back to a fixed message when the body or its message is missing.
          val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
          snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_white_1000))
          val snackbarView = snackbar.view
          snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_black_1000))
          val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
          textView.setTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_white_1000))
          snackbar.show()
        }
      }

      // Retrofit calls this when no usable response arrives, for example a network error or a body
      // that cannot be converted.
      override fun onFailure(
          call: Call<ModelResponseLeaveApprovalList?>,
          t: Throwable
      ) {
        dialog.dismiss()
        swipe_rv_leave_approvbe_list.isRefreshing = false
        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list), "Something went wrong...!!", Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_white_1000))
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_black_1000))
        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_white_1000))
        snackbar.show()
      }

    })
  }

  /**
   * The View parameter fits the signature Android requires for a handler named in a layout's
   * onClick attribute.
   */
  fun onBack(view: View) {
    onBackPressed()
  }

  /**
   * Binds each ModelLeaveApprovalList entry to a row inflated from mRowLayout. approve_id is
   * overwritten on every bind, so it holds the emp_leave_id of the row bound most recently, not a
   * selected one.
   */
  class StaffLeaveApproveListAdapter(
      private val context: Context,
      private val leaveapprovelist: List<ModelLeaveApprovalList>,
      private val mRowLayout: Int,
      var approve_id: String? = null
  ) : RecyclerView.Adapter<StaffLeaveApproveListAdapter.StaffLeaveApproveHolder>() {



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StaffLeaveApproveHolder {
      return StaffLeaveApproveHolder(
          LayoutInflater.from(parent.context).inflate(
              mRowLayout,
              parent,
              false
          )
      )
    }

    /**
     * The safe calls skip any view that the row layout does not contain.
     */
    override fun onBindViewHolder(
        holder: StaffLeaveApproveHolder,
        position: Int
    ) {
      holder.tv_lali_name?.text = leaveapprovelist[position].first_name
      holder.tv_lali_noofdays?.text = leaveapprovelist[position].no_of_days
      holder.tv_lali_fromdate?.text = leaveapprovelist[position].from_date
      holder.tv_lali_todate?.text = leaveapprovelist[position].to_date
      holder.tv_lali_leavereason?.text = leaveapprovelist[position].leave_reason
      holder.tv_lali_alternumber?.text = leaveapprovelist[position].alter_contact
      approve_id  = leaveapprovelist[position].emp_leave_id

      // The listener reads leaveapprovelist[position] when tapped. For example, tapping the button
      // on the third row (position 2) sends that entry's emp_leave_id under the extra key
      // "emp_leave_id".
      holder.btn_staff_details?.setOnClickListener(View.OnClickListener {
        val intent = Intent(context, StaffLeavedetailsActivity::class.java)
                .putExtra("emp_leave_id", leaveapprovelist[position].emp_leave_id)
        context.startActivity(intent)
      })
    }

    /**
     * An empty list gives zero rows, so nothing but the placeholder or blank area is shown.
     */
    override fun getItemCount(): Int {
      return leaveapprovelist.size
    }

    /**
     * The views are looked up once per holder and reused when the holder is rebound. They are
     * nullable because findViewById returns null when the layout lacks an id.
     */
    class StaffLeaveApproveHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {
      var tv_lali_name: TextView? = containerView.findViewById(R.id.tv_lali_name)
      var tv_lali_noofdays: TextView? = containerView.findViewById(R.id.tv_lali_noofdays)
      var tv_lali_fromdate: TextView? = containerView.findViewById(R.id.tv_lali_fromdate)
      var tv_lali_todate: TextView? = containerView.findViewById(R.id.tv_lali_todate)
      var tv_lali_leavereason: TextView? = containerView.findViewById(R.id.tv_lali_leavereason)
      var tv_lali_alternumber: TextView? = containerView.findViewById(R.id.tv_lali_alternumber)
      var btn_staff_details: Button? = containerView.findViewById(R.id.btn_staff_details)

    }
  }
}
