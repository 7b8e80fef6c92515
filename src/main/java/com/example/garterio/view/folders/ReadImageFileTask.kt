/*
 * Decodes an image file as ARGB_8888 and turns it upright by reading the EXIF orientation tag.
 * When no rotation is needed, the decoded bitmap is returned as it is.
 */
package com.example.garterio.view.folders

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface

class ReadImageFileTask(
    private val model : FoldersViewModel,
    private val imagePath: String
) {

    /**
     * Throws NullPointerException when the file cannot be decoded, because decodeFile returns null
     * in that case.
     */
    fun run() : Bitmap{
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }

        // Step 1: Decode the Bitmap
        var originalBitmap = BitmapFactory.decodeFile(imagePath, options)!!

        // Step 2: Read the EXIF data to get orientation
        val ei = ExifInterface(imagePath)
        val orientation = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )

        // Step 3: Create a Matrix for the required rotation
        val matrix = Matrix()
        // Only the three pure rotation tags count; mirrored, normal and undefined orientations
        // give 0. For example, a 4000x3000 ROTATE_90 photo comes back 3000x4000.
        val rotationAngle = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        // At 0 no new bitmap is built.
        if (rotationAngle != 0) {
            matrix.postRotate(rotationAngle.toFloat())

            // Rotate the Bitmap
            originalBitmap = Bitmap.createBitmap(
                originalBitmap,
                0, 0,
                originalBitmap.width, originalBitmap.height,
                matrix,
                true
            )
        }

        return originalBitmap
    }

}
