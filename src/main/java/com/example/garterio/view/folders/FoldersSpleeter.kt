package com.example.garterio.view.folders

// The folders screen's members for removing vocals or music (FoldersFragmentInitList43/441): the
// on-device models, the free memory and the server path's FFmpeg steps (the results go to
// FoldersFragmentRegisterObservers2(14) and FoldersFragmentInitListLambda(29)).

import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import android.app.ActivityManager
import android.content.Context
import com.arthenica.ffmpegkit.FFmpegKit
import com.example.garterio.helper.renameIfExists
import com.example.garterio.networking.modelss.HammelFile
import java.io.File
import kotlin.jvm.internal.Ref

/** The vocal model the app ships (assets/vocals.onnx) in a session. */
fun FoldersFragment.createORTSessionVocal(ortEnvironment: OrtEnvironment): OrtSession? =
    createORTSession(ortEnvironment, "vocals.onnx")

/** The accompaniment model the app ships (assets/accompaniment.onnx) in a session. */
fun FoldersFragment.createORTSessionMusic(ortEnvironment: OrtEnvironment): OrtSession? =
    createORTSession(ortEnvironment, "accompaniment.onnx")

/**
 * The whole model is read into memory first. The asset stream is closed by use before the session
 * is built from the bytes.
 */
private fun FoldersFragment.createORTSession(ortEnvironment: OrtEnvironment, name: String): OrtSession? =
    ortEnvironment.createSession(requireContext().assets.open(name).use { it.readBytes() }, OrtSession.SessionOptions())

/** The memory the system has free, in MB. */
fun FoldersFragment.getAvailableMemory(context: Context): Long {
    val memoryInfo = ActivityManager.MemoryInfo()
    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
    // Integer division rounds down: 1,610,612,736 bytes free gives 1536 MB.
    return memoryInfo.availMem / (1024 * 1024)
}

/**
 * The server path for a sound: FFmpeg makes an MP3 copy beside it (a subscriber's whole sound, a
 * trial's first three minutes), which FoldersFragmentLambda10 sends (id -522: a copy the server
 * path deletes).
 */
fun FoldersFragment.cancelAudioSound(hammelFile: HammelFile, type: String, isSubscribed: Boolean) {
    val source = File(hammelFile.absolutePath)
    // The output file travels in a Ref holder, which FoldersFragmentLambda10 receives as it is.
    val finalFile = Ref.ObjectRef<File>()
    // renameIfExists picks a free name, so an MP3 already beside the source is not overwritten.
    finalFile.element = File(source.parentFile, "${source.nameWithoutExtension}.mp3").renameIfExists()
    // The copy carries id -522, which cancelSound reads to delete the file when the server rejects
    // it.
    val copy = HammelFile(-522, hammelFile.name, hammelFile.extension, hammelFile.size, hammelFile.sizeToDisplay,
        hammelFile.absolutePath, false, hammelFile.date)
    // The trailing space keeps the option apart from -vn. -t 180 cuts the output to 180 seconds,
    // three minutes.
    val limit = if (isSubscribed) "" else "-t 180 "
    // The activity is taken before the job, so the callback never calls requireActivity, which
    // throws once the fragment is detached.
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
    // The extracted sound goes into the cache as AAC in an .m4a, under a free name.
    val finalFile = File(requireContext().cacheDir, "${source.nameWithoutExtension}.m4a").renameIfExists()
    val activity = requireActivity()
    FFmpegKit.executeAsync("-i \"${source.absolutePath}\" -vn -c:a aac \"${finalFile.absolutePath}\"") { session ->
        activity.runOnUiThread { FoldersFragmentSessionCallback(this, finalFile, hammelFile, type).apply(session) }
    }
}
