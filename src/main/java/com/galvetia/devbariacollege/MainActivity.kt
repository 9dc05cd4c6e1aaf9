/*
 * Splash screen: shows the app icon full-screen, then after 2500 ms starts LoginActivity and
 * finishes itself so Back does not return here. onDestroy removes the pending callback, so leaving
 * early does not launch the login screen.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    lateinit var splash_logo: ImageView
    var sp: SharedPreferences? = null
    /**
     * The no-argument Handler binds to the looper of the creating thread, here the main thread, so
     * the delayed block runs on it.
     */
    private val splashHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        sp = getSharedPreferences("pref", Context.MODE_PRIVATE)
        init()

    }

    private fun init() {
        splash_logo = findViewById(R.id.splash_logo)
        splash_logo.setImageResource(R.drawable.appicon)
        val splashTimeOut: Long = 2500
        val homeIntent = Intent(this@MainActivity, LoginActivity::class.java)
        splashHandler.postDelayed({
            startActivity(homeIntent)
            // Finishing removes the splash from the back stack.
            finish()

        }, splashTimeOut)
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed launch.
        splashHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
