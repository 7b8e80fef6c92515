/*
 * Turns a time range of a video into a GIF through MediaFileHelper and reports through
 * _convertVideoToGif: first Loading, then Success with the pair (input path, output path) on exit
 * code 0, or Error holding the output path. The palette file next to the GIF is removed on every
 * path, including exceptions.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.MediaFileHelper
import com.example.garterio.helper.ViewState
import java.io.File

internal suspend fun FoldersViewModel.convertVideoToGif(
    originalFile: File,
    finalFile: File,
    isRepeat: Boolean,
    frameCount: Int?,
    quality: Int?,
    fromDuration: String,
    toDuration: String,
) {
    try {
        _convertVideoToGif.postValue(ViewState.Loading())
        // A null frameCount becomes 1 fps and a null quality becomes a width of 144. fromDuration
        // and toDuration are passed through unchanged.
        val exitCode = MediaFileHelper.convertVideoToGif(
            inputFileName = originalFile.absolutePath,
            outputFileName = finalFile.absolutePath,
            isRepeat = isRepeat,
            fps = frameCount ?: 1,
            width = quality ?: 144,
            startTime = fromDuration,
            endTime = toDuration
        )

        //delete palette.png because it's created in the same folder while creating gif
        File(finalFile.absolutePath.replace(".gif", "_palette.png")).apply {
            // The palette path is the output with ".gif" replaced, so "/a/clip.gif" maps to
            // "/a/clip_palette.png". It is deleted only if it exists.
            if (exists()) {
                delete()
            }
        }


        if (exitCode == 0) {
            _convertVideoToGif.postValue(
                ViewState.Success(
                    data = Pair(originalFile.absolutePath, finalFile.absolutePath)
                )
            )
        } else {
            _convertVideoToGif.postValue(ViewState.Error(message = finalFile.absolutePath))
        }
    } catch (e: Exception) {
        //delete palette.png because it's created in the same folder while creating gif
        File(finalFile.absolutePath.replace(".gif", "_palette.png")).apply {
            if (exists()) {
                delete()
            }
        }

        // Observers see the same Error here as for a nonzero exit code.
        _convertVideoToGif.postValue(ViewState.Error(message = finalFile.absolutePath))
    }
}
