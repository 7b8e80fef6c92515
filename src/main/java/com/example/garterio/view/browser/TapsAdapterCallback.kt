/*
 * Handles taps on saved tab entries. An instance built with classId 0 loads the entry's URL in the
 * web view. Any other id opens an edit/delete dialog, whose choice goes to
 * TapOptionsDialogListener with the entry and its position.
 */
package com.example.garterio.view.browser

import androidx.appcompat.app.AlertDialog
import com.example.garterio.view.browser.model.TapView
import gyoom.hammel.R

class TapsAdapterCallback(private val activity: BrowserActivity, private val classId: Int) :
    (TapView, Int) -> Unit {
    override fun invoke(browserTap: TapView, position: Int) {
        when (classId) {
            0 -> {
                activity.binding.customSwitch.loadUrl(browserTap.tapUrl)
            }

            else -> {
                val builder = AlertDialog.Builder(activity)
                builder.setItems(arrayOf(activity.getString(
                    R.string.edit), activity.getString(R.string.delete)),
                    TapOptionsDialogListener(activity, browserTap, position)
                ).show()
            }
        }

    }
}
