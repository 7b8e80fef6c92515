/*
 * Picks how to open an imported PDF. A non-null, non-empty metadata string goes to
 * processPdfWithMetadata; otherwise the file is previewed from its URI. Both run on the IO
 * dispatcher in viewModelScope.
 */
package com.example.garterio.view.pdf.Main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.net.Uri

class ImportPdfWithMetadataOpenAction(
    private val metadataString: String?,
    private val viewModel: PDFViewModel,
    private val pdfActivity: PDFActivity,
    private val pdfUri: Uri
) {
    fun run() {
        if (!metadataString.isNullOrEmpty()) {
            // تحميل البيانات الوصفية
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.processPdfWithMetadata(pdfActivity, metadataString)
            }
        } else {
            // إذا لم تكن هناك بيانات وصفية، معاينة الملف بدونها
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // Unlike the encrypted path, no password is passed here.
                previewPdfWithoutMetadata(pdfUri, pdfActivity, viewModel)
            }
        }
    }
}
