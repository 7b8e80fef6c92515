/*
 * Loads the PDF at the given Uri fully into memory with PDFBox and returns the Metadata entry of
 * its document information dictionary, or null when any step throws.
 */
package com.example.garterio.view.pdf.Main

import android.net.Uri
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument

fun extractMetadataFromPdf(activity: PDFActivity, pdfUri: Uri): String? {
    return try {
        val pdfDocument = activity.contentResolver.openInputStream(pdfUri).use { PDDocument.load(it, "", MemoryUsageSetting.setupMainMemoryOnly()) }
        val documentInformation = pdfDocument.documentInformation
        // getString gives null when the entry is absent.
        val metadataString = documentInformation.cosObject.getString("Metadata")
        pdfDocument.close()
        metadataString
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
