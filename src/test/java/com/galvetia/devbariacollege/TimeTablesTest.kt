/*
 * Runs the staff timetable form twice, then checks the stored rows and both timetable lists. Each
 * pass picks the class, sets both dates through the date picker and uploads a titled PDF. The rows
 * are read straight from the test server's store. The two titles must then show, newest first, in
 * the staff's own list and in the students' list.
 */
package com.galvetia.devbariacollege

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class TimeTablesTest : CourseTest() {

    /** Taps the date field and sets the date in the picker it opens (month from 0). */
    private fun date(form: Activity, field: Int, year: Int, month: Int, day: Int) {
        form.findViewById<View>(field).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year, month, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The field is filled only after the positive button's callback runs, so wait for its text
        // before the next step.
        waitUntil("the date") { form.findViewById<EditText>(field).text.isNotEmpty() }
    }

    @Test
    fun staffUploadsTimeTablesForAClassAndItsStudentsSeeThem() {
        // The nanoTime suffix keeps the titles unique, so the filter below finds only this run's
        // rows.
        val titles = listOf("Term 1 lectures ${System.nanoTime()}", "Term 1 exams ${System.nanoTime()}")
        for ((n, title) in titles.withIndex()) {
            val form = fromStaffArea(R.id.ll_staff_timetable, StaffAddTimeTableActivity::class.java)
            pick(form, R.id.spinner_timetable_class, "B.Sc Sem 1")
            // Months go in 0-based and are stored 1-based without padding: n = 0 turns 5 into
            // "2025-6-2" and 6 into "2025-7-30".
            date(form, R.id.et_timetable_from_date, 2025, 5 + n, 2)
            date(form, R.id.et_timetable_to_date, 2025, 6 + n, 30)
            upload(form, R.id.et_timetable_title, title, R.id.im_timetable_pdf_document, "tt$n.pdf", R.id.btn_timetable_pdf_submit)
        }
        val stored = server.store.rows("timetables").filter { it["title"] in titles }
        assertEquals(listOf(listOf("1", "2025-6-2", "2025-7-30"), listOf("1", "2025-7-2", "2025-8-30")),
            stored.map { listOf(it["classid"], it["timetable_start"], it["timetable_end"]) })

        val form = fromStaffArea(R.id.ll_staff_timetable, StaffAddTimeTableActivity::class.java)
        form.findViewById<View>(R.id.btn_staff_my_timetable).performClick()
        listed(next(form, StaffViewTimeTableActivity::class.java), R.id.rv_view_timetablelist, titles[1], titles[0])

        val list = fromHome(R.id.ll_home_timetable, TimeTableActivity::class.java)
        val rows = listed(list, R.id.rv_timetablelist, titles[1], titles[0])
        // rows[0] is the second upload, so its dates are 2025-7-2 to 2025-8-30.
        assertTrue(texts(rows[0]).containsAll(listOf("B.Sc Sem 1", "2025-7-2", "2025-8-30")))
        opensDocument(list, rows[1], R.id.urlbtn_timetable, "tt0.pdf")
    }
}
