/*
 * Reports a failed encrypted-PDF import by printing the stack trace, showing the exception message
 * in a long toast and hiding progressBar2.
 */
package com.example.garterio.view.pdf.Main

import android.view.View
import android.widget.Toast

class EncryptedPdfErrorAction(private val exception: Exception, private val pdfActivity: PDFActivity) {
    fun run() {
        exception.printStackTrace()
        Toast.makeText(pdfActivity, "Error importing encrypted PDF: ${exception.message}", Toast.LENGTH_LONG).show()
        pdfActivity.binding.progressBar2.visibility = View.GONE
    }
}
