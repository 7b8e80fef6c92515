/*
 * Probes whether the PDF is encrypted by loading it once with an empty password. If loading throws
 * InvalidPasswordException, it closes the stream, runs the password dialog action on Main and
 * stops. Otherwise it reads the metadata on IO and passes it to the open action on Main. Any other
 * exception goes to the error action on Main.
 */
package com.example.garterio.view.pdf.Main

import android.net.Uri
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Checks whether the PDF needs a password, extracts its metadata on IO, then delegates to UI handlers. */
suspend fun importPdfWithMetadata(uri: Uri, activity: PDFActivity, model: PDFViewModel) {
    try {
        val inputStream = activity.contentResolver.openInputStream(uri)
        try {
            // The loaded document is closed at once, since only whether loading throws matters
            // here.
            PDDocument.load(inputStream, "", MemoryUsageSetting.setupMainMemoryOnly()).close()
        } catch (e: InvalidPasswordException) {
            inputStream?.close()
            withContext(Dispatchers.Main) {
                ImportPdfPasswordDialogAction(uri, activity, model).run()
            }
            return
        }
        inputStream?.close()

        val metadata: String? = withContext(Dispatchers.IO) {
            extractMetadataFromPdf(activity, uri)
        }

        withContext(Dispatchers.Main) {
            ImportPdfWithMetadataOpenAction(metadata, model, activity, uri).run()
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            ImportPdfWithMetadataErrorAction(e, activity, model).run()
        }
    }
}
