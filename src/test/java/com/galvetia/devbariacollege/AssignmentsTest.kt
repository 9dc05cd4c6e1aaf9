/*
 * Shared helpers for the course screens, followed by the assignment tests. pick waits for a
 * spinner's list from the server and selects a label. choose answers the file picker with a file
 * written to the cache. upload fills the title, chooses a file, submits and expects the form to
 * finish by starting Home. listed binds every row through the adapter until the given titles show
 * in the given order, and opensDocument taps a row's button and reads the file that the document
 * screen loaded. The assignment test uploads two assignments as staff, checks the stored rows,
 * then checks the staff list and the student's list.
 */
package com.galvetia.devbariacollege

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit

/** What the course screens (assignments, study material, syllabus, time tables) have in common. */
abstract class CourseTest : AppTest() {

    /** Selects the item shown as [label] once the spinner's list from the server is in. */
    fun pick(form: Activity, spinner: Int, label: String) {
        val s = form.findViewById<Spinner>(spinner)
        // The label is looked up again on each call because the list is filled only when the
        // server answers; the result is null until the label is present.
        fun at() = (0 until (s.adapter?.count ?: 0)).firstOrNull { s.adapter.getItem(it).toString() == label }
        waitUntil("$label in the spinner") { at() != null }
        s.setSelection(at()!!, false) // as a touch does: the listener hears of it after the layout
        // An always-true condition idles the main looper once, so the selection listener runs
        // before the next step.
        waitUntil { true }
    }

    /** Picks a document named [fileName] through the file picker. */
    fun choose(form: Activity, picker: Int, fileName: String) {
        // These are the two permissions that allPermissionsGranted in UtilsPDfUpload checks.
        shadowOf(form.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val file = File(context.cacheDir, fileName).apply { writeText("the document $fileName") }
        form.findViewById<View>(picker).performClick()
        // Taking the request off the queue and answering with its own intent keeps the form's
        // request code matching.
        val request = shadowOf(form).nextStartedActivityForResult
        // The picker's answer carries its paths in the filePaths extra; here it holds a single
        // path.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("filePaths", arrayListOf(file.path)))
    }

    /** Fills the title, picks a document through the file picker and submits; Home follows. */
    fun upload(form: Activity, title: Int, titleText: String, picker: Int, fileName: String, button: Int) {
        form.findViewById<EditText>(title).setText(titleText)
        choose(form, picker, fileName)
        form.findViewById<View>(button).performClick()
        // The form finishes once the server answers, and the activity it started must be Home.
        waitUntil("the upload") { form.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
    }

    /** The list's rows, each bound by the screen's adapter, once they show these titles in this order. */
    fun listed(screen: Activity, list: Int, vararg titles: String): List<View> {
        val rv = screen.findViewById<RecyclerView>(list)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS) // the placeholder rows go
        fun rows(): List<View> {
            // The adapter is read only after the idle, by which time the real adapter has replaced
            // the placeholders.
            @Suppress("UNCHECKED_CAST") val a = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // Binding each position into a fresh holder yields every row, not just those laid out
            // on screen.
            return (0 until a.itemCount).map { a.createViewHolder(rv, a.getItemViewType(it)).apply { a.bindViewHolder(this, it) }.itemView }
        }
        // Only the wanted titles are kept, so rows left by other runs don't matter, but these must
        // appear in this order.
        waitUntil("the rows") { rows().flatMap { texts(it) }.filter { it in titles } == titles.toList() }
        return rows()
    }

    /** Taps a row's document button: Document_view loads the uploaded file. */
    fun opensDocument(screen: Activity, row: View, button: Int, fileName: String) {
        row.findViewById<View>(button).performClick()
        // The shadow of the screen's webView records the last URL it loaded.
        val url = shadowOf(next(screen, Document_view::class.java).webView).lastLoadedUrl
        // That URL serves the uploaded bytes, which choose wrote as the document text followed by
        // the file name.
        assertEquals("the document $fileName", URL(url).readText())
    }
}

class AssignmentsTest : CourseTest() {

    @Test
    fun staffUploadsAssignmentsForAClassSubjectAndTheClassSeesThem() {
        // nanoTime makes both titles unique, so stored rows from earlier runs are filtered out.
        val titles = listOf("Lens worksheet ${System.nanoTime()}", "Acids worksheet ${System.nanoTime()}")
        for ((title, subject) in titles.zip(listOf("Physics", "Chemistry"))) {
            val form = fromStaffArea(R.id.ll_staff_assign, StaffAddAssignmentActivity::class.java)
            pick(form, R.id.spinner_assignment_class, "B.Sc Sem 1")
            pick(form, R.id.spinner_assignment_subject, subject)
            upload(form, R.id.et_assignment_title, title, R.id.im_assignment_pdf_document, "$subject.pdf", R.id.btn_assignment_pdf_submit)
        }
        val stored = server.store.rows("assignments").filter { it["title"] in titles }
        // Both rows get class id 1, the class picked as B.Sc Sem 1.
        assertEquals(listOf("1" to "Physics", "1" to "Chemistry"), stored.map { it["classid"] to it["subject"] })

        val form = fromStaffArea(R.id.ll_staff_assign, StaffAddAssignmentActivity::class.java)
        form.findViewById<View>(R.id.btn_staff_my_assignments).performClick()
        // Chemistry was uploaded second and is expected first: newest first.
        listed(next(form, StaffViewMyAssignmentActivity::class.java), R.id.rv_viewassignmentlist, titles[1], titles[0])

        val list = fromHome(R.id.ll_home_assignment, AssignmentActivity::class.java)
        val rows = listed(list, R.id.rv_assignmentlist, titles[1], titles[0])
        // A row's first visible text is the uploader's full name.
        assertEquals("Ravi Shah", texts(rows[0])[0])
        // rows[1] is the Physics assignment, the first one uploaded.
        opensDocument(list, rows[1], R.id.urlbtn_assignment, "Physics.pdf")
    }

    @Test
    fun submitWithoutTitleStopsThere() {
        val form = fromStaffArea(R.id.ll_staff_assign, StaffAddAssignmentActivity::class.java)
        // With nothing filled in, the toast names the title and the form stays open.
        form.findViewById<View>(R.id.btn_assignment_pdf_submit).performClick()
        assertEquals("Please Enter Title...", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
    }
}
