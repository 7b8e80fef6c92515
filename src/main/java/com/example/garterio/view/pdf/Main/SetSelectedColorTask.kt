/*
 * Sets the pen color on every drawing layer by walking each page frame in the page container and
 * updating any DrawingView it holds.
 */
package com.example.garterio.view.pdf.Main

import android.widget.FrameLayout
import com.example.garterio.view.pdf.CustomViews.DrawingView

class SetSelectedColorTask(private val pdfActivity: PDFActivity, private val color: Int) {

    fun run() {
        for (i in 0 until pdfActivity.binding.pageContainer.childCount) {
            // Each page child is cast to FrameLayout, so any other view type in the container
            // throws a ClassCastException.
            val relativeLayout = pdfActivity.binding.pageContainer.getChildAt(i) as FrameLayout
            for (j in 0 until relativeLayout.childCount) {
                val view = relativeLayout.getChildAt(j)
                if (view is DrawingView) {
                    // Both the view's currentColor and its paint color are set.
                    view.currentColor = color
                    view.paint.color = color
                }
            }
        }
    }
}
