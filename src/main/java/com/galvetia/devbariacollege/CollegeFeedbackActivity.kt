/*
 * Opens the college feedback entry screen, whose start button launches the feedback answer
 * activity with a split transition. The button listener and onBack are its only actions. A private
 * SharedPreferences handle is fetched in onCreate and kept in a field.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.blogspot.atifsoftwares.animatoolib.Animatoo

class CollegeFeedbackActivity : AppCompatActivity() {

    lateinit var btn_college_quiz_start:Button
    lateinit var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_college_feedback)
        // MODE_PRIVATE keeps this preferences file readable only by this app.
        sharedPreferences=getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        btn_college_quiz_start=findViewById(R.id.btn_college_quiz_start)
        btn_college_quiz_start.setOnClickListener(object :View.OnClickListener
        {
            override fun onClick(v: View?) {

                startActivity(Intent(this@CollegeFeedbackActivity,CollegeFeedbackansActivity::class.java))
                // The transition is applied right after startActivity so that it animates this
                // launch.
                Animatoo.animateSplit(this@CollegeFeedbackActivity)
            }

        })




    }

    /**
     * Matches the android:onClick signature and falls back to the default back behaviour.
     */
    fun onBack(view: View)
    {
        onBackPressed()
    }
}
