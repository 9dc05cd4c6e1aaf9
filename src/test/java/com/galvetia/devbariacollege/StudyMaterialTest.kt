/*
 * Uploads two study materials for one class through the staff form using the shared pick and
 * upload helpers. It then checks the stored class and subject of each, the staff member's own list
 * and the class's list, and opens the newest document from the latter.
 */
package com.galvetia.devbariacollege

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test

class StudyMaterialTest : CourseTest() {

    @Test
    fun staffUploadsStudyMaterialAndTheClassSeesIt() {
        // nanoTime makes each title unique, so the filter below finds only this run's two rows.
        val titles = listOf("Calculus notes ${System.nanoTime()}", "Vectors notes ${System.nanoTime()}")
        for ((title, subject) in titles.zip(listOf("Mathematics", "Physics"))) {
            val form = fromStaffArea(R.id.ll_staff_study_material, StaffAddStudyMaterialActivity::class.java)
            pick(form, R.id.spinner_material_class, "B.Sc Sem 1")
            pick(form, R.id.spinner_material_subject, subject)
            upload(form, R.id.et_material_title, title, R.id.im_material_pdf_document, "$subject.docx", R.id.btn_material_pdf_submit)
        }
        val stored = server.store.rows("study_material").filter { it["title"] in titles }
        // Both rows must store class 1 for the picked class, with their subjects in upload order.
        assertEquals(listOf("1" to "Mathematics", "1" to "Physics"), stored.map { it["classid"] to it["subject"] })

        val form = fromStaffArea(R.id.ll_staff_study_material, StaffAddStudyMaterialActivity::class.java)
        form.findViewById<View>(R.id.btn_staff_my_material).performClick()
        // The titles are passed newest first, so the second upload must be listed above the first.
        listed(next(form, StaffViewStudyMaterialActivity::class.java), R.id.rv_viewmateriallist, titles[1], titles[0])

        val list = fromHome(R.id.ll_home_study_material, StudyMaterialActivity::class.java)
        // The first listed row is the Physics upload, and its document must be the one that opens.
        opensDocument(list, listed(list, R.id.rv_materiallist, titles[1], titles[0])[0], R.id.urlbtn_studymaterial, "Physics.docx")
    }
}
