package com.example.alluhaybi.view.pdf.Main

import android.app.AlertDialog
import android.net.Uri

class PDFViewModelShowPasswordDialog11(
    private val dialog: AlertDialog,
    private val uri: Uri,
    private val pdfActivity: PDFActivity,
    private val viewModel: PDFViewModel,
    private val password: String
) {
    /**
     * Only forwards the dialog, document and typed password; it adds no checks of its own.
     */
    fun invokeSuspend() {
        // Opens the encrypted document on the IO dispatcher of the view model scope
        viewModel.handleEncryptedPdf(pdfActivity, uri, password, dialog)
    }
}
