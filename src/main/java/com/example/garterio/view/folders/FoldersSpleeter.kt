package com.example.garterio.view.folders

// The folders screen's members for removing vocals or music (FoldersFragmentInitList43/441): the
// on-device models, the free memory, the server path's FFmpeg steps, and the observers of
// FoldersFragmentRegisterObservers2(14) and FoldersFragmentInitListLambda(else) (those classes stay
// out with their other branches).

import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import android.app.ActivityManager
import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.arthenica.ffmpegkit.FFmpegKit
import com.example.garterio.helper.FileUtil
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.renameIfExists
import com.example.garterio.helper.showAlerter
import com.example.garterio.networking.modelss.CancelSoundModel
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.spleeter.SpleeterType
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R
import java.io.File
import java.io.FileNotFoundException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The vocal model the app ships (assets/vocals.onnx) in a session. */
fun FoldersFragment.createORTSessionVocal(ortEnvironment: OrtEnvironment): OrtSession? =
    createORTSession(ortEnvironment, "vocals.onnx")

/** The accompaniment model the app ships (assets/accompaniment.onnx) in a session. */
fun FoldersFragment.createORTSessionMusic(ortEnvironment: OrtEnvironment): OrtSession? =
    createORTSession(ortEnvironment, "accompaniment.onnx")

private fun FoldersFragment.createORTSession(ortEnvironment: OrtEnvironment, name: String): OrtSession? =
    ortEnvironment.createSession(requireContext().assets.open(name).use { it.readBytes() }, OrtSession.SessionOptions())

/** The memory the system has free, in MB. */
fun FoldersFragment.getAvailableMemory(context: Context): Long {
    val memoryInfo = ActivityManager.MemoryInfo()
    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
    return memoryInfo.availMem / (1024 * 1024)
}

/**
 * The server path for a sound: FFmpeg makes an MP3 copy beside it (a subscriber's whole sound, a
 * trial's first three minutes), which FoldersFragmentLambda10 sends (id -522: a copy the server
 * path deletes).
 */
fun FoldersFragment.cancelAudioSound(hammelFile: HammelFile, type: String, isSubscribed: Boolean) {
    val source = File(hammelFile.absolutePath)
    val finalFile = Ref.ObjectRef<File>()
    finalFile.element = File(source.parentFile, "${source.nameWithoutExtension}.mp3").renameIfExists()
    val copy = HammelFile(-522, hammelFile.name, hammelFile.extension, hammelFile.size, hammelFile.sizeToDisplay,
        hammelFile.absolutePath, false, hammelFile.date)
    val limit = if (isSubscribed) "" else "-t 180 "
    val activity = requireActivity()
    FFmpegKit.executeAsync("-i \"${source.absolutePath}\" ${limit}-vn \"${finalFile.element.absolutePath}\"") { session ->
        activity.runOnUiThread {
            FoldersFragmentLambda10(this, copy, false, type, isSubscribed, hammelFile.absolutePath, finalFile).apply(session)
        }
    }
}

/**
 * The server path for a video: FFmpeg takes its sound out into the cache; the server's answer
 * replaces that sound and is muxed into a copy of the video (the soundFileBytes observer).
 */
fun FoldersFragment.cancelVideoSound(hammelFile: HammelFile, type: String, isSubscribed: Boolean) {
    val source = File(hammelFile.absolutePath)
    val finalFile = File(requireContext().cacheDir, "${source.nameWithoutExtension}.m4a").renameIfExists()
    val activity = requireActivity()
    FFmpegKit.executeAsync("-i \"${source.absolutePath}\" -vn -c:a aac \"${finalFile.absolutePath}\"") { session ->
        activity.runOnUiThread { FoldersFragmentSessionCallback(this, finalFile, hammelFile, type).apply(session) }
    }
}

/** FoldersFragmentRegisterObservers2(14) and FoldersFragmentInitListLambda(else). */
fun FoldersFragment.registerSpleeterObservers() {
    viewModel.soundFileBytes.observe(viewLifecycleOwner) { onSoundFileBytes(it) }
    viewModel.cancelSoundPlus.observe(viewLifecycleOwner) { p1 ->
        when (p1) {
            is ViewState.Success -> {
                val pair = p1.value as Pair<*, *>?
                val message =
                    if ((pair?.second as SpleeterType?) == SpleeterType.VOCAL) {
                        getString(R.string.cancel_sound_success, pair)
                    } else getString(R.string.cancel_vocal_success, pair)
                showAlerter(this, message)
                viewModel.refreshLastPath()
            }
            is ViewState.Loading -> {
                showAlerter(R.color.orange, R.drawable.ic_alert, this, getString(R.string.cancel_sound_in_progress))
            }
            is ViewState.Error -> {
                showAlerter(R.color.red, R.drawable.error, this, getString(R.string.error_cancel_sound))
            }
        }
    }
}

private fun FoldersFragment.onSoundFileBytes(it: ViewState<Any>?) {
    val fragment = this
    if (it is ViewState.Success) {
        // A Success without a CancelSoundModel returns and shows nothing.
        val cancelSoundModel = it.value as CancelSoundModel? ?: return
        // cancelType "music" means the vocals were removed, so the music-only label is used;
        // otherwise the music was removed.
        val postFix =
            if (cancelSoundModel.cancelType == "music") {
                "(بدون صوت بشري)"
            } else {
                "(بدون موسيقي)"
            }
        // Names longer than 20 characters are cut to their first 19 characters for the message only.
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

        val parentPath = File(cancelSoundModel.absolutePath).parent

        // Every run of characters that is not a letter, a decimal digit or a dot becomes one dash.
        val nameFixed =
            cancelSoundModel.nameWithoutExtension.replace(Regex("[^\\p{L}\\p{Nd}.]+"), "-")

        val extension = File(cancelSoundModel.absolutePath).extension
        var index = 0
        // The name is probed until it is free, so an existing file is never overwritten.
        var newVideoPath = File(parentPath, "$nameFixed$postFix.$extension")
        while (newVideoPath.exists()) {
            index += 1
            newVideoPath = File(parentPath, "$nameFixed$postFix $index.$extension")
        }
        if (!cancelSoundModel.isVideo) {
            // write bytes for .mp3
            val file = Ref.ObjectRef<File>()
            file.element = newVideoPath
            try {
                // The write runs on the IO dispatcher, so the refresh below can run before the bytes
                // are on disk.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    writeCancelSoundFile(cancelSoundModel, file)
                }
            } catch (e: FileNotFoundException) {
            }

            FileUtil.showAlerter(fragment, alerterMsg)
            // The "AskUserAboutApp" flag in Hawk defaults to false, so the dialog shows until
            // something stores true.
            val isShowingDialogAskUserAboutApp: Boolean = Hawk.get("AskUserAboutApp", false)
            if (!isShowingDialogAskUserAboutApp) {
                fragment.showDialogAskUserAboutApp()
            }
            fragment.viewModel.refreshLastPath()
        } else {
            // process video
            val oldAudio = File(cancelSoundModel.prevSoundPath)
            if (oldAudio.exists()) {
                // The previous audio file is replaced by the new bytes before FFmpeg reads it.
                oldAudio.delete()
            }
            val audioPath = cancelSoundModel.prevSoundPath.toString()

            val audio = File(audioPath)
            audio.writeBytes(cancelSoundModel.fileBytes)

            // For video, the output name gets a random suffix from 1 to 100 instead of the probe
            // loop above, and newVideoPath is not used in this branch.
            val extra = (1..100).random()
            var newVideoPathExt = File(parentPath, "$nameFixed$postFix$extra.$extension")
            if (newVideoPathExt.exists()) {
                // On a name clash, the last digit of extra is added to extra, plus 1. That name is
                // not checked again for existence.
                val indexString = "$nameFixed$postFix$extra"[("$nameFixed$postFix$extra".length - 1)].toString()
                val index2 = indexString.toIntOrNull()
                if (index2 != null) {
                    val extra2 = index2 + extra
                    newVideoPathExt = File(parentPath, "$nameFixed$postFix${extra2 + 1}.$extension")
                    Log.d("newVideoPath", newVideoPathExt.absolutePath)
                }
            }

            // The video stream is copied unchanged (-c:v copy), and the first audio stream of the
            // second input is encoded to AAC. The callback runs when FFmpeg finishes, whether it
            // succeeded or failed.
            val activity = fragment.requireActivity()
            FFmpegKit.executeAsync(
                "-i \"${cancelSoundModel.absolutePath}\" -i \"${audio.absolutePath}\" -c:v copy -c:a aac -strict experimental -map 0:v:0 -map 1:a:0 \"${newVideoPathExt.absolutePath}"
            ) {
                activity.runOnUiThread {
                    FileUtil.showAlerter(fragment, alerterMsg)
                    fragment.viewModel.refreshLastPath()
                }
            }
        }
    } else if (it is ViewState.Error) {
        FileUtil.showAlerter(
            fragment,
            fragment.getString(R.string.error_cancel_sound),
            R.color.red,
            R.drawable.error
        )
    }
}
