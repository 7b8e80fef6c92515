/*
 * Continues a successful encrypted load. A non-empty metadata string goes to
 * processPdfWithMetadata; otherwise previewPdfWithoutMetadata gets the URI and password. Either
 * call runs on the IO dispatcher in viewModelScope.
 */
package com.example.garterio.view.pdf.Main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.app.AlertDialog
import android.net.Uri

class EncryptedPdfLoadedAction(
    private val dialog: AlertDialog,
    private val pdfUri: Uri,
    private val pdfActivity: PDFActivity,
    private val viewModel: PDFViewModel,
    private val metadataString: String?,
    private val password: String = ""
) {
    fun run() {
        if (metadataString?.isNotEmpty() == true) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.processPdfWithMetadata(pdfActivity, metadataString)
            }
        } else {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                previewPdfWithoutMetadata(pdfUri, pdfActivity, viewModel, password)
            }
        }
        // The dialog is dismissed right after launching, without waiting for the background work
        // to finish.
        dialog.dismiss()
    }
}
