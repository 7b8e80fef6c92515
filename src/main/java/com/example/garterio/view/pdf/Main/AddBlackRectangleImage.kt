/*
 * Fills a 400 by 200 bitmap with black, saves it through the view model, and adds it as a
 * ShapeView centred on the middle of the visible page. It makes the shape active, hides the color
 * and rotation panels, and refreshes the delete and color controls.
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
 * Adds a filled black rectangle at the middle of the visible page.
 */
fun addBlackRectangleImage(model: PDFViewModel,activity: PDFActivity) {
    val visibleIndex = model.getCurrentVisiblePageIndex(activity)
    val (centerX, centerY) = model.getMiddlePositionOnPage(activity, visibleIndex)

    // Throws if the visible index has no child or that child is not a FrameLayout.
    val pageContainer = activity.binding.pageContainer.getChildAt(visibleIndex) as FrameLayout

    val width = 400
    val height = 200
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }

    // The rectangle spans the whole bitmap, so every pixel is opaque black.
    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

    val uri = model.saveBitmapToInternalStorage(activity, bitmap)

    val shapeView = ShapeView(activity).apply {
        // Gives 440, and with an offset of 220 the centre of the view lands on (centerX, centerY).
        val sizePx = (400 * 1.1f).toInt()
        val offset = sizePx / 2
        layoutParams = FrameLayout.LayoutParams(sizePx, sizePx).apply {
            leftMargin = centerX - offset
            topMargin = centerY - offset
        }
        setImageUri(uri)
        setOnClickListener(ShapeClickListener(activity, this, model,3))
        setOnBorderVisibilityChanged(ImageViewBorderListener(model, activity, 4))
    }

    pageContainer.addView(shapeView)
    activity.activeShapeView = shapeView

    activity.binding.shapeColorDialog.visibility = View.GONE
    activity.binding.rotationLayout.visibility = View.GONE
    model.updateDeleteButtonVisibility(activity)
    model.updateChangeColorLayoutVisibility(activity)
}
