/*
 * Opens a password-protected PDF off the main thread and sends the outcome to one of three
 * actions, each switched onto the main dispatcher. Success goes to EncryptedPdfLoadedAction, a
 * rejected password goes to EncryptedPdfWrongPasswordAction, and any other exception goes to
 * EncryptedPdfErrorAction.
 */
package com.example.garterio.view.pdf.Main

import android.app.AlertDialog
import android.net.Uri
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EncryptedPdfLoadAction(
    private val dialog: AlertDialog,
    private val pdfUri: Uri,
    private val pdfActivity: PDFActivity,
    private val viewModel: PDFViewModel,
    private val password: String
) {
    suspend fun run() {
        try {
            val inputStream = pdfActivity.contentResolver.openInputStream(pdfUri)
            val document = PDDocument.load(inputStream, password, MemoryUsageSetting.setupMainMemoryOnly())
            // Reads the Metadata entry from the document information dictionary, which is null
            // when the key is absent.
            val metadataString = document.documentInformation.cosObject.getString("Metadata")
            withContext(Dispatchers.Main) {
                EncryptedPdfLoadedAction(dialog, pdfUri, pdfActivity, viewModel, metadataString, password).run()
            }
            // The document is closed only after the main-thread handoff returns, so it stays open
            // while the loaded action runs.
            document.close()
        } catch (e: InvalidPasswordException) {
            withContext(Dispatchers.Main) {
                EncryptedPdfWrongPasswordAction(pdfActivity).run()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                EncryptedPdfErrorAction(e, pdfActivity).run()
            }
        }
    }
}
