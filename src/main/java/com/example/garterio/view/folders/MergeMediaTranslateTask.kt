/*
 * Burns a subtitle file into a video with FFmpeg and reports the work through the view model's
 * _mergeMediaTranslate. run posts Loading first, then exactly one Success or Error.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.executeFFmpeg
import com.example.garterio.helper.ViewState
import java.io.File

class MergeMediaTranslateTask(
    private val model: FoldersViewModel,
    private val finalFile: File,
    private val video: String,
    private val subtitle: String
) {
    suspend fun run() {
        model._mergeMediaTranslate.postValue(ViewState.Loading())
        try {
            // The subtitles filter draws the subtitle text onto the frames in a forced style, so
            // the video must be re-encoded with libx264 while the audio is copied unchanged; the
            // output path comes last.
            val cmd = arrayOf(
                "-i",
                video,
                "-vf",
                "subtitles='${subtitle}':force_style='Fontname=AL-Gemah-Alhoda,Fontsize=22.0,PrimaryColour=&H00FFFFFF,BorderStyle=1,OutlineColour=&H00000000,Outline=2.0,MarginV=20.0'",
                "-vcodec",
                "libx264",
                "-acodec",
                "copy",
                "-q:v",
                "0", // Set video quality
                "-q:a",
                "0",  // Set audio quality
                finalFile.absolutePath
            )
            val result = executeFFmpeg(cmd)
            if (result == 0) {
                model._mergeMediaTranslate.postValue(
                    ViewState.Success(Pair(video, finalFile.absolutePath))
                )
            } else {
                // A non-zero exit code is reported with the output path as the message, and the
                // partly written output is deleted; a thrown exception reports the same message
                // but leaves the file in place.
                model._mergeMediaTranslate.postValue(ViewState.Error(message = finalFile.absolutePath))
                finalFile.delete()
            }
        } catch (e: Exception) {
            model._mergeMediaTranslate.postValue(ViewState.Error(message = finalFile.absolutePath))
        }
    }
}
