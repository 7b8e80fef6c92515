/*
 * Turns every BorderedImageView whose border is showing, on all pages, by 10 degrees in the chosen
 * direction.
 */
package com.example.garterio.view.pdf.Main

import android.widget.FrameLayout

import com.example.garterio.view.pdf.CustomViews.BorderedImageView

fun PDFViewModel.changeRotationOfSelectedImagesAsync(activity: PDFActivity, isClockwise: Boolean) {
    for (i in 0 until activity.binding.pageContainer.childCount) {
        val pageLayout = activity.binding.pageContainer.getChildAt(i) as FrameLayout
        for (j in 0 until pageLayout.childCount) {
            val view = pageLayout.getChildAt(j)
            if (view is BorderedImageView && view.showBorder) {
                val currentRotation = view.rotation
                // Clockwise 355 gives 365 % 360 = 5. Counterclockwise 5 gives (5 - 10 + 360) % 360
                // = 355. Adding 360 keeps the result from going negative.
                view.rotation = if (isClockwise) {
                    (currentRotation + 10f) % 360
                } else {
                    (currentRotation - 10f + 360) % 360
                }
            }
        }
    }
}
