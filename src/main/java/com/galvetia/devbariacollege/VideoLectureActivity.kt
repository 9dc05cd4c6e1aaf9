/*
 * Fetches a video lecture address for the stored user from the network service and shows that page
 * in a WebView. onCreate opens the preferences, binds the WebView, and then either starts the
 * request or, when the connectivity check fails, shows the general dialog instead. getvideo shows
 * a loading dialog while the call runs in the background and dismisses it in each callback branch.
 * A 200 status configures the WebView and loads the returned data as a URL, while any other status
 * or a transport failure shows a black Snackbar with white text.
 */
package com.galvetia.devbariacollege

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponceQuiz
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoLectureActivity : AppCompatActivity() {

    /**
     * Bound in onCreate and used by the callbacks both as the page host and as the Snackbar
     * anchor, so it must be assigned before getvideo runs.
     */
    lateinit var WebView_video_lacture: WebView
    /**
     * Only the "userid" entry is read from these preferences here.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_lecture)
        // Assigned before getvideo is called, because the request reads the user id from these
        // preferences.
        sharedPreferences = this.getSharedPreferences(" logindata", MODE_PRIVATE)
        WebView_video_lacture = findViewById(R.id.WebView_video_lacture)

        // The request is sent only when this check passes, so the page stays empty when offline.
        if (GeneralCode.isConnectingToInternet(this)) {
            getvideo()
        } else {
            GeneralCode.showDialog(this@VideoLectureActivity)
        }
    }

    /**
     * Public with a View parameter so it can serve as a click handler, and it simply delegates to
     * the normal back-press handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    private fun getvideo() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        // The double-bang throws if NetworkClient.client is null, and this happens after the
        // loading dialog is already showing.
        val mApiService = NetworkClient.client!!.create(NetworkService::class.java)
        val studentlistcall = mApiService.getvideoapi(sharedPreferences.getString("userid", ""))
        // The safe call skips enqueueing when the service returns a null call, and in that case
        // the dialog is never dismissed.
        studentlistcall?.enqueue(object : Callback<ModelResponceQuiz> {

            override fun onResponse(call: Call<ModelResponceQuiz>, response: Response<ModelResponceQuiz>) {
                // A null body makes statusCode null, so the comparison fails and control goes to
                // the outer else with its fallback text.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // The cache and history are cleared before each load so earlier pages are
                        // not served from cache or reachable by going back.
                        WebView_video_lacture.clearCache(true)
                        WebView_video_lacture.clearHistory()
                        // Scripts, script-opened windows, overview fitting, wide viewport, and
                        // zoom are all set before loadUrl, so the first page already uses them.
                        WebView_video_lacture.settings.javaScriptEnabled = true
                        WebView_video_lacture.settings.javaScriptCanOpenWindowsAutomatically = true
                        WebView_video_lacture.settings.loadWithOverviewMode = true
                        WebView_video_lacture.settings.useWideViewPort = true
                        WebView_video_lacture.settings.builtInZoomControls = true
                        WebView_video_lacture.settings.pluginState = WebSettings.PluginState.ON
                        // The client is installed before loading so that redirects from the first
                        // page also stay in this WebView.
                        WebView_video_lacture.webViewClient = myWebClient()
                        // The data field of the response is used directly as the address to load.
                        WebView_video_lacture.loadUrl(response.body()!!.data)
                        Toast.makeText(this@VideoLectureActivity, "Video added successfully", 1).show()
                    } else {
                        dialog.dismiss()
                        val snackbar =
                                Snackbar.make(WebView_video_lacture, response.body()!!.message, Snackbar.LENGTH_LONG);
                        snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                        this@VideoLectureActivity,
                                        R.color.md_white_1000
                                )
                        )
                        val snackbarView: View = snackbar.getView()
                        snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                        this@VideoLectureActivity,
                                        R.color.md_black_1000
                                )
                        )
                        val textView =
                                snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                                ContextCompat.getColor(
                                        this@VideoLectureActivity,
                                        R.color.md_white_1000
                                )
                        )
                        snackbar.show();
                    }
                } else {
                    dialog.dismiss()
                    // Falls back to the fixed text when the body or its message is null.
                    val snackbar =
                            Snackbar.make(WebView_video_lacture, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                    this@VideoLectureActivity,
                                    R.color.md_white_1000
                            )
                    )
                    val snackbarView: View = snackbar.getView()
                    snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                    this@VideoLectureActivity,
                                    R.color.md_black_1000
                            )
                    )
                    val textView =
                            snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                            ContextCompat.getColor(
                                    this@VideoLectureActivity,
                                    R.color.md_white_1000
                            )
                    )
                    snackbar.show();
                }
            }

            // Retrofit calls this for network or conversion errors; the Throwable is not shown,
            // and the user only sees the generic text.
            override fun onFailure(call: Call<ModelResponceQuiz>, t: Throwable) {
                dialog.dismiss()
                val snackbar =
                        Snackbar.make(WebView_video_lacture, "Something went wrong...!!", Snackbar.LENGTH_LONG);
                snackbar.setActionTextColor(
                        ContextCompat.getColor(
                                this@VideoLectureActivity,
                                R.color.md_white_1000
                        )
                )
                val snackbarView: View = snackbar.getView()
                snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                                this@VideoLectureActivity,
                                R.color.md_black_1000
                        )
                )
                val textView =
                        snackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(
                        ContextCompat.getColor(
                                this@VideoLectureActivity,
                                R.color.md_white_1000
                        )
                )
                snackbar.show();
            }
        })
    }

    // Keeps link navigation inside the WebView.
    class myWebClient : WebViewClient() {
        /**
         * Only defers to the base class and adds no behaviour of its own.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Returning true after loading the URL manually tells the WebView the navigation was
         * handled; only the String-based overload is overridden here.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }
}
