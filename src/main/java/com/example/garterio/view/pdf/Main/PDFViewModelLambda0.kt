/*
 * Handles the confirm button of a password dialog. A non-empty entry is passed with the dialog,
 * file URI and activity to showPasswordDialogBlock. An empty entry only shows a short toast.
 */
package com.example.garterio.view.pdf.Main

import android.app.AlertDialog
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PDFViewModelLambda0(
    private val text: EditText,
    private val model: PDFViewModel,
    private val activity: PDFActivity,
    private val uri: Uri,
    private val dialog: AlertDialog
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val password = text.text.toString()
        if (password.isNotEmpty()) {
            // The block runs on Dispatchers.IO inside viewModelScope, so it stays off the UI
            // thread and is cancelled when the view model is cleared.
            model.viewModelScope.launch(Dispatchers.IO) { showPasswordDialogBlock(dialog, uri, activity, model, password) }
        } else {
            Toast.makeText(activity, "برجاء ادخال كلمة المرور", Toast.LENGTH_SHORT).show()
        }


    }
}
