/*
 * Shows a menu of five certificate types and opens the matching certificate screen when one is
 * tapped. onCreate inflates the layout, looks up each button and attaches a click listener that
 * starts the target activity with an explicit Intent. onBack hands control to the standard back
 * handling.
 */
package com.galvetia.devbariacollege

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

class CertificateActivity : AppCompatActivity() {

    /**
     * These lateinit buttons are assigned only in onCreate, so reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btn_Bonafide:Button
    lateinit var btn_Character:Button
    lateinit var btn_No_Object:Button
    lateinit var btn_Trial:Button
    lateinit var btn_CGPA_Percentage:Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_certificate)

        // The lookups must come after setContentView, because findViewById searches the inflated
        // layout and would return null before it.
        btn_Bonafide = findViewById<Button>(R.id.btn_Bonafide)
        btn_Character = findViewById<Button>(R.id.btn_Character)
        btn_No_Object = findViewById<Button>(R.id.btn_No_Object)
        btn_Trial = findViewById<Button>(R.id.btn_Trial)
        btn_CGPA_Percentage = findViewById<Button>(R.id.btn_CGPA_Percentage)


        // Each listener builds a fresh explicit Intent per tap, so repeated taps can stack several
        // copies of the same screen.
        btn_Bonafide.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent=Intent(applicationContext,BonafideCertificateActivity::class.java)
                startActivity(intent)

            }
        })

        btn_Character.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val intent=Intent(applicationContext,CharacterCertificateActivity::class.java)
                startActivity(intent)

            }
        })
        btn_No_Object.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val intent=Intent(applicationContext,NoObjectCertificateActivity::class.java)
                startActivity(intent)
            }
        })
        btn_Trial.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {


                val intent=Intent(applicationContext,TrialCertificateActivity::class.java)
                startActivity(intent)
            }
        })
        btn_CGPA_Percentage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val intent=Intent(applicationContext,CGPAPercentageCertificateActivity::class.java)
                startActivity(intent)
            }
        })

    }

    /**
     * Taking a single View parameter gives this method the signature an android:onClick handler in
     * a layout needs. It delegates to onBackPressed, which by default finishes this screen.
     */
    fun onBack(view: View)
    {
        onBackPressed()
    }
}
