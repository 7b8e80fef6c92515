/*
 * Decodes a camera photo from a file path, then adds it as the active bordered image in the middle
 * of the visible page. Decoding happens in the caller's coroutine context. All view lookups,
 * creation and addView run inside withContext(Dispatchers.Main). The placement follows the same
 * 440-pixel centering as the gallery path.
 */
package com.example.garterio.view.pdf.Main

import android.graphics.BitmapFactory
import android.widget.FrameLayout

import com.example.garterio.view.pdf.CustomViews.BorderedImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addImageViewFromCameraAsync(imagePath: String, activity: PDFActivity, model: PDFViewModel) {
    // BitmapFactory.decodeFile returns null if the file cannot be decoded.
    val bitmap = BitmapFactory.decodeFile(imagePath)

    // Views may only be created and attached on the main thread, so this switch is needed.
    withContext(Dispatchers.Main) {
        val currentVisiblePageIndex = model.getCurrentVisiblePageIndex(activity)
        val (x, y) = model.getMiddlePositionOnPage(activity, currentVisiblePageIndex)
        val pageLayout = activity.binding.pageContainer.getChildAt(currentVisiblePageIndex) as FrameLayout
        val imageView = BorderedImageView(activity).apply {
            layoutParams = FrameLayout.LayoutParams(440, 440).apply {
                leftMargin = x - 220
                topMargin = y - 220
            }
            // The non-null assertion makes an undecodable file throw here, before any view is
            // added.
            setImageBitmap(bitmap!!)

            setOnClickListener {
                activity.activeBorderedImageView?.setBorderVisibility(false)
                activity.activeBorderedImageView = this
                setBorderVisibility(true)
                model.updateDeleteButtonVisibility(activity)
            }
            setOnBorderVisibilityChanged {
                model.updateDeleteButtonVisibility(activity)
            }
        }
        pageLayout.addView(imageView)
        activity.activeBorderedImageView = imageView
        model.updateDeleteButtonVisibility(activity)
    }
}
