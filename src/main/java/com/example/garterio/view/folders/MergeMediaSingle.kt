/*
 * Merges one pair of media paths with FFmpeg into merged.mp4 in outputPath, renamed by
 * renameIfExists when that name is taken. The branch depends on which entries of paths are
 * non-null, and each branch needs no subtitle and ignoredFiles true. The three branches are video
 * plus audio, audio plus still image, and video plus image through
 * MediaFileHelper.mergeImageWithVideo. Any other mix posts Error without running anything. Exit
 * code 0 posts Success with source and output paths; any other code posts Error carrying the
 * output path and deletes the output file.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.executeFFmpeg
import com.example.garterio.helper.renameIfExists
import androidx.lifecycle.viewModelScope

import com.example.garterio.helper.MediaFileHelper
import com.example.garterio.helper.ViewState

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun FoldersViewModel.mergeMediaSingle(
    paths: Map<String, String?>,
    ignoredFiles: Boolean,
    outputPath: String
) {
    viewModelScope.launch(Dispatchers.IO) {
        // Posted before the combination check, so an unsupported mix replaces Loading with Error.
        _mergeMediaSingle.postValue(ViewState.Loading())
        try {

            val video = paths["videos"]
            val audio = paths["audios"]
            val image = paths["images"]

            //output Path File
            var file: File? = null
            //output File Path
            var outputFilePath: String? = null
            val nNameFile = "merged.mp4"
            // The input path reported first in Success: the video for both video branches, the
            // audio for the image-and-audio branch.
            val fileParam: String?
            // exit code of the merge, 0 means success
            val double: Int


            when {
                (paths["videos"] != null && paths["audios"] != null
                        && paths["images"] == null && paths["subtitles"] == null) && (ignoredFiles) -> {
                    file = File(outputPath, nNameFile).renameIfExists()
                    outputFilePath = file.absolutePath
                    fileParam = video

                    // A single command string with each path wrapped in double quotes, so spaces
                    // in names stay one argument. The video stream is copied unchanged and the
                    // audio re-encoded to AAC. The -map options take the first video of input 0
                    // and the first audio of input 1.
                    double = executeFFmpeg(
                        StringBuilder()
                            .append("-i")
                            .append(" \"")
                            .append(video)
                            .append("\"")
                            .append(" -i")
                            .append(" \"")
                            .append(audio)
                            .append("\"")
                            .append(" -c:v copy")
                            .append(" -c:a aac")
                            .append(" -map 0:v:0")
                            .append(" -map 1:a:0")
                            .append(" \"")
                            .append(outputFilePath)
                            .append("\"")
                            .toString()
                    )
                }
                (paths["videos"] == null && paths["subtitles"] == null
                        && paths["audios"] != null && paths["images"] != null) && (ignoredFiles) -> {
                    file = File(outputPath, nNameFile).renameIfExists()
                    outputFilePath = file.absolutePath
                    fileParam = audio

                    // An argument array, so no quoting is needed. The image loops at one frame per
                    // second. The pad filter rounds width and height up to the even sizes yuv420p
                    // needs, so 641x481 becomes 642x482. -shortest ends output with the audio,
                    // since the looped image never ends.
                    double = executeFFmpeg(
                        arrayOf(
                            "-loop",
                            "1",
                            "-r",
                            "1",
                            "-i",
                            "$image",
                            "-i",
                            "$audio",
                            "-vf",
                            "pad=ceil(iw/2)*2:ceil(ih/2)*2",
                            "-c:v",
                            "libx264",
                            "-tune",
                            "stillimage",
                            "-crf",
                            "27",
                            "-c:a",
                            "aac",
                            "-b:a",
                            "192k",
                            "-pix_fmt",
                            "yuv420p",
                            "-preset",
                            "ultrafast",
                            "-shortest",
                            "$outputFilePath"
                        )
                    )
                }
                (paths["videos"] != null && paths["audios"] == null
                        && paths["images"] != null && paths["subtitles"] == null) && (ignoredFiles) -> {
                    file = File(outputPath, nNameFile).renameIfExists()
                    outputFilePath = file.absolutePath
                    fileParam = video
                    // The branch condition already guarantees video and image are non-null here.
                    double = MediaFileHelper.mergeImageWithVideo(
                        videoFileName = video!!,
                        imageFileName = image!!,
                        outputFileName = outputFilePath
                    )
                }
                else -> {
                    _mergeMediaSingle.postValue(ViewState.Error(error = "Can not merge files"))
                    return@launch
                }
            }

            if (double == 0) {
                _mergeMediaSingle.postValue(
                    ViewState.Success(
                        data = Pair(
                            fileParam,
                            file.absolutePath
                        )
                    )
                )
            } else {
                // The error carries the output path, not a message, and the partial output is
                // removed after posting.
                _mergeMediaSingle.postValue(ViewState.Error(error = file.absolutePath))
                file.delete()
            }

        } catch (e: Exception) {
            // Any exception thrown above is reported with the same generic message as an
            // unsupported mix.
            _mergeMediaSingle.postValue(ViewState.Error(error = "Can not merge files"))
        }
    }
}
