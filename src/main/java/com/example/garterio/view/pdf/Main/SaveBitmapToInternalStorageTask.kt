/*
 * Writes a bitmap as a full-quality PNG into the activity's private files directory and returns a
 * file Uri that points to it.
 */
package com.example.garterio.view.pdf.Main

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBitmapToInternalStorageTask(
    private val pdfActivity: PDFActivity,
    private val bitmap: Bitmap
) {

    /**
     * withContext moves the compression and file write onto the IO dispatcher, so callers must be
     * in a coroutine.
     */
    suspend fun run(): Uri? = withContext(Dispatchers.IO) {
        // The millisecond timestamp gives each save its own file name; nothing here deletes older
        // files.
        val fileName = "black_circle_${System.currentTimeMillis()}.png"
        val file = File(pdfActivity.filesDir, fileName)

        FileOutputStream(file).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        }
        Uri.fromFile(file)
    }
}
