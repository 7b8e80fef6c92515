/*
 * Waits 200 ms in the caller's context, then shows the keyboard on the main thread.
 */
package com.example.garterio.view.browser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun BrowserActivity.showKeyboardAfterDelay() {
    delay(200)
    withContext(Dispatchers.Main) {
        showKeyboardNow()
    }
}
