/*
 * Trims a media file with ffmpeg from fromDuration for toDuration minus fromDuration, copying the
 * audio and video streams into finalFile without re-encoding. Loading is posted and the target
 * path goes to onLoading before ffmpeg runs. Then a result of 0 posts success with the source and
 * target paths, and anything else posts an error carrying the target path.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.executeFFmpeg
import com.example.garterio.helper.ViewState.Error
import com.example.garterio.helper.ViewState.Loading
import com.example.garterio.helper.ViewState.Success
import java.io.File

class CutMediaTask(
    private val viewModel: FoldersViewModel,
    private val onLoading:(String)->Unit,
    private val finalFile: File,
    private val file: File,
    private val fromDuration: String,
    private val toDuration: String
){
    suspend fun execute(){
        try {
            viewModel._cutMedia.postValue(Loading())
            onLoading.invoke(finalFile.absolutePath)
            // Both durations must parse as integers, e.g. 30 and 90 give -ss 30 and -t 60; a
            // non-numeric value throws and reaches the outer catch.
            val result = executeFFmpeg(
                "-ss $fromDuration -i \"${file.absolutePath}\" -t ${
                    toDuration.toInt() - fromDuration.toInt()
                } -c:v copy -c:a copy \"" + finalFile.absolutePath + "\""
            )
            try {
                if (result == 0) {
                    viewModel._cutMedia.postValue(
                        Success(2,Pair(file.absolutePath,finalFile.absolutePath))
                    )
                }else{
                    viewModel._cutMedia.postValue(Error(null,finalFile.absolutePath))
                }
            } catch (e: Exception) {
                viewModel._cutMedia.postValue(Error(null,finalFile.absolutePath))
            }
        } catch (e: Exception) {
            viewModel._cutMedia.postValue(Error(null,finalFile.absolutePath))
        }
    }
}
