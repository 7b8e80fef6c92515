/*
 * Rotates every ShapeView whose showBorder is set, on every page, by 10 degrees, clockwise when
 * right is true, and keeps the angle within 0 to 360.
 */
package com.example.garterio.view.pdf.Main

import android.widget.FrameLayout
import com.example.garterio.view.pdf.CustomViews.ShapeView

fun changeRotationOfSelectedShapes(activity: PDFActivity, right: Boolean) {
    for (i in 0 until activity.binding.pageContainer.childCount) {
        val pageView = activity.binding.pageContainer.getChildAt(i) as FrameLayout
        for (j in 0 until pageView.childCount) {
            val child = pageView.getChildAt(j)
            if (child is ShapeView && child.showBorder) {
                // Adding 360 before the modulo keeps a left turn non-negative: from 5, (5 - 10 +
                // 360) % 360 = 355.
                val rotation = if (right) {
                    (child.rotation + 10f) % 360f
                } else {
                    (child.rotation - 10f + 360f) % 360f
                }
                child.rotation = rotation
            }
        }
    }
}
