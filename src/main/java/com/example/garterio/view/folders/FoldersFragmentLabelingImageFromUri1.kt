/*
 * Labels an image file with ML Kit's default on-device image labeler. The image is read into a
 * bitmap through the view model and wrapped with rotation 0. Labels are delivered on the main
 * thread to a BarcodeSuccessListener that wraps a fragment lambda, and failures go to
 * FoldersFragmentLambda1. Exceptions thrown while reading the file or building the input show a
 * generic error banner instead.
 */
package com.example.garterio.view.folders

import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions
import com.example.garterio.helper.showAlerter
import gyoom.hammel.R

 suspend fun FoldersFragment.labelingImageFromUri1(imagePath: String) {
    try {
        val bitmap = viewModel.readImageFile(imagePath)
        val image = InputImage.fromBitmap(bitmap, 0)

        // process returns a Task at once; the result arrives later through the listeners, outside
        // this try block.
        ImageLabeling.getClient(ImageLabelerOptions.DEFAULT_OPTIONS)
            .process(image)
            .addOnSuccessListener(
                TaskExecutors.MAIN_THREAD,
                BarcodeSuccessListener(1, FoldersFragmentInitListLambda(this, 9))
            )
            .addOnFailureListener(
                FoldersFragmentLambda1(this, 3)
            )
    } catch (e: Exception) {
        // Handle the exception.
        showAlerter(
            R.color.red,
            R.drawable.error,
            this,
            getString(R.string.unexpected_error)
        )
    }

}
