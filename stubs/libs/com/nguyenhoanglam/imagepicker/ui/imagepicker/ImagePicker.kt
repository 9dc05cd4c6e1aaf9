// Stand-in for ImagePicker (com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker), which no
// Maven registry serves. The builder the app uses, start(), shouldHandleResult() and getImages().
// start() opens ImagePickerActivity (below), which lets the system picker choose the images,
// copies each one to a file in the app's cache and returns them as Images.
// The library's own gallery screen has folders, a title, a number badge and a camera button that
// saves into a directory; the system picker has none of these, so setFolderMode, setFolderTitle,
// setShowNumberIndicator, setRootDirectoryName and setDirectoryName change nothing here.
package com.nguyenhoanglam.imagepicker.ui.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.widget.Toast
import com.nguyenhoanglam.imagepicker.model.Image
import java.io.File

object ImagePicker {

    class Builder internal constructor(private val activity: Activity) {
        private var multipleMode = false
        private var maxSize = Int.MAX_VALUE
        private var limitMessage: String? = null
        private var selectedImages = ArrayList<Image>()
        private var requestCode = REQUEST_CODE

        fun setFolderMode(folderMode: Boolean): Builder = this

        fun setFolderTitle(folderTitle: String): Builder = this

        fun setRootDirectoryName(rootDirectoryName: String): Builder = this

        fun setDirectoryName(directoryName: String): Builder = this

        fun setShowNumberIndicator(showNumberIndicator: Boolean): Builder = this

        fun setMultipleMode(multipleMode: Boolean): Builder {
            this.multipleMode = multipleMode
            return this
        }

        fun setMaxSize(maxSize: Int): Builder {
            this.maxSize = maxSize
            return this
        }

        fun setLimitMessage(limitMessage: String): Builder {
            this.limitMessage = limitMessage
            return this
        }

        fun setSelectedImages(selectedImages: ArrayList<Image>): Builder {
            this.selectedImages = selectedImages
            return this
        }

        fun setRequestCode(requestCode: Int): Builder {
            this.requestCode = requestCode
            return this
        }

        fun start() {
            val intent = Intent(activity, ImagePickerActivity::class.java)
                .putExtra(EXTRA_MULTIPLE, multipleMode)
                .putExtra(EXTRA_MAX_SIZE, maxSize)
                .putExtra(EXTRA_LIMIT_MESSAGE, limitMessage)
                .putParcelableArrayListExtra(EXTRA_SELECTED, selectedImages)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    internal const val EXTRA_MULTIPLE = "ImagePicker.multiple"
    internal const val EXTRA_MAX_SIZE = "ImagePicker.maxSize"
    internal const val EXTRA_LIMIT_MESSAGE = "ImagePicker.limitMessage"
    internal const val EXTRA_SELECTED = "ImagePicker.selectedImages"
    internal const val EXTRA_IMAGES = "ImagePicker.images"
    private const val REQUEST_CODE = 100

    @JvmStatic
    fun with(activity: Activity): Builder = Builder(activity)

    @JvmStatic
    fun shouldHandleResult(requestCode: Int, resultCode: Int, data: Intent?, callingRequestCode: Int): Boolean =
        requestCode == callingRequestCode && resultCode == Activity.RESULT_OK && data != null

    @JvmStatic
    fun getImages(data: Intent?): ArrayList<Image> =
        data?.getParcelableArrayListExtra<Image>(EXTRA_IMAGES) ?: ArrayList()
}

/**
 * Opens the system image picker, copies every picked image into the cache and returns the
 * selection: the images already selected followed by the new ones, the oldest dropped (with the
 * limit message) when that is more than the maximum.
 */
class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val pick = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
            if (intent.getBooleanExtra(ImagePicker.EXTRA_MULTIPLE, false) && maxSize() > 1) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            startActivityForResult(pick, PICK_IMAGES)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PICK_IMAGES) return
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val picked = ArrayList<Uri>()
        val clipData = data.clipData
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) picked.add(clipData.getItemAt(i).uri)
        } else {
            data.data?.let { picked.add(it) }
        }

        val images = ArrayList<Image>()
        intent.getParcelableArrayListExtra<Image>(ImagePicker.EXTRA_SELECTED)?.let { images.addAll(it) }
        for (uri in picked) {
            val file = copyToCache(uri)
            images.add(Image(Uri.fromFile(file), file.absolutePath))
        }
        val maxSize = maxSize()
        if (images.size > maxSize) {
            intent.getStringExtra(ImagePicker.EXTRA_LIMIT_MESSAGE)?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
            images.subList(0, images.size - maxSize).clear()
        }
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES, images))
        finish()
    }

    private fun maxSize(): Int = intent.getIntExtra(ImagePicker.EXTRA_MAX_SIZE, Int.MAX_VALUE)

    /** Copies the picked content to cache/imagepicker/<unique>/<its display name>. */
    private fun copyToCache(uri: Uri): File {
        val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
        } ?: uri.lastPathSegment ?: "image"
        val dir = File(File(cacheDir, "imagepicker"), System.nanoTime().toString())
        dir.mkdirs()
        val file = File(dir, File(name).name)
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    companion object {
        private const val PICK_IMAGES = 1
    }
}
