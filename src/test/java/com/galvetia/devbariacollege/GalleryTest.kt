/*
 * Holds two classes: CampusScreens, with the helpers shared by the campus tests, and GalleryTest,
 * which uses them. The helpers open the student home or a staff screen, fake the image picker's
 * result with files written to the cache, and return a list's laid-out rows once enough of them
 * exist. The tall screen set in Config keeps every row laid out, so childCount counts them all.
 * GalleryTest uploads albums as staff, then opens the gallery as a student. It checks that the
 * newer album comes first and that its second picture serves the uploaded bytes. It also checks
 * that an album without pictures is refused.
 */
package com.galvetia.devbariacollege

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.nguyenhoanglam.imagepicker.model.Image
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit

/** The campus tests' ways through the app, on a tall screen so that every row of a list is laid out. */
@Config(qualifiers = "w360dp-h2000dp")
abstract class CampusScreens : AppTest() {

    /** The list's rows once the answer is shown (after the shimmer's 3 s, where there is one). */
    fun rows(a: Activity, id: Int, what: String, count: (Int) -> Boolean = { it > 0 }): List<View> {
        val rv = a.findViewById<RecyclerView>(id)
        // The three seconds let the delayed shimmer end before polling starts.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Each poll idles 20 ms more, so delayed posts and layout keep running while count is
        // tested on the child count. By default it needs at least one row.
        waitUntil(what) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); count(rv.childCount) }
        // Only attached children are returned; the tall screen keeps every row attached.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun studentHome(): HomeActivity {
        loggedInAs("11", "Asha")
        return launch(HomeActivity::class.java)
    }

    /** Opens a staff screen from the staff area, camera granted for the image picker. */
    fun <T : Activity> staffScreen(tile: Int, cls: Class<T>): T {
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        return fromStaffArea(tile, cls)
    }

    /** Picks real image files in the picker the way its stand-in answers. */
    fun pickImages(a: Activity, picker: Int, vararg names: String): List<File> {
        // Each file holds the word image followed by its name, so files with different names have
        // different bytes and a byte comparison shows which one was served.
        val files = names.map { File(context.cacheDir, it).apply { writeBytes(("image " + it).toByteArray()) } }
        a.findViewById<View>(picker).performClick()
        // The answer carries Image objects built from each file's Uri and path under the
        // ImagePicker.images key.
        val images = ArrayList(files.map { Image(Uri.fromFile(it), it.path) })
        // It is delivered to the request that the tap just started.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("ImagePicker.images", images))
        return files
    }
}

class GalleryTest : CampusScreens() {

    /**
     * Uploads one album with the given picture files and returns them in the order they were
     * given.
     */
    private fun addAlbum(title: String, vararg images: String): List<File> {
        val add = staffScreen(R.id.ll_staff_gallery, StaffAddGalleryActivity::class.java)
        add.findViewById<EditText>(R.id.et_image_gallery_title).setText(title)
        val files = pickImages(add, R.id.imagePicker_gallery, *images)
        add.findViewById<View>(R.id.submit_gallery).performClick()
        waitUntil("the upload") { add.isFinishing }
        next(add, HomeActivity::class.java)
        return files
    }

    @Test
    fun staffUploadsAlbumsAndStudentOpensOneAlbumAndItsPicture() {
        val first = "Sports day " + System.nanoTime()
        val second = "Annual fest " + System.nanoTime()
        addAlbum(first, "track.jpg")
        val files = addAlbum(second, "stage.jpg", "crowd.jpg")

        val home = studentHome()
        home.findViewById<View>(R.id.ll_home_gallery).performClick()
        val gallery = next(home, GalleryActivity::class.java)
        val albums = rows(gallery, R.id.AlbumRecyclerView, "the albums")
        // Each album row must show one text, its title. Among this run's albums, the one uploaded
        // second must be listed first.
        assertEquals(listOf(second, first), albums.map { texts(it).single() }.filter { it == first || it == second })

        albums.first { second in texts(it) }.findViewById<View>(R.id.row_album_image).performClick()
        val album = next(gallery, GalleryAllImagesActivity::class.java)
        // The album holds two pictures, so the wait is for exactly two rows, not just one.
        val pictures = rows(album, R.id.AllimageRecyclerView, "the pictures") { it == 2 }
        pictures[1].findViewById<View>(R.id.row_album_image).performClick()
        val full = next(album, GalleryImagesFullViewActivity::class.java)
        // The second picture's full view must serve the bytes of the crowd.jpg file.
        assertArrayEquals(files[1].readBytes(), URL(full.url).readBytes())
    }

    @Test
    fun anAlbumWithoutPicturesIsNotSent() {
        val title = "Empty album " + System.nanoTime()
        val add = staffScreen(R.id.ll_staff_gallery, StaffAddGalleryActivity::class.java)
        add.findViewById<EditText>(R.id.et_image_gallery_title).setText(title)
        add.findViewById<View>(R.id.submit_gallery).performClick()
        // Refusal means three things: a toast with the select_image string, a form that stays
        // open, and no album stored under this title.
        assertEquals(add.getString(R.string.select_image), ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
        assertEquals(null, server.store.first("gallery_albums", "title", title))
    }
}
