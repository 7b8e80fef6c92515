/*
 * Writes a bitmap to the given file as JPEG at a quality taken from the source file's size,
 * posting Loading, then Success with that file or Error.
 */
package com.example.garterio.view.folders

import android.graphics.Bitmap
import com.example.garterio.helper.ViewState
import java.io.File
import java.io.FileOutputStream

suspend fun FoldersViewModel.compressJpgImage(
    filePath: String, compressedFile: File, bitmap: Bitmap
) {
    _compressedJpgImage.postValue(ViewState.Loading())
    try {
        // Example: a 3 MB file gives length 3072 KB, fileSize 3.0, percent 1.5 and
        // compressedPercentage 50, so the quality is 50. Below 1 KB, integer division gives 0 and
        // the quality becomes 100.
        val length = File(filePath).length()/1024
        val fileSize = (length.toString().toDouble() / 1024).toString().toDouble()
        val percent : Double = 0.5*fileSize
        val compressedPercentage = (percent / fileSize) * 100
        val clampedValue = if (fileSize > 0.0) {
            compressedPercentage.toInt()
                .coerceIn(1, 100)
        } else {
            100
        }

        val outputStream = FileOutputStream(compressedFile)
        // use closes the stream even when compress throws.
        outputStream.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, clampedValue, it)
        }
        _compressedJpgImage.postValue(ViewState.Success(data = compressedFile))
    } catch (e: Exception) {
        _compressedJpgImage.postValue(ViewState.Error(message = e.message))
        e.printStackTrace()
    }
}
