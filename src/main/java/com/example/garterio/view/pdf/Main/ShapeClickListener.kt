/*
 * Handles taps on a ShapeView by making the tapped shape the activity's active one and hiding the
 * border of the previous active shape. It then toggles the tapped shape's border and refreshes the
 * delete and color controls.
 */
package com.example.garterio.view.pdf.Main

import android.view.View

import com.example.garterio.view.pdf.CustomViews.ShapeView

class ShapeClickListener(
    private val activity: PDFActivity,
    private val shapeView: ShapeView,
    private val model: PDFViewModel,
   private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.activeShapeView != shapeView) {
            activity.activeShapeView?.hideBorder()
            activity.activeShapeView = shapeView
        }
        // Tapping the shape that is already active only flips its border.
        shapeView.toggleBorder()
        // Only the shape kinds 0..3 also close the color and rotation panels
        if (kind in 0..3) {
            activity.binding.shapeColorDialog.visibility = View.GONE
            activity.binding.rotationLayout.visibility = View.GONE
        }
        model.updateDeleteButtonVisibility(activity)
        model.updateChangeColorLayoutVisibility(activity)
    }
}
