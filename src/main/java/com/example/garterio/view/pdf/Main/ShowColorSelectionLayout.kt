package com.example.garterio.view.pdf.Main

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View

/**
 * Shows the colour and rotation panels for a selected shape; the colour button opens the picker
 * for shapes and the rotation buttons turn the selected shapes.
 */
fun PDFViewModel.showColorSelectionLayout(activity: PDFActivity, activeColor: Int?) {
    // Nothing is shown while a text box is selected.
    if (isAnyTextViewSelected(activity)) return
    activity.binding.shapeColorDialog.visibility = View.VISIBLE
    activity.binding.rotationLayout.visibility = View.VISIBLE
    // Each call sets these listeners again, replacing the previous ones.
    activity.binding.shapedialogdown.setOnClickListener {
        activity.binding.shapeColorDialog.visibility = View.GONE
        activity.binding.rotationLayout.visibility = View.GONE
    }
    // Ids 5 to 7 are for shapes and 8 and 9 for images. They must match PDFViewModelLambda6.
    activity.binding.shapecolor.setOnClickListener(PDFViewModelLambda6(this, activity, 5))
    activity.binding.rotateRight.setOnClickListener(PDFViewModelLambda6(this, activity, 6))
    activity.binding.rotateLeft.setOnClickListener(PDFViewModelLambda6(this, activity, 7))
    // With no active colour, the button is tinted black.
    activity.binding.shapecolor.setColorFilter(activeColor ?: Color.BLACK, PorterDuff.Mode.SRC_IN)
}

/** Shows the rotation panel for a selected image; its buttons turn the selected images. */
fun PDFViewModel.showRotationLayoutForImages(activity: PDFActivity) {
    if (isAnyTextViewSelected(activity)) return
    activity.binding.rotationLayout.visibility = View.VISIBLE
    // The rotate buttons are shared with the shape panel. Whichever panel was shown last decides
    // what they turn.
    activity.binding.rotateRight.setOnClickListener(PDFViewModelLambda6(this, activity, 8))
    activity.binding.rotateLeft.setOnClickListener(PDFViewModelLambda6(this, activity, 9))
}
