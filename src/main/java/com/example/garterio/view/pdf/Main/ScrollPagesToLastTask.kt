/*
 * Scrolls the page scroll view to its bottom.
 */
package com.example.garterio.view.pdf.Main

import android.view.View

class ScrollPagesToLastTask(private val pdfActivity: PDFActivity) {

    fun run() {
        // Posting runs the scroll later on the UI thread rather than inside the caller.
        pdfActivity.binding.scrollView.post {
            val scrollView = pdfActivity.binding.scrollView
            scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}
