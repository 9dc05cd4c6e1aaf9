/*
 * Checks that events added by staff reach students according to class. Three events are added: two
 * to the class at spinner position 0 and one to position 1. The student's events list must show
 * only the first class's two events, the later one first, with their details. Opening a picture
 * must return exactly the bytes of the chosen poster. CampusScreens supplies the staff screen, the
 * image picking and the list-row helpers.
 */
package com.galvetia.devbariacollege

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

class EventsTest : CampusScreens() {

    /** Taps the field and answers its date or time dialog. */
    private fun pick(a: android.app.Activity, field: Int, set: (AlertDialog) -> Unit) {
        // The field is expected to open an AlertDialog, which set adjusts before its positive
        // button is pressed. Idling afterwards lets the dialog's callback write into the field.
        a.findViewById<View>(field).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        set(dialog)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun addEvent(classIndex: Int, title: String, image: String): File {
        val add = staffScreen(R.id.ll_staff_events, StaffAddEventsActivity::class.java)
        val spinner = add.findViewById<Spinner>(R.id.spinner_event_class)
        // The spinner has no adapter right after launch, so the selection waits until it has one.
        waitUntil("the classes") { spinner.adapter != null }
        spinner.setSelection(classIndex)
        // Idling lets the selection's listener run before the text fields are filled.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        add.findViewById<EditText>(R.id.et_image_event_title).setText(title)
        add.findViewById<EditText>(R.id.et_image_event_description).setText("All welcome")
        // DatePickerDialog counts months from zero, so month 2 is listed as 3. The time 17:05 is
        // listed with an unpadded minute, as 17:5.
        pick(add, R.id.et_event_from_date) { (it as DatePickerDialog).updateDate(2025, 2, 14) }
        pick(add, R.id.et_event_time_start) { (it as TimePickerDialog).updateTime(9, 30) }
        pick(add, R.id.et_event_to_date) { (it as DatePickerDialog).updateDate(2025, 2, 15) }
        pick(add, R.id.et_event_time_end) { (it as TimePickerDialog).updateTime(17, 5) }
        val file = pickImages(add, R.id.imagePicker_event, image)[0]
        add.findViewById<View>(R.id.submit_event).performClick()
        // The upload counts as done once the form is finishing.
        waitUntil("the upload") { add.isFinishing }
        next(add, HomeActivity::class.java)
        return file
    }

    @Test
    fun studentSeesTheEventsOfTheirClassAndOpensThePicture() {
        val fair = "Science fair " + System.nanoTime()
        val quiz = "Commerce quiz " + System.nanoTime()
        val fest = "Sports meet " + System.nanoTime()
        addEvent(0, fair, "fair.jpg")
        addEvent(1, quiz, "quiz.jpg")
        val poster = addEvent(0, fest, "meet.jpg")

        val home = studentHome()
        home.findViewById<View>(R.id.ll_home_events).performClick()
        val events = next(home, EventsActivity::class.java)
        // Only rows that carry one of this run's titles are kept, so events from other runs do not
        // affect the check.
        val shown = rows(events, R.id.rv_eventslist, "the events").filter { r -> texts(r).any { it == fair || it == quiz || it == fest } }
        // Only the titles of the class at position 0 are looked for in each kept row. Requiring
        // exactly two rows, in the order fest then fair, shows that the quiz of the other class is
        // absent and that the later event comes first.
        assertEquals(listOf(fest, fair), shown.map { r -> texts(r).first { it == fair || it == fest } })
        // The first row must show the adding staff member's name, the description and both
        // combined date-time texts.
        assertTrue(texts(shown[0]).containsAll(listOf("Ravi Shah", "All welcome", "2025-3-14 9:30", "2025-3-15 17:5")))

        shown[0].findViewById<View>(R.id.row_events_image).performClick()
        val full = next(events, EventImagesFullViewActivity::class.java)
        // The full view must serve exactly the bytes of the poster uploaded for the last event.
        assertArrayEquals(poster.readBytes(), URL(full.url).readBytes())
    }
}
