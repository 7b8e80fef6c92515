/*
 * Runs FFmpeg's reverse video filter on masterFile to write destFile. Through _reverseVideo it
 * reports Loading, then Success with the source and output paths, or Error with the output path.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.executeFFmpeg
import com.example.garterio.helper.ViewState
import java.io.File

suspend fun FoldersViewModel.reverseVideo(onLoading:(path: String) -> Unit, destFile:File, masterFile:File) {
    try {
        _reverseVideo.postValue(ViewState.Loading())
        onLoading(destFile.absolutePath)
        val result = executeFFmpeg("-i \"${masterFile.absolutePath}\" -vf reverse \"${destFile.absolutePath}\"")


        // A zero exit code is success; any other code, or an exception caught below, posts Error.
        if (result== 0) _reverseVideo.postValue(ViewState.Success(data = Pair(masterFile.absolutePath,destFile.absolutePath)))
        else _reverseVideo.postValue(ViewState.Error(dest = destFile.absolutePath))

    }catch (e: Exception){
        _reverseVideo.postValue(ViewState.Error(dest = destFile.absolutePath))
    }
}
