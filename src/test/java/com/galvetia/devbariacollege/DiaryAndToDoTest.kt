/*
 * Exercises two staff tools opened from the staff area: the daily diary and the to-do list. Each
 * diary entry has start and end times and a document chosen through the file picker. logDiary
 * answers the picker with a file written to the cache and waits for the form to finish. The
 * timesheet is then checked for each entry's description and times, and for the document that
 * opens from the entry's row. To-do items are saved one at a time, and the list screen must show
 * each one with the day taken from the form's date field.
 */
package com.galvetia.devbariacollege

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import abhishekti7.unicorn.filepicker.UnicornFilePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

class DiaryAndToDoTest : AppTest() {

    /**
     * Saves one diary entry whose attached document holds the given text, then expects the form to
     * finish and home to start.
     */
    private fun logDiary(title: String, document: String) {
        val form = fromStaffArea(R.id.ll_staff_dailydairy, StaffAddDailyDairyActivity::class.java)
        form.findViewById<EditText>(R.id.et_dairy_title).setText(title)
        form.findViewById<EditText>(R.id.et_dairy_description).setText("Lab work for $title")
        // The unpadded start time is checked word for word on the timesheet later, so it must stay
        // in this form.
        form.findViewById<EditText>(R.id.et_dairy_time_start).setText("9:0")
        form.findViewById<EditText>(R.id.et_dairy_time_end).setText("13:30")
        // Storage permissions are granted before the tap, because the next step expects the tap to
        // have started the picker for a result.
        shadowOf(form.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        form.findViewById<ImageView>(R.id.im_dairy_pdf_document).performClick()
        val picker = shadowOf(form).nextStartedActivityForResult
        assertEquals(UnicornFilePickerActivity::class.java.name, picker.intent.component!!.className)
        // Spaces in the title become underscores, so the title Practical 123 gives the file name
        // Practical_123.pdf.
        val file = File(form.cacheDir, "$title.pdf".replace(' ', '_')).apply { writeText(document) }
        // The picker's answer is an OK result that carries the file's absolute path in the
        // filePaths list extra.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("filePaths", arrayListOf(file.absolutePath)))
        form.findViewById<Button>(R.id.btn_dairy_pdf_submit).performClick()
        // The entry counts as saved once the form is finishing.
        waitUntil("the save") { form.isFinishing }
        next(form, HomeActivity::class.java)
    }

    @Test
    fun staffLogsDiaryEntriesWithDocumentsAndSeesTheTimesheet() {
        val first = "Practical " + System.nanoTime()
        val second = "Seminar " + System.nanoTime()
        logDiary(first, "minutes of the practical")
        logDiary(second, "seminar notes")

        val form = fromStaffArea(R.id.ll_staff_dailydairy, StaffAddDailyDairyActivity::class.java)
        form.findViewById<Button>(R.id.btn_staff_timesheet).performClick()
        val sheet = next(form, StaffDailyDairyTimesheetActivity::class.java)
        // The second entry's row must show its description and both times exactly as they were
        // typed.
        assertTrue(texts(staffRow(sheet, R.id.rv_stafftimesheetlist, second)!!).containsAll(listOf("Lab work for $second", "9:0", "13:30")))
        staffRow(sheet, R.id.rv_stafftimesheetlist, first)!!.findViewById<ImageView>(R.id.urlbtn_timesheet).performClick()
        val opened = shadowOf(sheet).nextStartedActivity
        assertEquals(Document_view::class.java.name, opened.component!!.className)
        // Reading the fileurl extra over the network must return the text written to the picked
        // file, so the uploaded document kept its content.
        assertEquals("minutes of the practical", URL(opened.getStringExtra("fileurl")).readText())
    }

    @Test
    fun staffAddsToDosAndSeesThemListed() {
        val items = listOf("Set test paper " + System.nanoTime(), "Call parents " + System.nanoTime())
        for (item in items) {
            val form = fromStaffArea(R.id.ll_staff_todo_list, StaffAddToDoListActivity::class.java)
            form.findViewById<EditText>(R.id.et_todo_content).setText(item)
            form.findViewById<Button>(R.id.btn_todo_submit).performClick()
            // Each form must finish before the next item's form is opened.
            waitUntil("the save") { form.isFinishing }
        }
        val form = fromStaffArea(R.id.ll_staff_todo_list, StaffAddToDoListActivity::class.java)
        // The first ten characters of the form's date field are taken as the day, and each listed
        // item needs a text that starts with it.
        val date = form.findViewById<EditText>(R.id.et_todo_date).text.toString().substring(0, 10)
        form.findViewById<Button>(R.id.btn_view_todo_list).performClick()
        val list = next(form, StaffViewToDoListActivity::class.java)
        for (item in items) assertTrue(texts(staffRow(list, R.id.rv_todolist, item)!!).any { it.startsWith(date) })
    }
}
