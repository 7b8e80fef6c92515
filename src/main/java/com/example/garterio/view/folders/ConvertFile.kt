/*
 * Converts originalFile to finalFile with ffmpeg and reports through _convertFile: first Loading,
 * then Success with the pair (original path, final path) on exit code 0, or Error holding the
 * final path.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.executeFFmpeg
import com.example.garterio.helper.ViewState
import java.io.File

internal suspend fun FoldersViewModel.convertFile(
    onLoading: (String) -> Unit,
    finalFile: File,
    originalFile: File,
){
    try {
        _convertFile.postValue(ViewState.Loading())
        onLoading(finalFile.absolutePath)

        val input = originalFile.absolutePath
        val output = finalFile.absolutePath

        // No codec options are passed, so ffmpeg picks the output format from finalFile's
        // extension.
        val exitCode = executeFFmpeg("-i \"$input\" \"$output\"")


        if (exitCode == 0) {
            _convertFile.postValue(ViewState.Success(
                data = Pair(originalFile.absolutePath,finalFile.absolutePath    )
            ))
        } else {
            _convertFile.postValue(ViewState.Error(message = finalFile.absolutePath))
        }
    } catch (e: Exception) {
        // An exception reports the same Error as a nonzero exit code.
        _convertFile.postValue(ViewState.Error(message = finalFile.absolutePath))
    }
}
