package com.example.garterio.view.folders

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.example.garterio.helper.MediaFileHelper
import com.example.garterio.view.folders.dialogs.TiktokDialogFragment
import gyoom.hammel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/** The longest video handed to TikTok, in seconds (TiktokDialogLambda cuts to 1-6 minutes). */
const val TIKTOK_MAX_SECONDS = 360L

/**
 * The format check before the TikTok hand-off (FoldersFragmentInitList466, and again on the output
 * of a conversion or cut): a video that isn't mp4 is offered converted to mp4, an mp4 longer than
 * six minutes is offered cut to 1-6 minutes (TiktokDialogFragment, then TiktokDialogLambda); any
 * other goes to TikTok (shareTiktok).
 */
fun FoldersFragment.checkVideoFormat(path: String) {
    val dialog = TiktokDialogFragment()
    // The comparison ignores case, so clip.MP4 counts as mp4.
    if (!File(path).extension.equals("mp4", ignoreCase = true)) {
        dialog.tiktokText = getString(R.string.tiktok_convert_message)
        // A conversion has no cut length, so the duration controls are hidden.
        dialog.durationLayoutVisibility = View.GONE
        // The flag is true in the convert branch and false in the cut branch.
        dialog.onClickTiktok = TiktokDialogLambda(dialog, true, this, path)
    } else if (MediaFileHelper.getMediaDuration(path) > TIKTOK_MAX_SECONDS) {
        dialog.tiktokText = getString(R.string.tiktok_cut_message)
        dialog.onClickTiktok = TiktokDialogLambda(dialog, false, this, path)
    } else {
        // lifecycleScope cancels the share if the fragment is destroyed first.
        lifecycleScope.launch { shareTiktok(requireActivity(), path) }
        // Returning here keeps the dialog from showing.
        return
    }
    dialog.show(childFragmentManager, "tiktok_dialog")
}

/** The TikTok cut (TiktokDialogLambda): the first `duration` (HH:MM:SS) of file into finalFile. */
fun FoldersViewModel.cutVideo(file: File, finalFile: File, duration: String) =
    viewModelScope.launch(Dispatchers.IO) { CutVideoTask(this@cutVideo, file, finalFile, duration).execute() }
