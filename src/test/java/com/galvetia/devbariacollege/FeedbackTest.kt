/*
 * Runs each of the three feedback forms reached from the home feedback tile through to the end,
 * then checks the questions asked and what was stored. College feedback starts directly, while
 * professor and syllabus feedback first pick an entry in a spinner through start. answerAll
 * receives the question view, the answer button to press and one more button. Its first component
 * is compared with the expected question texts, and answers reads back the stored answer values.
 */
package com.galvetia.devbariacollege

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test

class FeedbackTest : QuestionsTest() {
    /**
     * Opens the feedback menu from home, taps the given button and returns the form that the tap
     * started.
     */
    private fun <T : Activity> form(button: Int, cls: Class<T>): T {
        val menu = fromHome(R.id.ll_home_feedback, FeedbackActivity::class.java)
        menu.findViewById<View>(button).performClick()
        return next(menu, cls)
    }

    @Test
    fun collegeFeedbackGoesThroughEveryQuestion() {
        val intro = form(R.id.btn_collegefeedback, CollegeFeedbackActivity::class.java)
        intro.findViewById<View>(R.id.btn_college_quiz_start).performClick()
        val (asked) = answerAll(next(intro, CollegeFeedbackansActivity::class.java),
            R.id.question_textView_quiz_college, R.id.answer_button5_quiiz_college, R.id.button6_quiz_college)
        assertEquals(listOf("How are the classrooms and labs?", "How is the library?"), asked)
        // Answer button 5 stores answerE for every question. Button 1 gives answerA and button 2
        // gives answerB in the tests below.
        assertEquals(listOf("answerE", "answerE"), answers("feedback_answers"))
    }

    @Test
    fun professorFeedbackOnThePickedProfessor() {
        val pick = start(form(R.id.btn_professorfeedback, ProfessorFeedbackActivity::class.java),
            R.id.spn_professor_feedback, "Prof. Arun Mehta", R.id.btn_professor_quiz_start)
        val (asked) = answerAll(next(pick, ProfessorFeedbackansActivity::class.java), R.id.question_textView_quiz_college_professor,
            R.id.answer_button1_quiz_college_professor, R.id.button6_quiz_college_professor)
        assertEquals(listOf("Does the professor explain clearly?", "Is the professor on time?"), asked)
        // This user's single feedback row points at the chosen professor by the id 202.
        assertEquals("202", server.store.where("feedbacks", "userid", uid).single()["target"])
        assertEquals(listOf("answerA", "answerA"), answers("feedback_answers"))
    }

    @Test
    fun syllabusFeedbackOnThePickedSubject() {
        val pick = start(form(R.id.btn_syllabusfeedback, SyllabusFeedbackActivity::class.java),
            R.id.spn_syllabus_feedback, "Chemistry", R.id.btn_syllabus_quiz_start)
        val (asked) = answerAll(next(pick, SyllabusFeedbackansActivity::class.java), R.id.question_textView_quiz_college_syllabus,
            R.id.answer_button2_quiz_college_syllabus, R.id.button6_quiz_college_syllabus)
        assertEquals(listOf("Is the syllabus up to date?", "Can the syllabus be covered in the term?"), asked)
        // For syllabus feedback the target is a subject id, not a name.
        val target = server.store.where("feedbacks", "userid", uid).single()["target"]
        // Looking the id up in the subjects table must give back the chosen subject's name.
        assertEquals("Chemistry", server.store.first("subjects", "id", target!!)["subject"])
        assertEquals(listOf("answerB", "answerB"), answers("feedback_answers"))
    }
}
