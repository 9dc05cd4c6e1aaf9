/*
 * Drives the message screens end to end against the test server. Staff users post general and
 * class messages through their forms. The listing screens and a student's message screen are then
 * read back as visible texts. Each test tags its titles with System.nanoTime, so rows left in the
 * shared store by earlier runs never match. The shown helper idles past the list's three-second
 * placeholder and then polls the decor view's texts until the caller's predicate holds, so every
 * read happens after the server's answer is laid out.
 */
package com.galvetia.devbariacollege

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvetia.model.DataBeanAttendanceClassSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/** A tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "w360dp-h2000dp")
class MessagesTest : AppTest() {

    /** What the screen shows once its placeholder is down and the server's answer is in. */
    private fun shown(activity: Activity, until: (List<String>) -> Boolean): List<String> {
        // Idling three seconds first lets the placeholder go; without it the predicate would be
        // tested against texts that are not the server's answer yet.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Each poll advances the main looper by 20 ms, so posted work and layout run between
        // checks and the predicate sees fresh texts every time.
        waitUntil("the answer") { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); until(texts(activity.window.decorView)) }
        return texts(activity.window.decorView)
    }

    @Test
    fun staffPostsGeneralMessagesAndViewsThem() {
        // The tag makes both titles unique in the store, so only this run's rows can satisfy the
        // asserts below.
        val tag = System.nanoTime().toString()
        for (title in listOf("Staff meeting $tag", "Library hours $tag")) {
            val add = fromStaffArea(R.id.ll_staff_message, StaffAddMessageActivity::class.java)
            add.findViewById<EditText>(R.id.et__staff_message_title).setText(title)
            add.findViewById<EditText>(R.id.et__staff_message_content).setText("About $title")
            add.findViewById<View>(R.id.btn_message_submit).performClick()
            // The form is expected to finish itself after a successful save, and waiting for that
            // before reading the toast ties the toast to this save.
            waitUntil("the save") { add.isFinishing }
            assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast())
        }
        val add = fromStaffArea(R.id.ll_staff_message, StaffAddMessageActivity::class.java)
        add.findViewById<View>(R.id.btn_staff_view_message).performClick()
        val view = next(add, StaffMessageViewActivity::class.java)
        val texts = shown(view) { it.contains("Staff meeting $tag") }
        // Library hours was posted second, so its index must be at least 0 and below Staff
        // meeting's to prove newest-first order; for example, indexes 2 and 5 pass, while a
        // missing row gives -1 and fails because the range starts at 0.
        assertTrue(texts.indexOf("Library hours $tag") in 0 until texts.indexOf("Staff meeting $tag"))
        assertTrue(texts.containsAll(listOf("About Staff meeting $tag", "Ravi Shah")))
    }

    @Test
    fun staffMessagesAClassWhoseStudentsReadIt() {
        val tag = System.nanoTime().toString()
        val add = fromStaffArea(R.id.ll_staff_studentgMess, StaffAddStudentMessageActivity::class.java)
        val spinner = add.findViewById<Spinner>(R.id.et_atten_class_student)
        // The class spinner has no adapter until the classes arrive, so reading its count earlier
        // would fail.
        waitUntil("the classes") { spinner.adapter != null }
        val classes = (0 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as DataBeanAttendanceClassSpinner).classname }
        assertTrue(classes.containsAll(listOf("B.Sc Sem 1", "B.Com Sem 3")))
        // The index is looked up by name rather than fixed, so the test does not depend on the
        // order the server returns the classes in.
        spinner.setSelection(classes.indexOf("B.Sc Sem 1"))
        // A short idle lets the selection's posted work run before the form is filled.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        add.findViewById<EditText>(R.id.et__student_message_title).setText("Lab test $tag")
        add.findViewById<EditText>(R.id.et__student_message_content).setText("Bring your journals")
        add.findViewById<View>(R.id.btn_student_message_submit).performClick()
        waitUntil("the save") { add.isFinishing }
        // The stored row must carry the chosen class's id, and single() also fails if the title
        // was saved zero times or twice.
        assertEquals("1", server.store.where("student_messages", "title", "Lab test $tag").single()["classid"])

        val again = fromStaffArea(R.id.ll_staff_studentgMess, StaffAddStudentMessageActivity::class.java)
        again.findViewById<View>(R.id.btn_student_view_message).performClick()
        shown(next(again, StaffStudentMessageViewActivity::class.java)) { it.contains("Lab test $tag") }

        // Asha is in class 1.
        loggedInAs("11", "Asha")
        val home = launch(HomeActivity::class.java)
        home.findViewById<View>(R.id.ll_home_message).performClick()
        // The student sees the class message because user 11 belongs to class 1, the class picked
        // above.
        val texts = shown(next(home, StudentMessageActivity::class.java)) { it.contains("Lab test $tag") }
        assertTrue(texts.containsAll(listOf("Bring your journals", "Ravi Shah")))
    }

    @Test
    fun studentOfAClassWithNoMessagesIsToldSo() {
        val id = System.nanoTime().toString()
        // A fresh user with a unique id is placed in class 3, and the test relies on no message in
        // the store being addressed to that class.
        server.store.insert("users", mapOf("id" to id, "username" to "u$id", "password" to "p", "classid" to "3",
            "role" to "student", "first_name" to "Neel", "last_name" to "Rao"))
        loggedInAs(id, "Neel")
        val home = launch(HomeActivity::class.java)
        home.findViewById<View>(R.id.ll_home_message).performClick()
        val messages = next(home, StudentMessageActivity::class.java)
        // The snackbar stays for LENGTH_LONG only, less than the 3 s of the list's placeholder.
        waitUntil("the snackbar") {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            texts(messages.window.decorView).contains("No data found")
        }
        // Once the snackbar has been seen, idling past the placeholder's three seconds lets the
        // real, empty adapter replace it, so itemCount reads 0 from the list itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(0, messages.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_messagelist).adapter!!.itemCount)

        // Pulling to refresh the empty list gets the same answer, and the spinner stops.
        val swipe = messages.findViewById<SwipeRefreshLayout>(R.id.swipe_rv_messagelist)
        // The refreshing flag is set by hand, as a pull gesture would set it, so the wait below
        // only ends once the screen turns it off again.
        swipe.isRefreshing = true
        // The refresh listener is read from the private mListener field by reflection and called
        // directly.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
        waitUntil("the refresh's answer") { !swipe.isRefreshing }
    }
}
