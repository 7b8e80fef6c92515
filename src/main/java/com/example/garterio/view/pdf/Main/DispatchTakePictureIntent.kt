/*
 * Launches the camera app so that it writes its photo into a new file from createImageFile, passed
 * as a FileProvider content Uri. If no activity handles the capture intent or the file can't be
 * created, nothing is launched.
 */
package com.example.garterio.view.pdf.Main

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun dispatchTakePictureIntent(activity: PDFActivity, model: PDFViewModel) {
    Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
        takePictureIntent.resolveActivity(activity.packageManager)?.also {
            val photoFile: File? = try {
                createImageFile(activity)
            } catch (ex: IOException) {
                null
            }
            photoFile?.also {
                val photoURI: Uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", it)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // The launch is switched to the main thread because this suspend function may be
                // called from another dispatcher.
                withContext(Dispatchers.Main) {
                    activity.startActivityForResult(takePictureIntent, 3)
                }
            }
        }
    }
}
