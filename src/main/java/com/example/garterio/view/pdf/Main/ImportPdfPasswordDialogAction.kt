/*
 * Builds and shows a non-cancelable password dialog for importing an encrypted PDF. When the field
 * is not empty, OK starts EncryptedPdfLoadAction on the IO dispatcher in viewModelScope and passes
 * the dialog along so a later action can dismiss it. An empty field only shows a toast and leaves
 * the dialog open.
 */
package com.example.garterio.view.pdf.Main

import android.app.AlertDialog
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import gyoom.hammel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImportPdfPasswordDialogAction(
    private val pdfUri: Uri,
    private val pdfActivity: PDFActivity,
    private val viewModel: PDFViewModel
) {
    fun run() {
        // إنشاء مربع حوار مخصص لإدخال كلمة المرور
        val inflater = LayoutInflater.from(pdfActivity)
        // The layout is inflated with a null parent, so layout params on its root are ignored and
        // the AlertDialog supplies the container.
        val dialogView = inflater.inflate(R.layout.dialog_password, null)


        val passwordEditText = dialogView.findViewById<EditText>(R.id.password_edit_text)
        val okButton = dialogView.findViewById<Button>(R.id.ok_button)
        val cancelButton = dialogView.findViewById<Button>(R.id.cancel_button)

        val dialog = AlertDialog.Builder(pdfActivity)
            .setView(dialogView)
            .create()

        // جعل الخلفية شفافة
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        okButton.setOnClickListener {
            val password = passwordEditText.text.toString()
            // Each tap with a non-empty password launches a new load. Only a successful load
            // dismisses the dialog, so after a wrong password the user can retry in place.
            if (password.isNotEmpty()) {
                // استخدام Coroutine لتحميل PDF المشفر
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    EncryptedPdfLoadAction(dialog, pdfUri, pdfActivity, viewModel, password).run()
                }
            } else {
                Toast.makeText(pdfActivity, "يرجى إدخال كلمة المرور", Toast.LENGTH_SHORT).show()
            }
        }

        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        // إضافة خاصية لإيقاف إغلاق الحوار عند النقر خارج الحوار
        dialog.setCancelable(false)

        dialog.show()
    }
}
