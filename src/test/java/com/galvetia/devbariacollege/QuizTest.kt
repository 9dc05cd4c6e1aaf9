/*
 * QuestionsTest holds the steps shared by the quiz and feedback forms for user 11, and QuizTest
 * runs a whole quiz through them. Before each test, the user's quiz and feedback answers are
 * deleted, so no quiz starts out already finished. The start helper waits for the label in the
 * spinner, selects it, presses start and waits for the screen to finish. The answerAll helper then
 * works one question screen at a time, answering and moving on, until the next started activity is
 * QuizOverActivity.
 */
package com.galvetia.devbariacollege

import android.app.Activity
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** What the quiz and the feedback forms have in common: a Home tile, a spinner, the questions. */
abstract class QuestionsTest : AppTest() {
    val uid = "11"

    /** Asha starts with no quiz answers and no feedback given. */
    @Before
    fun noAnswersYet() {
        for (t in listOf("quiz_answers", "feedbacks", "feedback_answers")) server.store.delete(t, "userid", uid)
    }

    /** Picks [label] in the spinner once it is loaded, and presses start. */
    fun start(screen: Activity, spinner: Int, label: String, button: Int): Activity {
        val s = screen.findViewById<Spinner>(spinner)
        // Finds the label by comparing each adapter item's toString, and gives null while the
        // adapter is missing or does not hold the label yet.
        fun at() = (0 until (s.adapter?.count ?: 0)).firstOrNull { s.adapter.getItem(it).toString() == label }
        waitUntil("$label in the spinner") { at() != null }
        s.setSelection(at()!!)
        waitUntil { true }
        screen.findViewById<View>(button).performClick()
        waitUntil("the start") { screen.isFinishing }
        return screen
    }

    /** Picks [option] on each question and presses next, until QuizOverActivity; the questions asked. */
    fun answerAll(first: Activity, question: Int, option: Int, nextButton: Int): Pair<List<String>, QuizOverActivity> {
        var screen = first
        val asked = ArrayList<String>()
        while (true) {
            val q = screen.findViewById<TextView>(question)
            waitUntil("the question") { q.text.isNotBlank() }
            asked += q.text.toString()
            screen.findViewById<View>(option).performClick()
            // Waiting for the confirmation toast means the answer is stored before next is
            // pressed.
            waitUntil("the answer saved") { ShadowToast.getTextOfLatestToast() == "Answer saved" }
            screen.findViewById<View>(nextButton).performClick()
            waitUntil("the next question") { screen.isFinishing }
            // peekNextStartedActivity leaves the intent in place so that next can still take it,
            // and a QuizOverActivity target ends the loop.
            if (shadowOf(screen).peekNextStartedActivity().component!!.className == QuizOverActivity::class.java.name)
                return asked to next(screen, QuizOverActivity::class.java)
            // Otherwise the following question opens in a new screen of the same class as the
            // first one.
            screen = next(screen, first.javaClass)
        }
    }

    /**
     * The answer column of every row the user has in the given table, in the store's order.
     */
    fun answers(table: String) = server.store.where(table, "userid", uid).map { it["answer"] }
}

class QuizTest : QuestionsTest() {
    @Test
    fun studentAnswersEveryQuestionToQuizOverThenHomeAndTheFinishedQuizEndsAtOnce() {
        val quiz = start(fromHome(R.id.ll_home_quiz, QuizActivity::class.java), R.id.spn_subject_quiz, "Mathematics", R.id.btn_quiz_start)
        val (asked, over) = answerAll(next(quiz, QuizquesansActivity::class.java),
            R.id.question_textView_quiz, R.id.answer_button3_quiz, R.id.button6_quiz)
        assertEquals(listOf("What is 7 x 8?", "The derivative of x^2 is?"), asked)
        // Both questions were answered with the third option, which is stored as answerC.
        assertEquals(listOf("answerC", "answerC"), answers("quiz_answers"))
        over.findViewById<View>(R.id.btnQuizfinish).performClick()
        next(over, HomeActivity::class.java)

        // Starting the same subject again must go straight to QuizOverActivity, because this
        // user's answers are now stored.
        val again = start(fromHome(R.id.ll_home_quiz, QuizActivity::class.java), R.id.spn_subject_quiz, "Mathematics", R.id.btn_quiz_start)
        next(again, QuizOverActivity::class.java)
    }
}
