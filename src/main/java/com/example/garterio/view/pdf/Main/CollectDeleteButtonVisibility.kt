/*
 * Scans the pages' children in order and stops at the first selected element, then reports on the
 * main thread whether one exists and whether it is a text field, which sets the delete button's
 * visibility.
 */
package com.example.garterio.view.pdf.Main

import android.widget.EditText
import android.widget.FrameLayout
import com.example.garterio.view.pdf.CustomViews.BorderedImageView
import com.example.garterio.view.pdf.CustomViews.DrawingView
import com.example.garterio.view.pdf.CustomViews.ShapeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun collectDeleteButtonVisibility(
    pdfActivity: PDFActivity,
    model: PDFViewModel
) {
    var elementExists = false
    var isSelected = false
    for (i in 0 until pdfActivity.binding.pageContainer.childCount) {
        val page = pdfActivity.binding.pageContainer.getChildAt(i) as FrameLayout
        for (j in 0 until page.childCount) {
            val child = page.getChildAt(j)
            // A text field counts as selected when it has a background, and only this case sets
            // isSelected true; images, shapes and drawings leave it false.
            if (child is EditText) {
                if (child.background != null) {
                    elementExists = true
                    isSelected = true
                    break
                }
            } else if (child is BorderedImageView && child.showBorder ||
                child is ShapeView && child.showBorder ||
                child is DrawingView && child.paths.any { it.isSelected }
            ) {
                elementExists = true
                isSelected = false
                break
            }
        }
        // The inner break only leaves the child loop, so this check also ends the page loop.
        if (elementExists) break
    }
    withContext(Dispatchers.Main) {
        showDeleteButtonVisibility(elementExists, pdfActivity,model,isSelected)
    }
}
