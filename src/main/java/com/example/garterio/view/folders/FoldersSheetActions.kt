package com.example.garterio.view.folders

import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.example.garterio.networking.modelss.HammelFile
import com.orhanobut.hawk.Hawk
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.showAlerter
import com.example.garterio.helper.trashDirectory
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

/**
 * What FoldersFragmentInitList46 does for the sheet's "delete" (its file stays out with the image
 * and TikTok rows): inside the trash, or with the trash hidden, delete for good; else to the trash.
 */
fun FoldersFragment.deleteFromSheet(hammelFile: HammelFile) {
    if (insideTrash(viewModel.currentPath) || Hawk.get("hide_trash", false)) deleteConfirmationDialog(listOf(hammelFile))
    else moveFilesToTrashDialog(listOf(hammelFile))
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
