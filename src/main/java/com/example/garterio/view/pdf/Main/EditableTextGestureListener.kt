/*
 * Each single tap switches an EditText between editing and display, with its focusable flag
 * serving as the state. Afterwards it closes the color and rotation panels and refreshes the
 * delete button.
 */
package com.example.garterio.view.pdf.Main

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import gyoom.hammel.R

class EditableTextGestureListener(
    private val text: EditText,
    private val model: PDFViewModel,
    private val activity: PDFActivity
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (text.isFocusable) {
            text.clearFocus()
            model.hideKeyboard(activity, text)
            // Clearing focusability sends the next tap into the else branch, and
            // setBackgroundResource(0) removes the border.
            text.isFocusable = false
            text.isFocusableInTouchMode = false
            text.setBackgroundResource(0)
        } else {
            // Focusability must be turned on before requestFocus, which fails on a view that
            // cannot take focus.
            text.isFocusable = true
            text.isFocusableInTouchMode = true
            text.requestFocus()
            model.showKeyboard(activity, text)
            text.setBackgroundResource(R.drawable.edit_text_border)
        }
        activity.binding.shapeColorDialog.visibility = View.GONE
        activity.binding.rotationLayout.visibility = View.GONE
        model.updateDeleteButtonVisibility(activity)
        // Returning true consumes the tap.
        return true
    }
}
