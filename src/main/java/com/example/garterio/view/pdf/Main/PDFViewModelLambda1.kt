/*
 * Lets the user drag a view across the page with a finger while the given EditText is not in edit
 * mode. Every touch first goes to the gesture detector and closes the shape colour and rotation
 * panels. The drag offset and the dragging flag are kept in Ref holders passed in at construction,
 * so their values last from one touch event to the next.
 */
package com.example.garterio.view.pdf.Main

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

class PDFViewModelLambda1(
    private val detector: GestureDetector,
    private val activity: PDFActivity,
    private val editText: EditText,
    private val dX: Ref.FloatRef,
    private val dY: Ref.FloatRef,
    private val isDragging: Ref.BooleanRef
) :
    View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean { // Take touch event
        detector.onTouchEvent(motionEvent)
        activity.binding.shapeColorDialog.visibility = View.GONE
        activity.binding.rotationLayout.visibility = View.GONE

        // A focusable EditText is being edited, so the touch does not move the view.
        if (!editText.isFocusable) {
            // EditText is not focusable, process touch events

            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    activity.binding.shapeColorDialog.visibility = View.GONE
                    activity.binding.rotationLayout.visibility = View.GONE
                    // Stores the gap between the view and the finger. For example, a view at x=100
                    // and a finger at rawX=130 give dX=-30, and a later move to rawX=200 puts the
                    // view at x=170.
                    dX.element = view.x - motionEvent.rawX
                    dY.element = view.y - motionEvent.rawY
                    isDragging.element = true
                    // Keeps the scroll view from taking over the gesture as a scroll until UP or
                    // CANCEL releases it.
                    activity.binding.scrollView.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isDragging.element) {
                        view.animate().x(motionEvent.rawX + dX.element).y(motionEvent.rawY + dY.element).setDuration(0).start()
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isDragging.element = false
                    activity.binding.scrollView.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Always consumes the event, so the view's own touch handling never runs.
        return true
    }
}
