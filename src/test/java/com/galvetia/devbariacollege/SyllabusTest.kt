/*
 * Covers the syllabus form. The subject spinner must follow the chosen class, uploads store their
 * class and subject, both lists show the newest first, and a submit without a file is refused. The
 * first test switches class twice and picks a subject after each switch, so a subject list that
 * did not reload with the class fails a pick. The second test picks one file and then another, and
 * checks that the server kept the later file's contents.
 */
package com.galvetia.devbariacollege

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.net.URL

class SyllabusTest : CourseTest() {

    @Test
    fun staffUploadsSyllabiForTheSubjectsOfTheChosenClassAndTheClassSeesThem() {
        val titles = listOf("Mechanics syllabus ${System.nanoTime()}", "Algebra syllabus ${System.nanoTime()}")
        for ((title, subject) in titles.zip(listOf("Physics", "Mathematics"))) {
            val form = fromStaffArea(R.id.ll_staff_syllabus, StaffAddSyllabusActivity::class.java)
            pick(form, R.id.spinner_syllabus_subject, "Chemistry") // the first class's subjects come first
            // Switching to another class must swap in that class's subjects, so Economics becomes
            // pickable.
            pick(form, R.id.spinner_syllabus_class, "B.Com Sem 3")
            pick(form, R.id.spinner_syllabus_subject, "Economics")
            // Back on the first class, its subjects must replace the other class's.
            pick(form, R.id.spinner_syllabus_class, "B.Sc Sem 1")
            pick(form, R.id.spinner_syllabus_subject, subject)
            val subjects = form.findViewById<Spinner>(R.id.spinner_syllabus_subject).adapter
            // Exactly these three subjects in this order must be listed, so any subject left over
            // from the other class fails.
            assertEquals(listOf("Physics", "Chemistry", "Mathematics"), (0 until subjects.count).map { subjects.getItem(it).toString() })
            upload(form, R.id.et_syllabus_title, title, R.id.im_syllabus_pdf_document, "$subject.pdf", R.id.btn_syllabus_pdf_submit)
        }
        val stored = server.store.rows("syllabus").filter { it["title"] in titles }
        // The uploads are stored in order, each with class 1.
        assertEquals(listOf("1" to "Physics", "1" to "Mathematics"), stored.map { it["classid"] to it["subject"] })

        val form = fromStaffArea(R.id.ll_staff_syllabus, StaffAddSyllabusActivity::class.java)
        form.findViewById<View>(R.id.btn_staff_my_syllabus).performClick()
        listed(next(form, StaffViewSyllabusActivity::class.java), R.id.rv_syllabuslist_view, titles[1], titles[0])

        val list = fromHome(R.id.ll_home_syllabus, SyllabusActivity::class.java)
        opensDocument(list, listed(list, R.id.rv_syllabuslist, titles[1], titles[0])[0], R.id.urlbtn_syllabus, "Mathematics.pdf")
    }

    @Test
    fun submitWithoutADocumentAsksForOneAndTheLastPickedIsSent() {
        val title = "Optics syllabus ${System.nanoTime()}"
        val form = fromStaffArea(R.id.ll_staff_syllabus, StaffAddSyllabusActivity::class.java)
        pick(form, R.id.spinner_syllabus_subject, "Physics")
        form.findViewById<EditText>(R.id.et_syllabus_title).setText(title)
        form.findViewById<View>(R.id.btn_syllabus_pdf_submit).performClick()
        // Without a picked file, the form shows this toast and stays open.
        assertEquals("Please Select File...", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)

        // Draft.pdf is picked first, and then upload picks Optics.pdf on the same picker view.
        choose(form, R.id.im_syllabus_pdf_document, "Draft.pdf")
        upload(form, R.id.et_syllabus_title, title, R.id.im_syllabus_pdf_document, "Optics.pdf", R.id.btn_syllabus_pdf_submit)
        // The stored URL must serve the later file's contents, so the last pick is the one sent.
        assertEquals("the document Optics.pdf", URL(server.store.first("syllabus", "title", title)["url"] as String).readText())
    }
}
