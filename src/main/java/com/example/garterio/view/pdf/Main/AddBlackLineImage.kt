/*
 * Draws a thick black horizontal bar into a 600 by 200 bitmap, saves it through the view model,
 * and adds it as a ShapeView centred on the middle of the visible page. The shape becomes the
 * activity's active shape. The color and rotation panels are hidden, and the delete and color
 * controls are refreshed.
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
 * Adds a black horizontal line image to the currently visible page.
 */
fun addBlackLineImage(model: PDFViewModel,activity: PDFActivity) {
    val visibleIndex = model.getCurrentVisiblePageIndex(activity)
    val (centerX, centerY) = model.getMiddlePositionOnPage(activity, visibleIndex)

    val pageContainer = activity.binding.pageContainer.getChildAt(visibleIndex) as FrameLayout

    val width = 600
    val height = 200
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint().apply {
        color = Color.BLACK
        // With STROKE style and a width of 50, the line at y 100 covers y 75 to 125 across the
        // full 600-pixel width.
        strokeWidth = 50f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    // Draw horizontal line across the bitmap
    canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, paint)

    val uri = model.saveBitmapToInternalStorage(activity, bitmap)

    val shapeView = ShapeView(activity).apply {
        // The view is 440 by 440, and leftMargin = centerX - 220 places its middle on the page
        // centre.
        val sizePx = (400 * 1.1f).toInt()
        val offset = sizePx / 2
        layoutParams = FrameLayout.LayoutParams(sizePx, sizePx).apply {
            leftMargin = centerX - offset
            topMargin = centerY - offset
        }
        setImageUri(uri)
        setOnClickListener(ShapeClickListener(activity, this, model,0))
        setOnBorderVisibilityChanged(ImageViewBorderListener(model, activity, 3))
    }

    pageContainer.addView(shapeView)
    activity.activeShapeView = shapeView

    activity.binding.shapeColorDialog.visibility = View.GONE
    activity.binding.rotationLayout.visibility = View.GONE
    model.updateDeleteButtonVisibility(activity)
    model.updateChangeColorLayoutVisibility(activity)
}
