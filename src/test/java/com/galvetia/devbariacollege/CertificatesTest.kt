/*
 * Tests the certificate applications that the student opens from the drawer's certificate menu.
 * menu logs in as student 11, opens the menu and taps a button; form then waits for the name
 * prefill and for every spinner to have an adapter. submit picks each spinner's last row, fills
 * the empty fields with a unique tag, appends the tag to the prefilled subjects and submits. It
 * then finds the stored application by kind, user and that subjects string, so each run matches
 * only its own row. The CGPA screen is reached the same way but checks a class label and its own
 * table.
 */
package com.galvetia.devbariacollege

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class CertificatesTest : AppTest() {

    /**
     * Flattens the view tree with each view before its children; all then filters the result by
     * type.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private inline fun <reified V : View> all(a: Activity): List<V> = views(a.window.decorView).filterIsInstance<V>()

    private fun menu(button: Int): CertificateActivity {
        loggedInAs("11", "Asha")
        val home = launch(HomeActivity::class.java)
        home.displayScreen(R.id.nav_certificate)
        return next(home, CertificateActivity::class.java).also { it.findViewById<View>(button).performClick() }
    }

    /** The form, once the name and subjects are prefilled and its seven lists are loaded. */
    private fun <T : Activity> form(button: Int, cls: Class<T>): T = next(menu(button), cls).also { f ->
        waitUntil("the prefill and the lists") { all<Spinner>(f).all { it.adapter != null } && "Asha Patel" in texts(f.window.decorView) }
        // Each form must have seven lists, which matches the seven stored list values that submit
        // checks.
        assertEquals(7, all<Spinner>(f).size)
    }

    /**
     * Picks the last row of every list, adds the tag to the prefilled subjects, fills each empty
     * field with it and submits; checks the way back to Home and answers what the server stored.
     */
    private fun submit(f: Activity, submit: Int, kind: String): Map<String, Any> {
        val tag = "t${System.nanoTime()}"
        // count - 1 selects the last row of each list.
        all<Spinner>(f).forEach { it.setSelection(it.count - 1) }
        // Lets the selection listeners run before the text fields are filled.
        shadowOf(Looper.getMainLooper()).idle()
        // Empty fields get the tag, and the subjects field, prefilled starting with Physics, gets
        // the tag after a space, which forms the subjects string matched below.
        all<EditText>(f).forEach { if (it.text.isEmpty()) it.setText(tag) else if (it.text.startsWith("Physics")) it.append(" $tag") }
        f.findViewById<View>(submit).performClick()
        waitUntil("the answer") { f.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(f).nextStartedActivity.component!!.className)
        // single fails if no row or more than one row matches; the tag limits the match to this
        // submission.
        val stored = server.store.select("certificate_applications") { it["kind"] == kind && it["userid"] == "11" &&
            it["subjects"] == "Physics, Chemistry, Mathematics $tag" }.single()
        assertEquals("Asha Patel", stored["full_name"])
        // The picked rows' values, not their positions.
        assertEquals(listOf("F.Y. B.Com", "2023-2024", "F.Y. B.Com", "November", "2024", "Third", "Pass Class"), listOf("student_class", "during_year", "passed_sem",
            "month", "year", "attempt", "passed_grade").map { stored[it] })
        return stored
    }

    @Test
    fun bonafideApplicationIsSentWithThePickedBirthDate() {
        val f = form(R.id.btn_Bonafide, BonafideCertificateActivity::class.java)
        f.findViewById<View>(R.id.et_abc_datepicker).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so 4 is May and the stored birth date reads
        // 14-5-2004.
        picker.updateDate(2004, 4, 14)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the date") { f.findViewById<EditText>(R.id.et_abc_datepicker).text.isNotEmpty() }
        val stored = submit(f, R.id.btn_Bonafide_submit, "bonafide")
        assertEquals("14-5-2004", stored["birthdate"])
    }

    @Test
    fun characterApplicationIsSent() {
        val stored = submit(form(R.id.btn_Character, CharacterCertificateActivity::class.java), R.id.btn_Bonafide_submit_character, "character")
        // After submit's filling, these two stored fields are expected to hold the same value.
        assertEquals(stored["first_term1"], stored["team"])
    }

    @Test
    fun noObjectionApplicationIsSent() {
        val stored = submit(form(R.id.btn_No_Object, NoObjectCertificateActivity::class.java), R.id.btn_Bonafide_submit_noobject, "noobject")
        // As with the character form, the two stored fields are expected to match.
        assertEquals(stored["year3"], stored["university"])
    }

    @Test
    fun trialApplicationIsSent() {
        submit(form(R.id.btn_Trial, TrialCertificateActivity::class.java), R.id.btn_Bonafide_submit_trial, "trial")
    }

    @Test
    fun validationStopsAtTheFirstEmptyFieldAndSendsNothing() {
        val f = form(R.id.btn_Bonafide, BonafideCertificateActivity::class.java)
        val before = server.store.rows("certificate_applications").size
        // Clearing the subjects makes it the first empty field; the year message must not appear,
        // so checking stops at the first failure.
        f.findViewById<EditText>(R.id.et_bona_subjects).setText("")
        f.findViewById<View>(R.id.btn_Bonafide_submit).performClick()
        waitUntil("the snackbar") { "Please Enter Your Subject...!!" in texts(f.window.decorView) }
        assertFalse("Please Enter Year" in texts(f.window.decorView))
        // A short pause, so a request still in flight would show up in the count.
        Thread.sleep(300)
        assertEquals(before, server.store.rows("certificate_applications").size)
        assertFalse(f.isFinishing)
    }

    @Test
    fun cgpaScreenShowsTheClassAndSavesTheMarks() {
        val f = next(menu(R.id.btn_CGPA_Percentage), CGPAPercentageCertificateActivity::class.java)
        // The class label comes from the server.
        waitUntil("the class") { f.findViewById<TextView>(R.id.tv_cgpa_class).text.toString() == "B.Sc Sem 1" }
        val year = "${System.nanoTime()}"
        // The first EditText gets a unique passing year and the rest get (i + 1) * 10, so the
        // second gets 20 and the eighth gets 80.
        all<EditText>(f).forEachIndexed { i, e -> e.setText(if (i == 0) year else "${(i + 1) * 10}") }
        f.findViewById<View>(R.id.btn_cgpa_submit).performClick()
        waitUntil("the answer") { f.isFinishing }
        // Saving starts the CGPA screen again, not Home.
        next(f, CGPAPercentageCertificateActivity::class.java)
        val stored = server.store.first("cgpa_applications", "passing_year", year)
        assertEquals(listOf("11", "20", "80"), listOf("userid", "total_internal", "trial").map { stored[it] })
    }
}
