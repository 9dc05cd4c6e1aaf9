/*
 * Displays a document URL passed in the "fileurl" extra inside a WebView, and loads it only when
 * the URL has a file extension. onCreate sets up the WebView first. A WebViewClient then checks
 * connectivity at each page start and shows a spinner dialog, which hides when the page finishes
 * or after three seconds. Downloads that the page starts are handed to an outside viewer app, and
 * a long press on an image offers to save it through DownloadManager. Back presses walk the
 * WebView history before leaving the activity.
 */
package com.galvetia.devbariacollege

import android.app.Activity
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.webkit.DownloadListener
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

class Document_view : AppCompatActivity(), SearchView.OnQueryTextListener {

    /**
     * Shared by onPageStarted, its timer thread and onPageFinished, so it must be built in
     * onCreate before the first load begins.
     */
    var progressDialog: ProgressDialog? = null
    var webView: WebView? = null
    var progressbar: ProgressBar? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            data!!.getStringExtra("fileurl")
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_view)

        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog!!.max = 50
        val fileUrl = intent.getStringExtra("fileurl")
        webView = findViewById<View>(R.id.webview) as WebView
        progressbar = findViewById<View>(R.id.progressbar) as ProgressBar
        webView!!.settings.setJavaScriptEnabled(true)
        webView!!.settings.setBuiltInZoomControls(true)
        webView!!.settings.setDisplayZoomControls(false)
        webView!!.settings.allowFileAccess = true
        webView!!.settings.allowContentAccess = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        // Without this registration a long press on the WebView never reaches onCreateContextMenu,
        // so the image save option would not appear.
        registerForContextMenu(webView)
        webView!!.settings.setLoadWithOverviewMode(true);
        webView!!.settings.setUseWideViewPort(true);
        webView!!.settings.setLoadWithOverviewMode(true);
        webView!!.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        // Any download the page triggers is opened as an ACTION_VIEW on its URL through a chooser
        // titled "Openviewer". The user agent, disposition, MIME type and length are ignored, so
        // the receiving app decides how to fetch the file.
        webView!!.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            val intent = Intent.createChooser(i, "Openviewer")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        })
        webView!!.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(
                view: WebView,
                url: String,
                favicon: Bitmap?
            ) {
                // The check runs on every page start, including links followed inside the WebView.
                // When offline, loading is stopped and no dialog is shown.
                if (!isNetworkAvailable()) {
                    Toast.makeText(
                        this@Document_view.applicationContext,
                        "Your Connection Is Lost Please check internet connection",
                        Toast.LENGTH_SHORT
                    ).show()
                    webView!!.stopLoading()
                } else {
                    progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    progressDialog!!.show()
                    // Non-cancelable so the user cannot dismiss the spinner with back while the
                    // page is still loading.
                    progressDialog!!.setCancelable(false)
                    // Close the loading dialog after three seconds at the latest
                    Thread(Runnable {
                        try {
                            Thread.sleep(3000)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        progressDialog!!.dismiss()
                    }).start()
                }
            }

            // A page that loads in under three seconds hides the spinner here, before the timer
            // thread does.
            override fun onPageFinished(view: WebView, url: String) {
                progressDialog!!.dismiss()
            }
        })
        // A null or extensionless URL gives "" here, so fileUrl!! is only reached for non-null
        // values. For example, ".../notes.pdf" yields "pdf" and loads, while ".../download?id=5"
        // yields "" and nothing loads.
        if (getExtension(fileUrl) != "") {
            webView!!.loadUrl(fileUrl!!)
        } else {
            webView!!.stopLoading()
        }
    }

    fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // Returns false both when there is no active network and when one exists but is not yet
        // connected.
        return activeNetwork != null && activeNetwork.isConnected
    }

    override fun onCreateContextMenu(
        contextMenu: ContextMenu,
        view: View,
        contextMenuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo)
        // The hit test is read when the menu is built, and the listener captures it, so the saved
        // URL is the one for the element that was long-pressed.
        val hitTestResult = webView!!.hitTestResult

        // Only image hits, plain or inside a link, get a menu item; a long press elsewhere shows
        // no entries from this method.
        if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {


            contextMenu.add(0, 1, 0, "Save Image")
                .setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        // For these two hit types the extra holds the image source URL.
                        val downloadUrl = hitTestResult.extra
                        if (URLUtil.isValidUrl(downloadUrl)) {
                            val request =
                                DownloadManager.Request(Uri.parse(downloadUrl))
                            request.allowScanningByMediaScanner()
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) //Notify client once download is completed!
                            val dm =
                                getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                            // Enqueueing returns at once, so the "Image saved." toast appears
                            // before the download has actually finished; the system notification
                            // reports completion.
                            dm.enqueue(request)
                            Toast.makeText(
                                this@Document_view,
                                "Image saved.",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                this@Document_view,
                                "Sorry.. Something Went Wrong.",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        // Returning false leaves the item unconsumed, so normal menu handling
                        // continues after this listener.
                        return false
                    }
                })
        }
    }

    override fun onBackPressed() {
        // Back first steps through pages visited inside the WebView; the activity closes only when
        // there is no history left.
        if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {

        super.onPause()
    }

    private fun createAndShowDialog() {
        DialogSheet(this).setTitle(R.string.app_name)
            .setMessage("Are You Sure You want to log out from the application...!!!")
            .setPositiveButton(android.R.string.ok,
                object : DialogSheet.OnPositiveClickListener {
                    override fun onClick(v: View?) {


                        startActivity(
                            Intent(
                                this@Document_view,
                                logoutActivity::class.java
                            )
                        )
                        Toast.makeText(
                            this@Document_view,
                            "You Session are logged out ..!!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }).setNegativeButton(android.R.string.cancel, null).show()
    }

    companion object {

        /**
         * Kept in the companion so it can be called without an activity instance; a null name is
         * encoded as an empty string, which gives an empty extension.
         */
        fun getExtension(fileName: String?): String {
            var encodedtxt: String? = null
            encodedtxt = fileName
            try {
                // Encoding first lets names with spaces or other special characters still yield an
                // extension. The '/' and ':' are put back after encoding, so the extension comes
                // from the last path segment.
                encodedtxt = URLEncoder.encode(fileName ?: "", "UTF-8")
                // URLEncoder writes spaces as '+', so they are rewritten as %20; for example "my
                // file.PDF" becomes "my%20file.PDF".
                encodedtxt = encodedtxt!!.replace("\\+".toRegex(), "%20")
                encodedtxt = encodedtxt.replace("%2F", "/").replace("%3A", ":")
            } catch (e: UnsupportedEncodingException) {
            }

            // getFileExtensionFromUrl returns "" when the last segment has no usable extension;
            // lowercasing turns "PDF" into "pdf".
            return MimeTypeMap.getFileExtensionFromUrl(encodedtxt).lowercase(Locale.getDefault())
        }
    }
}
