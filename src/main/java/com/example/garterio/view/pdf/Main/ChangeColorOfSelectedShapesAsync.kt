/*
 * Tints every ShapeView whose border is showing, on all pages, with the given color. showBorder
 * serves as the selection mark.
 */
package com.example.garterio.view.pdf.Main

import android.widget.FrameLayout

import com.example.garterio.view.pdf.CustomViews.ShapeView

fun PDFViewModel.changeColorOfSelectedShapesAsync(activity: PDFActivity, color: Int) {
    for (i in 0 until activity.binding.pageContainer.childCount) {
        // Only direct children of each page are checked.
        val pageLayout = activity.binding.pageContainer.getChildAt(i) as FrameLayout
        for (j in 0 until pageLayout.childCount) {
            val view = pageLayout.getChildAt(j)
            if (view is ShapeView && view.showBorder) {
                view.setColorTint(color)
            }
        }
    }
}
