/*
 * Ends text editing when the keyboard sends Done or an Enter key-down. Focus and the keyboard are
 * cleared, the EditText becomes non-focusable and borderless, and the delete button visibility is
 * refreshed.
 */
package com.example.garterio.view.pdf.Main

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

class PDFViewModelLambda2(
    private val editText: EditText,
    private val model: PDFViewModel,
    private val activity: PDFActivity
) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) { // Hide the keyboard and make the EditText non-focusable
            editText.clearFocus()
            model.hideKeyboard(activity, editText)
            // PDFViewModelLambda1 drags an EditText only while it is not focusable.
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
            // Remove the background to hide the border
            editText.setBackgroundResource(0)
            model.updateDeleteButtonVisibility(activity)
            return true
        }
        // Returning false leaves other actions to the default handling.
        return false
    }
}
