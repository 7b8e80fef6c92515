package com.example.garterio.view.folders

import androidx.lifecycle.viewModelScope
import com.example.garterio.helper.ViewState
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.dialogs.EditImageSizeDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The image size dialog's edit button: resizes the image to the width and height typed. */
class ResizeImageCallback(
    private val dialog: EditImageSizeDialogFragment,
    private val fragment: FoldersFragment,
    private val hammelFile: HammelFile
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A dialog whose view is gone has no fields to read, so the click is ignored.
        val binding = dialog._binding ?: return
        // A size that isn't a number becomes 0, which the resize reports as an error.
        val width = binding.pixel1.text.toString().trim().toIntOrNull() ?: 0
        val height = binding.pixel2.text.toString().trim().toIntOrNull() ?: 0
        // The fields are read before the dialog is dismissed.
        dialog.dismiss()
        val viewModel = fragment.viewModel
        // Loading is posted before the job, so the observer shows it at once.
        viewModel._resizeImage.postValue(ViewState.Loading())
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            ResizeImageTask(hammelFile.absolutePath, width, height, viewModel).run()
        }
    }
}
