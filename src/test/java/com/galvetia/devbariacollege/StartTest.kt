/*
 * Checks the splash screen's timing: the logo is shown, nothing has started after 2400 ms, and
 * after another 100 ms the splash has finished with the login screen started.
 */
package com.galvetia.devbariacollege

import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class StartTest : AppTest() {
    @Test
    fun splashShowsLogoThenOpensLoginAfterTwoAndAHalfSeconds() {
        val main = launch(MainActivity::class.java)
        assertNotNull(main.findViewById<ImageView>(R.id.splash_logo).drawable)
        // 2400 ms is just under the delay, so no activity may have started yet; the following 100
        // ms passes it.
        ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS)
        assertFalse(main.isFinishing)
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(main.isFinishing)
        next(main, LoginActivity::class.java)
    }
}
