/*
 * Checks the home screen and what it leads to. The tests cover who sees the staff area and leave
 * approval, what is stored for a student's class, and which screens the tiles and drawer entries
 * open. They also cover the slide pager's timing, the rate-app and logout dialogs, and the three
 * picture viewers along with the document viewer. Most tests open home through home(), which logs
 * in and then waits until no dialog is showing; that is taken as the sign that home's requests
 * have been answered. confirm() presses OK on the latest alert and idles the main looper, so the
 * click's work runs before the assertions.
 */
package com.galvetia.devbariacollege

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.request.Request
import com.galvetia.helper.SQLiteHandler
import com.galvetia.helper.SessionManager
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO

class HomeTest : AppTest() {

    /** Home of the given user, once every request it made has been answered. */
    private fun home(userid: String, firstName: String): HomeActivity {
        loggedInAs(userid, firstName)
        return settled(launch(HomeActivity::class.java))
    }

    private fun <T : android.app.Activity> settled(a: T): T {
        waitUntil("the server's answers") { ShadowDialog.getShownDialogs().none { it.isShowing } }
        return a
    }

    /**
     * Runs the menu item's action the way a selection would, without opening the drawer.
     */
    private fun drawer(home: HomeActivity, id: Int) =
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)

    private fun confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun studentSeesNoStaffAreaAndHomeKeepsTheirClass() {
        val home = home("11", "Asha")
        assertEquals(View.GONE, home.findViewById<View>(R.id.Linear_StaffArea).visibility)
        // The preferences file name starts with a space and has to match exactly.
        val data = context.getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        // Student 11 is in class 1, and the class name is stored next to its id.
        assertEquals("1", data.getString("class_id", null))
        assertEquals("B.Sc Sem 1", data.getString("classname_id", null))
    }

    @Test
    fun staffOpenTheStaffAreaWhereOnlyThePrincipalSeesLeaveApproval() {
        // Users 21 and 31 both see the staff area, but only 31 gets the leave-approval button.
        for ((user, approval) in listOf("21" to View.GONE, "31" to View.VISIBLE)) {
            val home = home(user, "")
            val area = home.findViewById<View>(R.id.Linear_StaffArea)
            assertEquals(View.VISIBLE, area.visibility)
            area.performClick()
            // The staff page also waits for its dialogs to close before the button's visibility is
            // checked.
            val staff = settled(next(home, StaffHomePageActivity::class.java))
            assertEquals(approval, staff.findViewById<View>(R.id.staff_btn_leave_approv).visibility)
        }
    }

    @Test
    fun tilesAndDrawerEntriesOpenTheirScreens() {
        val home = home("11", "Asha")
        val tiles = mapOf(
            R.id.ll_home_post to PostActivity::class.java, R.id.ll_home_message to StudentMessageActivity::class.java,
            R.id.ll_home_quiz to QuizActivity::class.java, R.id.ll_home_assignment to AssignmentActivity::class.java,
            R.id.ll_home_timetable to TimeTableActivity::class.java, R.id.ll_home_video_lecture to VideoLectureActivity::class.java,
            R.id.ll_home_events to EventsActivity::class.java, R.id.ll_home_gallery to GalleryActivity::class.java,
            R.id.ll_home_study_material to StudyMaterialActivity::class.java, R.id.ll_home_question_paper to QuestionPaperActivity::class.java,
            R.id.ll_home_feedback to FeedbackActivity::class.java, R.id.ll_home_syllabus to SyllabusActivity::class.java)
        val entries = mapOf(
            R.id.nav_complain to ComplainActivity::class.java, R.id.nav_admission to AdmissionActivity::class.java,
            R.id.nav_certificate to CertificateActivity::class.java, R.id.nav_reportcard to ReportCardActivity::class.java)
        // nextStartedActivity removes the intent it returns, so each assertion sees only the
        // activity started by its own click.
        for ((id, cls) in tiles) {
            home.findViewById<View>(id).performClick()
            assertEquals(cls.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
        for ((id, cls) in entries) {
            drawer(home, id)
            assertEquals(cls.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
        drawer(home, R.id.nav_privacyPolicy)
        val policy = next(home, PrivacyPolicyActivity::class.java)
        // The policy screen's text must begin with the policy heading and first line.
        assertTrue(policy.findViewById<TextView>(R.id.tv_privacy_policy).text.startsWith("Privacy Policy\n\nThis app is the mobile window"))
    }

    @Test
    fun slidesAdvanceWhileHomeIsOpenAndStopOnceItIsClosed() {
        loggedInAs("11", "Asha")
        // The activity is built through its controller rather than launch, so the test can pause,
        // stop and destroy it later.
        val shown = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val pager = shown.get().findViewById<ViewPager>(R.id.viewPager)
        // Three seconds of main-looper time move the pager from item 0 to item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(1, pager.currentItem)
        shown.pause().stop().destroy()
        // Six more seconds after destroy leave it on item 1, so the slides stop advancing along
        // with the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000))
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun rateAppOkOpensTheStoreListing() {
        val home = home("11", "Asha")
        drawer(home, R.id.nav_rate_app)
        confirm()
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The started intent is a view action on the market details URI for this app's package.
        assertEquals(Uri.parse("market://details?id=com.galvetia.devbariacollege"), store.data)
    }

    @Test
    fun logoutClearsTheSessionAndUserTableAndLoginAsksAgain() {
        val home = home("11", "Asha")
        // A row is put into the user table first, so the count of zero afterwards shows that
        // logout emptied the table.
        SQLiteHandler(context).writableDatabase.insert("user", null, ContentValues().apply { put("userid", "11") })
        drawer(home, R.id.nav_logout)
        confirm()
        assertTrue(home.isFinishing)
        // Logout passes through logoutActivity, which must then start login.
        val logout = next(home, logoutActivity::class.java)
        val login = next(logout, LoginActivity::class.java)
        assertFalse(SessionManager(context).isLoggedIn())
        SQLiteHandler(context).readableDatabase.rawQuery("SELECT count(*) FROM user", null).use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
        // The login screen stays open, waiting for credentials.
        assertFalse(login.isFinishing)
    }

    @Test
    fun viewersShowTheFileOrPictureTheyAreGiven() {
        // The value returned for the kept bytes is passed as the fileurl extra and must be exactly
        // the URL the WebView loads.
        val pdf = server.keep("notes.pdf", "%PDF-1.4 notes".toByteArray())
        val doc = launch(Document_view::class.java, Intent(context, Document_view::class.java).putExtra("fileurl", pdf))
        assertEquals(pdf, shadowOf(doc.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        // A 40 by 30 PNG is written with ImageIO, so the viewers get a picture they can decode.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
        val picture = server.keep("photo.png", png.toByteArray())
        // Each viewer reads the picture from its own extra name and shows it in its own ImageView.
        for ((cls, extra, view) in listOf(
            Triple(GalleryImagesFullViewActivity::class.java, "small", R.id.photofullimageview),
            Triple(PostImagesFullViewActivity::class.java, "doc_url", R.id.photofullimageviewpost),
            Triple(EventImagesFullViewActivity::class.java, "document", R.id.photofullimageviewevent))) {
            val image = launch(cls, Intent(context, cls).putExtra(extra, picture)).findViewById<ImageView>(view)
            waitUntil("the picture") {
                // Glide keeps its request in this view tag. The wait ends only when the request is
                // complete and its string form names this picture as the model.
                val request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request?
                request != null && request.isComplete && request.toString().contains("[model=$picture,")
            }
        }
    }
}
