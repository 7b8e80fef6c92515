/*
 * On an invalid search response, cancels the pending activity.runnable on evaluateScriptHandler,
 * hides the text view, and shows a red error alert.
 */
package com.example.garterio.view.browser

import android.view.View

import com.example.garterio.helper.FileUtil

import gyoom.hammel.R

class SearchResponseError(private val activity: BrowserActivity) {
    suspend fun run() {
        activity.evaluateScriptHandler.removeCallbacks(activity.runnable)
        activity.binding.textView.visibility = View.GONE
        val errorResponse = activity.getString(R.string.invalid_search_response)
        FileUtil.showAlerter(activity, errorResponse, R.color.red, R.drawable.error)
    }
}
