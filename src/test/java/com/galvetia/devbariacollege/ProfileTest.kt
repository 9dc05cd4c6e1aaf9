/*
 * Exercises the home screen's bottom navigation: the notification tab's list and its
 * pull-to-refresh, the profile tab's fields and saved preferences, and the profile edit form with
 * a photo. The tab helper switches tabs by setting selectedItemId and returns the same activity,
 * so calls chain. The edit tests insert their own users (901 and 902), so the seeded users read by
 * other tests stay unchanged. Each result is checked both in the server store and on the screen
 * shown afterwards.
 */
package com.galvetia.devbariacollege

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.request.Request
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

class ProfileTest : AppTest() {

    private fun tab(home: HomeActivity, id: Int): HomeActivity {
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id
        return home
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** A user of this test's own, so that the edit leaves the seeded users as they are. */
    private fun newUser(id: String) = server.store.insert("users", mapOf("id" to id, "username" to "user$id",
        "password" to "old123", "classid" to "1", "role" to "student", "first_name" to "Old", "last_name" to "Name",
        "email" to "old$id@college.example", "phone" to "9000000000", "birthdate" to "2000-01-01", "gender" to "Male"))

    @Test
    fun notificationTabListsTheUsersNotificationsAndPullToRefreshReloadsThem() {
        loggedInAs("11", "Asha")
        val home = tab(launch(HomeActivity::class.java), R.id.bottom_menu_notification)
        // Three seconds of idling gets past the list's placeholder before the rows are read.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS)
        val list = home.findViewById<RecyclerView>(R.id.rv_notificationlistfragment)
        waitUntil("the notifications") { texts(list).contains("Lab fees due") }
        val shown = texts(list)
        assertTrue(shown.containsAll(listOf("Meera Desai", "2024-06-03 09:30:00", "College reopens",
            "Classes resume on 10 June. Timetable: https://portal.example/timetable")))
        // A general staff message must not appear among this user's notifications.
        assertFalse(shown.contains("Staff meeting"))
        // Child 0 is the top row, which must hold the newest notification.
        val newest = list.getChildAt(0)
        assertEquals("Lab fees due", newest.findViewById<TextView>(R.id.name_notification).text)
        val content = newest.findViewById<TextView>(R.id.content_notification).text as Spanned
        // The content's email address must have become a mailto link; single() fails on zero or on
        // two URLSpans.
        assertEquals("mailto:accounts@college.example", content.getSpans(0, content.length, URLSpan::class.java).single().url)

        // A new notification for user 11 with a later timestamp than the seeded ones should come
        // first after the refresh.
        server.store.insert("notifications", mapOf("userid" to "11", "created_by" to "Ravi Shah",
            "timestamp" to "2024-06-05 08:00:00", "title" to "Sports day moved", "content" to "Now on Monday.", "thumbnail" to ""))
        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipe_rv_notificationlistfragment)
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Polling only the first child both waits for the reload and checks that the new
        // notification sorts to the top.
        waitUntil("the new notification") { texts(list.getChildAt(0)).contains("Sports day moved") }
        // The screen itself must turn the spinner off once the answer is in.
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun profileTabShowsTheUserAndHomeThenGreetsThem() {
        loggedInAs("21", "Ravi")
        val home = tab(launch(HomeActivity::class.java), R.id.bottom_menu_profile)
        waitUntil("the profile") { text(home, R.id.tv_prof_name_fragment) == "Ravi" }
        // The values are compared in the listed view order, so a value shown in the wrong view
        // fails the assert.
        assertEquals(listOf("ravi", "9000000021", "ravi@college.example", "1985-02-03", "ravi123"),
            listOf(R.id.tv_prof_name11_fragment, R.id.tv_prof_mobile_fragment, R.id.tv_prof_email_fragment,
                R.id.tv_prof_dob_fragment, R.id.tv_prof_password_fragment).map { text(home, it) })
        // The profile tab also saves the first name to shared preferences under the same file name
        // the app uses.
        assertEquals("Ravi", context.getSharedPreferences(" logindataprofile", Context.MODE_PRIVATE).getString("first_name", null))
        // Choosing the home item starts a new HomeActivity, whose greeting is built from the saved
        // first name.
        val again = next(tab(home, R.id.bottom_menu_homr), HomeActivity::class.java)
        assertEquals("Welcome Ravi", text(again, R.id.user_name))
    }

    @Test
    fun editedProfileAndPhotoAreStoredAndShown() {
        newUser("901")
        loggedInAs("901", "Old")
        // Camera permission is granted so that tapping the picker view leads to its request rather
        // than a permission prompt.
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
        val home = tab(launch(HomeActivity::class.java), R.id.bottom_menu_profile)
        waitUntil("the profile") { text(home, R.id.tv_prof_name_fragment) == "Old" }
        home.findViewById<View>(R.id.Update_profile_fragment).performClick()
        val edit = next(home, ProfileUpdateActivity::class.java)
        for ((id, value) in listOf(R.id.et_profile_name to "Kiran", R.id.et_profile_email to "kiran@college.example",
                R.id.et_profile_dob to "2003-04-05", R.id.et_profile_mobile to "9111111111", R.id.et_profile_password to "new123")) {
            edit.findViewById<EditText>(id).setText(value)
        }
        edit.findViewById<View>(R.id.imagePicker_profile).performClick()
        val photo = File(context.cacheDir, "me.png")
        // A real 40 by 30 PNG is written, so the upload carries decodable image bytes.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo)
        // The picker's request is answered with the photo wrapped as an Image list under
        // ImagePicker.EXTRA_IMAGES.
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES, arrayListOf(Image(Uri.fromFile(photo), photo.path))))
        edit.findViewById<View>(R.id.submit_profile).performClick()
        waitUntil("the update") { edit.isFinishing }

        val user = server.store.first("users", "id", "901")
        assertEquals(listOf("Kiran", "Kiran", "kiran@college.example", "2003-04-05", "9111111111", "new123"),
            listOf("first_name", "last_name", "gender", "birthdate", "phone", "password").map { user[it] })
        val picture = user["user_image"] as String
        // The stored user_image URL must serve exactly the PNG's bytes.
        assertArrayEquals(photo.readBytes(), URL(picture).readBytes())

        // Finishing the edit starts a new HomeActivity, whose profile tab must then load the
        // edited user.
        val home2 = tab(next(edit, HomeActivity::class.java), R.id.bottom_menu_profile)
        waitUntil("the new profile") { text(home2, R.id.tv_prof_name_fragment) == "Kiran" }
        assertEquals(listOf("9111111111", "2003-04-05", "new123"),
            listOf(R.id.tv_prof_mobile_fragment, R.id.tv_prof_dob_fragment, R.id.tv_prof_password_fragment).map { text(home2, it) })
        val image = home2.findViewById<ImageView>(R.id.prof_userimage_fragment)
        // Its only load (a thumbnail request, whose text names no model): complete means shown.
        waitUntil("the new picture") {
            (image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request?)?.isComplete == true
        }
    }

    @Test
    fun emptyPasswordShowsItsMessageAndSendsNothing() {
        newUser("902")
        loggedInAs("902", "Old")
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
        val edit = launch(ProfileUpdateActivity::class.java)
        edit.findViewById<EditText>(R.id.et_profile_name).setText("Nobody")
        edit.findViewById<View>(R.id.submit_profile).performClick()
        // With the password empty, the toast shows the string resource that asks for it.
        assertEquals(edit.getString(R.string.et_profile_password), ShadowToast.getTextOfLatestToast())
        // No dialog opened and the stored first name is unchanged, so nothing was sent to the
        // server.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("Old", server.store.first("users", "id", "902")["first_name"])
    }
}
