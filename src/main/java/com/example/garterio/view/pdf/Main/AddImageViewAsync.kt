/*
 * Places a picked image, copied into internal storage first, in the middle of the page currently
 * in view. The new image becomes the active one. It finds the visible page index and its middle
 * point, then builds a 440 by 440 BorderedImageView whose margins are moved back by half its size,
 * so its center lands on that point. Its click and border listeners keep the activity's single
 * active image and the delete button in step.
 */
package com.example.garterio.view.pdf.Main

import android.net.Uri
import android.view.View
import android.widget.FrameLayout

import com.example.garterio.view.pdf.CustomViews.BorderedImageView

suspend fun PDFViewModel.addImageViewAsync(imageUri: Uri, activity: PDFActivity, model: PDFViewModel) {
    val currentVisiblePageIndex = getCurrentVisiblePageIndex(activity)
    val (x, y) = getMiddlePositionOnPage(activity, currentVisiblePageIndex)
    // The cast relies on each pageContainer child being a FrameLayout, which is what
    // addNewPageAsync adds.
    val pageLayout = activity.binding.pageContainer.getChildAt(currentVisiblePageIndex) as FrameLayout


    // The view loads the returned name, not the original Uri.
    val fileName = copyImageToInternalStorage(activity, imageUri)

    val imageView = BorderedImageView(activity).apply {
        layoutParams = FrameLayout.LayoutParams(440, 440).apply {
            // Half of 440 is taken off, so a middle of x = 500 gives a left margin of 280 and a
            // span of 280 to 720.
            leftMargin = x - 220
            topMargin = y - 220
        }


        setImageUri(fileName)



        setOnClickListener {
            // The previous image is deselected before this one is marked.
            activity.activeBorderedImageView?.setBorderVisibility(false)
            activity.activeBorderedImageView = this
            setBorderVisibility(true)
            model.updateDeleteButtonVisibility(activity)
            activity.binding.shapeColorDialog.visibility = View.GONE
            activity.binding.rotationLayout.visibility = View.GONE
        }
        setOnBorderVisibilityChanged {
            model.updateDeleteButtonVisibility(activity)
        }
    }
    pageLayout.addView(imageView)
    // This runs after addView, so the delete-button update below already sees the new active
    // image.
    activity.activeBorderedImageView = imageView
    activity.binding.shapeColorDialog.visibility = View.GONE
    activity.binding.rotationLayout.visibility = View.GONE
    model.updateDeleteButtonVisibility(activity)


}
