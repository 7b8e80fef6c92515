/*
 * Draws each laid-out page view in the page container onto a bitmap, shrinks it to a fixed 400x500
 * thumbnail and rebuilds the activity's page bitmap list, then refreshes the visible-page
 * highlight on the main thread.
 */
package com.example.garterio.view.pdf.Main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.FrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// --------- Capture page thumbnails ----------
suspend fun captureThumbnails(
    pdfActivity: PDFActivity,
    model: PDFViewModel,
) {
    pdfActivity.pageBitmaps.clear()
    for (i in 0 until pdfActivity.binding.pageContainer.childCount) {
        val page = pdfActivity.binding.pageContainer.getChildAt(i) as FrameLayout
        // Pages with zero width or height get no thumbnail, so the list can be shorter than the
        // child count.
        val bmp: Bitmap? = if (page.width > 0 && page.height > 0) {
            // Create a temporary bitmap for drawing
            val tempBitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(tempBitmap)
            page.draw(canvas)

            // Scale it down to thumbnail size
            val scaledBitmap = Bitmap.createScaledBitmap(tempBitmap, 400, 500, true)
            tempBitmap.recycle() // free memory
            scaledBitmap
        } else null
        bmp?.let { pdfActivity.pageBitmaps.add(it) }
    }

    // The adapter update touches views, so it runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        refreshVisiblePageIndex(pdfActivity,model)
    }
}
