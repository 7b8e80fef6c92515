/*
 * Turns the values that FoldersFragment's observers receive into list updates, alerts, dialogs and
 * follow-up view-model calls. Each instance serves one stream: the classId given at construction
 * picks one branch of invoke, which casts the untyped value to what that stream carries, so an
 * instance must only get the payload its classId expects. Most media branches follow one pattern.
 * Loading shows an orange alert, Success confirms and clears the item from
 * adapter.filesInProgress, and Error shows a red alert and removes the placeholder whose path
 * arrives as the error message. Those branches also clear fragment.scrollToTop, which
 * handleFolderList reads and then resets to true. Folder navigation, deletion and archive results
 * go through the private handlers at the end.
 */
package com.example.garterio.view.folders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.example.garterio.helper.splitFilesToMerge
import androidx.lifecycle.lifecycleScope
import com.example.garterio.helper.FileUtil
import com.arthenica.ffmpegkit.FFmpegKit
import com.example.garterio.helper.ViewState
import com.example.garterio.networking.modelss.CancelSoundModel
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.networking.modelss.UploadImageModel
import com.example.garterio.view.folders.bottomsheets.MergeBundleBottomSheet
import com.google.mlkit.vision.text.Text
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R
import java.io.File
import java.io.FileNotFoundException
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Observer callbacks of FoldersFragment; classId selects which observer this instance handles
@Suppress("LABEL_NAME_CLASH")
class FoldersFragmentRegisterObservers2(
    private val fragment: FoldersFragment, private val classId: Int
) : Function1<Any?, Unit> {

    /**
     * Called with each emitted value. Each classId expects one runtime type, and a value of
     * another type throws ClassCastException at the cast. Values 0 to 28 have their own branches,
     * and any other classId treats the value as a language code.
     */
    override fun invoke(it: Any?) {
        when (classId) {
            0 -> handleFolderList(it as ViewState<*>?)
            1 -> handleFolderDeleteResult(it as ViewState<*>?)
            2 -> handleDeleteResult(it as ViewState<*>?)
            3 -> handleUnArchiveFiles(it as ViewState<String>?)
            4 -> handleArchiveFiles(it as ViewState<String>?)
            5 -> {
                // For classId 5 the value is a file path or null. A path adds a loading
                // placeholder for that file, and null removes the placeholder again.
                val indexOfFile = it as String?
                if (indexOfFile == null) {
                    // The placeholder is recognised by the id -250. Only the first match is
                    // removed, and nothing happens when none exists. Its path is dropped from
                    // filesInProgress as well as from the list.
                    fragment.adapter.files.find { file -> file.id == -250 }?.let { fileFake ->
                        fragment.adapter.filesInProgress.remove(fileFake.absolutePath)
                        // The position is read before removeAt so that notifyItemRemoved reports
                        // the slot the item held. The -1 guard keeps removeAt from being called
                        // with an invalid index.
                        val index = fragment.adapter.files.indexOf(fileFake)
                        if (index != -1) {
                            fragment.adapter.files.removeAt(index)
                            fragment.adapter.notifyItemRemoved(index)
                        }
                    }
                } else {
                    fragment.adapter.notifyAddFakeFileToLoadingFilesByPath(
                        File(indexOfFile)
                    )
                }
            }
            6 -> {
                // classId 6 only logs. It reads no value and changes nothing in the list.
                Log.e(fragment.TAG, "onChanged: unbound from FFmpeg service")
            }
            7 -> {
                // With scrollToTop false, the next successful folder load in handleFolderList
                // skips scrolling to position 0 and then sets the flag back to true. An
                // operation's result therefore leaves the list where the user was.
                fragment.scrollToTop = false
                if (it is ViewState.Success<*>) {
                    // Success carries a Pair whose second element is the output path. A null pair
                    // or a null second element gives an empty path string.
                    val pair = it.value as Pair<*, *>?
                    val path = pair?.second as String? ?: ""
                    val newFile = File(path)
                    // attachedContext is dereferenced with !!, so this throws if the fragment has
                    // no attached context when the state arrives.
                    FileUtil.showAlerter(
                        fragment,
                        fragment.attachedContext!!.getString(R.string.convert_file_successfully),
                        R.color.colorAccent
                    )
                    // remove the converted file from loading files if it is still in progress
                    if (fragment.adapter.filesInProgress.contains(newFile.absolutePath)) {
                        fragment.adapter.notifyRemoveFileFromLoadingFilesByPath(newFile.absolutePath)
                    }

                } else if (it is ViewState.Loading) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.attachedContext!!.getString(R.string.convert_file_in_progress),
                        R.color.orange,
                        R.drawable.ic_alert
                    )
                } else if (it is ViewState.Error) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.convert_file_fail),
                        R.color.red,
                        R.drawable.error
                    )
                    // Here the error message is used as the path of the file being produced. It
                    // both clears the loading entry and names the partial file to delete. For
                    // example, an Error whose message is "/x/out.mp3" removes that path from
                    // filesInProgress and then deletes it from the adapter.
                    if (fragment.adapter.filesInProgress.contains(it.message)) {
                        fragment.adapter.notifyRemoveFileFromLoadingFilesByPath(it.message ?: "")
                    }
                    // The delete runs even when the path was not in progress. A null message
                    // becomes the empty string.
                    fragment.adapter.deleteFileAndNotify(it.message ?: "")
                }
            }
            8 -> {
                fragment.scrollToTop = false
                if (it is ViewState.Success<*>) {
                    val pair = it.value as Pair<*, *>?
                    val path = pair?.second as String? ?: ""
                    val newFile = File(path)
                    FileUtil.showAlerter(
                        fragment,
                        fragment.attachedContext!!.getString(R.string.convert_file_successfully),
                        R.color.colorAccent
                    )
                    // Unlike classId 7, success here adds the produced file to the adapter instead
                    // of clearing a loading entry. Error only alerts and leaves the list
                    // unchanged.
                    fragment.adapter.addFile(newFile)
                } else if (it is ViewState.Loading) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.attachedContext!!.getString(R.string.convert_file_in_progress),
                        R.color.orange,
                        R.drawable.ic_alert
                    )
                } else if (it is ViewState.Error) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.convert_file_fail),
                        R.color.red,
                        R.drawable.error
                    )
                }
            }
            9 -> {
                fragment.scrollToTop = false
                if (it is ViewState.Success<*>) {
                    val pair = it.value as Pair<*, *>?
                    val path = pair?.second as String? ?: ""
                    val newFile = File(path)
                    FileUtil.showAlerter(
                        fragment,
                        fragment.attachedContext!!.getString(R.string.video_reversed_successfully),
                        R.color.colorAccent
                    )
                    // remove the video file from loading files if it is still in progress
                    if (fragment.adapter.filesInProgress.contains(newFile.absolutePath)) {
                        // The Pair's second element is the reversed output. The error message is
                        // then used as the path of the earlier placeholder to delete.
                        fragment.adapter.notifyRemoveFileFromLoadingFilesByPath(newFile.absolutePath)
                    }
                    // remove the file added before as fake file in the previous phase
                    fragment.adapter.deleteFileAndNotify(it.message ?: "")

                } else if (it is ViewState.Loading) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.attachedContext!!.getString(R.string.reversing_video_in_progress),
                        R.color.orange,
                        R.drawable.ic_alert
                    )
                } else if (it is ViewState.Error) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.video_reversed_fail),
                        R.color.red,
                        R.drawable.error
                    )
                    if (fragment.adapter.filesInProgress.contains(it.message)) {
                        fragment.adapter.notifyRemoveFileFromLoadingFilesByPath(it.message ?: "")
                    }
                    fragment.adapter.deleteFileAndNotify(it.message ?: "")
                }
            }
            10 -> {
                fragment.scrollToTop = false
                if (it is ViewState.Success<*>) {
                    val pair = it.value as Pair<*, *>?
                    val path = pair?.second as String? ?: ""
                    val newFile = File(path)
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.audio_deleted_in_video),
                        R.color.colorAccent
                    )
                    // remove the video file from loading files if it is still in progress
                    if (fragment.adapter.filesInProgress.contains(newFile.absolutePath)) {
                        // For classId 10, success and failure follow the same path handling as
                        // reversing, with their own strings.
                        fragment.adapter.notifyRemoveFileFromLoadingFilesByPath(newFile.absolutePath)
                    }
                } else if (it is ViewState.Loading) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.attachedContext!!.getString(R.string.convert_from_to_in_progress),
                        R.color.orange,
                        R.drawable.ic_alert
                    )
                } else if (it is ViewState.Error) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.audio_deleted_in_video_fail),
                        R.color.red,
                        R.drawable.error
                    )
                    // remove the file from loading files if it is still in progress
                    if (fragment.adapter.filesInProgress.contains(it.message)) {
                        fragment.adapter.notifyRemoveFileFromLoadingFilesByPath(it.message ?: "")
                    }
                    // remove the file added before as fake file in the previous phase
                    fragment.adapter.deleteFileAndNotify(it.message ?: "")
                }
            }
            11 -> {
                fragment.scrollToTop = false
                if (it is ViewState.Success<*>) {
                    val pair = it.value as Pair<*, *>?
                    val path = pair?.second as String? ?: ""
                    val newFile = File(path)
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.cut_media_successfully),
                        R.color.colorAccent
                    )
                    // remove the media file from loading files if it is still in progress
                    if (fragment.adapter.filesInProgress.contains(newFile.absolutePath)) {
                        fragment.adapter.notifyRemoveFileFromLoadingFilesByPath(newFile.absolutePath)
                    }
                } else if (it is ViewState.Loading) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.cut_media_in_progress),
                        R.color.orange,
                        R.drawable.ic_alert
                    )
                } else if (it is ViewState.Error) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.error_cut_media),
                        R.color.red,
                        R.drawable.error
                    )
                    // remove the file from loading files if it is still in progress
                    if (fragment.adapter.filesInProgress.contains(it.message)) {
                        fragment.adapter.notifyRemoveFileFromLoadingFilesByPath(it.message ?: "")
                    }
                    // remove the file added before as fake file in the previous phase
                    fragment.adapter.deleteFileAndNotify(it.message ?: "")
                }
            }
            12 -> {
                fragment.scrollToTop = false
                if (it is ViewState.Success<*>) {
                    val pair = it.value as Pair<*, *>?
                    val path = pair?.second as String? ?: ""
                    val newFile = File(path)
                    // For cutting (classId 12), success shows no alert. The output path is handed
                    // to checkVideoFormat, which decides what happens next.
                    newFile.absolutePath.let { filePath -> fragment.checkVideoFormat(filePath) }
                } else if (it is ViewState.Loading) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.cut_media_in_progress),
                        R.color.orange,
                        R.drawable.ic_alert
                    )
                } else if (it is ViewState.Error) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.error_cut_media),
                        R.color.red,
                        R.drawable.error
                    )
                }
            }
            13 -> {
                fragment.scrollToTop = false
                if (it is ViewState.Success<*>) {
                    val pair = it.value as Pair<*, *>?
                    val path = pair?.second as String? ?: ""
                    val newFile = File(path)
                    // For MP4 conversion (classId 13), success also goes to checkVideoFormat with
                    // no alert. Errors leave the list unchanged.
                    newFile.absolutePath.let { filePath -> fragment.checkVideoFormat(filePath) }
                } else if (it is ViewState.Loading) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.convert_video_to_mp4_in_progress),
                        R.color.orange,
                        R.drawable.ic_alert
                    )
                } else if (it is ViewState.Error) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.convert_to_mp4_fail),
                        R.color.red,
                        R.drawable.error
                    )
                }
            }
            14 -> {
                if (it is ViewState.Success<*>) {
                    // A null model returns from invoke, so neither alert nor file handling
                    // happens.
                    val cancelSoundModel = it.value as CancelSoundModel? ?: return
                    // A cancelType equal to "music" picks the first Arabic suffix, and any other
                    // value picks the second. The same test below picks which success string is
                    // used.
                    val postFix =
                        if (cancelSoundModel.cancelType == "music") {
                            "(بدون صوت بشري)"
                        } else {
                            "(بدون موسيقي)"
                        }
                    // Names longer than 20 characters are cut to their first 19 for the alert
                    // only. A 25-character name shows 19 characters, and one of exactly 20 is kept
                    // whole. The file name below uses the full name.
                    val nameWithoutExtension = if (cancelSoundModel.nameWithoutExtension.length > 20) {
                        cancelSoundModel.nameWithoutExtension.substring(0, 19)
                    } else {
                        cancelSoundModel.nameWithoutExtension
                    }

                    val alerterMsg = if (cancelSoundModel.cancelType == "music") {
                        fragment.getString(R.string.cancel_vocal_success, nameWithoutExtension)
                    } else {
                        fragment.getString(R.string.cancel_sound_success, nameWithoutExtension)
                    }

                    // The output goes in the same folder as the source. A path with no directory
                    // part gives a null parent, and File(null, name) then resolves the name alone.
                    val parentPath = File(cancelSoundModel.absolutePath).parent

                    // The regex turns each run of characters that are not letters, decimal digits
                    // or dots into a single dash. For example, "my song (live)" becomes
                    // "my-song-live-". The chained replacements then run on the result.
                    var nameFixed =
                        cancelSoundModel.nameWithoutExtension.replace(Regex("[^\\p{L}\\p{Nd}.]+"), "-")
                            .replace("\\", "-")
                            .replace(" ", "-")
                            .replace("/", "-")
                            .replace("*", "-")
                            .replace(":", "-")
                            .replace("\"", "-")
                            .replace(">", "-")
                            .replace("<", "-")
                            .replace("|", "-")
                            .replace("?", "-")

                    // The source extension is reused. A source with no extension gives an empty
                    // one, so the name ends in a bare dot.
                    val extension = File(cancelSoundModel.absolutePath).extension
                    // The free-name search tries "name+suffix.ext", then "name+suffix 1.ext",
                    // "name+suffix 2.ext" and so on, until one does not exist. The space before
                    // the number is part of the name.
                    var index = 0
                    var newVideoPath = File(parentPath, "$nameFixed$postFix.$extension")
                    while (newVideoPath.exists()) {
                        index += 1
                        newVideoPath = File(parentPath, "$nameFixed$postFix $index.$extension")
                    }
                    // Audio results are written as raw bytes to the free path found above. Video
                    // results instead rebuild the video with the new sound track through FFmpeg.
                    if (!cancelSoundModel.isVideo) {
                        // write bytes for .mp3
                        try {
                            // The write runs on the IO dispatcher inside a launched coroutine, so
                            // the surrounding try never sees its exceptions; the folder refresh
                            // runs on the main thread once the bytes are written.
                            fragment.lifecycleScope.launch(Dispatchers.IO) {
                                // The chosen path is passed to writeCancelSoundFile wrapped in a
                                // Ref.ObjectRef holder.
                                writeCancelSoundFile(cancelSoundModel, Ref.ObjectRef<File>().apply { element = newVideoPath })
                                withContext(Dispatchers.Main) {
                                    // Reloads the current folder with the last fetch action type
                                    // so that the written file shows up.
                                    fragment.refreshCurrentPathFiles(
                                        fragment.viewModel.lastFetchFilesActionType,
                                        true
                                    )
                                }
                            }
                        } catch (e: FileNotFoundException) {
                        }

                        // The alert is shown straight after the coroutine is launched, so it can
                        // appear before the bytes are on disk.
                        FileUtil.showAlerter(fragment, alerterMsg)
                        // The flag is read from Hawk under "AskUserAboutApp", defaulting to false
                        // when absent. The question dialog is shown after every audio success
                        // while the stored value is false.
                        val isShowingDialogAskUserAboutApp: Boolean = Hawk.get("AskUserAboutApp", false)
                        if (!isShowingDialogAskUserAboutApp) {
                            fragment.showDialogAskUserAboutApp()
                        }
                    } else {
                        // process video

                        val oldAudio = File(cancelSoundModel.prevSoundPath)
                        // Any old file at prevSoundPath is deleted, and the returned bytes are
                        // written there. That path then holds the new sound track that FFmpeg uses
                        // as its second input.
                        if (oldAudio.exists()) {
                            oldAudio.delete()
                        }
                        val audioPath = cancelSoundModel.prevSoundPath.toString()

                        val audio = File(audioPath)
                        audio.writeBytes(cancelSoundModel.fileBytes)

                        // This name appends a random number from 1 to 100 directly after the
                        // suffix, with no space. If that file exists, one alternative is built
                        // from the number's last digit plus the number plus one. For example, 37
                        // gives 7 + 37 + 1 = 45, so "...45.ext". The last character is always a
                        // digit of extra, so toIntOrNull never returns null here. The alternative
                        // is not checked for existence.
                        val extra = (1..100).random()
                        var newVideoPathExt = File(parentPath, "$nameFixed$postFix$extra.$extension")
                        if (newVideoPathExt.exists()) {
                            val indexString = "$nameFixed$postFix$extra"[("$nameFixed$postFix$extra".length - 1)].toString()
                            val index = indexString.toIntOrNull()
                            if (index != null) {
                                val extra2 = index + extra
                                newVideoPathExt = File(parentPath, "$nameFixed$postFix${extra2 + 1}.$extension")
                                Log.d("newVideoPath", newVideoPathExt.absolutePath)
                            }
                        }

                        // The video stream is copied unchanged (-c:v copy), and the first audio
                        // stream of the second input is encoded to AAC. The callback runs when
                        // FFmpeg finishes, whether it succeeded or failed; it runs on FFmpeg's thread,
                        // so the alert and the refresh go to the main thread.
                        val activity = fragment.requireActivity()
                        // The activity is taken before the asynchronous call because
                        // requireActivity throws once the fragment is detached. Paths are wrapped
                        // in quotes so that spaces survive. Since only the mapped streams are
                        // written, the source video's own audio and any further video streams are
                        // left out of the output.
                        FFmpegKit.executeAsync(
                            "-i \"${cancelSoundModel.absolutePath}\" -i \"${audio.absolutePath}\" -c:v copy -c:a aac -strict experimental -map 0:v:0 -map 1:a:0 \"${newVideoPathExt.absolutePath}\""
                        ) { activity.runOnUiThread {
                            FileUtil.showAlerter(fragment, alerterMsg)
                            fragment.refreshCurrentPathFiles(
                                fragment.viewModel.lastFetchFilesActionType,
                                true
                            )
                        } }
                    }
                } else if (it is ViewState.Loading) {

                } else if (it is ViewState.Error) {
                    // Loading for classId 14 shows nothing. Only Error alerts, and no placeholder
                    // is touched.
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.error_cancel_sound),
                        R.color.red,
                        R.drawable.error
                    )
                }
            }
            15 -> {
                fragment.scrollToTop = false
                if (it is ViewState.Success<*>) {
                    val pair = it.value as Pair<*, *>?
                    val path = pair?.second as String? ?: ""
                    val newFile = File(path)
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.video_speed_successfully),
                        R.color.colorAccent
                    )
                    // remove the video file from loading files if it is still in progress
                    if (fragment.adapter.filesInProgress.contains(newFile.absolutePath)) {
                        fragment.adapter.notifyRemoveFileFromLoadingFilesByPath(newFile.absolutePath)
                    }
                } else if (it is ViewState.Loading) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.speed_video_in_progress),
                        R.color.orange,
                        R.drawable.ic_alert
                    )
                } else if (it is ViewState.Error) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.error_speed_video),
                        R.color.red,
                        R.drawable.error
                    )
                    // remove the file from loading files if it is still in progress
                    if (fragment.adapter.filesInProgress.contains(it.message)) {
                        fragment.adapter.notifyRemoveFileFromLoadingFilesByPath(it.message ?: "")
                    }
                    // remove the file added before as fake file in the previous phase
                    fragment.adapter.deleteFileAndNotify(it.message ?: "")
                }
            }
            // classId 16 repeats classId 15 step for step, with the same strings and the same
            // loading-list cleanup.
            16 -> {
                fragment.scrollToTop = false
                if (it is ViewState.Success<*>) {
                    val pair = it.value as Pair<*, *>?
                    val path = pair?.second as String? ?: ""
                    val newFile = File(path)
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.video_speed_successfully),
                        R.color.colorAccent
                    )
                    // remove the video file from loading files if it is still in progress
                    if (fragment.adapter.filesInProgress.contains(newFile.absolutePath)) {
                        fragment.adapter.notifyRemoveFileFromLoadingFilesByPath(newFile.absolutePath)
                    }
                } else if (it is ViewState.Loading) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.speed_video_in_progress),
                        R.color.orange,
                        R.drawable.ic_alert
                    )
                } else if (it is ViewState.Error) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.error_speed_video),
                        R.color.red,
                        R.drawable.error
                    )
                    // remove the file from loading files if it is still in progress
                    if (fragment.adapter.filesInProgress.contains(it.message)) {
                        fragment.adapter.notifyRemoveFileFromLoadingFilesByPath(it.message ?: "")
                    }
                    // remove the file added before as fake file in the previous phase
                    fragment.adapter.deleteFileAndNotify(it.message ?: "")
                }
            }
            17 -> {
                fragment.scrollToTop = false
                // For classId 17, only Error reaches the user. Success and Loading do nothing
                // here, not even change the list.
                if (it is ViewState.Success<*>) {
                } else if (it is ViewState.Loading) {
                } else if (it is ViewState.Error) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.merge_media_fail),
                        R.color.red,
                        R.drawable.error
                    )
                }
            }
            18 -> {
                fragment.scrollToTop = false
                // The Pair's second element is the merged file's path, cast to String without a
                // null check. A null second element therefore throws. A null Pair skips the block.
                if (it is ViewState.Success<*>) {
                    (it.value as Pair<*, *>?)?.let {
                        FileUtil.showAlerter(
                            fragment,
                            fragment.getString(R.string.merge_media_successfully),
                            R.color.colorAccent
                        )
                        val file = File(it.second as String)
                        fragment.adapter.addFile(file)
                    }
                } else if (it is ViewState.Loading) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.merge_media_in_progress),
                        R.color.orange,
                        R.drawable.ic_alert
                    )
                } else {
                    // Any state other than Success or Loading, null included, shows the failure
                    // alert. classId 19 instead checks for Error explicitly, so a null value does
                    // nothing there.
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.merge_media_fail),
                        R.color.red,
                        R.drawable.error
                    )
                }
            }
            19 -> {
                fragment.scrollToTop = false
                if (it is ViewState.Success<*>) {
                    (it.value as Pair<*, *>?)?.let {
                        FileUtil.showAlerter(
                            fragment,
                            fragment.getString(R.string.merge_media_successfully),
                            R.color.colorAccent
                        )
                        val file = File(it.second as String)
                        fragment.adapter.addFile(file)
                    }
                } else if (it is ViewState.Loading) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.merge_media_in_progress),
                        R.color.orange,
                        R.drawable.ic_alert
                    )
                } else if (it is ViewState.Error) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.merge_media_fail),
                        R.color.red,
                        R.drawable.error
                    )
                }
            }
            20 -> {
                fragment.scrollToTop = false
                if (it is ViewState.Success<*>) {
                    (it.value as Pair<*, *>?)?.let {
                        FileUtil.showAlerter(
                            fragment,
                            fragment.getString(R.string.merge_pdf_successfully),
                            R.color.colorAccent
                        )
                        // addFile is given the path string here, while the other merge branches
                        // pass a File. A PDF failure reuses the media-merge failure string.
                        fragment.adapter.addFile(it.second as String)
                    }
                } else if (it is ViewState.Loading) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.merge_pdf_in_progress),
                        R.color.orange,
                        R.drawable.ic_alert
                    )
                } else {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.merge_media_fail),
                        R.color.red,
                        R.drawable.error
                    )
                }
            }
            21 -> {
                fragment.scrollToTop = false
                if (it is ViewState.Success<*>) {
                    (it.value as Pair<*, *>?)?.let {
                        FileUtil.showAlerter(
                            fragment,
                            fragment.getString(R.string.merge_media_successfully),
                            R.color.colorAccent
                        )
                        val file = File(it.second as String)
                        fragment.adapter.addFile(file)
                    }
                } else if (it is ViewState.Loading) {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.merge_media_in_progress),
                        R.color.orange,
                        R.drawable.ic_alert
                    )
                } else {
                    FileUtil.showAlerter(
                        fragment,
                        fragment.getString(R.string.merge_media_fail),
                        R.color.red,
                        R.drawable.error
                    )
                }
            }
            22 -> {
                // The value is cast to a list of files without a check. splitFilesToMerge groups
                // them in a map keyed "videos", "audios", "images" and "subtitles". A missing key
                // becomes an empty list. The app's private files directory is passed as the last
                // argument.
                val files = it as List<File>
                val mapMerging = files.splitFilesToMerge()
                fragment.viewModel.mergeMediaBundle(
                    mapMerging["videos"] ?: listOf(),
                    mapMerging["audios"] ?: listOf(),
                    mapMerging["images"] ?: listOf(),
                    mapMerging["subtitles"] ?: listOf(),
                    fragment.requireActivity().filesDir.absolutePath
                )
            }
            23 -> {
                (it as Pair<*, *>?)?.let {
                    // The Pair carries the type-keyed file map first and the list of audio choices
                    // second. Both are handed to the bottom sheet unchecked.
                    val mapMerging = it.first as Map<String, List<HammelFile>>
                    val randomAudio = it.second as List<HammelFile>
                    // A second instance with classId 22 is built so that the sheet's merge click
                    // reuses that branch, which splits the chosen files and calls
                    // mergeMediaBundle. Inside the lambda, the implicit parameter is the sheet's
                    // argument, not the outer Pair.
                    val merge = FoldersFragmentRegisterObservers2(fragment = fragment, classId = 22)
                    val dialog = MergeBundleBottomSheet(randomAudio, mapMerging)
                    dialog.onClickMerge = { merge.invoke(it) }
                    dialog.show(fragment.childFragmentManager, dialog.tag)
                }
            }
            24 -> {
                (it as Pair<*, *>).let { res ->
                    with(fragment) {
                        // classId 24 expects Pair(videoPath, text). The Pair cast is non-null, so
                        // a null value throws before mergeMediaTranslate is reached.
                        val videoPath = res.first as String
                        val text = res.second as String
                        fragment.viewModel.mergeMediaTranslate(
                            videoPath,
                            text
                        )
                    }
                }
            }
            25 -> {
                // The value maps bounding boxes to recognised text blocks. An empty map leaves the
                // message empty, and the dialog still opens.
                var detectedText = ""
                val mapRes = it as Map<Rect, Text.TextBlock>
                for((boundingBox, result) in mapRes) {
                    Log.d("OCR", "Found text ${result.text} at $boundingBox")
                    // Each block's text is appended on its own line, in the map's iteration
                    // order, so the dialog shows all of them joined.
                    detectedText = if (detectedText.isEmpty()) result.text else detectedText + "\n" + result.text
                }
                // The dialog offers copy, translate and save. The neutral handler is empty, so
                // that button only closes the dialog, as every AlertDialog button does by default.
                val dialog = AlertDialog.Builder(fragment.attachedContext!!)
                dialog.setTitle(fragment.getString(R.string.text_))
                    .setMessage(detectedText)
                    .setPositiveButton(fragment.getString(R.string.copy_text)) { dialogInterface, i ->
                        val clipboard: ClipboardManager = fragment.attachedContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The clip is plain text labelled "text" and holds all blocks joined by
                        // newlines.
                        val clip = ClipData.newPlainText("text", detectedText)
                        clipboard.setPrimaryClip(clip)
                        FileUtil.showAlerter(fragment, fragment.attachedContext!!.getString(R.string.text_copied), R.color.colorAccent)
                    }
                    .setNegativeButton(fragment.getString(R.string.translate_text)) { dialogInterface, i ->
                        fragment.viewModel.translateText(detectedText, fragment.textTranslator, fragment.languageRecognizer)
                    }
                    .setNeutralButton(fragment.getString(R.string.save_in_file)) { dialogInterface, i ->
                }.show().let {
                        // getButton returns the buttons only once the dialog has been shown, which
                        // is why the caps setting is applied in the let after show().
                        it.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
                        it.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
                        it.getButton(DialogInterface.BUTTON_NEUTRAL).isAllCaps = false
                    }
            }
            26 -> {
                with(fragment) {
                    when (it) {
                        is ViewState.Success<*> -> {
                            // With inJustDecodeBounds set, decodeFile fills only outWidth and
                            // outHeight and allocates no pixels.
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true

                            // A null model or a null imagePath returns from invoke without any
                            // alert.
                            val response = it.value as UploadImageModel? ?: return
                            val imagePath = response.imagePath ?: return
                            BitmapFactory.decodeFile(imagePath, options)
                            val imageWidth = options.outWidth
                            val imageHeight = options.outHeight
                            // The image size is added as query parameters. For example, a 800x600
                            // image turns "a.png" into a.png?maxwidth=800&fidelity=high&maxheight=600.
                            response.data.link =
                                "${response.data.link}?maxwidth=${imageWidth}&fidelity=high&maxheight=${imageHeight}"
                            // After the query is added, "_d" is inserted before the first image
                            // extension. For example,
                            // "x/a.png?maxwidth=800&fidelity=high&maxheight=600" becomes
                            // "x/a_d.png?maxwidth=800&fidelity=high&maxheight=600". This happens
                            // only when ".png" occurs exactly once, since otherwise split gives
                            // more than two parts and the link is kept. ".jpg" is handled only
                            // when ".png" is absent.
                            if (response.data.link.contains(".png")) {
                                val parts =
                                    response.data.link.split(".png").toMutableList()
                                if (parts.size == 2) {
                                    parts[0] += "_d"
                                    response.data.link = "${parts[0]}.png${parts[1]}"
                                }
                            } else if (response.data.link.contains(".jpg")) {
                                val parts =
                                    response.data.link.split(".jpg").toMutableList()
                                if (parts.size == 2) {
                                    parts[0] += "_d"
                                    response.data.link = "${parts[0]}.jpg${parts[1]}"
                                }
                            }

                            FileUtil.showAlerter(
                                this,
                                getString(R.string.image_uploaded_successfully)
                            )
                            // show the uploaded image link in a dialog
                            showImageUploadedSuccessfullyDialog(
                                response.data.link,
                                getString(R.string.upload_image_done_successfully)
                            )
                        }
                        is ViewState.Loading -> {
                            FileUtil.showAlerter(
                                this,
                                getString(R.string.upload_image_in_progress),
                                R.color.orange,
                                R.drawable.ic_alert
                            )
                        }
                        is ViewState.Error -> {
                            FileUtil.showAlerter(
                                this,
                                getString(R.string.error),
                                R.color.red,
                                R.drawable.error
                            )
                        }
                    }
                }
            }
            27 -> {
                with(it as String) {
                    // classId 27 receives a language string and only logs it.
                    Log.d("Language", "Language detected is $this")
                }
            }
            28 -> {
                (it as Map<*, *>).forEach { res ->
                    Log.d("Translation", "Translated text ${res.value} at ${res.key}")
                }
            }
            else -> {
                // "und" is the code ML Kit language identification returns when it cannot decide.
                // Any other code is shown by Locale in the device's default language, so "fr"
                // gives "French" on an English device. A null code throws at the !!.
                val languageCode = it as String?
                if (languageCode == "und") {
                    Log.d("und", "Can't identify language")
                } else {
                    val languageName = Locale(languageCode!!).displayLanguage
                    Log.d("languageName", "Language Name = $languageName")
                }
            }
        }
    }

    /**
     * Runs after the view model opens a folder. It updates the header and back-press behaviour,
     * reloads the listing, and handles the one-shot scroll flag.
     */
    private fun handleFolderList(state: ViewState<*>?) {
        when (state) {
            null -> {}
            is ViewState.Success -> {
                // The Success value is the path of the folder just opened. A null value is treated
                // as empty.
                val path = state.value as String? ?: ""
                // The empty path that forces a reload of the same folder lists nothing itself.
                if (path.isEmpty()) return
                // Whether the path lies in the trash is passed to switchToNormalMode.
                val isFilesList =
                    fragment.insideTrash(path)
                fragment.switchToNormalMode(isFilesList)

                // A pathsList of size one means the root level. The title is cleared, the
                // management section hidden, and back press then closes the app. Deeper levels
                // show the section and let back press navigate instead.
                if (fragment.viewModel.pathsList.value?.size == 1) {
                    fragment._binding!!.currentPath.text = ""
                    fragment._binding!!.foldersManagementSection.visibility =
                        View.GONE
                    fragment.mainViewModel.shouldCloseAppWhenClickBackPress = true

                } else {
                    if (fragment._binding!!.foldersManagementSection.visibility == View.GONE) {
                        fragment._binding!!.foldersManagementSection.visibility =
                            View.VISIBLE
                    }
                    var path = state.value as String?
                    var pathMessage = File(path!!).nameWithoutExtension
                    pathMessage = when (pathMessage) {
                        Environment.DIRECTORY_DOWNLOADS -> "التنزيلات"
                        Environment.DIRECTORY_DOCUMENTS -> "المستندات"
                        Environment.DIRECTORY_DCIM -> "الصور والفيديوهات"
                        Environment.DIRECTORY_MUSIC -> "الموسيقى"
                        Environment.DIRECTORY_MOVIES -> "الأفلام"
                        Environment.DIRECTORY_PICTURES -> "الصور"
                        else -> {
                            pathMessage
                        }
                    }
                    fragment._binding!!.currentPath.text = pathMessage
                    fragment.mainViewModel.shouldCloseAppWhenClickBackPress = false
                }

                // The listing is reloaded for viewModel.currentPath, not for the emitted path,
                // using the current extension display mode and the trash check for that path.
                fragment.viewModel.loadFoldersList(
                    FoldersFragment.isExtensionShowFileMode(),
                    fragment.insideTrash(fragment.viewModel.currentPath)
                )

                // Scrolls to the top unless an operation cleared the flag. The flag is then always
                // reset, so the suppression lasts for one load only.
                if (fragment.scrollToTop) fragment._binding!!.recyclerView.scrollToPosition(0)
                fragment.scrollToTop = true
                fragment.hideLoadingMode()
            }
            is ViewState.Loading -> {
                // While loading, the list is hidden and the progress view is shown if the binding
                // has one. The view is nullable in the binding.
                FileUtil.hide(fragment._binding!!.recyclerView)
                fragment._binding!!.loadingProgress?.let { FileUtil.show(it) }
            }
            is ViewState.Error -> {
                // An error still ends loading mode first, so the list does not stay hidden.
                fragment.hideLoadingMode()
                FileUtil.showAlerter(
                    fragment,
                    fragment.getString(R.string.error),
                    R.color.red,
                    R.drawable.error
                )
            }
        }
    }

    /**
     * Success carries Pair(deleted files, files that could not be deleted), each defaulting to an
     * empty list. The three outcomes are: no deletions with failures, partial or empty, and all
     * deleted.
     */
    private fun handleDeleteResult(state: ViewState<*>?) {
        when (state) {
            null -> {}
            is ViewState.Success -> {
                val deletedFiles = (state.value as Pair<*, *>?)?.first as List<HammelFile>? ?: arrayListOf()
                val oppositeFiles = (state.value as Pair<*, *>?)?.second as List<HammelFile>? ?: arrayListOf()
                // Nothing was deleted but some files failed, for example 0 deleted and 2 failed.
                // This is treated as a permission problem, and the manage-storage dialog is
                // scheduled.
                if (deletedFiles.isEmpty() && oppositeFiles.isNotEmpty()) {
                    FileUtil.showAlerter(fragment,
                        fragment.getString(R.string.no_permission_for_processes),
                        R.color.red,
                        R.drawable.error)
                    fragment.delayAndSowManageStorageDialog()
                } else if (oppositeFiles.isNotEmpty() || deletedFiles.isEmpty()) {
                    fragment.adapter.files.removeAll(deletedFiles)
                    fragment.switchToNormalMode(true)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            val notDeletedFileNamesList = oppositeFiles.map { file -> file.name }
                            AlertDialog.Builder(fragment.requireActivity()).apply {
                                setTitle(fragment.getString(R.string.app_delete_some_files))
                                setMessage(notDeletedFileNamesList.joinToString(" , ") + "\n\n" + fragment.getString(R.string.access_all_files_permission_message))
                                setPositiveButton(fragment.resources.getText(R.string.allow)) { dialog, which ->
                                    fragment.requestManageStoragePermission()
                                }
                                setNegativeButton(fragment.resources.getText(R.string.cancel)) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                show()
                            }
                        }
                    }
                } else {
                    // Only the case with some files deleted and none failed, as in 3 deleted and 0
                    // failed, gets the success alert.
                    fragment.adapter.files.removeAll(deletedFiles)
                    fragment.switchToNormalMode(true)
                    FileUtil.showAlerter(fragment, fragment.getString(R.string.files_deleted_successfully))
                }
            }
            is ViewState.Loading -> {

            }
            is ViewState.Error -> {
                FileUtil.showAlerter(
                    fragment,
                    fragment.getString(R.string.error_in_delete_files),
                    R.color.red,
                    R.drawable.error
                )
            }
        }
    }

    /**
     * Success carries Pair(folder, deleted flag). A missing flag counts as false, which leads to
     * the permission path.
     */
    private fun handleFolderDeleteResult(state: ViewState<*>?) {
        when (state) {
            null -> {}
            is ViewState.Success -> {
                val deletedFile = (state.value as Pair<*, *>?)?.first as HammelFile?
                val isDeleted = (state.value as Pair<*, *>?)?.second as Boolean? ?: false
                if (isDeleted) {
                    // The index is read before removal so the adapter is told the position the
                    // folder held.
                    val index = fragment.adapter.files.indexOf(deletedFile)
                    fragment.adapter.files.remove(deletedFile)
                    fragment.adapter.notifyItemRemoved(index)
                } else {
                    FileUtil.showAlerter(fragment,
                        fragment.getString(R.string.no_permission_for_process),
                        R.color.red,
                        R.drawable.error)
                    fragment.delayAndSowManageStorageDialog()
                }
            }
            is ViewState.Loading -> {

            }
            is ViewState.Error -> {
                FileUtil.showAlerter(
                    fragment,
                    fragment.getString(R.string.error_in_delete_file),
                    R.color.red,
                    R.drawable.error
                )
            }
        }
    }

    /**
     * On success, refreshLastPath reloads the folder so the extracted files appear. Loading and
     * Error only alert.
     */
    private fun handleUnArchiveFiles(state: ViewState<String>?) {
        when (state) {
            null -> {}
            is ViewState.Success -> {
                FileUtil.showAlerter(
                    fragment,
                    fragment.attachedContext!!.getString(R.string.uncompressed_files_completed),
                    R.color.colorAccent
                )
                fragment.viewModel.refreshLastPath()
            }
            is ViewState.Loading -> {
                FileUtil.showAlerter(
                    fragment,
                    fragment.attachedContext!!.getString(R.string.uncompressed_files_in_progress),
                    R.color.orange,
                    R.drawable.ic_alert
                )
            }
            is ViewState.Error -> {
                FileUtil.showAlerter(
                    fragment,
                    fragment.getString(R.string.uncopressed_files_fail),
                    R.color.red,
                    R.drawable.error
                )
            }
        }
    }

    /**
     * Mirrors unarchiving. Success reloads the folder so the new archive appears, and the other
     * states only alert.
     */
    private fun handleArchiveFiles(state: ViewState<String>?) {
        when (state) {
            null -> {}
            is ViewState.Success -> {
                FileUtil.showAlerter(
                    fragment,
                    fragment.attachedContext!!.getString(R.string.compressed_files_completed),
                    R.color.colorAccent
                )
                fragment.viewModel.refreshLastPath()
            }
            is ViewState.Loading -> {
                FileUtil.showAlerter(
                    fragment,
                    fragment.attachedContext!!.getString(R.string.compressing_in_progress),
                    R.color.orange,
                    R.drawable.ic_alert
                )
            }
            is ViewState.Error -> {
                FileUtil.showAlerter(
                    fragment,
                    fragment.getString(R.string.error_in_compressing),
                    R.color.red,
                    R.drawable.error
                )
            }
        }
    }
}
