/*
 * Shows the screen reached when the start-quiz request returns status 0; its single button opens
 * HomeActivity and finishes this activity, so back does not return here.
 */
package com.galvetia.devbariacollege

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

class QuizOverActivity : AppCompatActivity() {

    lateinit var btnQuizfinish: Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_over)

        btnQuizfinish = findViewById(R.id.btnQuizfinish)

        btnQuizfinish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val intent: Intent = Intent(this@QuizOverActivity, HomeActivity::class.java)
                startActivity(intent)
                finish()
            }
        })
    }
}
