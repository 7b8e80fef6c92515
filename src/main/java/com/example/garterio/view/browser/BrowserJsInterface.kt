/*
 * Exposes the activity's jsHawk browser string to page JavaScript through the annotated getBrowser
 * method.
 */
package com.example.garterio.view.browser

import android.webkit.JavascriptInterface
import com.example.garterio.view.seach.jscore.BrowserInterface

internal class BrowserJsInterface(private val activity: BrowserActivity) : BrowserInterface {
    @JavascriptInterface
    override fun getBrowser(): String {
        return activity.jsHawk.getBrowser()
    }

}
