/*
 * Draws a filled black circle into a 400 by 400 bitmap, saves it through the view model, and adds
 * it as a ShapeView centred on the middle of the visible page. It then makes the shape active and
 * refreshes the editing controls.
 */
package com.example.garterio.view.pdf.Main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout

import com.example.garterio.view.pdf.CustomViews.ShapeView

/**
 * Adds a filled black circle positioned at the middle of the visible page.
 */
fun addBlackCircleImage(model: PDFViewModel, activity: PDFActivity) {
    val visibleIndex = model.getCurrentVisiblePageIndex(activity)
    val (centerX, centerY) = model.getMiddlePositionOnPage(activity, visibleIndex)

    val pageContainer = activity.binding.pageContainer.getChildAt(visibleIndex) as FrameLayout

    val size = 400
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }

    val radius = size / 2f
    // A radius of 200 at centre (200, 200) makes the circle touch all four bitmap edges, while the
    // corners stay transparent.
    canvas.drawCircle(radius, radius, radius, paint)

    val uri = model.saveBitmapToInternalStorage(activity, bitmap)

    val shapeView = ShapeView(activity).apply {
        // Gives 440, and an offset of 220 centres the view on (centerX, centerY).
        val sizePx = (400 * 1.1f).toInt()
        val offset = sizePx / 2
        layoutParams = FrameLayout.LayoutParams(sizePx, sizePx).apply {
            leftMargin = centerX - offset
            topMargin = centerY - offset
        }
        setImageUri(uri)
        setOnClickListener(ShapeClickListener(activity, this, model, 2))
        setOnBorderVisibilityChanged(ImageViewBorderListener(model, activity, 2))
    }

    pageContainer.addView(shapeView)
    activity.activeShapeView = shapeView

    activity.binding.shapeColorDialog.visibility = View.GONE
    activity.binding.rotationLayout.visibility = View.GONE
    // These refreshes run last, after the shape has been attached and made active.
    model.updateDeleteButtonVisibility(activity)
    model.updateChangeColorLayoutVisibility(activity)
}
