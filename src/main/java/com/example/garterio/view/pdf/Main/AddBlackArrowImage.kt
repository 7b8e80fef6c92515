/*
 * Draws a black right-pointing arrow into a 400 by 200 bitmap, saves it through the view model,
 * and adds it as a ShapeView centred on the middle of the page currently visible in the activity.
 * The view is attached to that page's FrameLayout and made the activity's active shape. The color
 * and rotation panels are then closed and the delete and color controls refreshed.
 */
package com.example.garterio.view.pdf.Main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import android.widget.FrameLayout

import com.example.garterio.view.pdf.CustomViews.ShapeView

/**
 * Adds a black arrow shape at the middle of the visible page.
 */
fun addBlackArrowImage(model: PDFViewModel, activity: PDFActivity) {
    val visibleIndex = model.getCurrentVisiblePageIndex(activity)
    val (centerX, centerY) = model.getMiddlePositionOnPage(activity, visibleIndex)

    // Throws if the visible index has no child or that child is not a FrameLayout.
    val pageContainer = activity.binding.pageContainer.getChildAt(visibleIndex) as FrameLayout

    val bitmapWidth = 400
    val bitmapHeight = 200
    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 15f
        isAntiAlias = true
    }

    val arrowHeadSize = 50f
    // The shaft runs from x 40 to x 280 at y 100, so the right 120 pixels of the bitmap stay
    // transparent.
    canvas.drawLine(bitmapWidth * 0.1f, bitmapHeight * 0.5f,
        bitmapWidth * 0.7f, bitmapHeight * 0.5f, paint)

    val path = Path().apply {
        moveTo(bitmapWidth * 0.7f, bitmapHeight * 0.5f)
        // The head is a triangle with its tip at (280, 100) and its base at x 230, from y 70 to y
        // 130, so it covers the end of the shaft.
        lineTo(bitmapWidth * 0.7f - arrowHeadSize, bitmapHeight * 0.5f - arrowHeadSize * 0.6f)
        lineTo(bitmapWidth * 0.7f - arrowHeadSize, bitmapHeight * 0.5f + arrowHeadSize * 0.6f)
        close()
    }
    canvas.drawPath(path, paint)

    val uri = model.saveBitmapToInternalStorage(activity, bitmap)

    val shapeView = ShapeView(activity).apply {
        // (400 * 1.1f).toInt() gives 440, and margins of the centre minus 220 put the middle of
        // the view on the page centre.
        val sizePx = (400 * 1.1f).toInt()
        val offset = sizePx / 2
        layoutParams = FrameLayout.LayoutParams(sizePx, sizePx).apply {
            leftMargin = centerX - offset
            topMargin = centerY - offset
        }
        setImageUri(uri)
        setOnClickListener(ShapeClickListener(activity, this, model, 1))
        setOnBorderVisibilityChanged(ImageViewBorderListener(model, activity, 1))
    }

    pageContainer.addView(shapeView)
    activity.activeShapeView = shapeView

    activity.binding.shapeColorDialog.visibility = View.GONE
    activity.binding.rotationLayout.visibility = View.GONE
    model.updateDeleteButtonVisibility(activity)
    model.updateChangeColorLayoutVisibility(activity)
}
