package com.example.garterio.view.folders

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.example.garterio.helper.Constants
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.showAlerter
import com.example.garterio.helper.toast
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.browser.dialog.CreateTapDialogFragment
import com.example.garterio.view.folders.dialogs.CreateStickerBundleDiscriptionDialogFragment
import com.example.garterio.view.folders.dialogs.CreateStickerDiscriptionDialogFragment
import com.example.garterio.view.folders.dialogs.ShareStickerBundleMessageDialogFragment
import com.example.garterio.view.folders.model.UnCompressStickerBundleMode
import com.example.garterio.view.folders.sticker.StickerBook
import com.example.garterio.view.folders.sticker.StickerPack
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The select mode's sticker buttons: a sticker bundle of the selected files (the description
 * dialog until "don't show again", then what ShowAudioDialogCallback(11) does), and a WhatsApp
 * sticker pack of the selected images (the description dialog, then CreateStickersDialogLambda).
 */
fun FoldersFragment.registerStickerActions() {
    binding.createStickersBundle.setOnClickListener {
        val createBundle = { _: Any? -> showCreateStickerBundleDialog() }
        if (Hawk.get("share_sticker_bundle_discription_dialog", false)) createBundle(Unit)
        else CreateStickerBundleDiscriptionDialogFragment().apply { onClickOk = createBundle }
            .show(childFragmentManager, "create_sticker_bundle_discription_dialog")
    }
    binding.createStickers.setOnClickListener {
        val askName = CreateStickersDialogLambda(this, FoldersFragment.mapHammelFilesToPaths(adapter.getAllSelectedFiles()), 1)
        if (Hawk.get("share_sticker_discription_dialog", false)) askName(Unit)
        else CreateStickerDiscriptionDialogFragment().apply { onClickOk = askName }
            .show(childFragmentManager, "create_sticker_discription_dialog")
    }
}

/** ShowAudioDialogCallback(11): asks for the bundle name, then bundles the selected files. */
private fun FoldersFragment.showCreateStickerBundleDialog() {
    val title = getString(R.string.create_stickers_bundle_dialog_title)
    val paths = FoldersFragment.mapHammelFilesToPaths(adapter.getAllSelectedFiles())
    val password = FoldersFragment.stickerBundlePassword()
    // The dialog opens with an empty initial value and the bundle title.
    val dialog = CreateTapDialogFragment.newInstance("", title)
    dialog.onClickDone = createStickerBundleCallback(this, password, paths)
    dialog.show(requireActivity().supportFragmentManager, "create_tap_dialog")
}

/** The bundle name typed: the files go into name.stickers in the current folder (CreateStickerBundleTask). */
fun createStickerBundleCallback(fragment: FoldersFragment, password: String, paths: List<String>): (String) -> Unit = { name ->
    val viewModel = fragment.viewModel
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        CreateStickerBundleTask(viewModel, name, password, paths.map { File(it) }).execute()
    }
}

fun FoldersFragment.Companion.mapHammelFilesToPaths(files: List<HammelFile>): List<String> = files.map { it.absolutePath }

/**
 * The observers of the sticker jobs: what FoldersFragmentInitListLambda 18 (the compressed images
 * become a WhatsApp sticker pack), 19 (a bundle was made) and 20 (an opened bundle was extracted)
 * do (that class stays out with the other areas' branches).
 */
fun FoldersFragment.registerStickerObservers() {
    val owner = this
    viewModel.compressedImage.observe(viewLifecycleOwner) { p1 ->
        when (p1) {
            is ViewState.Success -> {
                owner.binding.loadingProgress?.isVisible = false
                // The bundled asset is copied into the cache so it can be passed as a file
                // Uri. Each run overwrites the same cache file.
                val image = owner.attachedContext.assets.open("sticker.png")
                val outputFile = File(owner.attachedContext.cacheDir, "sticker.png")
                val outputStream = FileOutputStream(outputFile)
                image.copyTo(outputStream)
                image.close()
                outputStream.close()
                val uri = Uri.fromFile(File(owner.attachedContext.cacheDir, "sticker.png"))
                val title = owner.stickerPackName
                val callBack = owner.getString(R.string.app_name)
                // A fresh random identifier on every success makes each export register as
                // a separate pack.
                val identifier: String = UUID.randomUUID().toString()
                val stickerPack: StickerPack =
                    StickerPack(identifier, title, callBack, uri, "", "", "", "", owner.attachedContext)
                StickerBook.addStickerPackExisting(stickerPack)
                owner.stickerPack = stickerPack
                (p1.value as List<File>?)?.let {
                    val stickerPackDir = File("${owner.attachedContext.filesDir}${File.separator}", "sticker_pack")
                    if (!stickerPackDir.exists()) {
                        stickerPackDir.mkdirs()
                    }
                    val stickerPackDirPath = stickerPackDir.absolutePath
                    val copiedFiles = mutableListOf<File>()
                    for (file in it) {
                        // The name is rebuilt from its base and extension, so "a.png"
                        // stays "a.png", but a file with no extension, such as "a",
                        // becomes "a.". A source file with the same name as an earlier one
                        // overwrites that copy.
                        val newFile = File(stickerPackDirPath, "${file.nameWithoutExtension}.${file.extension}")
                        file.readBytes().also { bytes ->
                            newFile.writeBytes(bytes)
                        }
                        copiedFiles.add(newFile)
                    }
                    copiedFiles.forEach { file ->
                        if (Constants.picsExtensions.contains(".${file.extension}")) {
                            stickerPack.addSticker(Uri.fromFile(file), owner.attachedContext)
                        }
                    }
                }

                val intent: Intent = Intent().apply {
                    action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
                    Log.w("IS IT A NEW IDENTIFIER?", stickerPack.identifier)
                    putExtra("sticker_pack_id",
                        stickerPack.identifier
                    )
                    putExtra("sticker_pack_authority",
                        "gyoom.hammel.WhatsAppLicensedCode.StickerContentProvider"
                    )
                    putExtra("sticker_pack_name", stickerPack.name)
                }
                try {
                    // Request code 200 identifies this result in onActivityResult.
                    // ActivityNotFoundException means no installed app handles the
                    // sticker-enable action.
                    owner.startActivityForResult(intent, 200, null)
                } catch (e: ActivityNotFoundException) {
                    toast(owner, owner.getString(R.string.whatsapp_not_found))
                }
            }
            is ViewState.Loading -> {
                owner.binding.loadingProgress?.isVisible = true
            }
            is ViewState.Error -> {
                showAlerter(R.color.orange, R.drawable.error, owner,
                    owner.getString(R.string.unexpected_error))
                owner.binding.loadingProgress?.isVisible = false
            }
        }
    }
    viewModel.compressStickerBundle.observe(viewLifecycleOwner) { p1 ->
        when (p1) {
            is ViewState.Success -> {
                owner.binding.loadingProgress?.isVisible = false
                owner.switchToNormalMode(false)
                owner.viewModel.refreshLastPath()
                // The dialog opens on every success for as long as the stored flag is
                // false.
                if (Hawk.get("share_sticker_bundle_dialog", false)
                        .not()
                ) ShareStickerBundleMessageDialogFragment().show(owner.requireActivity().supportFragmentManager, "tag")
            }

            is ViewState.Loading -> {
                owner.binding.loadingProgress?.isVisible = true
            }

            is ViewState.Error -> {
                showAlerter(R.color.orange, R.drawable.error, owner,
                    owner.getString(R.string.unexpected_error))
                owner.binding.loadingProgress?.isVisible = false
            }
        }
    }
    viewModel.unCompressStickerBundle.observe(viewLifecycleOwner) { p1 ->
        when (p1) {
            is ViewState.Success -> {
                owner.binding.loadingProgress?.isVisible = false
                val stickerBundle = (p1.value as UnCompressStickerBundleMode?)
                // The !! throws NullPointerException when the value or its pathDirectory
                // is null. A missing directory is created, so an empty bundle compresses
                // an empty list.
                val uncompressedFile = File(stickerBundle?.pathDirectory!!)

                if (!uncompressedFile.exists()) {
                    uncompressedFile.mkdirs()
                }
                // listFiles() returns null when the path is not a readable directory, and
                // then nothing is compressed. stickerPackName is set before compressImages
                // because the compressed images' observer later reads it as the pack title.
                uncompressedFile.listFiles()?.let { files ->
                    owner.stickerPackName = stickerBundle?.fileName.toString()
                    owner.viewModel.viewModelScope.launch(Dispatchers.IO) {
                        owner.viewModel.compressImages(files.toList().map { it.absolutePath }, owner.attachedContext)
                    }
                }
            }

            is ViewState.Loading -> {
                owner.binding.loadingProgress?.isVisible = true
            }
            is ViewState.Error -> {
                showAlerter(R.color.orange, R.drawable.error, owner,
                    owner.getString(R.string.unexpected_error))
                owner.binding.loadingProgress?.isVisible = false
            }
        }
    }
}
