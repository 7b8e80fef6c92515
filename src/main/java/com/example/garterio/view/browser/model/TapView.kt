/*
 * Pairs a name with a URL; the URL takes a fixed default when omitted.
 */
package com.example.garterio.view.browser.model

import androidx.annotation.Keep

@Keep
data class TapView(
    var tapName: String,
    var tapUrl: String = "https://www.google.com",
)
