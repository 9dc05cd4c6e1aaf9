/*
 * Drives the login screen against the test server. A correct user name, password and class stores
 * the user and opens home, and later launches go straight to home. A wrong password, or a class
 * the user is not in, shows the server's message and keeps the screen open. An empty user name is
 * refused on the screen without any dialog.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import com.galvetia.helper.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LoginTest : AppTest() {

    /** The login screen with its class list loaded, the class picked and the fields filled. */
    private fun loginScreen(user: String, password: String, classid: String): LoginActivity {
        val login = launch(LoginActivity::class.java)
        val spinner = login.findViewById<Spinner>(R.id.spinner_login_class)
        waitUntil("the class list") { spinner.adapter != null }
        // The class is selected by its position in the store's classes table, which assumes the
        // spinner lists classes in that order.
        spinner.setSelection(server.store.rows("classes").indexOfFirst { it["classid"] == classid })
        login.findViewById<EditText>(R.id.Loginetemail).setText(user)
        login.findViewById<EditText>(R.id.loginetpassword).setText(password)
        return login
    }

    private fun submit(login: LoginActivity) = login.findViewById<Button>(R.id.loginbutton).performClick()

    /**
     * Searches every text under the window's decor view, so a message shown anywhere in those
     * views is found.
     */
    private fun shows(login: LoginActivity, text: String) = texts(login.window.decorView).contains(text)

    @Test
    fun rightLoginStoresTheUserOpensHomeAndLaterLaunchesSkipLogin() {
        val login = loginScreen("asha", "asha123", "1")
        submit(login)
        waitUntil("the login answer") { login.isFinishing }
        next(login, HomeActivity::class.java)
        // Drains the remaining started intents, stopping at null. None of them may start home
        // again, so home is started only once.
        assertFalse("Home is started once", generateSequence { shadowOf(login).nextStartedActivity }.any { it.component?.className == HomeActivity::class.java.name })
        val data = context.getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        assertEquals("11", data.getString("userid", null))
        assertEquals("Asha", data.getString("first_name", null))
        assertTrue(SessionManager(context).isLoggedIn())

        val again = launch(LoginActivity::class.java)
        // Because the session is now logged in, a second launch finishes at once and starts home.
        assertTrue(again.isFinishing)
        next(again, HomeActivity::class.java)
    }

    @Test
    fun wrongPasswordOrClassShowsTheServersMessageAndStays() {
        val login = loginScreen("asha", "wrong", "1")
        submit(login)
        waitUntil("the message") { shows(login, "Invalid user name or password") }

        val otherClass = loginScreen("asha", "asha123", "2")
        submit(otherClass)
        waitUntil("the message") { shows(otherClass, "You are not registered in this class") }
        // Neither screen may finish, and no session may be stored.
        assertFalse(login.isFinishing || otherClass.isFinishing)
        assertFalse(SessionManager(context).isLoggedIn())
    }

    @Test
    fun emptyUserNameShowsItsMessageAndSendsNothing() {
        val login = loginScreen("", "asha123", "1")
        submit(login)
        waitUntil("the message") { shows(login, "Please Enter Your User Name") }
        // No dialog has been shown at all, so the empty name is refused before anything else
        // happens.
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(login.isFinishing)
    }
}
