/*
 * Shows a short toast saying that the entered PDF password was rejected.
 */
package com.example.garterio.view.pdf.Main

import android.widget.Toast

class EncryptedPdfWrongPasswordAction(private val pdfActivity: PDFActivity) {
    fun run() {
        Toast.makeText(pdfActivity, "كلمة المرور خاطئة", Toast.LENGTH_SHORT).show()
    }
}
