/*
 * Runs the main screen of a college app: a tile grid, a navigation drawer, a bottom navigation bar
 * and an image carousel, all leading to other screens. onCreate binds every view, sends two
 * asynchronous requests keyed by the stored "userid", builds the carousel and wires the drawer and
 * bottom bar. One request saves the student's class id and class name into the "logindata"
 * preferences; the other shows or hides the staff tile. Tiles go through onClick, and drawer items
 * go through onNavigationItemSelected and then displayScreen. Both routes start an activity and
 * play the same split animation.
 */
package com.galvetia.devbariacollege

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.galvetia.adapter.ViewPagerAdapter
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.fragment.NotificationFragment
import com.galvetia.fragment.ProfileFragment
import com.galvetia.model.ModelResponseCheckLogin
import com.galvetia.model.ModelResponseCheckuser
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeActivity : AppCompatActivity(), View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Holds "userid", which onCreate reads for both requests, and receives "class_id" and
     * "classname_id" from getStatusstudent.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Holds the profile data; only "first_name" is read here, for the greeting.
     */
    lateinit var sharedPreferencesprofile: SharedPreferences
    /**
     * Set by setAdapter and read by setViewPager, so setAdapter must run first or the lateinit
     * read throws.
     */
    private lateinit var adapter: ViewPagerAdapter
    lateinit var user_name: TextView

    lateinit var ll_home_post: LinearLayout
    lateinit var ll_home_message: LinearLayout
    lateinit var ll_home_quiz: LinearLayout
    lateinit var ll_home_assignment: LinearLayout
    lateinit var ll_home_timetable: LinearLayout
    lateinit var ll_home_video_lecture: LinearLayout
    lateinit var ll_home_events: LinearLayout
    lateinit var ll_home_gallery: LinearLayout
    lateinit var ll_home_study_material: LinearLayout
    lateinit var ll_home_question_paper: LinearLayout
    lateinit var ll_home_feedback: LinearLayout
    lateinit var ll_home_syllabus: LinearLayout

    lateinit var bottom_navigation: BottomNavigationView
    /**
     * Tile that opens the staff home page; getStatus sets its visibility from the server's answer.
     */
    lateinit var Linear_StaffArea: LinearLayout


    /**
     * Every lateinit view field is assigned here before any listener can fire. With no stored
     * "first_name" the greeting reads just "Welcome ".
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // Any other screen that reads these values must open the preference names exactly as
        // written, leading space included.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        sharedPreferencesprofile = getSharedPreferences(" logindataprofile", Context.MODE_PRIVATE);

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbarrr))

        ll_home_post = findViewById(R.id.ll_home_post)
        ll_home_message = findViewById(R.id.ll_home_message)
        ll_home_quiz = findViewById(R.id.ll_home_quiz)
        ll_home_assignment = findViewById(R.id.ll_home_assignment)
        ll_home_timetable = findViewById(R.id.ll_home_timetable)
        ll_home_video_lecture = findViewById(R.id.ll_home_video_lecture)
        ll_home_events = findViewById(R.id.ll_home_events)
        ll_home_gallery = findViewById(R.id.ll_home_gallery)
        ll_home_study_material = findViewById(R.id.ll_home_study_material)
        ll_home_question_paper = findViewById(R.id.ll_home_question_paper)
        ll_home_feedback = findViewById(R.id.ll_home_feedback)
        ll_home_syllabus = findViewById(R.id.ll_home_syllabus)
        Linear_StaffArea = findViewById(R.id.Linear_StaffArea)


        // Every tile shares this activity as its click listener, and onClick tells them apart by
        // view id.
        ll_home_post.setOnClickListener(this)
        ll_home_message.setOnClickListener(this)
        ll_home_quiz.setOnClickListener(this)
        ll_home_assignment.setOnClickListener(this)
        ll_home_timetable.setOnClickListener(this)
        ll_home_video_lecture.setOnClickListener(this)
        ll_home_events.setOnClickListener(this)
        ll_home_gallery.setOnClickListener(this)
        ll_home_study_material.setOnClickListener(this)
        ll_home_question_paper.setOnClickListener(this)
        ll_home_feedback.setOnClickListener(this)
        ll_home_syllabus.setOnClickListener(this)
        Linear_StaffArea.setOnClickListener(this)


        user_name = findViewById(R.id.user_name)
        user_name.text = "Welcome " + sharedPreferencesprofile.getString("first_name", "");

        // Each request is sent only if GeneralCode.isConnectingToInternet returns true. Otherwise
        // GeneralCode.showDialog runs instead, once for each check, so with no connection it runs
        // twice.
        if (GeneralCode.isConnectingToInternet(this)) {
            // Both calls are enqueued and return at once, so their responses may arrive in either
            // order. Each shows its own loading dialog.
            getStatusstudent()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getStatus()
        } else {
            GeneralCode.showDialog(this)
        }

        // Order matters: setViewPager reads the adapter that setAdapter creates.
        setAdapter()
        setViewPager()

        // The toggle links the toolbar's drawer icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(this,
                findViewById<DrawerLayout>(R.id.drawer_layout),
                findViewById<Toolbar>(R.id.toolbarrr),
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close)
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle)
        toggle.syncState()

        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
        // No branch in displayScreen matches -1, so this call starts nothing and no screen opens
        // on launch.
        displayScreen(-1)

        bottom_navigation = findViewById(R.id.bottom_navigation)


        bottom_navigation.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    // Starts a fresh HomeActivity over this one. This instance is not finished, so
                    // Back returns to it.
                    R.id.bottom_menu_homr -> {
                        var intent = Intent(this@HomeActivity, HomeActivity::class.java)
                        startActivity(intent)
                        Animatoo.animateSplit(this@HomeActivity)
                    }
                    R.id.bottom_menu_notification -> {
                        var fragment: Fragment = NotificationFragment()
                        openFragment(fragment)

                    }
                    R.id.bottom_menu_profile -> {
                        var fragment: Fragment = ProfileFragment()
                        openFragment(fragment)
                    }
                }
                // Returning true for every item, including unmatched ones, marks the tapped item
                // as selected.
                return true
            }
        })


    }

    /**
     * Puts the fragment in R.id.container in place of whatever is shown there. The back-stack
     * entry lets Back remove the fragment before it leaves the activity.
     */
    private fun openFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }


    // Shows or hides the staff area depending on the login status check
    private fun getStatus() {
        // The loading dialog is dismissed in every response branch and on failure, so it stays up
        // only until the call settles.
        val pd = CustomLoadingDialog(this@HomeActivity)
        pd.show()
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(NetworkService::class.java)
        val getModelStatusCheckLogin = networkService.getStatusCheckLogin(sharedPreferences.getString("userid", ""))
        if (getModelStatusCheckLogin != null) {
            getModelStatusCheckLogin.enqueue(object : Callback<ModelResponseCheckLogin> {
                override fun onResponse(call: Call<ModelResponseCheckLogin>, response: Response<ModelResponseCheckLogin>) {
                    if (response.body() != null) {
                        // A body with any statusCode other than 200 just dismisses the dialog and
                        // leaves the staff tile as it was.
                        if (response.body()!!.statusCode == 200) {
                            pd.dismiss()

                            if (response.body()!!.data == 1) {
                                // View.findViewById also checks the view's own id, so this returns
                                // Linear_StaffArea itself. A data value of 1 shows the tile, 0
                                // hides it, and any other value leaves its visibility unchanged.
                                Linear_StaffArea.findViewById<View>(R.id.Linear_StaffArea).visibility = View.VISIBLE
                            } else if (response.body()!!.data == 0) {
                                Linear_StaffArea.findViewById<View>(R.id.Linear_StaffArea).visibility = View.GONE
                            }
                        } else {
                            pd.dismiss()
                        }
                    } else {
                        pd.dismiss()
                    }
                }

                // A network error only dismisses the dialog; it shows no message and does not
                // retry.
                override fun onFailure(call: Call<ModelResponseCheckLogin>, t: Throwable) {
                    pd.dismiss()
                }
            })
        }

    }

    /**
     * Fetches the user's class record with the stored userid and the fixed argument "2". On status
     * 200 it saves the class id and class name for other screens to read from "logindata".
     */
    private fun getStatusstudent() {


        val pd = CustomLoadingDialog(this@HomeActivity)
        pd.show()
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(NetworkService::class.java);
        val getModelStatus = networkService.getStatusCheckstudent(sharedPreferences.getString("userid", ""), "2")
        if (getModelStatus != null) {
            getModelStatus.enqueue(object : Callback<ModelResponseCheckuser> {
                override fun onResponse(call: Call<ModelResponseCheckuser>, response: Response<ModelResponseCheckuser>) {

                    if (response.body() != null) {
                        if (response.body()!!.statusCode == 200) {
                            pd.dismiss()
                            // Only the first entry of data is stored. If data is null or empty, or
                            // the field is null, putString(null) removes the key rather than storing a value.
                            sharedPreferences.edit().putString(
                                    "class_id", response.body()?.data?.getOrNull(0)?.classId
                                      ).apply()
                            // A separate edit from the one above, so each key is applied on its
                            // own; no single write saves both keys together.
                            sharedPreferences.edit().putString(
                                    "classname_id", response.body()?.data?.getOrNull(0)?.classs
                                                ).apply()


                        } else {
                            pd.dismiss()


                        }
                    } else {
                        pd.dismiss()

                    }
                }

                // On failure any previously stored class_id and classname_id stay unchanged.
                override fun onFailure(call: Call<ModelResponseCheckuser>, t: Throwable) {
                    pd.dismiss()

                }
            })
        }


    }

    /**
     * The carousel shows these six drawables in list order.
     */
    private fun setAdapter() {
        adapter = ViewPagerAdapter(listOf(R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6));
    }


    private fun setViewPager() {
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter;
        // The same ViewPager is looked up again here and given 3000L for autoScroll.
        findViewById<ViewPager>(R.id.viewPager).autoScroll(3000L)
    }


    /**
     * A null view or an unknown id matches no branch and does nothing. Each branch opens one
     * screen and then plays the split transition.
     */
    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_home_post -> {
                startActivity(Intent(this, PostActivity::class.java))
                Animatoo.animateSplit(this);

            }
            R.id.ll_home_message -> {
                startActivity(Intent(this, StudentMessageActivity::class.java))
                Animatoo.animateSplit(this);
            }
            R.id.ll_home_quiz -> {
                startActivity(Intent(this, QuizActivity::class.java))
                Animatoo.animateSplit(this);
            }
            R.id.ll_home_assignment -> {
                startActivity(Intent(this, AssignmentActivity::class.java))
                Animatoo.animateSplit(this);
            }
            R.id.ll_home_timetable -> {
                startActivity(Intent(this, TimeTableActivity::class.java))
                Animatoo.animateSplit(this);
            }
            R.id.ll_home_video_lecture -> {
                startActivity(Intent(this, VideoLectureActivity::class.java))
                Animatoo.animateSplit(this);
            }
            R.id.ll_home_events -> {
                startActivity(Intent(this, EventsActivity::class.java))
                Animatoo.animateSplit(this);

            }
            R.id.ll_home_gallery -> {
                startActivity(Intent(this, GalleryActivity::class.java))
                Animatoo.animateSplit(this);
            }
            R.id.ll_home_study_material -> {
                startActivity(Intent(this, StudyMaterialActivity::class.java))
                Animatoo.animateSplit(this);
            }
            R.id.ll_home_question_paper -> {
                startActivity(Intent(this, QuestionPaperActivity::class.java))
                Animatoo.animateSplit(this);
            }
            R.id.ll_home_feedback -> {
                startActivity(Intent(this, FeedbackActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_syllabus -> {
                startActivity(Intent(this, SyllabusActivity::class.java))
                Animatoo.animateSplit(this);
            }
            R.id.Linear_StaffArea -> {
                startActivity(Intent(this, StaffHomePageActivity::class.java))
                Animatoo.animateSplit(this);
            }

        }

    }

    /**
     * Closes the drawer after acting on the item; returning true marks the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        displayScreen(item.itemId)
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Each listed drawer id either starts an activity or opens a dialog. Any other id, such as the
     * -1 from onCreate, does nothing.
     */
    fun displayScreen(id: Int) {

        when (id) {

            R.id.nav_complain -> {
                startActivity(Intent(this, ComplainActivity::class.java))
                Animatoo.animateSplit(this);
            }

            R.id.nav_admission -> {
                startActivity(Intent(this, AdmissionActivity::class.java))
                Animatoo.animateSplit(this);
            }

            R.id.nav_certificate -> {
                startActivity(Intent(this, CertificateActivity::class.java))
                Animatoo.animateSplit(this);
            }

            R.id.nav_reportcard -> {
                startActivity(Intent(this, ReportCardActivity::class.java))
                Animatoo.animateSplit(this);
            }

            // For this item and for logout, the split animation runs right after the dialog is
            // shown, with no new activity started.
            R.id.nav_rate_app -> {
                showRateApp()
                Animatoo.animateSplit(this);
            }
            R.id.nav_privacyPolicy -> {
                startActivity(Intent(this, PrivacyPolicyActivity::class.java))
                Animatoo.animateSplit(this);
            }
            R.id.nav_logout -> {
                createAndShowDialog()
                Animatoo.animateSplit(this);
            }
        }

    }

    /**
     * OK first tries the store app's market URI. If no activity can handle it, startActivity
     * throws ActivityNotFoundException and the same package id is opened as a web URL instead.
     */
    private fun showRateApp() {
        DialogSheet(this)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(android.R.string.ok, object : DialogSheet.OnPositiveClickListener {
                    override fun onClick(v: View?) {
                        val uri = Uri.parse("market://details?id=" + "com.galvetia.devbariacollege")
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                        // NO_HISTORY keeps the store screen off the back stack once the user
                        // leaves it. MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        try {
                            startActivity(goToMarket)
                        } catch (e: ActivityNotFoundException) {
                            // This fallback is not inside a try, so it throws too if no app can
                            // open a web URL.
                            startActivity(Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id="
                                            + "com.galvetia.devbariacollege")))
                        }
                    }

                }).setNegativeButton(android.R.string.cancel, null).show()
    }

    /**
     * OK starts logoutActivity, shows a toast and finishes this activity, so Back from the next
     * screen cannot return here.
     */
    private fun createAndShowDialog() {
        DialogSheet(this)
                .setTitle(R.string.app_name)
                .setMessage("Are You Sure You want to log out from the application...!!!")
                .setPositiveButton(android.R.string.ok, object : DialogSheet.OnPositiveClickListener {
                    override fun onClick(v: View?) {
                        startActivity(Intent(this@HomeActivity, logoutActivity::class.java))
                        Toast.makeText(this@HomeActivity, "You Session are logged out ..!!", Toast.LENGTH_SHORT).show()
                        finish()
                    }

                }).setNegativeButton(android.R.string.cancel, null).show()
    }


    /**
     * An open drawer takes the Back press first. Only when it is closed does Back pop a fragment
     * or leave the activity, followed by a fade transition.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
            Animatoo.animateFade(this);
        }
    }

}
