package com.example.garterio.view.folders

import androidx.lifecycle.viewModelScope
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.dialogs.CreateStickerBundleDiscriptionDialogFragment
import com.example.garterio.view.folders.dialogs.CreateStickerDiscriptionDialogFragment
import com.orhanobut.hawk.Hawk
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The select mode's sticker buttons: a sticker bundle of the selected files (the description
 * dialog until "don't show again", then ShowAudioDialogCallback(11)), and a WhatsApp
 * sticker pack of the selected images (the description dialog, then CreateStickersDialogLambda).
 */
fun FoldersFragment.registerStickerActions() {
    binding.createStickersBundle.setOnClickListener {
        val createBundle = ShowAudioDialogCallback(this, 11)
        // The Hawk flag defaults to false, so the description dialog shows until the flag is set.
        if (Hawk.get("share_sticker_bundle_discription_dialog", false)) createBundle(Unit)
        else CreateStickerBundleDiscriptionDialogFragment().apply { onClickOk = createBundle }
            .show(childFragmentManager, "create_sticker_bundle_discription_dialog")
    }
    binding.createStickers.setOnClickListener {
        // The selected paths are taken at the tap, so the later dialog works on the selection as
        // it was then.
        val askName = CreateStickersDialogLambda(this, FoldersFragment.mapHammelFilesToPaths(adapter.getAllSelectedFiles()), 1)
        if (Hawk.get("share_sticker_discription_dialog", false)) askName(Unit)
        else CreateStickerDiscriptionDialogFragment().apply { onClickOk = askName }
            .show(childFragmentManager, "create_sticker_discription_dialog")
    }
}

/** The bundle name typed: the files go into name.stickers in the current folder (CreateStickerBundleTask). */
fun createStickerBundleCallback(fragment: FoldersFragment, password: String, paths: List<String>): (String) -> Unit = { name ->
    val viewModel = fragment.viewModel
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        // The task runs on the IO dispatcher in the view model's scope, so it can outlive the
        // fragment's view but not the view model.
        CreateStickerBundleTask(viewModel, name, password, paths.map { File(it) }).execute()
    }
}

fun FoldersFragment.Companion.mapHammelFilesToPaths(files: List<HammelFile>): List<String> = files.map { it.absolutePath }
