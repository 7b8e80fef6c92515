/*
 * Handles full-screen video, page titles and file uploads for the browser's web view.
 * onShowCustomView and onHideCustomView share the three nullable fields. Showing wraps the page's
 * view in a container added to the window's decor view, hides the web view and forces landscape
 * immersive mode. Hiding reverses each step and notifies the page. onReceivedTitle records the
 * current URL, and onShowFileChooser keeps the page's callback on the activity until a result
 * arrives.
 */
package com.example.garterio.view.browser

import android.content.ActivityNotFoundException
import android.content.pm.ActivityInfo
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BrowserWebChromeClient(private val activity: BrowserActivity) : WebChromeClient() {

    private var customView: View? = null
    private var fullscreenCallback: CustomViewCallback? = null
    private var fullscreenContainer: FrameLayout? = null
    override fun onHideCustomView() {
        // When no custom view is shown there is nothing to undo, which also makes a repeated hide
        // a no-op.
        if (customView == null) return
        fullscreenContainer?.apply {
            activity.window.decorView.apply { (this as FrameLayout).removeView(fullscreenContainer) }
        }
        fullscreenContainer = null
        customView = null

        // Tells the web view its custom view was dismissed. The callback is then dropped, so it
        // fires only once.
        fullscreenCallback?.let { callback ->
            callback.onCustomViewHidden()
        }
        fullscreenCallback = null

        // Restore content view
        activity.binding.customSwitch.visibility = View.VISIBLE

        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * The title event serves as a page-change signal: the URL, not the title, is stored and pushed
     * into the search input.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        val link = view?.url
        if (link != null) {
            activity.lastPageLink = link
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.updateSearchInput(link)
            }

        }

    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        // Only one custom view is kept at a time, so a new request first tears down the current
        // one.
        if (customView != null) {
            onHideCustomView()
        }

        customView = view
        fullscreenCallback = callback

        fullscreenContainer = FrameLayout(activity).apply {
            // -1 is MATCH_PARENT, so the container fills the decor view.
            layoutParams = FrameLayout.LayoutParams(-1, -1)
            addView(customView)
        }

        activity.window.decorView.apply {
            (this as FrameLayout).addView(fullscreenContainer)
        }

        activity.binding.customSwitch.visibility = View.GONE

        // Force to full screen mode

        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // A callback left over from an earlier chooser is answered with null first, so that
        // request does not stay pending.
        if (activity.uploadMessage != null) {
            activity.uploadMessage!!.onReceiveValue(null)
            activity.uploadMessage = null
        }
        activity.uploadMessage = filePathCallback
        val intent = fileChooserParams!!.createIntent()
        try {
            activity.startActivityForResult(intent, activity.REQUEST_SELECT_FILE)
        } catch (e: ActivityNotFoundException) {
            // If no activity can handle the intent, the stored callback is cleared and false is
            // returned to signal that no chooser was opened.
            activity.uploadMessage = null
            Log.i("upload status", "Cannot Open File Chooser")
            return false
        }
        return true
    }


}
