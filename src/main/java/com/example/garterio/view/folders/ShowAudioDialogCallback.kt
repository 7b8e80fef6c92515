/*
 * Routes results from several fragment observers to folder-screen actions: adding files to the
 * adapter, showing alerts and dialogs, loading ads and changing paths. The untyped invoke casts
 * its argument according to classId and calls the String, ViewState or Boolean overload. That
 * overload then switches on classId again to pick the handler. Every branch acts through the
 * shared fragment, its view model and its adapter, and several call requireContext or
 * requireActivity, so the fragment must be attached when a callback fires.
 */
package com.example.garterio.view.folders

import android.os.Environment
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.example.garterio.ads.AdsManager
import com.example.garterio.ads.AdsManagerLoadFolderInterstitialAd1
import com.example.garterio.helper.hide
import com.example.garterio.helper.showAlerter
import com.example.garterio.helper.ViewState
import com.example.garterio.networking.modelss.StickerBundleModel
import com.example.garterio.view.browser.dialog.CreateTapDialogFragment
import com.google.android.gms.ads.interstitial.InterstitialAd
import gyoom.hammel.R
import java.io.File

// One callback class shared by several fragment observers; classId selects the handler.
@Suppress("DEPRECATION")
class ShowAudioDialogCallback(
    private val fragment: FoldersFragment,
    classId: Int
) : (Any?) -> Unit {

    /**
     * Fixed at construction, it selects both the cast in the untyped invoke and the branch inside
     * each typed overload, so it must match the type the observer emits.
     */
    private val classId = classId

    /**
     * Ids 0, 1, 10, 12 and any unlisted id expect a String; ids 2, 3 and 5 expect a ViewState; ids
     * 4 and 6 to 9 expect a Boolean; id 11 ignores its argument. Any other argument type makes the
     * cast throw ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when(classId) {
            0 -> invoke(p1 as String)
            1 -> invoke(p1 as String)
            2 -> invoke(p1 as ViewState<*>)
            3 -> invoke(p1 as ViewState<*>)
            4 -> invoke(p1 as Boolean)
            5 -> invoke(p1 as ViewState<*>)
            6 -> invoke(p1 as Boolean)
            7 -> invoke(p1 as Boolean)
            8 -> invoke(p1 as Boolean)
            9 -> invoke(p1 as Boolean)
            10 -> invoke(p1 as String)
            11 -> {
                // ask for the bundle name, then upload the selected files
                val title = fragment.getString(R.string.create_stickers_bundle_dialog_title)
                // The selection is read now and captured in the done callback, so later selection
                // changes do not alter what gets uploaded.
                val paths = FoldersFragment.mapHammelFilesToPaths(fragment.adapter.getAllSelectedFiles())
                val password = FoldersFragment.stickerBundlePassword()
                val dialog = CreateTapDialogFragment.newInstance("", title)
                dialog.onClickDone = createStickerBundleCallback(fragment, password, paths)
                dialog.show(fragment.requireActivity().supportFragmentManager, "create_tap_dialog")
            }
            12 -> invoke(p1 as String)
            else -> invoke(p1 as String)
        }
    }

    /**
     * Ids 2 and 3 add the produced File to the adapter and report image change or PDF conversion.
     * Every other id, which is 5 in practice, treats a success value as a sticker bundle upload
     * result.
     */
    fun invoke(response: ViewState<*>) {
        when(classId) {
            2 -> {
                when (response) {
                    is ViewState.Success -> {
                        // A null value skips adding a file, but the success alert below still
                        // shows.
                        response.value?.let {
                            fragment.adapter.addFile(it as File)
                        }
                        fragment.showAlerter(fragment.getString(R.string.success_change_image))
                    }
                    is ViewState.Loading -> fragment.showAlerter(
                        color = R.color.orange, icon = R.drawable.ic_alert,
                        text = fragment.getString(R.string.loading_change_image)
                    )
                    is ViewState.Error -> fragment.showAlerter(
                        color = R.color.red,
                        icon = R.drawable.error,
                        text = fragment.getString(R.string.fail_change_image)
                    )
                }
            }
            3 -> {
                when (response) {
                    is ViewState.Success -> {
                        response.value?.let {
                            fragment.adapter.addFile(it as File)
                        }
                        fragment.showAlerter(fragment.getString(R.string.success_convert_image_to_pdf))
                    }
                    is ViewState.Loading -> fragment.showAlerter(
                        color = R.color.orange, icon = R.drawable.ic_alert,
                        text = fragment.getString(R.string.loading_convert_image_to_pdf)
                    )
                    is ViewState.Error -> fragment.showAlerter(
                        color = R.color.red,
                        icon = R.drawable.error,
                        text = fragment.getString(R.string.error_convert_image_to_pdf)
                    )
                }
            }
            else -> {
                when (response) {
                    is ViewState.Success -> {
                        (response.value as StickerBundleModel?)?.let {
                            fragment.showAlerter(fragment.getString(R.string.image_uploaded_successfully))
                            fragment.showImageUploadedSuccessfullyDialog(
                                allImagesPaths = it.link,
                                message = fragment.getString(R.string.upload_sticker_bundle_done_successfully)
                            )
                        }
                    }
                    is ViewState.Loading -> {
                        fragment.showAlerter(
                            color = R.color.orange,
                            icon = R.drawable.ic_alert,
                            text = fragment.getString(R.string.upload_sticker_bundle_in_progress)
                        )
                    }
                    is ViewState.Error -> {
                        fragment.showAlerter(
                            color = R.color.red,
                            icon = R.drawable.error,
                            text = fragment.getString(R.string.upload_sticker_bundle_error)
                        )
                    }
                }
            }
        }
    }

    /**
     * Every branch does nothing when can is false. Ids 7 and 8 both re-fetch with the last fetch
     * action type and differ only in the second argument, false versus true.
     */
    fun invoke(can: Boolean) {
        when(classId) {
            4 -> {
                if (can)
                    // Non-subscribers get a banner plus an interstitial load, while subscribers
                    // have the ad view hidden. The else belongs to this inner if, not to the can
                    // check.
                    if (!fragment.isSubscribed) {
                        fragment.loadBannerAd()
                        InterstitialAd.load(
                            fragment.requireContext(),
                            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AdsManager.adRequest,
                            AdsManagerLoadFolderInterstitialAd1(0)
                        )
                    } else fragment._binding!!.adView.hide()
            }
            6 -> {
                if (can) {
                    Log.d("foldersFragmentVisible", can.toString())
                    // The root becomes the whole external storage when all-files control is on;
                    // otherwise it is hammelDirectoryPth.
                    fragment.viewModel.changeControlFilesMode(if (FoldersFragment.isControlAllFiles())
                        Environment.getExternalStorageDirectory().absolutePath
                    else {
                        FoldersFragment.hammelDirectoryPth
                    })
                }
            }
            7 -> {
                if (can) fragment.refreshCurrentPathFiles(fragment.viewModel.lastFetchFilesActionType, false)
            }
            8 -> {
                if (can) fragment.refreshCurrentPathFiles(fragment.viewModel.lastFetchFilesActionType, true)
            }
            else -> {
                if (can) {
                    // Goes back one folder.
                    fragment.viewModel.getLastPath()
                }
            }
        }
    }

    /**
     * Id 0 records a saved audio file, id 1 shows the translated text, id 10 opens a folder, and
     * id 12 and any other id add a loading placeholder for the file.
     */
    fun invoke(path: String) {
        when(classId) {
            0 -> {
                fragment.adapter.addFile(path)
                fragment.showAlerter(fragment.getString(R.string.audio_saved))
            }
            1 -> {
                val dialog = AlertDialog.Builder(
                    fragment.attachedContext
                )
                dialog.setTitle(fragment.getString(R.string.translation))
                dialog.setMessage(path)
                // Both buttons use the same listener class and differ only by id 2 or 3, with the
                // same text passed to each.
                dialog.setPositiveButton(
                    fragment.getString(R.string.copy_translate),
                    FoldersFragmentDialogListener(2, fragment, path)
                )
                dialog.setNegativeButton(
                    fragment.getString(R.string.save_translate),
                    FoldersFragmentDialogListener(3, fragment, path)
                )
                dialog.setNeutralButton(R.string.cancel) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                val d = dialog.create()
                d.show()
                // Dialog buttons exist only after show(), so their styling comes last; turning off
                // all caps keeps the labels as written.
                d.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
                d.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
                d.getButton(AlertDialog.BUTTON_NEUTRAL).isAllCaps = false
                d.getButton(AlertDialog.BUTTON_NEUTRAL).isAllCaps = false
            }
            10 -> {
                // When reopening the current folder, the path is not pushed onto pathsList again.
                // Instead an empty path is posted before the real one, so the history gets no
                // duplicate entry.
                if (fragment.viewModel.currentPath == path) {
                    fragment.viewModel._currentPath.postValue(ViewState.Success(""))
                    fragment.viewModel._currentPath.postValue(ViewState.Success(path))
                } else {
                    // The add is skipped if pathsList holds no value. A new folder also resets the
                    // fetch mode to normal files.
                    fragment.viewModel.pathsList.value?.add(path)
                    fragment.viewModel._currentPath.postValue(ViewState.Success(path))
                    fragment.viewModel.lastFetchFilesActionType = FetchFilesActionType.NORMAL_FILES
                }
            }
            // Id 12 and any unlisted id do the same thing: they add a placeholder entry to the
            // adapter's loading files for this path.
            12 -> {
                fragment.adapter.notifyAddFakeFileToLoadingFilesByPath(File(path))
            }
            else -> {
                fragment.adapter.notifyAddFakeFileToLoadingFilesByPath(File(path))
            }
        }
    }
}
