package com.example.garterio.view.folders

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.example.alluhaybi.view.folders.FileRenameCallback
import com.example.garterio.helper.FileUtil
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.createFileForFFmpegAction
import com.example.garterio.view.folders.dialogs.ChangeVideoSpeedDialogFragment
import com.example.garterio.view.folders.dialogs.CustomizedVideoSpeedDialogFragment
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.dialogs.ActionsFileDialogFragment
import com.example.garterio.view.folders.dialogs.FileType
import gyoom.hammel.R
import java.io.File
import kotlinx.coroutines.launch

/**
 * The FFmpeg rows of a file's action sheet: FoldersItemAction's classIds 4/13/18 (convert),
 * 5 (mute), 14 (reverse), 8/10 (video/audio speed presets) and 7/9 (their custom speed), for the
 * garterio FoldersFragment.
 */
class FoldersMediaAction(
    private val fragment: FoldersFragment,
    private val hammelFile: HammelFile,
    private val classId: Int
) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        val viewModel = fragment.viewModel
        val sourceFile = File(hammelFile.absolutePath)
        // FoldersCallback(fragment, n): the output shows as a loading row until the job ends.
        val onLoading: (String) -> Unit = { fragment.adapter.notifyAddFakeFileToLoadingFilesByPath(File(it)) }
        when (classId) {
            4, 13, 18 -> {
                val destFile = when (classId) {
                    4 -> sourceFile.createFileForFFmpegAction(fragment.getString(R.string.audio), "mp3")
                    13 -> sourceFile.createFileForFFmpegAction("mp3", "mp3")
                    else -> sourceFile.createFileForFFmpegAction(sourceFile.extension, "mp4")
                }
                viewModel.viewModelScope.launch { viewModel.convertFile(onLoading, destFile, sourceFile) }
            }

            5 -> {
                val destFile = sourceFile.createFileForFFmpegAction(fragment.getString(R.string.mute), null)
                viewModel.deleteAudioOfVideo(onLoading, destFile, sourceFile)
            }

            14 -> {
                val destFile = sourceFile.createFileForFFmpegAction(fragment.getString(R.string.reversed), null)
                viewModel.viewModelScope.launch { viewModel.reverseVideo(onLoading, destFile, sourceFile) }
            }

            8, 10 -> {
                // FoldersFileCallback(fragment, 1 / 2, file): a preset speed, labelled slow or speed.
                val video = classId == 8
                ChangeVideoSpeedDialogFragment().apply {
                    onClickSpeedButton = { speedText: String, speed: Double ->
                        val label = fragment.getString(if (speed < 1.0) R.string.slow else R.string.speed)
                        runSpeed(video, createFileForFFmpegAction(sourceFile, "$label($speed)", null), speedText)
                    }
                    onClickCustomizedSpeed = { _: Unit -> FoldersMediaAction(fragment, hammelFile, if (video) 7 else 9)(Unit) }
                }.show(fragment.requireActivity().supportFragmentManager, "change_video_speed_dialog_fragment")
            }

            7, 9 -> {
                // FoldersCustomizedSpeedCallback(1 / 0, fragment, path): the typed speed.
                val video = classId == 7
                CustomizedVideoSpeedDialogFragment().apply {
                    onClickExecute = { typed: Any? ->
                        val speed = typed as String
                        val speedPrefix = fragment.getString(R.string.speed)
                        runSpeed(video, createFileForFFmpegAction(sourceFile, "$speedPrefix$speed", null), speed)
                    }
                }.show(fragment.requireActivity().supportFragmentManager,
                    if (video) "customized_video_speed_dialog_fragment" else "customized_audio_speed_dialog_fragment")
            }
        }
    }

    private fun runSpeed(video: Boolean, destFile: File, speedText: String) {
        val viewModel = fragment.viewModel
        val sourceFile = File(hammelFile.absolutePath)
        val onLoading: (String) -> Unit = { fragment.adapter.notifyAddFakeFileToLoadingFilesByPath(File(it)) }
        val speed = speedText.toDoubleOrNull() ?: 0.0
        viewModel.viewModelScope.launch {
            if (video) viewModel.speedVideo(onLoading, destFile, sourceFile, speed)
            else viewModel.speedAudio(onLoading, destFile, sourceFile, speed)
        }
    }
}

/** The action sheet of one file (InitListFileAction's long-press branch), with the media rows. */
fun FoldersFragment.showFileActions(position: Int, file: HammelFile, type: FileType) {
    val actionsSheet = ActionsFileDialogFragment()
    actionsSheet.arguments = Bundle().apply {
        putString("file_tye", type.name)
        putString("extension", file.extension)
        putString("path", file.absolutePath)
    }
    actionsSheet.onClickRename = FileRenameCallback(this, file, position)
    actionsSheet.onClickCopy = { _: Unit -> viewModel.copyFile(file) }
    actionsSheet.onClickEmptyTrash = { _: Unit -> emptyTrashDialog() }
    actionsSheet.onClickDelete = { _: Unit -> deleteFromSheet(file) }
    actionsSheet.onClickConvertVideoToAudio = FoldersMediaAction(this, file, 4)
    actionsSheet.onClickDeleteAudioOfVideo = FoldersMediaAction(this, file, 5)
    actionsSheet.onclickConvertAudioToMp3 = FoldersMediaAction(this, file, 13)
    actionsSheet.onClickReverseVideo = FoldersMediaAction(this, file, 14)
    actionsSheet.onclickConvertVideoToMp4 = FoldersMediaAction(this, file, 18)
    actionsSheet.onClickChangeVideoSpeed = FoldersMediaAction(this, file, 8)
    actionsSheet.onClickChangeAudioSpeed = FoldersMediaAction(this, file, 10)
    actionsSheet.show(requireActivity().supportFragmentManager, "actions_dialog_fragment")
}

/**
 * FoldersFragmentRegisterObservers2's observers of the media jobs (7 convert, 9 reverse, 10 mute,
 * 15 video speed, 16 audio speed).
 */
fun FoldersFragment.registerMediaObservers() {
    observeMediaJob(viewModel.convertFile, R.string.convert_file_in_progress, R.string.convert_file_successfully,
        R.string.convert_file_fail)
    observeMediaJob(viewModel.reverseVideo, R.string.reversing_video_in_progress, R.string.video_reversed_successfully,
        R.string.video_reversed_fail)
    observeMediaJob(viewModel.deleteAudioOfVideo, R.string.convert_from_to_in_progress, R.string.audio_deleted_in_video,
        R.string.audio_deleted_in_video_fail)
    observeMediaJob(viewModel.speedVideo, R.string.speed_video_in_progress, R.string.video_speed_successfully,
        R.string.error_speed_video)
    observeMediaJob(viewModel.speedAudio, R.string.speed_video_in_progress, R.string.video_speed_successfully,
        R.string.error_speed_video)
}

private fun FoldersFragment.observeMediaJob(job: LiveData<ViewState<Any>>, loading: Int, success: Int, fail: Int) {
    job.observe(viewLifecycleOwner) {
        scrollToTop = false
        when (it) {
            is ViewState.Success -> {
                // The value is Pair(source path, output path); the output's loading row becomes its row.
                val path = (it.value as Pair<*, *>?)?.second as String? ?: ""
                FileUtil.showAlerter(this, getString(success), R.color.colorAccent)
                if (adapter.filesInProgress.contains(path)) adapter.notifyRemoveFileFromLoadingFilesByPath(path)
            }
            is ViewState.Loading -> FileUtil.showAlerter(this, getString(loading), R.color.orange, R.drawable.ic_alert)
            is ViewState.Error -> {
                // The message is the output path: its loading row goes away.
                FileUtil.showAlerter(this, getString(fail), R.color.red, R.drawable.error)
                val path = it.message ?: ""
                if (adapter.filesInProgress.contains(path)) adapter.notifyRemoveFileFromLoadingFilesByPath(path)
                adapter.deleteFileAndNotify(path)
            }
        }
    }
}
