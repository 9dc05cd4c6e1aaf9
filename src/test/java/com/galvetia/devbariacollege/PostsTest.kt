/*
 * Covers the staff post flow. A document post and a picture post are uploaded through picker
 * results, and then the staff member's own list and a student's post list are checked and each row
 * opened. The pick helper answers the activity's own started-for-result request with a hand-made
 * Intent, so no picker screen runs. Files are written to the app cache with tagged names and
 * contents. The stored URLs are read back over HTTP to show the server holds the same bytes.
 */
package com.galvetia.devbariacollege

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.nguyenhoanglam.imagepicker.model.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit

/** A tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "w360dp-h2000dp")
class PostsTest : AppTest() {

    private fun staffPostScreen(): StaffPostuploadActivity {
        // Every call logs in as staff user 21 and opens a fresh upload screen from the staff home,
        // so each post starts from an empty form.
        loggedInAs("21", "Ravi")
        val staff = launch(StaffHomePageActivity::class.java)
        staff.findViewById<View>(R.id.ll_staff_post).performClick()
        return next(staff, StaffPostuploadActivity::class.java)
    }

    /** Taps the picker view and answers the picker's request with [result], as its stand-in does. */
    private fun pick(activity: Activity, pickerView: Int, result: Intent) {
        activity.findViewById<View>(pickerView).performClick()
        // The click must have started an activity for result, and its intent is echoed back so the
        // activity receives the result under its own request code.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
    }

    /**
     * Writes the content to a named file in the app cache and returns the file; the tagged content
     * lets later reads tell this run's upload apart.
     */
    private fun cacheFile(name: String, content: String) =
        File(context.cacheDir, name).apply { writeText(content) }

    /** The list's rows once its placeholder is down and the server's answer is shown. */
    private fun rows(activity: Activity, list: Int, until: (List<String>) -> Boolean): RecyclerView {
        // Idling past the three-second placeholder first means the rows tested below are the
        // server's answer and not the placeholder's.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val rv = activity.findViewById<RecyclerView>(list)
        // Each wait step lets a frame pass, so the list lays out the rows it got.
        waitUntil("the rows") { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); until(texts(rv)) }
        return rv
    }

    @Test
    fun staffPublishesDocumentAndPicturePostsThatStudentsSeeAndOpen() {
        // Camera and storage permissions are granted up front, so the permission checks around the
        // pickers pass without a prompt.
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val tag = System.nanoTime().toString()

        // A post with a document.
        val upload = staffPostScreen()
        val pdf = cacheFile("notice-$tag.pdf", "%PDF notice $tag")
        // The document picker's result carries the file's path in the filePaths string list extra.
        pick(upload, R.id.im_post_pdf_document, Intent().putStringArrayListExtra("filePaths", arrayListOf(pdf.path)))
        upload.findViewById<EditText>(R.id.et_post_title).setText("Exam notice $tag")
        upload.findViewById<EditText>(R.id.et_post_description).setText("Exams start Monday")
        upload.findViewById<View>(R.id.btn_post_pdf_submit).performClick()
        waitUntil("the document upload") { upload.isFinishing }
        assertEquals("Post uploaded successfully", ShadowToast.getTextOfLatestToast())

        // A post with a picture.
        val again = staffPostScreen()
        again.findViewById<View>(R.id.btn_sp_uploadimage).performClick()
        val images = next(again, StafPostimageUploadActivity::class.java)
        val jpg = cacheFile("sports-$tag.jpg", "jpeg $tag")
        // The image picker's result is a parcelable list of Image under the ImagePicker.images
        // key, built from the cached jpg.
        pick(images, R.id.imagePicker_post, Intent().putParcelableArrayListExtra("ImagePicker.images",
            arrayListOf(Image(Uri.fromFile(jpg), jpg.path))))
        images.findViewById<EditText>(R.id.et_image_post_title).setText("Sports day $tag")
        images.findViewById<EditText>(R.id.et_image_post_desc).setText("Photos of the day")
        images.findViewById<View>(R.id.submit_post).performClick()
        waitUntil("the picture upload") { images.isFinishing }

        // The staff member's own posts, newest first.
        again.findViewById<View>(R.id.btn_staff_my_posts).performClick()
        val mine = next(again, StaffMyPostActivity::class.java)
        val shown = texts(rows(mine, R.id.rv_postlist_view) { it.contains("Exam notice $tag") })
        // The picture post was made second, so it must be listed above the document post, and both
        // indexes must be found.
        assertTrue(shown.indexOf("Sports day $tag") in 0 until shown.indexOf("Exam notice $tag"))
        assertTrue("Ravi Shah" in shown)

        // A student sees both and opens the document and the picture.
        loggedInAs("11", "Asha")
        val home = launch(HomeActivity::class.java)
        home.findViewById<View>(R.id.ll_home_post).performClick()
        val posts = next(home, PostActivity::class.java)
        val rv = rows(posts, R.id.rv_postlist) { it.contains("Exam notice $tag") && it.contains("Sports day $tag") }
        // The stored row supplies the document URL that the tapped row must pass on to the viewer.
        val stored = server.store.where("posts", "title", "Exam notice $tag").single()
        // Only laid-out children are searched, and the tall screen keeps both rows laid out;
        // single() fails if the title is in no row or in two.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.single { "Exam notice $tag" in texts(it) }
        row.findViewById<View>(R.id.row_post_image_pdf).performClick()
        val doc = next(posts, Document_view::class.java)
        assertEquals(stored["doc_url"], doc.intent.getStringExtra("fileurl"))
        // Fetching the URL shows the server kept the uploaded bytes, not just a link.
        assertEquals("%PDF notice $tag", URL(stored["doc_url"] as String).readText())
        val picRow = (0 until rv.childCount).map { rv.getChildAt(it) }.single { "Sports day $tag" in texts(it) }
        picRow.findViewById<View>(R.id.row_post_image).performClick()
        val full = next(posts, PostImagesFullViewActivity::class.java)
        // The full-view screen gets the picture's URL under doc_url, and that URL must serve the
        // jpg content written above.
        assertEquals("jpeg $tag", URL(full.intent.getStringExtra("doc_url")).readText())
    }

    @Test
    fun postFormStopsAtFirstEmptyField() {
        val upload = staffPostScreen()
        upload.findViewById<EditText>(R.id.et_post_title).setText("Untold")
        upload.findViewById<View>(R.id.btn_post_pdf_submit).performClick()
        // Only the title was set, so the message names the description, and the progress view
        // staying GONE shows no upload began.
        assertEquals("Enter Post Description...", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, upload.findViewById<View>(R.id.rl_progress).visibility)
    }
}
