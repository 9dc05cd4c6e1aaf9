/*
 * Drives the complaint screen as a logged-in student. One test submits a titled complaint and
 * checks the toast, the return to home, the stored description and the list of complaints with
 * their replies. The other leaves the description empty and checks that only a snackbar appears.
 * Both tests reach the screen through the home drawer entry. Each title carries System.nanoTime(),
 * so store lookups by title find only this run's row.
 */
package com.galvetia.devbariacollege

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

class ComplaintTest : AppTest() {

    /**
     * Logs in as user 11, selects home's nav_complain entry and returns the complaint activity
     * that home started.
     */
    private fun complainScreen(): ComplainActivity {
        loggedInAs("11", "Asha")
        val home = launch(HomeActivity::class.java)
        home.displayScreen(R.id.nav_complain)
        return next(home, ComplainActivity::class.java)
    }

    @Test
    fun studentSendsComplaintThenSeesHerComplaintsWithTheReplies() {
        val title = "Bus timing ${System.nanoTime()}"
        val complain = complainScreen()
        complain.findViewById<EditText>(R.id.et_complain_title).setText(title)
        complain.findViewById<EditText>(R.id.et_complain_description).setText("The college bus leaves too early")
        complain.findViewById<View>(R.id.btn_complain_submit).performClick()
        // Polls until the screen has started another activity; the next assertions require that
        // activity to be home.
        waitUntil("the answer") { shadowOf(complain).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(complain).nextStartedActivity.component!!.className)
        assertEquals("Complain submitted successfully", ShadowToast.getTextOfLatestToast())
        // The store must hold the complaint under its unique title, with the typed text in the
        // descr column.
        assertEquals("The college bus leaves too early", server.store.first("complaints", "title", title)["descr"])

        complain.findViewById<View>(R.id.btn_view_replay).performClick()
        val view = next(complain, ViewComplainActivity::class.java)
        // Idling three seconds of main-looper time lets delayed work on the list screen run before
        // the list's texts are polled.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val list = view.findViewById<View>(R.id.rv_viewcomplainlist)
        waitUntil("the complaints") { title in texts(list) }
        // Besides the new complaint, the list must show a complaint and reply text that this test
        // did not create, so replies appear next to the titles.
        assertTrue(texts(list).containsAll(listOf("Library hours", "From Monday the library stays open until 7 pm.")))
    }

    @Test
    fun emptyDescriptionShowsItsSnackbarAndSendsNothing() {
        val title = "Canteen ${System.nanoTime()}"
        val complain = complainScreen()
        complain.findViewById<EditText>(R.id.et_complain_title).setText(title)
        complain.findViewById<View>(R.id.btn_complain_submit).performClick()
        waitUntil("the snackbar") { "Please Enter Complain Description...!!" in texts(complain.window.decorView) }
        // The short pause leaves time for a request, had one been sent, to reach the server before
        // the store is checked.
        Thread.sleep(300)
        assertTrue(server.store.where("complaints", "title", title).isEmpty())
        // No activity was started, so the screen stayed where it was.
        assertFalse(shadowOf(complain).peekNextStartedActivity() != null)
    }
}
