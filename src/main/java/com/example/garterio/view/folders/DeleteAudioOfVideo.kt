/*
 * Strips the audio from a video into a new file with FFmpeg, posting Loading, then Success or
 * Error, to _deleteAudioOfVideo.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.executeFFmpeg
import androidx.lifecycle.viewModelScope

import com.example.garterio.helper.ViewState

import java.io.File

import kotlinx.coroutines.launch

fun FoldersViewModel.deleteAudioOfVideo(
    onLoading: (String) -> Unit,
    finalFile: File,
    file: File
) = viewModelScope.launch {
    try {
        _deleteAudioOfVideo.postValue(ViewState.Loading())
        // The caller gets the output path before FFmpeg starts.
        onLoading(finalFile.absolutePath)
        // -c:v copy keeps the video stream without re-encoding and -an drops the audio; the paths
        // are quoted so that spaces in them survive.
        val returnCode = executeFFmpeg("-i \"${file.absolutePath}\" -c:v copy -an \"${finalFile.absolutePath}\"")
        if (returnCode == 0) {
            // A zero return code means FFmpeg finished; Success pairs the source path with the
            // output path.
            _deleteAudioOfVideo.postValue(ViewState.Success(2, Pair(file.absolutePath, finalFile.absolutePath)))
        } else {
            _deleteAudioOfVideo.postValue(ViewState.Error(null, finalFile.absolutePath))
        }
    } catch (_: java.lang.Exception) {
        _deleteAudioOfVideo.postValue(ViewState.Error(null, finalFile.absolutePath))
    }
}
