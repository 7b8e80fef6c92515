/*
 * Re-times the audio of masterFile by speed using FFmpeg's atempo filter and drops video with -vn.
 * Through _speedAudio it reports Loading, then Success with both paths, or Error with the output
 * path.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.executeFFmpeg
import com.example.garterio.helper.ViewState
import java.io.File

suspend fun FoldersViewModel.speedAudio(onLoading:(path: String) -> Unit, destFile:File, masterFile:File, speed:Double) {
    try {
        _speedAudio.postValue(ViewState.Loading())
        onLoading(destFile.absolutePath)
        val result = executeFFmpeg("-i \"${masterFile.absolutePath}\" -filter:a atempo=$speed -vn \"${destFile.absolutePath}\"")


        // Only exit code zero counts as success.
        if (result== 0) _speedAudio.postValue(ViewState.Success(data = Pair(masterFile.absolutePath,destFile.absolutePath)))
        else _speedAudio.postValue(ViewState.Error(dest = destFile.absolutePath))

    }catch (e: Exception){
        _speedAudio.postValue(ViewState.Error(dest = destFile.absolutePath))
    }
}
