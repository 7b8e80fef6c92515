package com.example.garterio.helper

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

/** A message dialog with one button; the button runs onOk and closes it. */
fun showAlert(title: String, message: String, activity: AppCompatActivity?, buttonText: String, onOk: () -> Unit) {
    if (activity == null) return
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(buttonText) { dialog, _ ->
            onOk()
            dialog.dismiss()
        }
        .show()
}
