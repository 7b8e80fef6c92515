package com.example.garterio.view.folders

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.example.garterio.helper.renameIfExists
import com.example.garterio.helper.ViewState
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import java.io.FileOutputStream

/**
 * Compresses [hammelFile], halves its width and height and saves the result as a PNG
 * next to the original file. The outcome is posted to the compressed PNG image state.
 * @param context the context in which the function is called.
 * @param hammelFile the image file to compress.
 */
internal suspend fun FoldersViewModel.compressPngImage(
    context: Context,
    hammelFile: File
) {
    // Loading is posted before any work, so observers see it even when compression fails right
    // away.
    _compressedPngImage.postValue(ViewState.Loading())
    // A null decode or a one-pixel side that halves to 0 makes the scaling throw, so it ends up
    // here as an Error state.
    try {
        // Compress the image file using the Compressor library.
        val compressedImageFile = Compressor.compress(context, hammelFile) { default() }

        // Decode the compressed image file to get the Bitmap object.
        val compressedBitmap = BitmapFactory.decodeFile(compressedImageFile.path)

        // Resize the compressed image to a quarter of its original size.
        val resizedBitmap = Bitmap.createScaledBitmap(compressedBitmap, compressedBitmap.width / 2, compressedBitmap.height / 2, true)



        // The output always gets a .png extension, whatever the source format was.
        val compressedImageOutputPng =
            File(
                hammelFile.parent,
                "${hammelFile.nameWithoutExtension}(compressed).png"
            ).renameIfExists()
        // Compress the Bitmap object to PNG format.
        FileOutputStream(compressedImageOutputPng).use {
            // PNG is lossless, so Bitmap.compress ignores the quality argument of 100.
            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        // Post the compressed image file to the view model.
        _compressedPngImage.postValue(
            ViewState.Success(
                data = compressedImageOutputPng
            )
        )
    } catch (e: Exception) {
        // e.message can be null, so the Error may carry no text.
        _compressedPngImage.postValue(ViewState.Error(message = e.message))
        Log.d("error", e.stackTraceToString())
    }
}
