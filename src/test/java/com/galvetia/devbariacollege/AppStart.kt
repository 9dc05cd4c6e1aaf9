package com.galvetia.devbariacollege

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The start command (README), not a test: starts the stand-in server, launches MainActivity the
 * way the launcher does and prints what each screen shows. With -Dlogin=user:password it also
 * logs in on the login screen and prints Home.
 */
class AppStart : AppTest() {
    @Test
    fun start() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(context, MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        println("== MainActivity (server ${server.url()}): ${texts(main.window.decorView)}")
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)
        val login = next(main, LoginActivity::class.java)
        val spinner = login.findViewById<Spinner>(R.id.spinner_login_class)
        waitUntil("the class list") { spinner.adapter != null }
        println("== LoginActivity: ${texts(login.window.decorView)}")
        val (user, password) = (System.getProperty("login") ?: return).split(":")
        login.findViewById<EditText>(R.id.Loginetemail).setText(user)
        login.findViewById<EditText>(R.id.loginetpassword).setText(password)
        login.findViewById<Button>(R.id.loginbutton).performClick()
        waitUntil("the login answer") { login.isFinishing }
        val home = next(login, HomeActivity::class.java)
        waitUntil("Home") { true }
        println("== HomeActivity: ${texts(home.window.decorView)}")
    }
}
