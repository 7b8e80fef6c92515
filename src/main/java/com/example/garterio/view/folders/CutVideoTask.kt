/*
 * Re-encodes a video from its start up to the given duration into finalFile, using H.264 with the
 * ultrafast preset and CRF 18 and AAC audio at 128k. Progress goes to the first-six-minutes
 * stream: loading first, then success with the source and target paths when ffmpeg returns 0,
 * otherwise an error carrying the target path.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.executeFFmpeg
import com.example.garterio.helper.ViewState.Error
import com.example.garterio.helper.ViewState.Loading
import com.example.garterio.helper.ViewState.Success
import java.io.File

class CutVideoTask(
    private val viewModel: FoldersViewModel,
    private val file: File,
    private val finalFile: File,
    private val duration: String
) {
    suspend fun execute(){
        try {
            viewModel._cutFirstSixMinutesVideo.postValue(Loading())
            // -to gives an end position rather than a length, so with the start fixed at zero the
            // output covers the input up to duration.
            val result = executeFFmpeg(
                "-ss 00:00:00" +
                        " -i \"${file.absolutePath}\"" +
                        " -to $duration" +
                        " -c:v libx264" +
                        " -preset ultrafast" +
                        " -crf 18" +
                        " -c:a aac" +
                        " -b:a 128k" +
                        " \"" + finalFile.absolutePath + "\""
            )
            try {
                if (result == 0) {
                    viewModel._cutFirstSixMinutesVideo.postValue(
                        Success(2,Pair(file.absolutePath,finalFile.absolutePath))
                    )
                }else{
                    viewModel._cutFirstSixMinutesVideo.postValue(Error(null,finalFile.absolutePath))
                }
            } catch (e: Exception) {
                viewModel._cutFirstSixMinutesVideo.postValue(Error(null,finalFile.absolutePath))
            }
        } catch (e: Exception) {
            viewModel._cutFirstSixMinutesVideo.postValue(Error(null,finalFile.absolutePath))
        }
    }
}
