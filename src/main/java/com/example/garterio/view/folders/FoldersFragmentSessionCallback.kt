/*
 * Completion callback for an FFmpeg job that writes finalFile. A non-zero return code shows an
 * error alert and removes any output file. A zero return code hands hammelFile, cancelSoundType
 * and finalFile's absolute path to viewModel.cancelSound.
 */
package com.example.garterio.view.folders

import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.example.garterio.helper.showAlerter
import com.example.garterio.networking.modelss.HammelFile

import gyoom.hammel.R

import java.io.File

class FoldersFragmentSessionCallback(
    private val fragment: FoldersFragment,
    private val finalFile: File,
    private val hammelFile: HammelFile,
    private val cancelSoundType: String
) : FFmpegSessionCompleteCallback {
    /**
     * Never changes, so cancelSound always receives true as its last argument.
     */
    private val success = true
    override fun apply(session: FFmpegSession) {
        val returnCode = session.returnCode
        if (returnCode.value != 0){
            showAlerter(color = R.color.red , icon = R.drawable.error , activity = fragment, message = fragment.getString(R.string.fail_cancel_sound))
            // Only a file that actually exists is deleted; a job that failed before writing leaves
            // nothing to remove.
            if (finalFile.exists()){
                finalFile.delete()
            }
        }else {
            // On success, the view model sends the video, with finalFile as the sound its answer
            // replaces.
            fragment.viewModel.cancelSound(hammelFile, cancelSoundType , true , finalFile.absolutePath , success)
        }
    }
}
