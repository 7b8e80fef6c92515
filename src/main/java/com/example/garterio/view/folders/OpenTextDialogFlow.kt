/*
 * Reads the image at imagePath as a Bitmap through the view model, then runs an OpenTextDialogTask
 * with the fragment's text, language and translation helpers.
 */
package com.example.garterio.view.folders

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
suspend fun openTextDialogFlow(fragment: FoldersFragment, imagePath: String) {
    val imageBitmap = fragment.viewModel.readImageFile(imagePath) as Bitmap
    // launch returns at once, so this function finishes before the task runs on the Default
    // dispatcher in the view model's scope.
    fragment.viewModel.viewModelScope.launch(Dispatchers.Default) {
        OpenTextDialogTask(
            fragment.ocrHelper, imageBitmap, fragment.viewModel,
            fragment.languageRecognizer, fragment.textTranslator
        ).run()
    }
}
