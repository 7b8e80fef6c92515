/*
 * Clears the current selection when the user presses outside every shape. On ACTION_DOWN it tests
 * each page's ShapeView children against the raw screen point, and if none contains it, it hides
 * borders and focus, the delete button and the text toolbar, and shows the top bar again. It
 * always returns false, so the touch is never consumed and still reaches the touched view.
 */
package com.example.garterio.view.pdf.Main

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.children

import com.example.garterio.view.pdf.CustomViews.BorderedImageView
import com.example.garterio.view.pdf.CustomViews.ShapeView

class PDFActivityTouchListener(private val activity: PDFActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Check if the touch is inside any child of a FrameLayout
            for (frameLayout in activity.binding.pageContainer.children){
                if (frameLayout is FrameLayout){
                    for (childView in frameLayout.children){
                        if (childView is BorderedImageView){
                            if (activity.viewModel.isPointInsideView(childView, event.rawX, event.rawY)) {
                                break
                            }
                        }
                    }
                    for (childView in frameLayout.children){
                        if (childView is ShapeView){
                            if (activity.viewModel.isPointInsideView(childView, event.rawX, event.rawY)) {
                                // A press inside a shape leaves the selection untouched and lets
                                // the shape handle the event.
                                return false
                            }
                        }
                    }
                }
            }

            // Hide all borders and remove focus
            activity.hideAllBordersAndRemoveFocus()
            // With borders hidden nothing is selected, so the delete button and text toolbar are
            // hidden and the top bar returns.
            activity.binding.deleteButton.visibility = View.GONE
            activity.binding.textlayout.visibility = View.GONE
            activity.binding.toplayout.visibility = View.VISIBLE

            // Update the change color layout visibility
            activity.viewModel.updateChangeColorLayoutVisibility(activity)
        }

        return false
    }
}
