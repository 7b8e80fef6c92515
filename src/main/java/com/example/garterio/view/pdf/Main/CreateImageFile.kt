/*
 * Creates an empty jpg in the app's external Pictures directory and records its absolute path in
 * activity.currentPhotoPath for later reading.
 */
package com.example.garterio.view.pdf.Main

import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun createImageFile(activity: PDFActivity): File {
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val storageDir: File? = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    // createTempFile adds random characters after the timestamp prefix, so two calls within one
    // second still get distinct files.
    return File.createTempFile(
        "JPEG_${timeStamp}_",
        ".jpg",
        storageDir
    ).apply {
        activity.currentPhotoPath = absolutePath
    }
}
