/*
 * Recompresses an image as PNG with the Compressor library, copies the result next to the original
 * under a marked name, and reports the new file through _compressedBgImage.
 */
package com.example.garterio.view.folders

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.example.garterio.helper.ViewState
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FoldersViewModel.compressImageForRemovingBgImage(
    context: Context,
    hammelFile: File
) {
    _compressedBgImage.postValue(ViewState.Loading())
    try {
        val compressedImage = Compressor.compress(context, hammelFile) {
            format(Bitmap.CompressFormat.PNG)
        }

        // For photo.jpg in /a, this gives /a/photo(compressed).jpg, keeping the original
        // extension.
        val compressedImageFile = File(
            hammelFile.parent,
            hammelFile.nameWithoutExtension + "(compressed)." + hammelFile.extension
        )
        withContext(Dispatchers.IO) {
            copyCompressedImage(compressedImageFile, compressedImage)
        }
        _compressedBgImage.postValue(ViewState.Success(data  = compressedImageFile))
    } catch (exception: Exception) {
        _compressedBgImage.postValue(ViewState.Error(message = exception.message))
        // A failure is both posted as an Error and logged under the tag error.
        Log.d("error",exception.stackTraceToString())
    }
}
