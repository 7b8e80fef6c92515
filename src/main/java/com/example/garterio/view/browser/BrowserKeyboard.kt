/*
 * Asks the input method service to show the soft keyboard for the password field as an implicit
 * request.
 */
package com.example.garterio.view.browser

import android.content.Context
import android.view.inputmethod.InputMethodManager

fun BrowserActivity.showKeyboardNow() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
        this.binding.password,
        InputMethodManager.SHOW_IMPLICIT
    )
}
