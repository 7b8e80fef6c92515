package com.example.garterio.view.folders

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.example.garterio.helper.ViewState

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * Scales an image to exact dimensions and saves it beside the original with " معدلة" added to its
 * name.
 */
class ResizeImageTask(
    private val imagePath : String,
    private val widthSize : Int,
    private val heightSize : Int,
    private val model : FoldersViewModel
) {

    fun run(){
        try {

            val originalFile = File(imagePath)

            // Decode the bitmap from the file
            val originalBitmap = BitmapFactory.decodeFile(imagePath)

            // Resize the bitmap to the given dimensions
            val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, widthSize, heightSize, true)

            // Construct the new file name and path
            val newFileName = "${originalFile.nameWithoutExtension} معدلة." + originalFile.extension
            // An earlier resized copy with the same name is overwritten.
            val newFile = File(originalFile.parent, newFileName)

            // Determine the file output format based on the file extension
            val imageFormat = when (originalFile.extension.lowercase(Locale.ROOT)) {
                "png" -> Bitmap.CompressFormat.PNG
                "jpg", "jpeg" -> Bitmap.CompressFormat.JPEG
                else -> Bitmap.CompressFormat.PNG // Default to PNG if the format is not recognized
            }

            // Compress and save the resized bitmap to the new file
            FileOutputStream(newFile).use { fos ->
                resizedBitmap.compress(imageFormat, 100, fos)
                // Success is posted before the stream is closed, so observers may read the file
                // before it is flushed.
                model._resizeImage.postValue(ViewState.Success(2, newFile.absolutePath))
            }
        }catch (e : OutOfMemoryError){
            // Out of memory is an Error, not an Exception, so it needs its own catch for large
            // bitmaps.
            model._resizeImage.postValue(ViewState.Error(null, e.message))
        }
        catch (e : Exception){
            model._resizeImage.postValue(ViewState.Error(null, e.message))
        }

    }
}
