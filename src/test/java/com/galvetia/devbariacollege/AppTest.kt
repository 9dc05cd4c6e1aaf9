package com.galvetia.devbariacollege

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.galvetia.stubserver.CollegeServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.nio.file.Paths

/**
 * Base of the app's tests: the stand-in college API server runs once per test JVM, and the app
 * is pointed at it through the system property college.api.url, as the start command does.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val server: CollegeServer by lazy {
            CollegeServer.start(0, Paths.get("stubs/server/seed.json")).also {
                System.setProperty("college.api.url", it.url())
            }
        }
    }

    val context: Context get() = RuntimeEnvironment.getApplication()

    init {
        server
        // The host's part: FirebaseInitProvider, which Robolectric does not create, would do this.
        if (com.google.firebase.FirebaseApp.getApps(context).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(context)
        // Material's snackbar queue outlives a test: a snackbar left showing would hold back the next test's.
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null)
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The user as LoginActivity leaves them after a successful login. */
    fun loggedInAs(userid: String, firstName: String) {
        context.getSharedPreferences(" logindata", Context.MODE_PRIVATE).edit()
            .putString("userid", userid).putString("first_name", firstName).commit()
        com.galvetia.helper.SessionManager(context).setLogin(true)
    }

    /** Staff member Ravi taps the staff area's tile: the screen it starts. */
    fun <T : Activity> fromStaffArea(tile: Int, cls: Class<T>): T {
        loggedInAs("21", "Ravi")
        val area = launch(StaffHomePageActivity::class.java)
        area.findViewById<View>(tile).performClick()
        return next(area, cls)
    }

    /** Student Asha (class 1) taps the Home tile: the screen it starts. */
    fun <T : Activity> fromHome(tile: Int, cls: Class<T>): T {
        loggedInAs("11", "Asha")
        val home = launch(HomeActivity::class.java)
        home.findViewById<View>(tile).performClick()
        return next(home, cls)
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(context, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The activity that [from] started last, launched the way the system would. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val started = shadowOf(from).nextStartedActivity
        assertNotNull("no activity started", started)
        assertEquals(cls.name, started.component!!.className)
        return Robolectric.buildActivity(cls, started).setup().get()
    }

    /** Every visible text under the view, in order. */
    fun texts(v: View): List<String> {
        val out = ArrayList<String>()
        fun walk(x: View) {
            if (x.visibility != View.VISIBLE) return
            if (x is TextView && x.text.isNotBlank()) out.add(x.text.toString())
            if (x is android.view.ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }
}
