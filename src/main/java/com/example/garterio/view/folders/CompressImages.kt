package com.example.garterio.view.folders

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.example.garterio.helper.Constants
import com.example.garterio.helper.ViewState
import com.nanchen.compresshelper.CompressHelper
import java.io.File

/**
 * Compresses only picture files and passes every other file through unchanged, keeping the input
 * order in the result.
 */
suspend fun FoldersViewModel.compressImages(imagePaths: List<String>, context: Context) {
    _compressedImage.postValue(ViewState.Loading())
    try {
        val imagesToAdd = imagePaths.map { File(it) }
        val finalFilesToBundle = mutableListOf<File>()
        var c = 0
        imagesToAdd.forEach { originalFile ->
            val compressedFile = if (Constants.picsExtensions.contains("." + originalFile.extension)) {
                // The counter gives each compressed image its own name, compressed1, compressed2
                // and so on, so files in the shared bundle folder don't overwrite one another.
                c++
                val compressHelper = CompressHelper.Builder(context) // Obtain a builder object.
                    .setQuality(50) // Set compression quality to suit your needs, ranging from [0,100].
                    .setMaxWidth(512f) // Set the target resolution to limit the image size.
                    .setMaxHeight(512f) // Set the target resolution to limit the image size.
                    .setDestinationDirectoryPath(context.cacheDir.absolutePath + File.separator + "bundle") // Set the prestore path.
                    .setFileName("compressed$c") // Set prestore filenames.
                    .setCompressFormat(Bitmap.CompressFormat.PNG) // Set prestore format, that is, picture type.
                    .build()
                compressHelper.compressToFile(originalFile)
            } else {
                originalFile
            }
            finalFilesToBundle.add(compressedFile)
        }
        // One failure posts an Error for the whole batch; files already compressed stay in the
        // cache folder.
        _compressedImage.postValue(ViewState.Success(data = finalFilesToBundle))
    } catch (e: Exception) {
        _compressedImage.postValue(ViewState.Error(message  = e.message))
        Log.d("error",e.stackTraceToString())
    }
}
