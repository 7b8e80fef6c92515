/*
 * Re-encodes a video to MP4 with ffmpeg and reports through _convertVideoToMp4: first Loading,
 * then Success with the pair (input path, output path) on exit code 0, or Error holding the output
 * path.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.executeFFmpeg
import com.example.garterio.helper.ViewState
import java.io.File

internal suspend fun FoldersViewModel.convertVideoToMp4(file: File, finalFile: File) {
    try {
        _convertVideoToMp4.postValue(ViewState.Loading())
        val input = file.absolutePath
        val output = finalFile.absolutePath
        // Uses H.264 video at CRF 23 with the medium preset and AAC audio at 128 kbit/s.
        val exitCode = executeFFmpeg(
            "-i \"$input\" -c:v libx264 -crf 23 -preset medium -c:a aac -b:a 128k \"$output\""
        )
        if (exitCode == 0) {
            _convertVideoToMp4.postValue(
                ViewState.Success(
                    data = Pair(file.absolutePath, finalFile.absolutePath)
                )
            )
        } else {
            _convertVideoToMp4.postValue(ViewState.Error(message = finalFile.absolutePath))
        }
    } catch (e: Exception) {
        // An exception reports the same Error as a nonzero exit code.
        _convertVideoToMp4.postValue(ViewState.Error(message = finalFile.absolutePath))
    }
}
