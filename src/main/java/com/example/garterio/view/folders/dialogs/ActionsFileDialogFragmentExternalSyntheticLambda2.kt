/*
 * Turns a tap into one of the dialog's optional action callbacks, chosen by the integer code given
 * at construction, and then closes the dialog. Each branch first calls its callback with Unit
 * through a safe call, so a callback that was never assigned is skipped, and then calls dismiss()
 * whatever happened. Codes 0 through 28 each map to one callback, and any other value goes to the
 * text-recognition callback. Because the code is fixed per instance, one listener is made for each
 * button, each with its own code.
 */
package com.example.garterio.view.folders.dialogs

import android.view.View

// classId selects which action callback runs before the dialog is dismissed
class ActionsFileDialogFragmentExternalSyntheticLambda2(
    val fragment: ActionsFileDialogFragment,
    val classId: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored, so the result depends only on classId and on which callbacks
     * the fragment has assigned when the tap happens.
     */
    override fun onClick(view: View) {
        // The callback is read from the fragment at click time rather than captured at
        // construction, so a callback assigned after the listener was attached is still used.
        when (classId) {
            0 -> {
                // If onClickRename is null, nothing runs, but the dialog is still dismissed on the
                // next line; every branch keeps this callback-then-dismiss order.
                fragment.onClickRename?.invoke(Unit)
                fragment.dismiss()
            }
            1 -> {
                fragment.onClickConvertVideoToAudio?.invoke(Unit)
                fragment.dismiss()
            }
            2 -> {
                fragment.onClickConvertVideoToGIF?.invoke(Unit)
                fragment.dismiss()
            }
            3 -> {
                fragment.onClickEditImageSize?.invoke(Unit)
                fragment.dismiss()
            }
            4 -> {
                fragment.onClickDeleteAudioOfVideo?.invoke(Unit)
                fragment.dismiss()
            }
            5 -> {
                fragment.onClickCutMedia?.invoke(Unit)
                fragment.dismiss()
            }
            6 -> {
                fragment.onClickChangeVideoSpeed?.invoke(Unit)
                fragment.dismiss()
            }
            7 -> {
                fragment.onClickReverseVideo?.invoke(Unit)
                fragment.dismiss()
            }
            8 -> {
                fragment.onClickChangeAudioSpeed?.invoke(Unit)
                fragment.dismiss()
            }
            9 -> {
                fragment.onClickCompressFile?.invoke(Unit)
                fragment.dismiss()
            }
            10 -> {
                fragment.onclickUnCompressFile?.invoke(Unit)
                fragment.dismiss()
            }
            11 -> {
                fragment.onClickShareSnap?.invoke(Unit)
                fragment.dismiss()
            }
            12 -> {
                fragment.onclickSplitMultiPartsMedia?.invoke(Unit)
                fragment.dismiss()
            }
            13 -> {
                fragment.onclickConvertAudioToMp3?.invoke(Unit)
                fragment.dismiss()
            }
            14 -> {
                fragment.onclickConvertVideoToMp4?.invoke(Unit)
                fragment.dismiss()
            }
            15 -> {
                fragment.onclickMoveFile?.invoke(Unit)
                fragment.dismiss()
            }
            16 -> {
                fragment.onClickUploadImage?.invoke(Unit)
                fragment.dismiss()
            }
            17 -> {
                fragment.onClickRotateVideo?.invoke(Unit)
                fragment.dismiss()
            }
            18 -> {
                fragment.onClickSaveToGellery?.invoke(Unit)
                fragment.dismiss()
            }
            19 -> {
                fragment.onClickUploadStickerBundle?.invoke(Unit)
                fragment.dismiss()
            }
            20 -> {
                fragment.onClickRemoveImageBackground?.invoke(Unit)
                fragment.dismiss()
            }
            21 -> {
                fragment.onClickEditImage?.invoke(Unit)
                fragment.dismiss()
            }
            22 -> {
                fragment.onClickShareTiktok?.invoke(Unit)
                fragment.dismiss()
            }
            23 -> {
                fragment.onClickInstallApk?.invoke(Unit)
                fragment.dismiss()
            }
            24 -> {
                fragment.onClickEmptyTrash?.invoke(Unit)
                fragment.dismiss()
            }
            25 -> {
                fragment.onClickRestore?.invoke(Unit)
                fragment.dismiss()
            }
            26 -> {
                fragment.onClickBarcode?.invoke(Unit)
                fragment.dismiss()
            }
            27 -> {
                fragment.onClickConvertImageJpg?.invoke(Unit)
                fragment.dismiss()
            }
            28 -> {
                fragment.onClickConvertToPdf?.invoke(Unit)
                fragment.dismiss()
            }
            else -> {
                // The catch-all also covers unexpected codes: for example, classId 29 or -1 both
                // end up invoking onClickTextRecognation.
                fragment.onClickTextRecognation?.invoke(Unit)
                fragment.dismiss()
            }
        }
    }
}
