package com.example.garterio.view.folders

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.example.garterio.helper.FileUtil
import com.example.garterio.helper.MediaFileHelper
import com.example.garterio.helper.ViewState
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
    if (!File(path).extension.equals("mp4", ignoreCase = true)) {
        dialog.tiktokText = getString(R.string.tiktok_convert_message)
        dialog.durationLayoutVisibility = View.GONE
        dialog.onClickTiktok = TiktokDialogLambda(dialog, true, this, path)
    } else if (MediaFileHelper.getMediaDuration(path) > TIKTOK_MAX_SECONDS) {
        dialog.tiktokText = getString(R.string.tiktok_cut_message)
        dialog.onClickTiktok = TiktokDialogLambda(dialog, false, this, path)
    } else {
        lifecycleScope.launch { shareTiktok(requireActivity(), path) }
        return
    }
    dialog.show(childFragmentManager, "tiktok_dialog")
}

/** The TikTok cut (TiktokDialogLambda): the first `duration` (HH:MM:SS) of file into finalFile. */
fun FoldersViewModel.cutVideo(file: File, finalFile: File, duration: String) =
    viewModelScope.launch(Dispatchers.IO) { CutVideoTask(this@cutVideo, file, finalFile, duration).execute() }

/**
 * What FoldersFragmentRegisterObservers2 12 (cut) and 13 (convert to mp4) do (that class stays out):
 * the output goes back to the format check.
 */
fun FoldersFragment.registerShareObservers() {
    observeTiktokJob(viewModel.cutFirstSixMinutesVideo, R.string.cut_media_in_progress, R.string.error_cut_media)
    observeTiktokJob(viewModel.convertVideoToMp4, R.string.convert_video_to_mp4_in_progress, R.string.convert_to_mp4_fail)
}

private fun FoldersFragment.observeTiktokJob(job: LiveData<ViewState<Any>>, loading: Int, fail: Int) {
    job.observe(viewLifecycleOwner) {
        scrollToTop = false
        when (it) {
            is ViewState.Success -> {
                val path = (it.value as Pair<*, *>?)?.second as String? ?: ""
                checkVideoFormat(File(path).absolutePath)
            }
            is ViewState.Loading -> FileUtil.showAlerter(this, getString(loading), R.color.orange, R.drawable.ic_alert)
            is ViewState.Error -> FileUtil.showAlerter(this, getString(fail), R.color.red, R.drawable.error)
        }
    }
}
