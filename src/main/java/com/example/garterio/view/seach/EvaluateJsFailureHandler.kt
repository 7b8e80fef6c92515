/*
 * Clears the search screen's busy state after a script evaluation fails: it cancels the pending
 * runnable, hides the progress bar, re-enables the search button and shows a red error alert.
 */
package com.example.garterio.view.seach

import android.view.View
import com.example.garterio.helper.showAlerter
import gyoom.hammel.R

class EvaluateJsFailureHandler(private val fragment: SearchFragment) {

    fun handle() {
        fragment.evaluateScriptHandler.removeCallbacks(fragment.runnable)
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.searchBtn.isClickable = true
        fragment.getContext()?.getString(R.string.invalid_search_response)?.let {
            fragment.showAlerter(it, R.color.red, R.drawable.error)
        }
    }
}
