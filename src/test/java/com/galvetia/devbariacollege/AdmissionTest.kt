/*
 * Drives the admission form, opened from the navigation drawer, through every step as the
 * logged-in student, then checks what the server stored in that student's admission record. The
 * helper step waits until the previous screen has started the next one, launches it, and then
 * waits until no dialog is showing and every spinner has items, so each screen is used only after
 * its prefill and option lists have arrived. fill sets EditTexts by resource name, which lets the
 * loop over the nine semester screens build their ids from the semester number. picked writes a
 * small file to the cache and wraps it in the result intent that the image picker returns.
 */
package com.galvetia.devbariacollege

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import com.nguyenhoanglam.imagepicker.model.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

class AdmissionTest : AppTest() {

    /**
     * Looks the id up by resource name at run time; getIdentifier returns 0 for an unknown name,
     * so a misspelt name makes findViewById return null and fill fail.
     */
    private fun id(name: String) = context.resources.getIdentifier(name, "id", context.packageName)

    private fun fill(a: Activity, vararg fields: Pair<String, String>) =
        fields.forEach { (name, value) -> a.findViewById<EditText>(id(name)).setText(value) }

    /**
     * Collects every Spinner under the view, depth first, so step can wait until each one has a
     * non-empty list.
     */
    private fun spinners(v: View): List<Spinner> =
        if (v is Spinner) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { spinners(v.getChildAt(it)) } else listOf()

    /** The step [from] opened on the server's answer, once its prefill and option lists are in. */
    @Suppress("UNCHECKED_CAST")
    private fun step(from: Activity, cls: Class<out Activity>): Activity {
        // peekNextStartedActivity leaves the intent queued, so next can still take it; the wait is
        // a poll because the server's answer arrives off the main thread.
        waitUntil("${cls.simpleName} started") { shadowOf(from).peekNextStartedActivity()?.component?.className == cls.name }
        val a = next(from, cls as Class<Activity>)
        waitUntil("${cls.simpleName} loaded") {
            // A dialog that is still showing means the load is still running; a spinner with no
            // adapter counts as zero items and keeps the wait going.
            ShadowDialog.getShownDialogs().none { it.isShowing } &&
                spinners(a.window.decorView).all { (it.adapter?.count ?: 0) > 0 }
        }
        return a
    }

    private fun picked(name: String): Intent {
        // The content includes the file name, so the final checks can tell the photo from the
        // signature by reading back what the server saved.
        val f = File(context.cacheDir, name).apply { writeText("image $name") }
        return Intent().putParcelableArrayListExtra("ImagePicker.images", arrayListOf(Image(Uri.fromFile(f), f.path)))
    }

    @Test
    fun drawerAdmissionGoesThroughEveryStepAndStoresThemInTheStudentsRecord() {
        // Student 11 owns admissions row 105; the test reads this same map again after the submit
        // and expects the screens' values in it.
        loggedInAs("11", "Asha")
        // Granted up front for the image pickers on the last step.
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
        val form = server.store.first("admissions", "id", "105")
        val home = launch(HomeActivity::class.java)
        // Opens the first step through the drawer's menu handler, not a tile.
        home.displayScreen(R.id.nav_admission)

        val personal = step(home, AdmissionActivity::class.java)
        // The full name is prefilled from the server, surname first.
        assertEquals("Patel Asha Ramesh", personal.findViewById<EditText>(R.id.et_edm_fullname).text.toString())
        assertTrue(texts(personal.window.decorView).contains("B.Sc SEM 1"))
        // The first Next is tapped with the enrolment number empty, so the snackbar names that
        // field, no activity starts and nothing is written to the record.
        personal.findViewById<View>(R.id.btn_admission_next).performClick()
        waitUntil("snackbar") { texts(personal.window.decorView).contains("Please Enter Your Enrollment Number...!!") }
        assertNull(shadowOf(personal).peekNextStartedActivity())
        assertFalse(form.containsKey("enrolment_no"))

        fill(personal, "et_adm_enrolmentno" to "EN-2024-11", "et_adm_mothername" to "Sita",
            "et_edm_fatherfullname" to "Ramesh Patel", "et_edm_fathermobile" to "9000000099",
            "et_edm_occupation" to "Farmer", "et_adm_income" to "120000", "et_adm_subcast" to "Leva",
            "et_edm_birthplace" to "Anand")
        // Position 1 of the gender list is stored as Male, as the final check expects.
        personal.findViewById<Spinner>(R.id.spn_ad_gender).setSelection(1)
        personal.findViewById<View>(R.id.btn_admission_next).performClick()

        val contact = step(personal, AdmissionFormContactDetailsActivity::class.java)
        assertEquals("asha@college.example", contact.findViewById<EditText>(R.id.et_admcnt_studentemail).text.toString())
        fill(contact, "et_admcnt_address1" to "12 Station Road", "et_admcnt_address2" to "Near Market",
            "et_admcnt_city" to "Anand", "et_admcnt_ta" to "Anand", "et_admcnt_pincode" to "388001",
            "et_admcnt_dist" to "Anand", "et_admcnt_state" to "Gujarat", "et_admcnt_nationality" to "Indian",
            "et_admcnt_phoneno" to "02692000000", "et_admcnt_adharno" to "123412341234")
        contact.findViewById<View>(R.id.btn_admission_contact_next).performClick()

        var prev: Activity = contact
        listOf(AdmissionFormEducationalDetailsActivity::class.java, AdmissionEduSemTwosActivity::class.java,
            AdmissionEduSemThreesActivity::class.java, AdmissionEduSemFoursActivity::class.java,
            AdmissionEduSemFiveActivity::class.java, AdmissionEduSemSixActivity::class.java,
            AdmissionEduSemSevenActivity::class.java, AdmissionEduSemEightActivity::class.java,
            AdmissionEduSemNineActivity::class.java).forEachIndexed { i, cls ->
            val n = i + 1
            // Ids on the first semester screen have no suffix and later ones end in the number, so
            // n = 3 gives et_aaf_seat_no3; the button id always ends in the number.
            val sfx = if (n == 1) "" else "$n"
            val sem = step(prev, cls)
            // Obtained marks are 600 + n, so semester 5 stores 605 and semester 9 stores 609.
            fill(sem, "et_aaf_seat_no$sfx" to "S$n", "et_aaf_total_marks$sfx" to "800", "et_aaf_obtained_marks$sfx" to "${600 + n}")
            sem.findViewById<View>(id("btn_admission_education_next_sem$n")).performClick()
            prev = sem
        }

        val others = step(prev, AdmissionFormOthersDetailsActivity::class.java)
        fill(others, "et_afo_bankname" to "State Bank", "et_afo_bankaccno" to "3001002003", "et_afo_bankifsc" to "SBIN0000001")
        for ((picker, name) in listOf("imagePicker_photo" to "photo.png", "imagePicker_signature" to "sign.png")) {
            others.findViewById<View>(id(picker)).performClick()
            // Each picker click starts an activity for result, and the test answers that same
            // request with the picked file.
            shadowOf(others).receiveResult(shadowOf(others).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked(name))
        }
        others.findViewById<View>(R.id.btn_admission_submit).performClick()
        // Submit ends on Home; step waits for Home to load before the record is read.
        step(others, HomeActivity::class.java)

        // Category and the semester 9 result are never set here, so Open and Pass are whatever
        // those spinners start on.
        assertEquals(listOf("EN-2024-11", "Male", "Open", "Gujarat", "S1", "605", "S9", "609", "Pass", "3001002003", "SBIN0000001"),
            listOf("enrolment_no", "gender_spiner", "catagory_spiner", "state", "sem1_seat_no", "sem5_obtained_marks",
                "sem9_seat_no", "sem9_obtained_marks", "sem9_result_spiner", "bank_ac_no", "ifsc_code").map { form[it] })
        // The server keeps a URL for each uploaded image, and reading it must give back the text
        // that picked wrote.
        assertEquals("image photo.png", URL(form["photo"] as String).readText())
        assertEquals("image sign.png", URL(form["signature"] as String).readText())
    }
}
