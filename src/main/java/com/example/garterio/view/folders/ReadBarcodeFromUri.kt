/*
 * Scans the image at imagePath for barcodes with ML Kit. The file is read as a Bitmap, wrapped
 * with rotation 0 and processed asynchronously. Results go to the fragment's list handler on the
 * main thread, and scan failures go to its failure lambda.
 */
package com.example.garterio.view.folders

import android.graphics.Bitmap
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

@Suppress("DEPRECATION")
suspend fun readBarcodeFromUri(
    fragment: FoldersFragment,
    imagePath: String
) {
    try {
        val imageBitmap = fragment.viewModel.readImageFile(imagePath) as Bitmap
        val image: InputImage = InputImage.fromBitmap(imageBitmap, 0)
        val client = BarcodeScanning.getClient()
        val task = client.process(image)
        task.addOnSuccessListener(
            TaskExecutors.MAIN_THREAD, BarcodeSuccessListener(0, FoldersFragmentInitListLambda(fragment, 11))
        )
        task.addOnFailureListener(FoldersFragmentLambda1(fragment, 4))
    } catch (_: Exception) {
        fragment.showBarCodeNotFoundAlert()
    }
}
