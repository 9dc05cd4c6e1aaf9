/*
 * Serves as the staff home screen: fifteen menu tiles share one click handler that opens the
 * matching staff screen with a split transition, and a server check on the logged-in user decides
 * whether the leave-approval card is shown. onCreate must run first, because it assigns every
 * lateinit view and the preferences handle that getprincipal and onClick read. The principal check
 * runs only when a connection is reported; otherwise a dialog appears and the card keeps the
 * visibility set by the layout. The reply arrives asynchronously, so the card can change after the
 * screen is already showing.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseCheckLogin
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own View.OnClickListener, so a single onClick routes every tile by view id
 * instead of needing a separate listener object per tile.
 */
class StaffHomePageActivity : AppCompatActivity(), View.OnClickListener {


    /**
     * Opened in onCreate; getprincipal reads the stored user id from it.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var ll_staff_post:LinearLayout
    lateinit var  ll_staff_message:LinearLayout
    lateinit var  ll_staff_attendance:LinearLayout
    lateinit var  ll_staff_studentgMess:LinearLayout
    lateinit var  ll_staff_assign:LinearLayout
    lateinit var  ll_staff_study_material:LinearLayout
    lateinit var  ll_staff_gallery:LinearLayout
    lateinit var  ll_staff_syllabus:LinearLayout
    lateinit var  ll_staff_leave:LinearLayout
    lateinit var  ll_staff_timetable:LinearLayout
    lateinit var  ll_staff_dailydairy:LinearLayout
    lateinit var  ll_staff_todo_list:LinearLayout
    lateinit var  ll_staff_events:LinearLayout
    lateinit var ll_staff_leave_approve:LinearLayout
    lateinit var ll_staff_video_lecture:LinearLayout
    /**
     * The card whose visibility getprincipal sets from the server reply; unlike the tiles, it is
     * not registered with this listener.
     */
    lateinit var staff_btn_leave_approv:CardView






    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_home_page)
        // The file name is used exactly as written, leading space included, so any other spelling
        // would open a separate preferences file without the stored user id.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        // Every tile must be assigned here because the registration below and later callbacks read
        // them, and reading a lateinit property before assignment throws.
        ll_staff_post=findViewById(R.id.ll_staff_post)
        ll_staff_message=findViewById(R.id.ll_staff_message)
         ll_staff_attendance=findViewById(R.id.ll_staff_attendance)
         ll_staff_studentgMess=findViewById(R.id.ll_staff_studentgMess)
         ll_staff_assign=findViewById(R.id.ll_staff_assign)
         ll_staff_study_material=findViewById(R.id.ll_staff_study_material)
         ll_staff_gallery=findViewById(R.id.ll_staff_gallery)
        ll_staff_video_lecture=findViewById(R.id.ll_staff_video_lecture)
         ll_staff_syllabus=findViewById(R.id.ll_staff_syllabus)
         ll_staff_dailydairy=findViewById(R.id.ll_staff_dailydairy)
         ll_staff_leave=findViewById(R.id.ll_staff_leave)
         ll_staff_todo_list=findViewById(R.id.ll_staff_todo_list)
         ll_staff_timetable=findViewById(R.id.ll_staff_timetable)
         ll_staff_events=findViewById(R.id.ll_staff_events)
        ll_staff_leave_approve=findViewById(R.id.ll_staff_leave_approve)
        staff_btn_leave_approv=findViewById(R.id.staff_btn_leave_approv)


        // All fifteen tiles share this activity as their listener, and onClick tells them apart by
        // id.
        ll_staff_post.setOnClickListener(this)
        ll_staff_message.setOnClickListener(this)
        ll_staff_attendance.setOnClickListener(this)
        ll_staff_studentgMess.setOnClickListener(this)
        ll_staff_assign.setOnClickListener(this)
        ll_staff_study_material.setOnClickListener(this)
        ll_staff_gallery.setOnClickListener(this)
        ll_staff_video_lecture.setOnClickListener(this)
        ll_staff_syllabus.setOnClickListener(this)
        ll_staff_dailydairy.setOnClickListener(this)
        ll_staff_leave.setOnClickListener(this)
        ll_staff_todo_list.setOnClickListener(this)
        ll_staff_timetable.setOnClickListener(this)
        ll_staff_events.setOnClickListener(this)
        ll_staff_leave_approve.setOnClickListener(this)



        // The request is skipped when offline, so no loading dialog is left waiting on a call that
        // cannot complete.
        if(GeneralCode. isConnectingToInternet(this)){

            getprincipal()
        }
        else{
            GeneralCode. showDialog(this)
        }

    }

    // Shows the leave-approval card only when the server reports the user as principal.
    private fun getprincipal() {
        // Shown before the request and dismissed on every callback path below, including a null
        // body, a non-200 status and a failure.
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()

        val client = NetworkClient.getClient()
        val service = client!!.create(NetworkService::class.java!!)
        // A missing user id is sent as an empty string rather than null.
        val call = service.getStatusCheckprincipal(sharedPreferences.getString("userid",""))

        // The request runs in the background, and Retrofit on Android delivers these callbacks on
        // the main thread, so they can change view visibility directly.
        call?.enqueue(object : Callback<ModelResponseCheckLogin> {
            override fun onResponse(
                call: Call<ModelResponseCheckLogin>,
                response: Response<ModelResponseCheckLogin>
            ) {
                // The safe call makes a null body compare unequal to 200, so that case ends in the
                // outer else and only dismisses the dialog.
                if (response.body()?.getStatusCode() == 200) {
                    val student_list = response!!.body()
                    if (student_list != null) {
                        loadingDialog.dismiss()
                        // getData decides the card: 1 shows it and 0 removes it from the layout;
                        // any other value leaves the card as the layout declared it.
                        if(response!!.body()!!.getData()==1){
                            // View.findViewById checks the view's own id first, so this lookup
                            // returns the card itself.
                            staff_btn_leave_approv.findViewById<View>( R.id.staff_btn_leave_approv).setVisibility(View.VISIBLE)
                        }
                        else if(response.body()!!.getData()==0){
                            staff_btn_leave_approv.findViewById<View>( R.id.staff_btn_leave_approv).setVisibility(View.GONE)
                        }



                    } else {
                        loadingDialog.dismiss()
                    }
                } else {
                    loadingDialog.dismiss()
                }
            }

            // Called on a network error or an unreadable reply; only the dialog is dismissed, and
            // the card keeps its visibility from the layout.
            override fun onFailure(call: Call<ModelResponseCheckLogin>, t: Throwable) {
                loadingDialog.dismiss()
            }
        })

    }

    /**
     * Takes a View so it can be named as a click handler in the layout XML; it runs the default
     * back behaviour.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * A null view gives a null id, which matches no branch, so nothing is launched.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_staff_post ->{
                val intent=Intent(this,StaffPostuploadActivity::class.java)
                startActivity(intent)
                // Called right after startActivity so the split animation applies to the launch
                // just made; each branch below follows the same order.
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_message ->{
                val intent=Intent(this,StaffAddMessageActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_attendance ->{
                val intent=Intent(this,StaffAddAttendanceActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_studentgMess ->{
                val intent=Intent(this,StaffAddStudentMessageActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_assign ->{
                val intent=Intent(this,StaffAddAssignmentActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_study_material ->{
                val intent=Intent(this,StaffAddStudyMaterialActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_gallery ->{
                val intent=Intent(this,StaffAddGalleryActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_video_lecture ->{
                val intent=Intent(this,StaffAddVideoLectureActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_syllabus ->{
                val intent=Intent(this,StaffAddSyllabusActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_dailydairy ->{
                val intent=Intent(this,StaffAddDailyDairyActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_leave ->{
                val intent=Intent(this,StaffAddLeaveActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_todo_list ->{
                val intent=Intent(this,StaffAddToDoListActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_timetable ->{
                val intent=Intent(this,StaffAddTimeTableActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_events ->{
                val intent=Intent(this,StaffAddEventsActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }
            // This is the tile-level entry to leave approval.
            R.id.ll_staff_leave_approve ->{
                val intent=Intent(this,StaffLeaveApproveActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)

            }
            R.id.ll_home_message ->{

                Animatoo.animateSplit(this)


            }


        }

    }
}
