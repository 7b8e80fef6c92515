package com.example.garterio.view.folders

import androidx.lifecycle.viewModelScope
import com.example.garterio.helper.createFileForFFmpegAction
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The select mode's merge button: the selected files go to mergeMedia, which works in the app's
 * private files folder (its results go to FoldersFragmentRegisterObservers2 17-24).
 */
fun FoldersFragment.registerMergeActions() {
    binding.merge.setOnClickListener {
        val selected = adapter.getAllSelectedFiles()
        // With nothing selected, the click does nothing.
        if (selected.isNotEmpty()) {
            // map keeps the order in which getAllSelectedFiles returns the files.
            viewModel.mergeMedia(requireActivity().filesDir.absolutePath, selected.map { File(it.absolutePath) })
        }
    }
}

/** Burns the subtitle file into the video (MergeMediaTranslateTask); the copy lands beside the video. */
fun FoldersViewModel.mergeMediaTranslate(video: String, subtitle: String) {
    // The output file is chosen on the calling thread, before the background task starts.
    val finalFile = File(video).createFileForFFmpegAction("subtitled", "mp4")
    viewModelScope.launch(Dispatchers.IO) { MergeMediaTranslateTask(this@mergeMediaTranslate, finalFile, video, subtitle).run() }
}
