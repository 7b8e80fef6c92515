/*
 * Handles both steps of making a sticker pack from the selected images. Any classId other than 0
 * opens a text-input dialog. That dialog's done callback is a new instance of this class with
 * classId 0. With classId 0, the entered text becomes the pack name and image compression starts.
 * The name is stored on the fragment before compression is launched.
 */
package com.example.garterio.view.folders

import com.example.garterio.view.browser.dialog.CreateTapDialogFragment
import gyoom.hammel.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

internal class CreateStickersDialogLambda(
    private val fragment: FoldersFragment,
    private val selectedImages: List<String>,
    // 0: sticker pack name was entered, otherwise: show the name dialog
    private val classId: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                // The cast expects the dialog to pass a String. A blank entry such as "  " is
                // replaced by the stickers string resource, and any other entry is stored
                // untrimmed.
                val name = if ((value as String).trim().isEmpty()) {
                    fragment.getString(R.string.stickers)
                } else {
                    value
                }
                fragment.stickerPackName = name

                // Compression runs on Dispatchers.IO inside the view model's scope.
                fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    fragment.viewModel.compressImages(selectedImages, fragment.attachedContext)
                }
            }
            else -> {
                val dialog = CreateTapDialogFragment.newInstance(
                    "",
                    fragment.getString(R.string.create_stickers_dialog_title)
                )

                // Building the callback with classId 0 carries the same selected images into the
                // naming step.
                dialog.onClickDone = CreateStickersDialogLambda(
                    fragment = fragment,
                    selectedImages = selectedImages,
                    classId = 0
                )

                dialog.show(fragment.requireActivity().supportFragmentManager, "create_tap_dialog")
            }
        }
    } // end of invoke
} // end of Lambda
