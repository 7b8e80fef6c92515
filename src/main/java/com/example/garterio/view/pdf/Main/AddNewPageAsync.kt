/*
 * Appends a blank page to pageContainer. The page is a white FrameLayout holding a DrawingView,
 * full width and 2000 pixels tall, with 50 pixels of margin above and below. After that it
 * refreshes the page count and thumbnails and hides progressBar2. It is not a suspend function, so
 * it runs on the caller's thread.
 */
package com.example.garterio.view.pdf.Main

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.example.garterio.view.pdf.CustomViews.DrawingView

fun PDFViewModel.addNewPageAsync(
    activity: PDFActivity,
    model: PDFViewModel
) {
    // تحميل DrawingView لكل صفحة
    val drawingView = DrawingView(activity, null).apply {

        setOnDrawingTouchListener(activity)
        // A selection change in the drawing refreshes both the delete button and the color layout.
        setOnSelectionChanged {
            model.updateDeleteButtonVisibility(activity)
            model.updateChangeColorLayoutVisibility(activity)
        }
        binding = activity.binding
    }

    // إعداد الحاوية حول كل صفحة
    val pageLayout = FrameLayout(activity).apply {
        this.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 2000
        ).apply {
            topMargin = 50
            bottomMargin = 50
        }
        this.setBackgroundColor(android.graphics.Color.WHITE)
        this.addView(drawingView)
    }

    // إضافة الصفحة إلى العرض
    activity.binding.pageContainer.addView(pageLayout)
    // These updates run after addView, so the new page is already a child of pageContainer.
    model.updatePageCount(activity)
    model.updatePageThumbnails(activity)
    activity.binding.progressBar2.visibility = View.GONE
}
