/*
 * Reads an image file's width and height from its header alone and passes them to the callback
 * inside a Main-dispatcher context.
 */
package com.example.garterio.view.folders

import android.graphics.BitmapFactory

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun FoldersViewModel.decodeImage(imagePath: String, callback: (Int, Int) -> Unit) = viewModelScope.launch {
    // Only the image bounds are read; no bitmap is allocated
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    BitmapFactory.decodeFile(imagePath, options)

    // Both are -1 if the file cannot be decoded, and the callback still receives them.
    val width = options.outWidth
    val height = options.outHeight

    withContext(Dispatchers.Main) {
        callback(width, height)
    }
}
