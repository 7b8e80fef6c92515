/*
 * Recovers from a failed metadata import by logging the error to the stack trace and logcat and
 * toasting the message. It then still refreshes the page count and thumbnails through the view
 * model and hides progressBar2.
 */
package com.example.garterio.view.pdf.Main

import android.util.Log
import android.view.View
import android.widget.Toast

class ImportPdfWithMetadataErrorAction(
    private val exception: Exception,
    private val pdfActivity: PDFActivity,
    private val viewModel: PDFViewModel
) {
    fun run() {
        exception.printStackTrace()
        Log.d("error", "Error importing PDF with metadata: ${exception.message}")
        Toast.makeText(pdfActivity, "Error importing PDF with metadata: ${exception.message}", Toast.LENGTH_LONG).show()
        viewModel.updatePageCount(pdfActivity)
        viewModel.updatePageThumbnails(pdfActivity)
        pdfActivity.binding.progressBar2.visibility = View.GONE
    }
}
