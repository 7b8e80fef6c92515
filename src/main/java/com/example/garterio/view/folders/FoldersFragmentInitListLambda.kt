/*
 * Runs the folders screen's observer callbacks through one class, and the constructor's classId
 * picks the branch. invoke(Any?) casts the incoming value to Unit, String, List, Boolean or
 * ViewState and passes it to the matching overload, which switches on classId again. Most branches
 * answer ViewState.Loading, Success and Error by toggling the owner's progress and layout views,
 * showing alerts and asking owner.viewModel to refresh the listing. All state lives on the owning
 * FoldersFragment, such as adapter, binding, viewModel, filesToMove, stickerPack and
 * stickerPackName; this class holds only owner and classId. Ids 0 and 8 chain: the yes button of
 * id 0's dialog runs a new instance with id 8, which empties the trash.
 */
package com.example.garterio.view.folders

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible

import com.example.garterio.ads.AdsManager
import com.example.garterio.helper.Constants
import com.example.garterio.helper.hide
import com.example.garterio.helper.initVerticalRecycler
import com.example.garterio.helper.show
import com.example.garterio.helper.showAlerter
import com.example.garterio.helper.toast
import com.example.garterio.helper.trashDirectory
import com.example.garterio.helper.ViewState
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.dialogs.ShareStickerBundleMessageDialogFragment
import com.example.garterio.view.folders.model.UnCompressStickerBundleMode
import com.example.garterio.view.folders.spleeter.SpleeterType
import com.example.garterio.view.folders.sticker.StickerBook
import com.example.garterio.view.folders.sticker.StickerPack
import com.example.garterio.view.mediaplayer.service.ExoPlayerService
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.label.ImageLabel
import com.orhanobut.hawk.Hawk

import gyoom.hammel.R

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// One class serves several observers of the folders screen; classId selects which one runs.
class FoldersFragmentInitListLambda(private val owner: FoldersFragment, private val classId: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Each id has to be paired with the value type named in its branch, because a value of another
     * type throws ClassCastException at the cast. Id 21 is handled inline here. Any id above 28 is
     * cast to ViewState and reaches that overload's else branch.
     */
    override fun invoke(p1: Any?) {
        when (classId) {
            0 -> invoke(p1 as Unit)
            1 -> invoke(p1 as String)
            2 -> invoke(p1 as String)
            3 -> invoke(p1 as String)
            4 -> invoke(p1 as String)
            5 -> invoke(p1 as String)
            6 -> invoke(p1 as String)
            7 -> invoke(p1 as String)
            8 -> invoke(p1 as Unit)
            9 -> invoke(p1 as List<*>)
            10 -> invoke(p1 as String)
            11 -> invoke(p1 as List<*>)
            12 -> invoke(p1 as ViewState<*>)
            13 -> invoke(p1 as ViewState<*>)
            14 -> invoke(p1 as ViewState<*>)
            15 -> invoke(p1 as ViewState<*>)
            16 -> invoke(p1 as ViewState<*>)
            17 -> invoke(p1 as Boolean)
            18 -> invoke(p1 as ViewState<*>)
            19 -> invoke(p1 as ViewState<*>)
            20 -> invoke(p1 as ViewState<*>)
            // Id 21 takes the subscription flag. true records the subscription and hides the
            // banner. false records no subscription, shows the banner, loads a banner ad only
            // while mainViewModel.canLoadAds holds true, and loads the folder interstitial ad.
            21 -> {
                if (p1 as Boolean) {
                    owner.isSubscribed = true
                    owner.binding.adView.isVisible = false
                } else {
                    owner.isSubscribed = false
                    owner.binding.adView.isVisible = true
                    if (owner.mainViewModel.canLoadAds.value == true){
                        owner.loadBannerAd()
                    }
                    if (owner.isSubscribed.not()) {
                        if (owner.mainViewModel.canLoadAds.value == true){
                            owner.loadBannerAd()
                        }
                        AdsManager.loadFolderInterstitialAd(owner.requireContext())
                    } else {
                        owner.binding.adView.isVisible = false
                    }
                }
            }
            22 -> invoke(p1 as ViewState<*>)
            23 -> invoke(p1 as Boolean)
            24 -> invoke(p1 as ViewState<*>)
            25 -> invoke(p1 as ViewState<*>)
            26 -> invoke(p1 as ViewState<*>)
            27 -> invoke(p1 as ViewState<*>)
            28 -> invoke(p1 as ViewState<*>)
            else -> invoke(p1 as ViewState<*>)
        }
    }

    /**
     * Switches on classId a second time. Only the ids cast to ViewState in invoke(Any?) reach this
     * overload, and any id not listed below falls to the else branch.
     */
    fun invoke(p1: ViewState<*>) {
        when (classId) {
            // Id 12: a successful result carries the saved file path, which is added to the
            // adapter only when it is non-null. The saved alert shows even when the path is null.
            12 -> {
                when (p1) {
                    is ViewState.Success -> {
                        (p1.value as String?)?.let { owner.adapter.addFile(it) }
                        showAlerter(owner, owner.getString(R.string.saved))
                    }
                    is ViewState.Loading -> showAlerter(R.color.orange, R.drawable.ic_alert, owner, owner.getString(R.string.resize_inprogrss))
                    is ViewState.Error -> showAlerter(R.color.red, R.drawable.error, owner, owner.getString(R.string.unexpected_error))
                }
            }
            // Id 13 ends a move. Success reloads the listing, hides the move bar and the
            // select-mode hint, and empties filesToMove so the next move starts from an empty
            // list. Error also clears the pending list.
            13 -> {
                when (p1) {
                    is ViewState.Success -> {
                        owner.viewModel.refreshLastPath()
                        owner.binding.moveFilesLayout.isVisible = false
                        owner.binding.disableSelectModeText.isVisible = false
                        owner.filesToMove.clear()
                    }
                    is ViewState.Loading -> {
                        owner.binding.loadingProgress?.isVisible = true
                        owner.binding.moveFilesLayout.isVisible = false
                    }
                    is ViewState.Error -> {
                        owner.binding.loadingProgress?.isVisible = false
                        owner.binding.moveFilesLayout.isVisible = false
                        owner.filesToMove.clear()
                        // From Android 11 on, the message depends on
                        // Environment.isExternalStorageManager(): without all-files access the
                        // permission message is shown, otherwise the generic one. The
                        // manage-storage dialog is scheduled with either message. Older versions
                        // get only the generic alert.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val message = if (Environment.isExternalStorageManager()
                                    .not()
                            ) owner.getString(R.string.move_files_need_permission)
                            else owner.getString(R.string.unexpected_error)
                            showAlerter(R.color.red, R.drawable.error, owner, message)
                            owner.delayAndSowManageStorageDialog()
                        } else showAlerter(R.color.red, R.drawable.error, owner,
                            owner.getString(R.string.unexpected_error))
                    }
                }
            }
            // Id 14 reports the outcome of moving the selected files, and it also leaves select
            // mode on success.
            14 -> {
                when (p1) {
                    is ViewState.Success -> {

                        // The success value is a status string, and a null value becomes an empty
                        // string. Only the exact text "success" gives the plain alert; anything
                        // else, null included, is reported as a partial move.
                        val message = p1.value as String? ?: ""
                        val moveFilesToText: String =
                            if (owner.insideTrash(owner.viewModel.currentPath)) {
                                owner.getString(R.string.moved_to_trash)
                            } else owner.getString(R.string.moved)
                        if (message == "success") {
                            showAlerter(owner, moveFilesToText)
                        } else {
                            showAlerter(R.color.orange, R.drawable.ic_alert, owner,
                                owner.getString(R.string.moved_some_files)
                            )
                            // After a partial move, the manage-storage dialog follows only from
                            // Android 11 on. Older versions show the orange alert alone.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) owner.delayAndSowManageStorageDialog()
                        }
                        // These resets run after either alert: the listing is refreshed, the move
                        // bar is hidden, the pending list is cleared and normal mode is restored.
                        owner.viewModel.refreshLastPath()
                        owner.binding.moveFilesLayout.isVisible = false
                        owner.filesToMove.clear()
                        owner.binding.disableSelectModeText.isVisible = false
                        owner.switchToNormalMode(false)
                    }
                    is ViewState.Loading -> owner.binding.loadingProgress?.isVisible = true
                    is ViewState.Error -> {
                        owner.binding.loadingProgress?.isVisible = false
                        owner.filesToMove.clear()
                        owner.binding.moveFilesLayout.isVisible = false
                        // Uses the same version split and message choice as id 13's error path,
                        // again scheduling the manage-storage dialog whichever message is shown.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val message = if (Environment.isExternalStorageManager()
                                    .not()
                            ) {
                                owner.getString(R.string.move_files_need_permission)
                            } else {
                                //TODO: if external storage permission is granted but we got unexpected error
                                owner.getString(R.string.unexpected_error)
                            }
                            showAlerter(R.color.red, R.drawable.error, owner, message)
                            owner.delayAndSowManageStorageDialog()
                        } else showAlerter(R.color.red, R.drawable.error, owner,
                            owner.getString(R.string.unexpected_error))
                    }
                }
            }
            // Id 15 empties the trash. Error shows only the failure alert and does not touch the
            // progress view that Loading showed.
            15 -> {
                when (p1) {
                    is ViewState.Success -> {
                        showAlerter(owner, owner.getString(R.string.trash_empty_success))
                        owner.viewModel.refreshLastPath()
                    }
                    is ViewState.Loading -> owner.binding.loadingProgress?.isVisible = true
                    is ViewState.Error -> showAlerter(R.color.red, R.drawable.error, owner,
                        owner.getString(R.string.trash_empty_fail))
                }
            }
            // Id 16 reopens a path. The value is turned into a string, so a null value gives
            // "null".
            16 -> {
                when (p1) {
                    is ViewState.Success -> {
                        val path = p1.value.toString()
                        // The current path is posted as empty and then as the target, so the last
                        // update is the target path even when it equals the path already shown.
                        owner.viewModel.updateCurrentPath(ViewState.Success(""))
                        owner.viewModel.updateCurrentPath(ViewState.Success(path))
                    }
                    is ViewState.Loading -> owner.binding.loadingProgress?.isVisible = true
                    is ViewState.Error -> {
                        showAlerter(R.color.red, R.drawable.error, owner,
                            owner.getString(R.string.unexpected_error))
                        owner.binding.loadingProgress?.isVisible = false
                    }
                }
            }
            // Id 18 builds a new sticker pack from a list of files and sends an intent asking
            // another app to enable it.
            18 -> {
                when (p1) {
                    is ViewState.Success -> {
                        owner.binding.loadingProgress?.isVisible = false
                        // The bundled sticker.png asset is copied into the cache directory so the
                        // pack's tray image can be given as a file Uri. Each run overwrites the
                        // previous copy.
                        val image = owner.attachedContext.assets.open("sticker.png")
                        val outputFile = File(owner.attachedContext.cacheDir, "sticker.png")
                        val outputStream = FileOutputStream(outputFile)
                        image.copyTo(outputStream)
                        image.close()
                        outputStream.close()
                        val uri = Uri.fromFile(File(owner.attachedContext.cacheDir, "sticker.png"))
                        val title = owner.stickerPackName
                        val callBack = owner.getString(R.string.app_name)
                        // A random UUID gives every run a new pack identifier, so repeating the
                        // export registers another pack instead of reusing one.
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
                                // Each copy keeps its source name, so two inputs with the same
                                // name from different folders end up as one file, and the later
                                // one wins.
                                val newFile = File(stickerPackDirPath, "${file.nameWithoutExtension}.${file.extension}")
                                file.readBytes().also { bytes ->
                                    newFile.writeBytes(bytes)
                                }
                                copiedFiles.add(newFile)
                            }
                            copiedFiles.forEach {  file ->
                                if (Constants.picsExtensions.contains(".${file.extension}")){
                                    stickerPack.addSticker(Uri.fromFile(file), owner.attachedContext)
                                }
                            }
                        }

                        // The pack id, content-provider authority and pack name go into the intent
                        // as extras under fixed keys, and the action string is a fixed literal.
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
                        // Request code 200 marks this request for result handling. When no
                        // installed app handles the action, a toast is shown instead of letting
                        // ActivityNotFoundException propagate.
                        try {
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
            // Id 19: success hides the progress view, leaves select mode and reloads the listing.
            // It then shows the share-bundle dialog unless the Hawk flag
            // share_sticker_bundle_dialog is stored as true.
            19 -> {
                when (p1) {
                    is ViewState.Success -> {
                        owner.binding.loadingProgress?.isVisible = false
                        owner.switchToNormalMode(false)
                        owner.viewModel.refreshLastPath()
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
            // Id 20 unpacks a sticker bundle and compresses its images.
            20 -> {
                when (p1) {
                    is ViewState.Success -> {
                        owner.binding.loadingProgress?.isVisible = false
                        // The value must be non-null and carry pathDirectory, otherwise the !!
                        // throws a NullPointerException.
                        val stickerBundle = (p1.value as UnCompressStickerBundleMode?)
                        val uncompressedFile = File(stickerBundle?.pathDirectory!!)

                        // A missing directory is created first. listFiles returns null when the
                        // path cannot be listed, and in that case nothing is launched.
                        if (!uncompressedFile.exists()) {
                            uncompressedFile.mkdirs()
                        }
                        uncompressedFile.listFiles()?.let { files ->
                            owner.stickerPackName = stickerBundle?.fileName.toString()
                            // Compression runs on the IO dispatcher in the view model's scope, so
                            // it is bound to the view model's lifetime, not the fragment's.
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
            // Id 22 rebuilds the file listing for the current path.
            22 -> {
                when (p1) {
                    is ViewState.Success -> {
                        // The adapter is emptied and the recycler rebound before the new list is
                        // built, so stale rows go away before the sorted list arrives.
                        owner.adapter.files = mutableListOf()
                        owner.adapter.notifyDataSetChanged()
                        owner.binding.recyclerView.initVerticalRecycler(owner.adapter)
                        val mut = (p1.value as List<HammelFile>?)?.toMutableList()
                        // show_mode defaults to "hide". Any other stored value keeps entries whose
                        // names start with a dot.
                        val check: String? = Hawk.get("show_mode", "hide")
                        val isStorageRoot: Boolean =
                            owner.viewModel.currentPath == Environment.getExternalStorageDirectory().absolutePath
                        // The trash row belongs to the storage root when the app controls all
                        // files, and to the Downloads folder otherwise. For example, without
                        // all-files control, browsing the storage root adds no trash row.
                        val equalizeWhenPath: Boolean =
                            when {
                                FoldersFragment.isControlAllFiles() -> isStorageRoot
                                else -> owner.viewModel.currentPath == File(Environment.getExternalStorageDirectory(),
                                    Environment.DIRECTORY_DOWNLOADS).absolutePath
                            }
                        // A stored hide_trash of true suppresses the trash row, and a missing key
                        // reads as false.
                        val trash: Boolean? = Hawk.get("hide_trash", false)
                        // hidden files are filtered out only at the storage root
                        if (isStorageRoot && check == "hide" && mut != null) mut.removeIf { it.name.startsWith(".") }
                        if (equalizeWhenPath && trash != true) {
                            val trashFolder =
                                trashDirectory(owner.requireActivity()).also {
                                    if (!it.exists()) {
                                        it.mkdirs()
                                    }
                                }
                            // -350 marks the virtual trash entry
                            mut?.add(HammelFile(-350, trashFolder.name, "", trashFolder.length(), "", trashFolder.absolutePath, true, false,
                                owner.getString(R.string.trash), 0L))
                        }
                        // The in-progress placeholder is re-added only for a normal listing, and
                        // only when the file being processed sits directly in the current
                        // directory; its path already names the placeholder, so it is posted as it is.
                        if (owner.viewModel.lastFetchFilesActionType == FetchFilesActionType.NORMAL_FILES) {
                            owner.viewModel.progressFilePath.value?.let {
                                val file = File(it)
                                if (file.parent == owner.viewModel.currentPath) owner.viewModel.progressFilePath.postValue(it)
                            }
                        }
                        // A missing or unknown sort_by value falls back to date order. For
                        // example, "BY_SIZE" picks SORT_BY_SIZE, while "SIZE" would pick
                        // SORT_BY_DATE.
                        val comparator =
                            when (Hawk.get<String>("sort_by", "DATE")) {
                                "NAME" -> Comparators.SORT_BY_NAME
                                "BY_SIZE" -> Comparators.SORT_BY_SIZE
                                "DATE" -> Comparators.SORT_BY_DATE
                                else -> Comparators.SORT_BY_DATE
                            }
                        // A null result gives an empty list, and the sorted list is assigned to
                        // both files and allFiles.
                        val mutNew = mut?.sortedWith(comparator)?.toMutableList() ?: mutableListOf()
                        owner.adapter.files = mutNew
                        owner.adapter.notifyDataSetChanged()
                        owner.adapter.allFiles = mutNew
                        owner.hideLoadingMode()
                    }
                    is ViewState.Loading -> {
                        // While loading, the recycler is hidden and the progress view shown.
                        // Success and error both end this through hideLoadingMode.
                        owner.binding.recyclerView.hide()
                        owner.binding.loadingProgress?.show()
                    }
                    is ViewState.Error -> {
                        owner.hideLoadingMode()
                        showAlerter(R.color.red, R.drawable.error, owner,
                            owner.getString(R.string.error))
                    }
                }
            }
            // Id 24: each success bumps one stored counter. Subscribed users increment
            // remove_bg_premium_try_number and others increment remove_bg_free_try_number, so a
            // free count of 2 becomes 3. Missing keys start from 0.
            24 -> {
                when (p1) {
                    is ViewState.Success -> {
                        showAlerter(owner, owner.getString(R.string.remove_image_bg_success))
                        val currentTryNumber: Int = Hawk.get("remove_bg_free_try_number", 0)
                        val currentPremiumTryNumber: Int = Hawk.get("remove_bg_premium_try_number", 0)
                        val subscribed: Boolean = Hawk.get("is_subscribed", false)
                        if (subscribed) {
                            Hawk.put("remove_bg_premium_try_number", currentPremiumTryNumber.plus(1))
                        } else Hawk.put("remove_bg_free_try_number", currentTryNumber.plus(1))
                        owner.viewModel.refreshLastPath()
                    }
                    is ViewState.Loading -> {
                        showAlerter(R.color.orange, R.drawable.ic_alert, owner,
                            owner.getString(R.string.remove_image_bg_in_progress))
                    }
                    is ViewState.Error -> {
                        showAlerter(R.color.red, R.drawable.error, owner,
                            owner.getString(R.string.remove_image_bg_fail))
                    }
                }
            }
            // Id 25 hands the chosen file and the stored is_subscribed flag to
            // removeImageBackground. A null value does nothing, and Loading and Error are ignored
            // here.
            25 -> {
                when (p1) {
                    is ViewState.Success -> {
                        (p1.value as File?)?.let {file ->
                            val subscribed: Boolean = Hawk.get("is_subscribed", false)
                            owner.viewModel.removeImageBackground(owner.requireContext(), file, subscribed)
                        }
                    }
                    is ViewState.Loading -> {

                    }
                    is ViewState.Error -> {

                    }
                }
            }
            // Ids 26 and 27 handle image compression the same way. Success alerts and adds the
            // non-null result to the adapter, and a value that is not a File throws at the cast.
            26 -> {
                when (p1) {
                    is ViewState.Success -> {
                        showAlerter(owner, owner.getString(R.string.success_compress_image))
                        (p1.value)?.let { file ->
                            owner.adapter.addFile(file as File)
                        }
                    }
                    is ViewState.Loading -> {
                        showAlerter(R.color.orange, R.drawable.ic_alert, owner,
                            owner.getString(R.string.compressing_image))
                    }
                    is ViewState.Error -> {
                        showAlerter(R.color.red, R.drawable.error, owner,
                            owner.getString(R.string.error_compress_image))
                    }
                }
            }
            // Same handling as id 26.
            27 -> {
                when (p1) {
                    is ViewState.Success -> {
                        showAlerter(owner, owner.getString(R.string.success_compress_image))
                        (p1.value)?.let { file ->
                            owner.adapter.addFile(file as File)
                        }
                    }
                    is ViewState.Loading -> {
                        showAlerter(R.color.orange, R.drawable.ic_alert, owner,
                            owner.getString(R.string.compressing_image))
                    }
                    is ViewState.Error -> {
                        showAlerter(R.color.red, R.drawable.error, owner,
                            owner.getString(R.string.error_compress_image))
                    }
                }
            }
            // Id 28 reports copying from the gallery. Unlike ids 13 and 14, its error path
            // schedules the manage-storage dialog on every Android version.
            28 -> {
                when (p1) {
                    is ViewState.Success -> {
                        owner.viewModel.refreshLastPath()
                        showAlerter(owner, owner.getString(R.string.copy_from_gellery_success))
                    }
                    is ViewState.Loading -> {
                        showAlerter(R.color.orange, R.drawable.ic_alert, owner,
                            owner.getString(R.string.copy_from_gellery_in_progress))
                    }
                    is ViewState.Error -> {
                        showAlerter(R.color.red, R.drawable.error, owner,
                            owner.getString(R.string.copy_from_gellery_error))
                        owner.delayAndSowManageStorageDialog()
                    }
                }
            }
            else -> {
                // Any remaining id reports an audio separation result. The value is a Pair whose
                // second element is a SpleeterType: VOCAL picks cancel_sound_success, and any
                // other type or null picks cancel_vocal_success. The whole pair is passed as the
                // format argument.
                when (p1) {
                    is ViewState.Success -> {
                        val pair = p1.value as Pair<*, *>?
                        val message =
                            if ((pair?.second as SpleeterType?) == SpleeterType.VOCAL) {
                                owner.getString(R.string.cancel_sound_success, pair)
                            } else owner.getString(R.string.cancel_vocal_success, pair)
                        showAlerter(owner, message)
                        owner.viewModel.refreshLastPath()
                    }
                    is ViewState.Loading -> {
                        showAlerter(R.color.orange, R.drawable.ic_alert, owner,
                            owner.getString(R.string.cancel_sound_in_progress))
                    }
                    is ViewState.Error -> {
                        showAlerter(R.color.red, R.drawable.error, owner,
                            owner.getString(R.string.error_cancel_sound))
                    }
                }
            }
        }
    }

    /**
     * Boolean overload. Id 17 binds the player service. Every other id that reaches it, which is
     * 23 and the path from id 8, adds or removes the trash row.
     */
    fun invoke(p1: Boolean) {
        when (classId) {
            17 -> {
                if (p1) {
                    // Binding happens only for true, and BIND_AUTO_CREATE creates the service if
                    // needed. A false flag leaves any existing binding as it is.
                    val intent = Intent(owner.requireActivity(), ExoPlayerService::class.java)
                    owner.requireActivity().bindService(intent, owner.playerServiceConnection, Context.BIND_AUTO_CREATE)
                }
            }

            else -> {
                // true empties filesDir/Trash through the view model. It then removes the row with
                // id -350 from the adapter at once, without waiting for a refresh.
                if (p1) {
                    owner.viewModel.emptyTrash(File(owner.requireActivity().filesDir, "Trash"))
                    val trashFile: HammelFile? =
                        owner.adapter.files.find { it.id == -350 }
                    if (trashFile != null) {
                        owner.adapter.apply {
                            // The position is read before removal because notifyItemRemoved needs
                            // the index the row had.
                            val position = files.indexOf(trashFile)
                            files.remove(trashFile)
                            notifyItemRemoved(position)
                        }
                    }
                } else {
                    // false adds the trash row back when the current path is the trash's home
                    // folder. That folder is chosen as in id 22: the storage root with all-files
                    // control, the Downloads folder without it.
                    val controlAllFiles = FoldersFragment.isControlAllFiles()
                    val checkPath: Boolean = when {
                        controlAllFiles -> owner.viewModel.currentPath == Environment.getExternalStorageDirectory().absolutePath
                        else -> owner.viewModel.currentPath == File(Environment.getExternalStorageDirectory(),
                            Environment.DIRECTORY_DOWNLOADS).absolutePath
                    }
                    // Both halves require checkPath, so the test comes down to checkPath alone.
                    if (controlAllFiles && checkPath || !controlAllFiles && checkPath) {
                        val trash: File = File(owner.requireActivity().filesDir, "Trash").also {
                            if (!it.exists()) it.mkdirs()
                        }
                        // The row reuses id -350 and its label is a fixed literal instead of a
                        // string resource. It is appended at the end without the sorting id 22
                        // applies.
                        val file = HammelFile(-350, trash.name, "", trash.length(), "", trash.absolutePath,
                            true, false, "\u0633\u0644\u0629 \u0627\u0644\u0645\u062d\u0630\u0648\u0641\u0627\u062a", 0L)
                        owner.adapter.apply {
                            files.add(file)
                            notifyItemInserted(files.size - 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * String overload. Every id that reaches it, 1 to 7 and 10, does the same thing: it wraps the
     * path in a File and passes it to notifyAddFakeFileToLoadingFilesByPath.
     */
    fun invoke(p1: String) {
        when (classId) {
            1 -> {
                owner.adapter.notifyAddFakeFileToLoadingFilesByPath(File(p1))
            }
            2 -> {
                owner.adapter.notifyAddFakeFileToLoadingFilesByPath(File(p1))
            }
            3, 4, 5, 6, 7 -> {
                owner.adapter.notifyAddFakeFileToLoadingFilesByPath(File(p1))
            }
            else -> {
                owner.adapter.notifyAddFakeFileToLoadingFilesByPath(File(p1))
            }
        }
    }

    fun invoke(list: List<*>) {
        when (classId) {
            // Id 9 shows one dialog per image label with the label text, so several labels open
            // several stacked dialogs. The label details also go to standard output through print.
            9 -> {
                (list as List<ImageLabel>).forEach {label ->
                    val txt = label.text
                    val alert: AlertDialog =
                        AlertDialog.Builder(owner.attachedContext).setTitle(owner.getString(R.string.informations)).setMessage(txt)
                            .setPositiveButton(owner.getString(R.string.ok)) { dialog, _ ->
                                dialog.dismiss()
                            }.show()
                    // The button is adjusted after show(), because AlertDialog.getButton returns
                    // the button only once the dialog has been shown.
                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false)
                    print("Label: $txt, Confidence: ${label.confidence}, Index: ${label.index}")
                }
            }
            else -> {
                // Any other id treats the list as barcodes, and an empty list shows the not-found
                // alert instead.
                if (list.isEmpty()) {
                    owner.showBarCodeNotFoundAlert()
                } else (list as List<Barcode>).forEach {barcode ->
                    val contentValue: String = barcode.rawValue ?: ""
                    val type: Int = barcode.valueType
                    // Only TYPE_URL results offer opening in a browser. For other types the
                    // neutral button is labelled cancel and open receives isUri false.
                    val isUri: Boolean = type == Barcode.TYPE_URL
                    val message: String =
                        if (isUri) owner.getString(R.string.uri_is) + "\n" + contentValue else owner.getString(R.string.barcode_value) + contentValue
                    val alert: AlertDialog = AlertDialog.Builder(owner.attachedContext)
                        .setTitle(owner.getString(R.string.result)).setMessage(message)
                        .setPositiveButton(owner.getString(R.string.copy_value),
                            copyValue(fragment = owner, value = contentValue))
                        .setNegativeButton(owner.getString(R.string.save_in_file), saveBarCodeInFile(fragment = owner, barcodeValue = contentValue))
                        .setNeutralButton(if (isUri) owner.getString(R.string.open_url_in_browser) else owner.getString(R.string.cancel), open(fragment = owner, url = contentValue, isUri = isUri))
                        .show()
                    alert.apply {
                        // All three buttons are adjusted after show() for the same reason as in id
                        // 9.
                        getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false)
                        getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false)
                        getButton(AlertDialog.BUTTON_NEUTRAL).setAllCaps(false)
                    }
                }
            }
        }
    }

    /**
     * Unit overload, reached by ids 0 and 8.
     */
    fun invoke(p1: Unit) {
        when (classId) {
            // Id 0 asks for confirmation before emptying the trash. Only the yes button acts,
            // through a new instance with id 8, whose Unit call reaches the else branch below.
            0 -> {
                val listener = FoldersFragmentInitListLambda(owner, 8)
                AlertDialog.Builder(owner.requireActivity()).setTitle(owner.getString(R.string.empty_trash))
                    .setMessage(owner.getString(R.string.empty_trash_message))
                    .setPositiveButton(owner.getString(R.string.yes)) { _, _ -> listener(Unit) }
                    .setNegativeButton(owner.getString(R.string.no)) { dialog, _ -> dialog.dismiss() }.show()
            }
            else -> {
                // Reached through id 8, the confirm button of the dialog built by id 0: empties the
                // trash and drops its row, as invoke(true) does.
                invoke(true)
            }
        }
    }

}
