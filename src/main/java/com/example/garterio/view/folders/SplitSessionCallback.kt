/*
 * Runs when an FFmpeg split session finishes. It shows a success or error alert and clears the
 * loading marker for each expected part file in the fragment's adapter. Part paths are built as
 * folder/name + the part string + (index).extension. The shared counter is advanced per part on
 * success and reset to 0 afterwards, so the next split numbers its parts from zero.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.FileUtil

import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback

import gyoom.hammel.R

import kotlin.jvm.internal.Ref

class SplitSessionCallback(
    private val fragment: FoldersFragment,
    private val count: Int,
    private val folderPath: String,
    private val nameWithoutExtension: String,
    private val extension: String,
    private val counter: Ref.IntRef
) : FFmpegSessionCompleteCallback {
    override fun apply(session: FFmpegSession) {
        val state = session.state
        val returnCode = session.returnCode
        val filesAdapter = fragment.adapter
        if (returnCode.value != 0) {
            val txt = fragment.getString(R.string.error_cut_media)
            FileUtil.showAlerter(R.color.red, R.drawable.error, fragment, txt)
            // A negative count clears nothing, while 0..count covers count + 1 files; for example,
            // count 2 gives (0), (1) and (2). On failure the index comes from the loop variable
            // and the counter is left unchanged.
            if (count >= 0) {
                for (i in 0..count) {
                    val filePath =
                        "$folderPath/$nameWithoutExtension${fragment.getString(R.string.part)}($i).$extension"
                    filesAdapter.notifyRemoveFileFromLoadingFilesByPath(filePath)
                }
            }
        } else {
            val txt = fragment.getString(R.string.split_media_successfully)
            FileUtil.showAlerter(fragment, txt, R.color.colorAccent)
            if (count >= 0) {
                // Clear the loading state of every generated part
                for (i in 0..count) {
                    // On success the index comes from the shared counter, so the paths match the
                    // loop indices only if the counter starts at 0.
                    val filePath =
                        "$folderPath/$nameWithoutExtension${fragment.getString(R.string.part)}(${counter.element}).$extension"
                    filesAdapter.notifyRemoveFileFromLoadingFilesByPath(filePath)
                    counter.element++
                }
            }
            counter.element = 0
        }

    }

}
