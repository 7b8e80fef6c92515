/*
 * Finds whether any shape or image on any page is currently bordered and shows the matching tool
 * layout. Pages and their children are scanned in child order, and the first bordered ShapeView or
 * BorderedImageView ends the search, so at most one flag is set. A shape also records its
 * colorTint. The scan runs on the caller's dispatcher, and only the layout changes switch to the
 * main thread.
 */
package com.example.garterio.view.pdf.Main

import android.view.View
import android.widget.FrameLayout

import com.example.garterio.view.pdf.CustomViews.BorderedImageView
import com.example.garterio.view.pdf.CustomViews.ShapeView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PDFViewModel.updateChangeColorLayoutVisibilityState(pdfActivity: PDFActivity) {
    var isAnyShapeSelected = false
    var isAnyImageSelected = false
    var selectedShapeColor: Int? = null

    // Iterate through pages
    val pageCount = pdfActivity.binding.pageContainer.childCount
    for (pageIndex in 0 until pageCount) {
        // Every child of pageContainer must be a FrameLayout; any other child makes this cast
        // throw.
        val pageContainer = pdfActivity.binding.pageContainer.getChildAt(pageIndex) as FrameLayout

        // Check visibility state of shape/image in page
        val viewCount = pageContainer.childCount
        for (viewIndex in 0 until viewCount) {
            val view = pageContainer.getChildAt(viewIndex)

            if (view is ShapeView) {
                if (view.showBorder) {
                    selectedShapeColor = view.colorTint
                    isAnyShapeSelected = true
                    break
                }
            }

            if (view is BorderedImageView) {
                if (view.showBorder) {
                    isAnyImageSelected = true
                    break
                }
            }
        }

        if (isAnyShapeSelected || isAnyImageSelected) {
            break
        }
    }

    // Update things on main
    withContext(Dispatchers.Main) {
        if (isAnyShapeSelected) {
            val shapeColor = selectedShapeColor

            showColorSelectionLayout(pdfActivity, shapeColor)

        } else if (isAnyImageSelected) {

            showRotationLayoutForImages(pdfActivity)

        } else {
            // This branch is reached when nothing is bordered, including when pageContainer has no
            // pages.
            pdfActivity.binding.shapeColorDialog.visibility = View.GONE
            pdfActivity.binding.rotationLayout.visibility = View.GONE
        }
    }
}
