/*
 * Shows three feedback buttons and opens the matching feedback screen when one is tapped. The
 * activity is the click listener for all three buttons; onClick picks the target activity by the
 * clicked view's id, starts it, and then plays a split transition.
 */
package com.galvetia.devbariacollege

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.blogspot.atifsoftwares.animatoolib.Animatoo

class FeedbackActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var btn_collegefeedback: Button
    lateinit var btn_professorfeedback: Button
    lateinit var btn_syllabusfeedback: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        btn_collegefeedback = findViewById(R.id.btn_collegefeedback)
        btn_professorfeedback = findViewById(R.id.btn_professorfeedback)
        btn_syllabusfeedback = findViewById(R.id.btn_syllabusfeedback)

        btn_collegefeedback.setOnClickListener(this)
        btn_professorfeedback.setOnClickListener(this)
        btn_syllabusfeedback.setOnClickListener(this)
    }

    /**
     * A null view or an id not listed here matches no branch and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_collegefeedback -> {
                var intent = Intent(this@FeedbackActivity, CollegeFeedbackActivity::class.java)
                startActivity(intent)
                // The transition call comes after startActivity so that it animates the change to
                // the screen that was just started.
                Animatoo.animateSplit(this@FeedbackActivity)
            }

            R.id.btn_professorfeedback -> {
                var intent = Intent(this@FeedbackActivity, ProfessorFeedbackActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this@FeedbackActivity)
            }
            R.id.btn_syllabusfeedback -> {
                var intent = Intent(this@FeedbackActivity, SyllabusFeedbackActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this@FeedbackActivity)
            }

        }
    }

    /**
     * Takes a View so it can be named as an onClick handler in the layout XML.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
