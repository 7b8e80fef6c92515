/*
 * Smoothly scrolls the editor's scroll view so the page at index page reaches the top.
 */
package com.example.garterio.view.pdf.Main

class PDFActivityRunnable(private val activity: PDFActivity,private val page: Int) : Runnable {
    override fun run() {
        val pageView =
            activity.binding.pageContainer.getChildAt(page)
        activity.binding.scrollView.smoothScrollTo(0, pageView.top)
    }
}
