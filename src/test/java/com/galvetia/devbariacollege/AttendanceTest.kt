/*
 * Covers staff attendance: recording two counts, listing them, approving one with an edited count
 * and rejecting the other. staffRow, also used by other list tests, waits for the loading dialog
 * to close, lets the shimmer time pass, then scrolls each position into view so that its holder
 * exists, and returns the first row whose texts include the given one. addAttendance goes from the
 * staff area to the add form, picks a class by its spinner position and saves, which ends on Home.
 */
package com.galvetia.devbariacollege

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The row of a list screen that shows the text (scrolled into view), once the list's answer has
 *  come (its loading dialog is gone) and the shimmer has gone (3 s); null if no row shows it. */
fun AppTest.staffRow(a: Activity, id: Int, text: String): View? {
    // Relies on the list screen having shown a dialog; the wait ends once that dialog is closed.
    waitUntil("the list") { !ShadowDialog.getLatestDialog().isShowing }
    ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
    val rv = a.findViewById<RecyclerView>(id)
    for (i in 0 until rv.adapter!!.itemCount) {
        // RecyclerView creates holders only for laid-out positions, so each one is scrolled to and
        // given 100 ms before findViewHolderForAdapterPosition is called.
        rv.scrollToPosition(i)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val v = rv.findViewHolderForAdapterPosition(i)!!.itemView
        if (text in texts(v)) return v
    }
    // Returning null lets the test assert that a rejected entry is gone.
    return null
}

class AttendanceTest : AppTest() {

    private fun addAttendance(cls: Int, subject: String, present: String) {
        loggedInAs("21", "Ravi")
        val home = launch(StaffHomePageActivity::class.java)
        home.findViewById<View>(R.id.ll_staff_attendance).performClick()
        val add = next(home, StaffAddAttendanceActivity::class.java)
        val spinner = add.findViewById<Spinner>(R.id.et_atten_class)
        waitUntil("the classes") { spinner.adapter != null }
        // Selection is by position: 1 is B.Com Sem 3, stored as class id 2.
        spinner.setSelection(cls)
        // Lets the selection listener run before the fields are typed.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        add.findViewById<EditText>(R.id.et_atten_subject).setText(subject)
        add.findViewById<EditText>(R.id.et_atten_totalpresent).setText(present)
        add.findViewById<Button>(R.id.btn_atten_submit).performClick()
        // The form finishes after the save is answered, and it starts Home.
        waitUntil("the save") { add.isFinishing }
        next(add, HomeActivity::class.java)
    }

    @Test
    fun staffRecordsAttendanceThenApprovesOneWithEditedCountAndRejectsTheOther() {
        // nanoTime keeps the subjects unique, so rows from earlier runs cannot match.
        val physics = "Physics " + System.nanoTime()
        val chemistry = "Chemistry " + System.nanoTime()
        addAttendance(1, physics, "30")
        addAttendance(0, chemistry, "41")
        val stored = server.store.first("attendance", "subject", physics)
        // Staff id 21 comes from loggedInAs, and position 1 stored class id 2 with its label.
        assertEquals(listOf("21", "2", "B.Com Sem 3", "30"), listOf("staffid", "classid", "class", "present_stud").map { stored[it] })

        val add = launch(StaffAddAttendanceActivity::class.java)
        add.findViewById<Button>(R.id.btn_view_attendance).performClick()
        val list = next(add, StaffViewAttendanceActivity::class.java)
        val shown = staffRow(list, R.id.rv_Attendancelist, physics)!!
        assertTrue(texts(shown).containsAll(listOf("Ravi", "B.Com Sem 3", "30")))
        assertNotNull(staffRow(list, R.id.rv_Attendancelist, chemistry))

        shown.findViewById<Button>(R.id.btn_ai_update).performClick()
        val update = next(list, StaffUpdateAttendanceActivity::class.java)
        val count = update.findViewById<EditText>(R.id.et_sua_total_student)
        // The count comes from the server, so waiting for it also means the screen's details have
        // loaded.
        waitUntil("the details") { count.text.toString() == "30" }
        assertEquals(physics, update.findViewById<TextView>(R.id.et_sua_subject).text.toString())
        count.setText("28")
        update.findViewById<Button>(R.id.btn_attendance_approve).performClick()
        // Approving starts the list again once the server answers, and that row should show 28
        // instead of 30.
        waitUntil("the approval") { shadowOf(update).peekNextStartedActivity() != null }
        val after = next(update, StaffViewAttendanceActivity::class.java)
        assertTrue("28" in texts(staffRow(after, R.id.rv_Attendancelist, physics)!!))
        staffRow(after, R.id.rv_Attendancelist, chemistry)!!.findViewById<Button>(R.id.btn_ai_update).performClick()
        val reject = next(after, StaffUpdateAttendanceActivity::class.java)
        waitUntil("the details") { reject.findViewById<EditText>(R.id.et_sua_total_student).text.toString() == "41" }
        reject.findViewById<Button>(R.id.btn_attendance_reject).performClick()
        // Rejecting deletes the entry and returns to the staff area.
        waitUntil("the delete") { shadowOf(reject).peekNextStartedActivity() != null }
        next(reject, StaffHomePageActivity::class.java)
        // A freshly launched list should still show Physics but no longer show Chemistry.
        val last = launch(StaffViewAttendanceActivity::class.java)
        assertNotNull(staffRow(last, R.id.rv_Attendancelist, physics))
        assertNull(staffRow(last, R.id.rv_Attendancelist, chemistry))
    }
}
