/*
 * Selects all text in the address field when it gains focus, posting the call so it runs after the
 * focus change completes.
 */
package com.example.garterio.view.browser

import android.view.View

class BrowserFocusChangeListener(private val activity: BrowserActivity) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, focused: Boolean) {
        if (focused) {


            val etUrl = activity.binding.password


            etUrl.post(Runnable {

                etUrl.selectAll()

            })
        }
    }
}
