/*
 * Turns the keyboard's send action on the address field into a page load. An empty field loads a
 * fixed start page, text matching Patterns.WEB_URL is loaded directly, and anything else becomes a
 * search on the engine named by activity.defaultBrowser. It reports the event as handled only for
 * the send action.
 */
package com.example.garterio.view.browser

import android.util.Patterns
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.net.Uri
import android.widget.TextView

class BrowserEditorActionListener(private val activity: BrowserActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false

        if (actionId == EditorInfo.IME_ACTION_SEND) {


            val query = activity.binding.password.text.toString()


            if (query.length == 0) {
                activity.binding.customSwitch.loadUrl("https://www.google.com")
            } else if (Patterns.WEB_URL.matcher(query).matches()) {

                activity.binding.customSwitch.loadUrl(if (query.contains("://")) query else "https://$query")

            } else {


                // Uri.encode is told to leave spaces unescaped. A defaultBrowser value other than
                // the three listed loads nothing, yet the action still counts as handled.
                when (activity.defaultBrowser) {

                    "google" -> activity.binding.customSwitch.loadUrl("https://www.google.com/search?q=${Uri.encode(query, " ")}")
                    "bing" -> activity.binding.customSwitch.loadUrl("https://www.bing.com/search?q=${Uri.encode(query, " ")}")
                    "yahoo" -> activity.binding.customSwitch.loadUrl("https://search.yahoo.com/search?p=${Uri.encode(query, " ")}")

                }

            }

            handled = true

        }



        return handled

    }

}
