/*
 * Turns drawing on for each DrawingView placed directly in a page FrameLayout, the counterpart of
 * disableDrawingMode.
 */
package com.example.garterio.view.pdf.Main

import android.widget.FrameLayout
import com.example.garterio.view.pdf.CustomViews.DrawingView

fun enableDrawingMode(activity: PDFActivity) {
    for (i in 0 until activity.binding.pageContainer.childCount) {
        val pageView = activity.binding.pageContainer.getChildAt(i) as FrameLayout
        for (j in 0 until pageView.childCount) {
            val child = pageView.getChildAt(j)
            if (child is DrawingView) {
                child.apply {
                    isDrawingEnabled = true
                    // A width stored in futureStrokeWidth while drawing was off takes effect only
                    // here.
                    paint.strokeWidth = futureStrokeWidth
                }
            }
        }
    }
}
