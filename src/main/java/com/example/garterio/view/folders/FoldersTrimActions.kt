package com.example.garterio.view.folders

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.example.garterio.helper.FileUtil
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.createFileForFFmpegAction
import gyoom.hammel.R
import java.io.File
import kotlinx.coroutines.launch

/**
 * FoldersFragment.onActivityResult's branches for the screens the action sheet starts: the trim
 * screen (1007: fromDuration/toDuration in seconds and path) runs CutMediaTask, the GIF screen
 * (1008: the range and its options) runs convertVideoToGif, the rotate screen (1003321) has
 * written the turned copy, which joins the list.
 */
fun FoldersFragment.onTrimResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // A cancelled screen, or one with no data or no path, ends here, because every branch needs
    // the path.
    if (resultCode != Activity.RESULT_OK || data == null) return
    val path = data.getStringExtra("path") ?: return
    val source = File(path)
    // The output shows as a loading row until the job ends.
    val onLoading = FoldersFragmentInitListLambda(this, 1)
    when (requestCode) {
        1007 -> {
            val dest = source.createFileForFFmpegAction(getString(R.string.cut_video), null)
            // A missing bound reads as "0" seconds.
            val from = data.getStringExtra("fromDuration") ?: "0"
            val to = data.getStringExtra("toDuration") ?: "0"
            // CutMediaTask gets the loading callback and marks its output itself.
            viewModel.viewModelScope.launch { CutMediaTask(viewModel, onLoading, dest, source, from, to).execute() }
        }

        1008 -> {
            // The loading row is added before the job starts, so it shows at once.
            val dest = source.createFileForFFmpegAction("gif", "gif")
            onLoading(dest.absolutePath)
            viewModel.viewModelScope.launch {
                // isChecked arrives as a string: only "true", in any case, means repeat, and null
                // means no repeat. A missing frameCount gives 1, a missing quality gives 144.
                viewModel.convertVideoToGif(
                    originalFile = source,
                    finalFile = dest,
                    isRepeat = data.getStringExtra("isChecked").toBoolean(),
                    frameCount = data.getIntExtra("frameCount", 1),
                    quality = data.getIntExtra("quality", 144),
                    fromDuration = data.getStringExtra("fromDuration") ?: "0",
                    toDuration = data.getStringExtra("toDuration") ?: "0"
                )
            }
        }

        // The rotate screen has already written the file, so only the alert and the list change
        // here.
        1003321 -> {
            FileUtil.showAlerter(this, getString(R.string.video_rotated_successfully), R.color.colorAccent)
            adapter.addFile(source)
        }
    }
}

/**
 * The observer of the GIF job (the cut's is FoldersFragmentRegisterObservers2(11)): the output's
 * loading row becomes its row, or goes with the failed output.
 */
fun FoldersFragment.registerTrimObservers() {
    viewModel.convertVideoToGif.observe(viewLifecycleOwner) {
        scrollToTop = false
        when (it) {
            is ViewState.Success -> {
                // The value is Pair(source path, output path).
                val path = (it.value as Pair<*, *>?)?.second as String? ?: ""
                FileUtil.showAlerter(this, getString(R.string.convert_video_to_gif_successfully), R.color.colorAccent)
                // Only a row that is still loading becomes its file row. Any other path is left
                // alone.
                if (adapter.filesInProgress.contains(path)) adapter.notifyRemoveFileFromLoadingFilesByPath(path)
            }
            is ViewState.Loading -> FileUtil.showAlerter(this, getString(R.string.convert_video_to_gif_in_progress),
                R.color.orange, R.drawable.ic_alert)
            is ViewState.Error -> {
                // The message is the output path.
                FileUtil.showAlerter(this, getString(R.string.convert_video_to_gif_fail), R.color.red, R.drawable.error)
                // A null message becomes an empty path, which matches no loading row.
                val path = it.message ?: ""
                if (adapter.filesInProgress.contains(path)) adapter.notifyRemoveFileFromLoadingFilesByPath(path)
                // The failed output is removed even when no loading row was left for it.
                adapter.deleteFileAndNotify(path)
            }
        }
    }
}
