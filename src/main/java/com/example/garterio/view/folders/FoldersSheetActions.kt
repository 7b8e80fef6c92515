package com.example.garterio.view.folders

import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import com.example.alluhaybi.view.folders.FileRenameCallback
import com.example.alluhaybi.view.folders.FoldersItemAction
import com.example.garterio.helper.FileUtil
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.showAlerter
import com.example.garterio.helper.trashDirectory
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.dialogs.ActionsFileDialogFragment
import com.example.garterio.view.folders.dialogs.FileType
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R
import java.io.File

/**
 * What FoldersFragmentInitListLambda(0) and (8) do for the sheet's "empty trash" (that class stays
 * out with its sticker, barcode and labeling branches): confirm, then empty the trash and drop its
 * row.
 */
fun FoldersFragment.emptyTrashDialog() {
    AlertDialog.Builder(requireActivity()).setTitle(getString(R.string.empty_trash))
        .setMessage(getString(R.string.empty_trash_message))
        .setPositiveButton(getString(R.string.yes)) { _, _ ->
            viewModel.emptyTrash(trashDirectory(requireContext()))
            adapter.files.find { it.id == -350 }?.let { trashFile ->
                val position = adapter.files.indexOf(trashFile)
                adapter.files.remove(trashFile)
                adapter.notifyItemRemoved(position)
            }
        }
        .setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }.show()
}

/** Files picked from the gallery, as files: file URIs, or the media store's path of a content URI. */
fun FoldersFragment.copyFromGallery(uris: List<Uri>) {
    val files = uris.mapNotNull { uri ->
        if (uri.scheme == "file") uri.path?.let { File(it) }
        else requireContext().contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
            ?.use { c -> if (c.moveToFirst()) c.getString(0)?.let { File(it) } else null }
    }
    if (files.isNotEmpty()) viewModel.copyFilesToLastPath(files)
}

/**
 * The observers of FoldersFragmentInitListLambda 15 (empty trash), 16 (copy) and 28 (gallery copy),
 * for the garterio FoldersFragment.
 */
fun FoldersFragment.registerSheetObservers() {
    viewModel.emptyTrash.observe(viewLifecycleOwner) { state ->
        when (state) {
            is ViewState.Success -> {
                showAlerter(this, getString(R.string.trash_empty_success))
                viewModel.refreshLastPath()
            }
            is ViewState.Loading -> binding.loadingProgress.isVisible = true
            is ViewState.Error -> showAlerter(R.color.red, R.drawable.error, this, getString(R.string.trash_empty_fail))
        }
    }
    viewModel.copyFile.observe(viewLifecycleOwner) { state ->
        when (state) {
            is ViewState.Success -> {
                // The empty path first, so the same path is posted as a change and reloads.
                val path = state.value.toString()
                viewModel.updateCurrentPath(ViewState.Success(""))
                viewModel.updateCurrentPath(ViewState.Success(path))
            }
            is ViewState.Loading -> binding.loadingProgress.isVisible = true
            is ViewState.Error -> {
                showAlerter(R.color.red, R.drawable.error, this, getString(R.string.unexpected_error))
                binding.loadingProgress.isVisible = false
            }
        }
    }
    viewModel.copyFiles.observe(viewLifecycleOwner) { state ->
        when (state) {
            is ViewState.Success -> {
                viewModel.refreshLastPath()
                showAlerter(this, getString(R.string.copy_from_gellery_success))
            }
            is ViewState.Loading -> showAlerter(R.color.orange, R.drawable.ic_alert, this,
                getString(R.string.copy_from_gellery_in_progress))
            is ViewState.Error -> {
                showAlerter(R.color.red, R.drawable.error, this, getString(R.string.copy_from_gellery_error))
                delayAndSowManageStorageDialog()
            }
        }
    }
}

/**
 * The action sheet of one file (InitListFileAction's long-press branch), with the callbacks
 * InitListFileActionSheet sets that are in the build (that file itself stays out).
 */
fun FoldersFragment.showFileActions(position: Int, file: HammelFile, type: FileType) {
    val actionsSheet = ActionsFileDialogFragment()
    actionsSheet.arguments = Bundle().apply {
        putString("file_tye", type.name)
        putString("extension", file.extension)
        putString("path", file.absolutePath)
    }
    actionsSheet.onClickRename = FileRenameCallback(this, file, position)
    actionsSheet.onClickShare = FoldersItemAction(this, file, 0)
    actionsSheet.onClickDelete = FoldersFragmentInitList46(this, file)
    actionsSheet.onClickCopy = FoldersFragmentInitList467(this, file)
    actionsSheet.onClickOpenAnotherPlayer = FoldersFragmentInitList468(this, file)
    actionsSheet.onClickCompressVideo = FoldersFragmentInitList469(this, file)
    actionsSheet.onClickConvertVideoToGIF = FoldersItemAction(this, file, 1)
    actionsSheet.onClickEditImageSize = FoldersItemAction(this, file, 2)
    actionsSheet.onClickUploadImage = FoldersItemAction(this, file, 3)
    actionsSheet.onClickConvertVideoToAudio = FoldersItemAction(file, this, 4)
    actionsSheet.onClickDeleteAudioOfVideo = FoldersItemAction(file, this, 5)
    actionsSheet.onClickShareSnap = FoldersFragmentInitList43(this, file, type, 0)
    actionsSheet.onClickDeleteMusic = FoldersFragmentInitList43(this, file, type, 1)
    actionsSheet.onClickDeleteAudio = FoldersFragmentInitList43(this, file, type, 2)
    actionsSheet.onClickCutMedia = FoldersItemAction(this, file, 6)
    actionsSheet.onClickChangeVideoSpeed = FoldersItemAction(this, file, 8)
    actionsSheet.onClickChangeAudioSpeed = FoldersItemAction(this, file, 10)
    actionsSheet.onclickSplitMultiPartsMedia = FoldersItemAction(this, file, 12)
    actionsSheet.onclickConvertAudioToMp3 = FoldersItemAction(file, this, 13)
    actionsSheet.onClickReverseVideo = FoldersItemAction(file, this, 14)
    actionsSheet.onClickCompressFile = FoldersItemAction(this, file, 15)
    actionsSheet.onclickUnCompressFile = FoldersItemAction(file, this, 17)
    actionsSheet.onclickConvertVideoToMp4 = FoldersItemAction(file, this, 18)
    actionsSheet.onclickMoveFile = FoldersItemAction(this, file, 19)
    actionsSheet.onClickRotateVideo = FoldersItemAction(this, file, 20)
    actionsSheet.onClickSaveToGellery = FoldersItemAction(file, this, 21)
    actionsSheet.onClickUploadStickerBundle = FoldersItemAction(this, file, 22)
    actionsSheet.onClickRemoveImageBackground = FoldersItemAction(this, file, 23)
    actionsSheet.onClickEditImage = FoldersItemAction(this, file, 24)
    actionsSheet.onClickInstallApk = FoldersItemAction(this, file, 25)
    actionsSheet.onClickEmptyTrash = { _: Unit -> emptyTrashDialog() }
    actionsSheet.onClickTextRecognation = FoldersItemAction(this, file, 26)
    actionsSheet.onClickTextCrop = FoldersItemAction(this, file, 27)
    actionsSheet.onClickRestore = FoldersItemAction(file, this, 28)
    actionsSheet.onClickBarcode = FoldersItemAction(this, file, 29)
    actionsSheet.onClickConvertImageJpg = FoldersFragmentInitList461(this, file)
    actionsSheet.onClickConvertToPdf = FoldersFragmentInitList462(this, file)
    actionsSheet.onClickLabeling = FoldersFragmentInitList463(this, file)
    actionsSheet.onClickCompressJpg = FoldersFragmentInitList464(this, file)
    actionsSheet.onClickCompressPng = FoldersFragmentInitList465(this, file)
    actionsSheet.onClickShareTiktok = FoldersFragmentInitList466(this, file)
    actionsSheet.show(requireActivity().supportFragmentManager, "actions_dialog_fragment")
}

/**
 * What FoldersFragmentRegisterObservers2 does for the media jobs (that class stays out with its
 * merge, OCR and upload branches) (7 convert, 9 reverse, 10 mute,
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
