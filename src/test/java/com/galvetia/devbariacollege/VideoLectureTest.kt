/*
 * Adds three video lectures through the staff form, one per department, then opens the student's
 * lecture screen and checks which link its WebView loads. Each addLecture call opens the staff
 * screen afresh, so it must end back on HomeActivity before the next call.
 */
package com.galvetia.devbariacollege

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class VideoLectureTest : CampusScreens() {

    private fun addLecture(department: String, title: String, link: String) {
        val add = staffScreen(R.id.ll_staff_video_lecture, StaffAddVideoLectureActivity::class.java)
        val spinner = add.findViewById<Spinner>(R.id.spinner_video_department)
        // The department list arrives asynchronously, and until the spinner has an adapter there
        // is nothing to select.
        waitUntil("the departments") { spinner.adapter != null }
        // Selects by label, and first() throws if no item has that label.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it).toString() == department })
        // Runs pending main-thread work so the selection is handled before the fields are filled
        // and submitted.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        add.findViewById<EditText>(R.id.et_video_title).setText(title)
        add.findViewById<EditText>(R.id.et_video_embedded_title).setText(link)
        add.findViewById<View>(R.id.btn_Video_lecture_submit).performClick()
        waitUntil("the save") { add.isFinishing }
        next(add, HomeActivity::class.java)
    }

    @Test
    fun studentWatchesTheLatestLectureOfTheirClassDepartment() {
        val optics = "https://www.youtube.com/embed/optics" + System.nanoTime()
        addLecture("Commerce", "Ledgers", "https://www.youtube.com/embed/ledgers" + System.nanoTime())
        addLecture("Science", "Optics", optics)
        addLecture("Arts", "Renaissance", "https://www.youtube.com/embed/renaissance" + System.nanoTime())
        assertEquals("Science", server.store.first("videos", "video_link", optics)["department"])

        val home = studentHome()
        home.findViewById<View>(R.id.ll_home_video_lecture).performClick()
        val lecture = next(home, VideoLectureActivity::class.java)
        val web = lecture.findViewById<WebView>(R.id.WebView_video_lacture)
        waitUntil("the lecture") { shadowOf(web).lastLoadedUrl != null }
        // The Science link is expected even though the Arts lecture was added after it.
        assertEquals(optics, shadowOf(web).lastLoadedUrl)
    }
}
