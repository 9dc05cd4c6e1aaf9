// Stand-in for UnicornFilePicker (abhishekti7.unicorn.filepicker.UnicornFilePicker), which no Maven
// registry serves. from(activity).addConfigBuilder()...build().forResult(code) opens
// UnicornFilePickerActivity (below): the system document picker, limited to the MIME types of the
// filter extensions, whose picks are copied to files in the app's cache; their absolute paths come
// back in the string array list extra "filePaths".
// The library browses the file system in its own list screen; the system picker has no root
// directory to start from, hidden-file switch, item dividers or theme, so setRootDirectory,
// showHiddenFiles, addItemDivider and theme change nothing here.
package abhishekti7.unicorn.filepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File

class UnicornFilePicker private constructor(private val activity: Activity?) {
    private var multipleFiles = false
    private var filters: Array<String> = emptyArray()

    fun addConfigBuilder(): ConfigBuilder = ConfigBuilder()

    fun forResult(requestCode: Int) {
        val activity = activity ?: return
        activity.startActivityForResult(Intent(activity, UnicornFilePickerActivity::class.java)
            .putExtra(UnicornFilePickerActivity.EXTRA_MULTIPLE, multipleFiles)
            .putExtra(UnicornFilePickerActivity.EXTRA_FILTERS, filters), requestCode)
    }

    inner class ConfigBuilder internal constructor() {

        fun selectMultipleFiles(multiple: Boolean): ConfigBuilder {
            multipleFiles = multiple
            return this
        }

        fun setRootDirectory(rootDirectory: String): ConfigBuilder = this

        fun showHiddenFiles(show: Boolean): ConfigBuilder = this

        /** File extensions to offer, e.g. "pdf". */
        fun setFilters(filters: Array<String>): ConfigBuilder {
            this@UnicornFilePicker.filters = filters
            return this
        }

        fun addItemDivider(divider: Boolean): ConfigBuilder = this

        fun theme(themeResId: Int): ConfigBuilder = this

        fun build(): UnicornFilePicker = this@UnicornFilePicker
    }

    companion object {
        @JvmStatic
        fun from(activity: Activity?): UnicornFilePicker = UnicornFilePicker(activity)
    }
}

/** Runs the system document picker and returns the picked files as paths of cache copies. */
class UnicornFilePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val mimeTypes = intent.getStringArrayExtra(EXTRA_FILTERS).orEmpty()
                .mapNotNull { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
                .distinct()
            val pick = Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimeTypes.singleOrNull() ?: "*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getBooleanExtra(EXTRA_MULTIPLE, false))
            if (mimeTypes.size > 1) pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            startActivityForResult(pick, PICK_FILES)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PICK_FILES) return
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
        val paths = ArrayList(picked.map { copyToCache(it).absolutePath })
        setResult(RESULT_OK, Intent().putStringArrayListExtra("filePaths", paths))
        finish()
    }

    /** Copies the picked document to cache/unicornfilepicker/<unique>/<its display name>. */
    private fun copyToCache(uri: Uri): File {
        val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
        } ?: uri.lastPathSegment ?: "document"
        val dir = File(File(cacheDir, "unicornfilepicker"), System.nanoTime().toString())
        dir.mkdirs()
        val file = File(dir, File(name).name)
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    companion object {
        internal const val EXTRA_MULTIPLE = "UnicornFilePicker.multiple"
        internal const val EXTRA_FILTERS = "UnicornFilePicker.filters"
        private const val PICK_FILES = 1
    }
}
