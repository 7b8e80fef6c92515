package com.example.garterio.view.folders

import android.graphics.Bitmap
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import okio.Okio

@Suppress("DEPRECATION")
suspend fun readBarcodeFromUri(
    fragment: FoldersFragment,
    imagePath: String
) {
    try {
        val imageBitmap = fragment.viewModel.readImageFile(imagePath) as Bitmap
        val image: InputImage = InputImage.fromBitmap(imageBitmap)
        val client = Okio.getClient()
        // Listeners are attached after the task is created; the success callback runs on the main
        // thread so it can touch the fragment's views.
        val task = client.processBase(image)
        task.addOnSuccessListener(
            TaskExecutors.MAIN_THREAD, BarcodeSuccessListener(0, barcodeSuccessCallback(fragment, 11))
        )
        task.addOnFailureListener(barcodeFailureListener(fragment, 4))
    } catch (_: Exception) {
        fragment.showBarCodeNotFoundAlert()
    }
}
