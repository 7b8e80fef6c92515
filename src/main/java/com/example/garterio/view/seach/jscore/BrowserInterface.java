/*
 * Once an implementation is added to a WebView as a JavaScript interface, the annotation makes
 * getBrowser callable from the page's script.
 */
package com.example.garterio.view.seach.jscore;

import android.webkit.JavascriptInterface;

public interface BrowserInterface {
    @JavascriptInterface
    public abstract String getBrowser();
}
