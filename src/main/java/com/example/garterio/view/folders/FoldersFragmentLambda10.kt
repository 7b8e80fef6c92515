/*
 * Handles the end of an FFmpeg session that wrote finalFile. On success it copies the output
 * file's path, name, size and date into hammelFile, then passes hammelFile on for further
 * processing. Video files go to the fragment's cancelVideoSound, and other files go to the view
 * model's cancelSound. If the session failed, it shows an error alert and leaves hammelFile
 * unchanged.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.FileUtil
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.ReturnCode
import com.example.garterio.helper.FileHelper
import com.example.garterio.networking.modelss.HammelFile
import gyoom.hammel.R
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * finalFile is held in a shared reference, so apply reads whatever File that reference holds when
 * the session completes.
 */
class FoldersFragmentLambda10(private val fragment: FoldersFragment,
                              private val `$hammelFile`: HammelFile,
                              private val `$isVideo`: Boolean,
                              private val `$type`: String,
                              private val `$isTiktokFile`: Boolean,
                              private val `$absolutePath`: String,
                              private val `$finalFile`: Ref.ObjectRef<File>
):
    FFmpegSessionCompleteCallback {
    override fun apply(session: FFmpegSession) {
        val returnCode = session.returnCode

        val state =session.state
        if (returnCode.value == ReturnCode.SUCCESS) {
            `$hammelFile`.absolutePath=  (`$finalFile`.element as File).absolutePath
            `$hammelFile`.name = (`$finalFile`.element as File).nameWithoutExtension
            // The extension keeps its leading dot. For example, clip.mp4 gives the name "clip" and
            // the extension ".mp4".
            `$hammelFile`.extension = "."+(`$finalFile`.element as File).extension
            `$hammelFile`.folder=false
            `$hammelFile`.size=(`$finalFile`.element as File).length()
            `$hammelFile`.sizeToDisplay = FileHelper.getFormattedSize((`$finalFile`.element as File))
            `$hammelFile`.date=  FileHelper.getLastModifiedTimeInMillis((`$finalFile`.element as File))
            // All metadata is set before this call, so either path receives a hammelFile that
            // already describes the new output.
            if (`$isVideo`) {
              fragment.cancelVideoSound(`$hammelFile`,`$type`,`$isTiktokFile`)
            }else{
              fragment.viewModel.cancelSound(`$hammelFile`,`$type`,false,`$absolutePath`,true)
            }

        }else{
            FileUtil.showAlerter(R.color.red,R.drawable.error,fragment,fragment.getString(R.string.error))
        }
    }

}
