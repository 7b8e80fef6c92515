/*
 * Changes the playback speed of masterFile into destFile with MediaFileHelper.speedVideo. Through
 * _speedVideo it reports Loading, then Success with both paths, or Error with destFile's path.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.MediaFileHelper
import com.example.garterio.helper.ViewState
import java.io.File

suspend fun FoldersViewModel.speedVideo(onLoading:(path: String) -> Unit, destFile: File, masterFile: File, speed:Double) {
    try {
        _speedVideo.postValue(ViewState.Loading())
        onLoading(destFile.absolutePath)
        val result =  MediaFileHelper.speedVideo(masterFile.absolutePath,destFile.absolutePath,speed)
        // A zero return means success; a nonzero value or a thrown exception ends as Error.
        if (result==0) _speedVideo.postValue(ViewState.Success(data = Pair(masterFile.absolutePath,destFile.absolutePath)))
        else _speedVideo.postValue(ViewState.Error(dest = destFile.absolutePath))

    }catch (e: Exception){
        _speedVideo.postValue(ViewState.Error(dest = destFile.absolutePath))
    }
}
