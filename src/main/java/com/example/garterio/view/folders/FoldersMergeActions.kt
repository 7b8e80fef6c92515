package com.example.garterio.view.folders

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.example.garterio.helper.FileUtil
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.createFileForFFmpegAction
import com.example.garterio.helper.splitFilesToMerge
import com.example.garterio.view.folders.bottomsheets.MergeBundleBottomSheet
import gyoom.hammel.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The select mode's merge button: the selected files go to mergeMedia, which works in the app's
 * private files folder; and the observers of its results (FoldersFragmentRegisterObservers2's
 * 17 merge, 18 single merge, 19 bundle merge, 20 PDF merge, 21 subtitle burn-in, 22/23 the bundle
 * sheet and its merge, 24 the burn-in's start).
 */
fun FoldersFragment.registerMergeActions() {
    binding.merge.setOnClickListener {
        val selected = adapter.getAllSelectedFiles()
        if (selected.isNotEmpty()) {
            viewModel.mergeMedia(requireActivity().filesDir.absolutePath, selected.map { File(it.absolutePath) })
        }
    }
    viewModel.mergeMedia.observe(viewLifecycleOwner) {
        scrollToTop = false
        // Success and Loading are shown by the merge that runs; only a refusal gets a message.
        if (it is ViewState.Error) FileUtil.showAlerter(this, getString(R.string.merge_media_fail), R.color.red, R.drawable.error)
    }
    observeMerge(viewModel.mergeMediaSingle, R.string.merge_media_in_progress, R.string.merge_media_successfully)
    observeMerge(viewModel.mergeMediaBundle, R.string.merge_media_in_progress, R.string.merge_media_successfully)
    viewModel.mergeMediaBundleDialog.observe(viewLifecycleOwner) {
        val pair = it as Pair<*, *>
        val dialog = MergeBundleBottomSheet(pair.second as List<*>, pair.first as Map<*, *>)
        dialog.onClickMerge = { files ->
            val mapMerging = (files as List<File>).splitFilesToMerge()
            viewModel.mergeMediaBundle(
                mapMerging["videos"] ?: listOf(),
                mapMerging["audios"] ?: listOf(),
                mapMerging["images"] ?: listOf(),
                mapMerging["subtitles"] ?: listOf(),
                requireActivity().filesDir.absolutePath
            )
        }
        dialog.show(childFragmentManager, dialog.tag)
    }
    observeMerge(viewModel.mergePdf, R.string.merge_pdf_in_progress, R.string.merge_pdf_successfully)
    observeMerge(viewModel.mergeMediaTranslate, R.string.merge_media_in_progress, R.string.merge_media_successfully)
    viewModel.mergeMediaTranslateDialog.observe(viewLifecycleOwner) {
        val pair = it as Pair<*, *>
        viewModel.mergeMediaTranslate(pair.first as String, pair.second as String)
    }
}

private fun FoldersFragment.observeMerge(job: LiveData<ViewState<Any>>, loading: Int, success: Int) {
    job.observe(viewLifecycleOwner) {
        scrollToTop = false
        when (it) {
            is ViewState.Success -> (it.value as Pair<*, *>?)?.let { pair ->
                FileUtil.showAlerter(this, getString(success), R.color.colorAccent)
                adapter.addFile(File(pair.second as String))
            }
            is ViewState.Loading -> FileUtil.showAlerter(this, getString(loading), R.color.orange, R.drawable.ic_alert)
            else -> FileUtil.showAlerter(this, getString(R.string.merge_media_fail), R.color.red, R.drawable.error)
        }
    }
}

/** Burns the subtitle file into the video (MergeMediaTranslateTask); the copy lands beside the video. */
fun FoldersViewModel.mergeMediaTranslate(video: String, subtitle: String) {
    val finalFile = File(video).createFileForFFmpegAction("subtitled", "mp4")
    viewModelScope.launch(Dispatchers.IO) { MergeMediaTranslateTask(this@mergeMediaTranslate, finalFile, video, subtitle).run() }
}
