/*
 * Covers staff leave from application to decision. applyForLeave logs in user 21, fills the leave
 * form's five spinners and text fields, and waits for the form to finish. balance reads that
 * user's remaining days for a leave component directly from the server's store, so the expected
 * values follow whatever the store holds. One test checks what a request stores and that it is
 * listed as pending. Another has user 31 approve one request, which lowers the balance by its
 * days, and reject another. After that neither request is pending, and the applicant's list shows
 * both outcomes. The last test checks the form's empty-field validation.
 */
package com.galvetia.devbariacollege

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LeaveTest : AppTest() {

    /**
     * Takes the first leave_balances row for user 21 with the given component id; the cast
     * requires the balance to be stored as text.
     */
    private fun balance(component: String) = server.store.select("leave_balances") {
        it["userid"] == "21" && it["leave_component_id"] == component }[0]["leave_balance"] as String

    /** Ravi applies from the staff area: leave type and number of days by position, to Meera. */
    private fun applyForLeave(type: Int, days: Int, reason: String) {
        loggedInAs("21", "Ravi")
        val home = launch(StaffHomePageActivity::class.java)
        home.findViewById<View>(R.id.ll_staff_leave).performClick()
        val form = next(home, StaffAddLeaveActivity::class.java)
        // In this list, index 0 is the type, 1 the balance, 2 the number of days, 3 the leave
        // period and 4 the person the request goes to.
        val spinners = listOf(R.id.spinner_leave_type, R.id.spinner_leave_balance, R.id.spinner_leave_no_of_days,
            R.id.spinner_leave_during, R.id.spinner_leave_request).map { form.findViewById<Spinner>(it) }
        // The form is ready once all five spinners have adapters and the balance spinner shows
        // component 1's balance, which belongs to the default first type.
        waitUntil("the lists") { spinners.all { it.adapter != null } && spinners[1].selectedItem.toString() == balance("1") }
        spinners[0].setSelection(type)
        // Type position p maps to component id p + 1, so position 1 reads component 2's balance.
        val left = balance("${type + 1}")
        // The days spinner offers one entry per remaining day, so a balance of 5 gives 5 entries.
        waitUntil("the type's balance") { spinners[1].selectedItem.toString() == left && spinners[2].count == left.toInt() }
        // Position days - 1 is picked. For 2 days that is position 1, and the stored no_of_days
        // value of 2 confirms the choice.
        spinners[2].setSelection(days - 1)
        // The request spinner must already show the approver without being touched.
        assertEquals("Meera", spinners[4].selectedItem.toString())
        form.findViewById<EditText>(R.id.et_leave_from_date).setText("2027-1-4")
        form.findViewById<EditText>(R.id.et_leave_to_date).setText("2027-1-5")
        form.findViewById<EditText>(R.id.et_leave_reason).setText(reason)
        form.findViewById<EditText>(R.id.et_leave_all_contact_no).setText("9000000099")
        form.findViewById<Button>(R.id.btn_leave_submit).performClick()
        waitUntil("the request") { form.isFinishing }
        next(form, HomeActivity::class.java)
    }

    private fun myLeaves(): StaffViewLeaveActivity {
        loggedInAs("21", "Ravi")
        val form = launch(StaffAddLeaveActivity::class.java)
        form.findViewById<Button>(R.id.btn_my_leave_list).performClick()
        return next(form, StaffViewLeaveActivity::class.java)
    }

    @Test
    fun staffAppliesForLeaveAndSeesItPending() {
        val fever = "Fever " + System.nanoTime()
        val wedding = "Wedding " + System.nanoTime()
        applyForLeave(1, 2, fever)
        applyForLeave(0, 1, wedding)
        val stored = server.store.first("leaves", "leave_reason", fever)
        // head_id holds 31, the user who decides on the request later, and take_care_employee
        // holds that user's full name.
        assertEquals(listOf("Sick Leave", "2", "Meera Desai", "31"),
            listOf("leave_component", "no_of_days", "take_care_employee", "head_id").map { stored[it] })

        val list = myLeaves()
        assertTrue(texts(staffRow(list, R.id.rv_staffleavelist, fever)!!)
            .containsAll(listOf("2", "2027-1-4", "2027-1-5", "9000000099", "Meera Desai", "31", "Pending")))
        assertTrue("1" in texts(staffRow(list, R.id.rv_staffleavelist, wedding)!!))
    }

    @Test
    fun principalApprovesOneRequestAndRejectsAnother() {
        val exam = "Exam duty " + System.nanoTime()
        val trip = "Trip " + System.nanoTime()
        applyForLeave(0, 2, exam)
        applyForLeave(0, 1, trip)
        // The balance is read after both applications, so the later comparison measures only what
        // the approval deducts.
        val casual = balance("1").toInt()

        loggedInAs("31", "Meera")
        val home = launch(StaffHomePageActivity::class.java)
        home.findViewById<View>(R.id.ll_staff_leave_approve).performClick()
        val pending = next(home, StaffLeaveApproveActivity::class.java)
        assertTrue("Ravi" in texts(staffRow(pending, R.id.rv_leave_approvbe_list, trip)!!))
        staffRow(pending, R.id.rv_leave_approvbe_list, exam)!!.findViewById<Button>(R.id.btn_staff_details).performClick()
        val details = next(pending, StaffLeavedetailsActivity::class.java)
        val status = details.findViewById<TextView>(R.id.tv_sldd_headstatus)
        // Waiting until the status reads Pending makes sure the record has loaded before anyone
        // acts on it.
        waitUntil("the details") { status.text.toString() == "Pending" }
        assertEquals("Casual Leave", details.findViewById<TextView>(R.id.tv_sldd_leavecomponent).text.toString())
        details.findViewById<EditText>(R.id.et_lali_remarks_details).setText("Granted")
        details.findViewById<Button>(R.id.btn_staff_approve).performClick()
        waitUntil("the approval") { status.text.toString() == "Approve" }
        // Approving the two-day casual request lowers component 1's balance by exactly 2.
        assertEquals(casual - 2, balance("1").toInt())

        staffRow(pending, R.id.rv_leave_approvbe_list, trip)!!.findViewById<Button>(R.id.btn_staff_details).performClick()
        val other = next(pending, StaffLeavedetailsActivity::class.java)
        waitUntil("the details") { other.findViewById<TextView>(R.id.tv_sldd_leavereason).text.toString() == trip }
        other.findViewById<Button>(R.id.btn_staff_reject).performClick()
        // A rejection is finished once the details screen starts the staff home page.
        waitUntil("the rejection") { shadowOf(other).peekNextStartedActivity() != null }
        next(other, StaffHomePageActivity::class.java)

        val after = launch(StaffLeaveApproveActivity::class.java)
        // A freshly launched approval list must contain neither request.
        assertNull(staffRow(after, R.id.rv_leave_approvbe_list, exam))
        assertNull(staffRow(after, R.id.rv_leave_approvbe_list, trip))
        val mine = myLeaves()
        assertTrue("Approve" in texts(staffRow(mine, R.id.rv_staffleavelist, exam)!!))
        assertTrue("Reject" in texts(staffRow(mine, R.id.rv_staffleavelist, trip)!!))
    }

    @Test
    fun leaveFormStopsAtTheFirstEmptyField() {
        loggedInAs("21", "Ravi")
        val form = launch(StaffAddLeaveActivity::class.java)
        // Submitting an empty form stops at the reason first. Once a reason is typed, it stops at
        // the contact number instead, and the progress view stays hidden throughout.
        form.findViewById<Button>(R.id.btn_leave_submit).performClick()
        assertEquals("Enter Leave Reason...", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.et_leave_reason).setText("Fever")
        form.findViewById<Button>(R.id.btn_leave_submit).performClick()
        assertEquals("Enter All contact no. on leave...", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, form.findViewById<View>(R.id.rl_progress).visibility)
    }
}
