/*
 * Runs one action on a single listed file: sharing, opening editor screens, FFmpeg conversions,
 * speed and split dialogs, zip extraction, moving, restoring from trash, background removal and
 * barcode reading. An instance is built with a fixed classId and handed to a dialog or menu as a
 * plain function value; calling it routes through the generic invoke into either the Unit overload
 * or the String overload. Several branches chain instances: a dialog opened by one id is given a
 * new FoldersItemAction with another id, so ids 7, 9, 11 and 16 are usually reached as follow-ups
 * of ids 8, 10, 12 and 17. All work is delegated to the fragment, its view model and its adapter,
 * which hold the shared state.
 */
package com.example.alluhaybi.view.folders

import android.content.Intent
import android.media.MediaScannerConnection
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.arthenica.ffmpegkit.FFmpegKit
import androidx.lifecycle.viewModelScope
import com.example.garterio.helper.getMediaDuration
import com.example.garterio.helper.ShareFile
import com.example.garterio.helper.createFileForFFmpegAction
import com.example.garterio.helper.mapGsonToDeletedFile
import com.example.garterio.helper.showAlerter
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.changerotate.ChangeRotateActivity
import com.example.garterio.view.folders.CustomizedSpeedAudioLambda
import com.example.garterio.view.folders.FoldersFragment
import com.example.garterio.view.folders.FoldersFragmentInitList4281
import com.example.garterio.view.folders.FoldersFragmentInitListLambda
import com.example.garterio.view.folders.decodeImage
import com.example.garterio.view.folders.removeImageBackground
import com.example.garterio.view.folders.convertFile
import com.example.garterio.view.folders.deleteAudioOfVideo
import com.example.garterio.view.folders.reverseVideo
import com.example.garterio.view.folders.dialogs.ChangeVideoSpeedDialogFragment
import com.example.garterio.view.folders.dialogs.CustomizedVideoSpeedDialogFragment
import com.example.garterio.view.folders.dialogs.UnCompressZipDialogFragment.Companion.ActionType
import com.example.garterio.view.folders.dialogs.VideoSplitPartsDialogFragment
import com.example.garterio.view.imageeditor.ImageEditorActivity
import com.example.garterio.view.trim.ConvertGifActivity
import com.example.garterio.view.trim.VideoTrimmerActivity
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import net.lingala.zip4j.ZipFile

// One callback type for several file actions; classId selects the action.
// Ids 11 and 16 receive a String, all others receive Unit.
class FoldersItemAction(
    val hammelFile: HammelFile,
    val fragment: FoldersFragment,
    val classId: Int
) : (Any?) -> Unit {

    /**
     * Secondary constructor with fragment first; the chained actions built inside this class use
     * this order, and it forwards unchanged to the primary constructor.
     */
    constructor(fragment: FoldersFragment, hammelFile: HammelFile, classId: Int) :
            this(hammelFile, fragment, classId)

    /**
     * Entry point used when the instance is stored as a (Any?) -> Unit, so the argument's static
     * type is lost and must be recovered by casting.
     */
    override fun invoke(p1: Any?) {
        when (classId) {
            // The cast fails with ClassCastException if a caller passes something other than a
            // String for these ids, or anything other than Unit for the rest.
            11, 16 -> invoke(p1 as String)
            else -> invoke(p1 as Unit)
        }
    }

    /**
     * Handles every id that needs no argument; ids not listed here, including 11 and 16 if called
     * directly, fall through to barcode reading at the end.
     */
    fun invoke(p1: Unit) {
        when (classId) {
            0 -> {
                try {
                    // Any exception from sharing, not only a missing file, ends in the
                    // file-not-found toast.
                    ShareFile.shareFile(fragment.requireContext(), File(hammelFile.absolutePath))
                } catch (e: Exception) {
                    fragment.toast(fragment.attachedContext.getString(R.string.file_not_found))
                }
            }

            1 -> {
                val intent = Intent(
                    fragment.attachedContext,
                    ConvertGifActivity::class.java
                )

                // The video path and a localized screen title are passed as extras read by the GIF
                // screen.
                intent.putExtra("EXTRA_VIDEO_PATH", hammelFile.absolutePath)
                intent.putExtra(
                    "title",
                    fragment.attachedContext.getString(R.string.convert_video_to_gif)
                )

                // The request code is how the fragment's result handling tells this screen's
                // result apart from the trim, rotate and editor results.
                fragment.startActivityForResult(intent, 1008)
            }

            2 -> {
                // Decoding result is delivered to FoldersFileCallback in mode 0, which receives
                // the outcome for this file.
                fragment.viewModel.decodeImage(
                    imagePath = hammelFile.absolutePath,
                    FoldersFileCallback(fragment, 0, hammelFile)
                )
            }

            3 -> {
                fragment.viewModel.uploadImage(hammelFile)
            }

            4 -> {
                val sourceFile = File(hammelFile.absolutePath)
                // The output file is derived from the source file, labelled with the localized
                // audio string and given the mp3 extension.
                val audioFile = sourceFile.createFileForFFmpegAction(
                    action = fragment.getString(R.string.audio),
                    newExtension = "mp3"
                )

                // convertFile is launched in the view model's scope, so the conversion survives
                // the fragment view but is cancelled when the view model is cleared.
                fragment.viewModel.viewModelScope.launch {
                    fragment.viewModel.convertFile(FoldersFragmentInitListLambda(fragment, 1), audioFile, sourceFile)
                }
            }

            5 -> {
                val sourceFile = File(hammelFile.absolutePath)
                val destFile = sourceFile
                    .createFileForFFmpegAction(action = fragment.getString(R.string.mute), newExtension = null)

                // Unlike the conversions, this call is made directly, without launching a
                // coroutine here; mode 2 of the result lambda receives its outcome.
                fragment.viewModel.deleteAudioOfVideo(FoldersFragmentInitListLambda(fragment, 2), destFile, sourceFile)
            }

            6 -> {
                val intent =
                    Intent(fragment.attachedContext, VideoTrimmerActivity::class.java)

                intent.putExtra("EXTRA_VIDEO_PATH", hammelFile.absolutePath)
                intent.putExtra(
                    "title",
                    fragment.attachedContext.getString(R.string.cut_tools)
                )
                // Trimming uses a separate request code from GIF conversion so the fragment can
                // process each result differently.
                fragment.startActivityForResult(intent, 1007)
            }

            7 -> {
                CustomizedVideoSpeedDialogFragment()
                    .apply {
                        // Mode 1 of CustomizedSpeedAudioLambda is used for video speed; id 9
                        // passes mode 0 for audio speed with the same dialog class.
                        onClickExecute = CustomizedSpeedAudioLambda(1, fragment, hammelFile.absolutePath)
                    }
                    .show(
                        fragment.requireActivity().supportFragmentManager,
                        "customized_video_speed_dialog_fragment"
                    )
            }

            8 -> {
                ChangeVideoSpeedDialogFragment()
                    .apply {
                        // Preset speed buttons go to FoldersFileCallback mode 1, while the
                        // custom-speed button chains to a new action with id 7, which opens the
                        // custom speed dialog.
                        onClickSpeedButton = FoldersFileCallback(fragment, 1, hammelFile)
                        onClickCustomizedSpeed = FoldersItemAction(fragment, hammelFile, 7)
                    }
                    .show(fragment.requireActivity().supportFragmentManager,
                        "change_video_speed_dialog_fragment"
                    )
            }

            9 -> {
                CustomizedVideoSpeedDialogFragment()
                    .apply {
                        // Same custom speed dialog as id 7, but mode 0 and a different fragment
                        // tag.
                        onClickExecute = CustomizedSpeedAudioLambda(0, fragment, hammelFile.absolutePath)
                    }
                    .show(
                        fragment.requireActivity().supportFragmentManager,
                        "customized_audio_speed_dialog_fragment"
                    )
            }

            10 -> {
                ChangeVideoSpeedDialogFragment()
                    .apply {
                        onClickSpeedButton = FoldersFileCallback(fragment, 2, hammelFile)

                        // The custom-speed button chains to id 9; the preset buttons use
                        // FoldersFileCallback mode 2, so ids 8 and 10 differ only in these two
                        // routes.
                        onClickCustomizedSpeed = FoldersItemAction(fragment, hammelFile, 9)
                    }
                    .show(fragment.requireActivity().supportFragmentManager,
                        "change_video_speed_dialog_fragment"
                    )
            }

            12 -> {
                VideoSplitPartsDialogFragment()
                    .apply {
                        // The dialog's cut callback is an id-11 action, so the text the user
                        // enters reaches invoke(String) and drives the split.
                        onClickCut = FoldersItemAction(fragment, hammelFile, 11)
                    }
                    .show(
                        fragment.requireActivity().supportFragmentManager,
                        "split_video_multi_parts_dialog_fragment"
                    )
            }

            13 -> {
                val sourceFile = File(hammelFile.absolutePath)
                // Here the action label is the literal "mp3" rather than a localized string, and
                // result mode 5 is used instead of mode 1.
                val destFile = sourceFile
                    .createFileForFFmpegAction(
                        action = "mp3",
                        newExtension = "mp3"
                    )

                fragment.viewModel.viewModelScope.launch {
                    fragment.viewModel.convertFile(FoldersFragmentInitListLambda(fragment, 5), destFile, sourceFile)
                }
            }

            14 -> {
                val sourceFile = File(hammelFile.absolutePath)
                val destFile = sourceFile
                    .createFileForFFmpegAction(action = fragment.getString(R.string.reversed), newExtension = null)

                fragment.viewModel.viewModelScope.launch {
                    // Reversing writes to a new file labelled with the localized reversed string
                    // and keeps the source extension choice to createFileForFFmpegAction.
                    fragment.viewModel.reverseVideo(FoldersFragmentInitListLambda(fragment, 6), destFile, sourceFile)
                }
            }

            15 -> {
                // A one-element list reuses the multi-file compression dialog for a single file.
                fragment.compressFilesTypeDialog(arrayListOf(File(hammelFile.absolutePath)))
            }

            17 -> {
                val file = File(hammelFile.absolutePath)
                // If opening the archive or reading its encryption flag throws, the archive is
                // treated as not encrypted and extraction starts without a password.
                val passwordEmpty = try {
                    val zipFile = ZipFile(file)
                    zipFile.isEncrypted
                } catch (e: Exception) {
                    false
                }

                // When the flag is true, the password dialog is shown and its entered text comes
                // back through an id-16 action, which extracts with that password in
                // invoke(String).
                if (passwordEmpty) {
                    fragment.showCompressZipFileDialog(
                        actionType = ActionType.UN_COMPRESS,
                        FoldersItemAction(fragment, hammelFile, 16)
                    )
                } else fragment.viewModel.unCompressFile(
                    file = File(hammelFile.absolutePath),
                    action = fragment.getString(R.string.compressed_file),
                    password = null
                )
            }

            18 -> {
                val sourceFile = File(hammelFile.absolutePath)
                // The source extension becomes the action label and the output is always mp4; for
                // example clip.mkv yields a file built from the label mkv with extension mp4.
                val destFile = sourceFile
                    .createFileForFFmpegAction(action = sourceFile.extension, newExtension = "mp4")

                fragment.viewModel.viewModelScope.launch {
                    fragment.viewModel.convertFile(FoldersFragmentInitListLambda(fragment, 7), destFile, sourceFile)
                }
            }

            19 -> {
                // Clearing first keeps exactly this one file pending, so the count shown below is
                // always 1 on this path.
                fragment.filesToMove.clear()

                fragment.filesToMove.add(hammelFile)

                // Whether the current path is inside the trash is passed along so the normal-mode
                // switch can adjust for that location.
                fragment.switchToNormalMode(fragment.insideTrash(fragment.viewModel.currentPath))

                fragment.binding.moveFilesLayout.visibility = View.VISIBLE

                fragment.binding.filesCountText.text =
                    fragment.getString(R.string.move_files_selected, fragment.filesToMove.size)

                fragment.binding.disableSelectModeText.visibility = View.GONE
            }

            20 -> {
                val intent = Intent(fragment.requireContext(), ChangeRotateActivity::class.java)

                // The whole HammelFile is passed as an extra, so it must be serializable or
                // parcelable for Intent.putExtra to accept it.
                intent.putExtra("hammel_file", hammelFile)

                fragment.startActivityForResult(intent, 1003321)
            }

            21 -> {
                val file = File(hammelFile.absolutePath)

                // Null MIME types and a null callback let the scanner infer the type; the scan is
                // asynchronous, so the toast below appears before it completes.
                MediaScannerConnection.scanFile(
                    fragment.attachedContext,
                    arrayOf(file.absolutePath),
                    null,
                    null
                )

                fragment.toast(fragment.getString(R.string.file_saved_to_gallery))
            }

            22 -> {
                fragment.viewModel.uploadStickerBundle(hammelFile)
            }

            23 -> {
                // Hawk persists the two usage counters and the subscription flag, each defaulting
                // to 0 or false when never stored.
                val trySubscribe = Hawk.get("remove_bg_free_try_number",0)
                val tryPremiumRemoveBg = Hawk.get("remove_bg_premium_try_number",0)
                val isSubscribed = Hawk.get("is_subscribed",false)

                if (isSubscribed){
                    // Subscribers always reach background removal; the last argument is false once
                    // the premium counter exceeds 80 and true up to 80.
                    if (tryPremiumRemoveBg > 80){
                        fragment.viewModel.removeImageBackground(
                            fragment.requireContext(),
                            File(hammelFile.absolutePath),
                            false
                        )
                    }else {
                        fragment.viewModel.removeImageBackground(
                            fragment.requireContext(),
                            File(hammelFile.absolutePath),
                            true
                        )
                    }
                }else{
                    // Non-subscribers with more than 5 free uses get the upgrade dialog with 0
                    // remaining and no retry callback.
                    if (trySubscribe > 5){
                        fragment.showHammelPlusDialog(fragment.getString(R.string.remove_image_bg_unsbscribe_message, 0),
                            FoldersFragmentInitList4281, false)
                    }else{
                        // With 0 to 5 uses, the message shows the remaining count, for example 2
                        // uses gives 3, and HammelPlusRetry can re-run the action; at 5 exactly
                        // the message shows 0 but retry is still offered.
                        fragment.showHammelPlusDialog(fragment.getString(R.string.remove_image_bg_unsbscribe_message, (5 - trySubscribe)),
                            HammelPlusRetry(fragment,hammelFile,isSubscribed),true)
                    }
                }
            }

            24 -> {
                val intent = Intent(fragment.requireContext(), ImageEditorActivity::class.java)

                intent.putExtra("image_file_path", hammelFile.absolutePath)

                // The editor receives only the path, and its result is matched by this request
                // code.
                fragment.startActivityForResult(intent, 88)
            }

            25 -> {
                fragment.setupApk(File(hammelFile.absolutePath))
            }

            26 -> {
                fragment.openTextDialog(hammelFile.absolutePath)
            }

            27 -> {
                // Launching in the view lifecycle's scope cancels ItemActionBlock when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = ItemActionBlock(
                        hammelFile,
                        fragment
                    )
                )
            }

            28 -> {
                val filePath = hammelFile.absolutePath

                // Deleted entries are stored as strings and parsed back by mapGsonToDeletedFile; a
                // missing or null list becomes empty, which leads to the error alert.
                val deletedFiles = (Hawk.get<ArrayList<String>>("deleted_files", ArrayList()) ?: ArrayList())
                    .map { mapGsonToDeletedFile(it) }

                // The entry whose path equals this file's path supplies the original location; if
                // duplicates exist, the first match wins.
                val dataFile = deletedFiles.toMutableList().find { it.path == filePath }

                if (dataFile != null) {
                    // The file is moved back to the oldPath recorded when it was deleted.
                    fragment.viewModel.moveTrashFiles(
                        fragment.requireContext(),
                        toPath = dataFile.oldPath,
                        selectedFiles = arrayListOf(hammelFile)
                    )
                }

                // Only shown when no trash record matches, so the file is left where it is.
                if (dataFile == null)
                    fragment.showAlerter(
                        text = fragment.getString(R.string.error_in_restore_file),
                        color = R.color.red,
                        icon = R.drawable.error
                    )
            }

            else -> {
                // Default branch: any unlisted id, including unknown values, attempts to read a
                // barcode from the file.
                fragment.readBarcodeFromUri(hammelFile.absolutePath)
            }
        }
    }

    /**
     * Handles ids whose callback delivers text: 11 receives the seconds per part from the split
     * dialog, every other id is treated as a zip password.
     */
    fun invoke(p1: String) {
        when (classId) {
            11 -> {

                val selectedFileAbsolutePath = hammelFile.absolutePath

                // Non-numeric input becomes 0, which is rejected below with the generic error
                // alert.
                val partsNumber = p1.toIntOrNull() ?: 0

                // Turned off before splitting so the list keeps its position while the new parts
                // are added.
                fragment.scrollToTop = false

                if (partsNumber == 0)
                    fragment.showAlerter(
                        text = fragment.getString(R.string.error),
                        color = R.color.red,
                        icon = R.drawable.error
                    )
                else {
                    var duration: Int? = 0

                    val numberOfSeconds = File(selectedFileAbsolutePath).getMediaDuration()

                    var errorMsg: String? = null

                    // A duration of 0 means the media length could not be used, so splitting is
                    // refused.
                    if (numberOfSeconds == 0L) {
                        errorMsg = fragment.getString(R.string.error)
                    } else {
                        val outPutVideoSeconds = partsNumber.toLong()

                        // The value is seconds of source per segment, not a number of parts; for
                        // example 125 s with 30 gives 4 full segments.
                        val parts = numberOfSeconds / outPutVideoSeconds

                        val mod = numberOfSeconds % outPutVideoSeconds

                        // A segment length longer than the media gives 0 full segments and the
                        // dedicated too-many-seconds error.
                        if (parts == 0L) {
                            errorMsg = fragment.getString(R.string.error_number_of_seconds)
                        } else {
                            // duration now holds the count of full segments, despite its name; for
                            // 125 s and 30 it is 4.
                            duration = parts.toInt()
                        }
                    }

                    if (errorMsg != null) {
                        fragment.showAlerter(
                            text = errorMsg,
                            color = R.color.red,
                            icon = R.drawable.error
                        )
                    } else {

                        fragment.showAlerter(
                            text = fragment.getString(R.string.split_video_parts_in_progress),
                            color = R.color.orange,
                            icon = R.drawable.ic_alert
                        )

                        val partsCount = duration ?: 0

                        Log.d("pathFileCutMedia", selectedFileAbsolutePath)

                        // A mutable shared int holder, so the completion callback can keep
                        // advancing the same counter the loop used.
                        val counter = Ref.IntRef()
                        val nameWithoutExtension = File(selectedFileAbsolutePath).nameWithoutExtension
                        val extension = File(selectedFileAbsolutePath).extension
                        val parent = File(selectedFileAbsolutePath).parent

                        // FFmpeg's segment muxer replaces %d with a zero-based segment index,
                        // giving names like clip + part string + (0).mp4.
                        val outputPattern = parent + "/" + nameWithoutExtension +
                                fragment.getString(R.string.part) + "(%d)." + extension

                        // Stream copy with all streams mapped cuts without re-encoding, and
                        // reset_timestamps makes each part start at time zero.
                        val arguments = arrayOf(
                            "-i", selectedFileAbsolutePath,
                            "-c", "copy",
                            "-map", "0",
                            "-segment_time", partsNumber.toString(),
                            "-f", "segment",
                            "-reset_timestamps", "1",
                            outputPattern
                        )

                        // Show every expected output part as loading before FFmpeg starts.
                        if (partsCount >= 0) {
                            // The inclusive range adds one extra placeholder for the leftover;
                            // with 4 full segments it marks part (0) through part (4), covering
                            // the 5 s remainder of the 125 s example, while a negative count skips
                            // the loop.
                            for (i in 0..partsCount) {
                                val partPath = parent + "/" + nameWithoutExtension +
                                        fragment.getString(R.string.part) + "(" + counter.element + ")." + extension
                                fragment.adapter.notifyAddFileToLoadingFilesByPath(partPath)
                                counter.element++
                            }
                        }

                        // Reset so onSplitVideoPartsFinished receives the holder starting at zero,
                        // as the loop left it at partsCount + 1.
                        counter.element = 0

                        // The split runs asynchronously; the callback fires after FFmpeg finishes,
                        // and it gets the same count and name pieces used for the placeholders.
                        FFmpegKit.executeWithArgumentsAsync(arguments) { session ->
                            fragment.onSplitVideoPartsFinished(
                                session,
                                partsCount,
                                parent,
                                nameWithoutExtension,
                                extension,
                                counter
                            )
                        }
                    }
                }
            }

            else -> {
                // Reached for id 16 from the encrypted-zip dialog; the entered text is passed
                // unchanged as the password.
                fragment.viewModel.unCompressFile(
                    file = File(hammelFile.absolutePath),
                    action = fragment.getString(R.string.zip_file),
                    password = p1
                )
            }
        }
    }
}
