/*
 * Works the same way as the other action listener, but with its own code table. Codes 0 through 9
 * select share, crop, labeling, JPG and PNG compression, the delete variants, copy and opening in
 * another player. Any other code runs onClickCompressVideo, and every branch then dismisses the
 * dialog.
 */
package com.example.garterio.view.folders.dialogs

import android.view.View

// classId selects which action callback runs before the dialog is dismissed
class ActionsFileDialogFragmentExternalSyntheticLambda3(
    val fragment: ActionsFileDialogFragment,
    val classId: Int
) : View.OnClickListener {

    /**
     * The view argument is unused, and a null callback means the tap only closes the dialog.
     */
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                fragment.onClickShare?.invoke(Unit)
                fragment.dismiss()
            }
            1 -> {
                fragment.onClickTextCrop?.invoke(Unit)
                fragment.dismiss()
            }
            2 -> {
                fragment.onClickLabeling?.invoke(Unit)
                fragment.dismiss()
            }
            3 -> {
                fragment.onClickCompressJpg?.invoke(Unit)
                fragment.dismiss()
            }
            4 -> {
                fragment.onClickCompressPng?.invoke(Unit)
                fragment.dismiss()
            }
            5 -> {
                fragment.onClickDeleteAudio?.invoke(Unit)
                fragment.dismiss()
            }
            6 -> {
                fragment.onClickDeleteMusic?.invoke(Unit)
                fragment.dismiss()
            }
            7 -> {
                fragment.onClickDelete?.invoke(Unit)
                fragment.dismiss()
            }
            8 -> {
                fragment.onClickCopy?.invoke(Unit)
                fragment.dismiss()
            }
            9 -> {
                fragment.onClickOpenAnotherPlayer?.invoke(Unit)
                fragment.dismiss()
            }
            else -> {
                // Any code outside 0..9, such as 10 or -1, selects video compression.
                fragment.onClickCompressVideo?.invoke(Unit)
                fragment.dismiss()
            }
        }
    }
}
