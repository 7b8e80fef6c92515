/*
 * Copies the image at the given Uri into a timestamp-named jpg in the app's files directory and
 * returns a file Uri to the copy.
 */
package com.example.garterio.view.pdf.Main

import android.net.Uri
import java.io.File

fun copyImageToInternalStorage(activity: PDFActivity, imageUri: Uri): Uri {
    val inputStream = activity.contentResolver.openInputStream(imageUri)
    val fileName = "image_${System.currentTimeMillis()}.jpg"
    val file = File(activity.filesDir, fileName)
    // use closes both streams, even when the copy throws.
    inputStream.use { input ->
        file.outputStream().use { outputStream ->
            input?.copyTo(outputStream)
        }
    }
    return Uri.fromFile(file)
}
