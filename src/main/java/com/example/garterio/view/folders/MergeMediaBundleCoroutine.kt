/*
 * Merges a user's selection of media files into one output file with FFmpeg and reports progress
 * and the result through the _mergeMediaBundle LiveData as ViewState values. The function runs in
 * viewModelScope and checks the counts of videos, audios, images and subtitles against a fixed
 * list of cases from top to bottom. The first matching case wins, and any other mix ends in a
 * generic error. Most cases work in the same order: re-encode the inputs into privateStoragePath,
 * join them with a concat list, and mux the joined audio and video if both exist. Results are
 * written next to the first selected file, and the temporary copies are deleted afterwards.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.createConcatFile
import com.example.garterio.helper.executeFFmpeg
import com.example.garterio.helper.mapFilesToPaths
import com.example.garterio.helper.renameIfExists
import androidx.lifecycle.viewModelScope
import com.example.garterio.helper.MediaFileHelper
import com.example.garterio.helper.ViewState
import kotlinx.coroutines.launch
import java.io.File

// Picks a merge strategy from how many videos, audios and images were selected.
fun FoldersViewModel.mergeMediaBundle(
    videos: List<File>,
    audios: List<File>,
    images: List<File>,
    subtitles: List<File>,
    privateStoragePath: String
) = viewModelScope.launch {
    // Loading is posted before any work starts. Each case then posts its own Success or Error, and
    // the catch block posts Error for any exception thrown on the way.
    _mergeMediaBundle.postValue(ViewState.Loading())
    try {
        // Two or more videos and nothing else, for example three clips, are concatenated into one
        // video. One video on its own does not match here and falls through to the final error.
        if (videos.size > 1 && audios.isEmpty() && images.isEmpty() && subtitles.isEmpty()) {
            var originalPaths: List<String> = videos.mapFilesToPaths()
            var tempFiles = mutableListOf<String>()
            // The helper returns a success flag and the re-encoded paths. Only on success are
            // those new paths used and recorded in tempFiles. Cleanup therefore deletes only
            // generated copies and never the user's originals, and if re-encoding fails the
            // original files are concatenated as they are.
            val (isSuccess, newFiles) = MediaFileHelper.reEncodeVideoFiles(
                originalPaths,
                privateStoragePath
            )
            if (isSuccess) {
                originalPaths = newFiles
                tempFiles = originalPaths.toMutableList()
            }
            // The output goes into the folder of the first selected video, and the path comes from
            // renameIfExists.
            val videoFile = File(videos.first().parent, "video.mp4").renameIfExists()
            // The list file is written in private storage and names the inputs in selection order,
            // which becomes the playback order of the result.
            val concatFile = createConcatFile(privateStoragePath, originalPaths)
            // This uses the FFmpeg concat demuxer. "-safe 0" lets the list hold absolute paths,
            // and "-c copy" joins the streams without re-encoding, which is why the inputs are
            // re-encoded to a common format first.
            val command =
                arrayOf(
                    "-f",
                    "concat",
                    "-safe",
                    "0",
                    "-i",
                    concatFile.absolutePath,
                    "-c",
                    "copy",
                    videoFile.absolutePath
                )
            val rc = executeFFmpeg(command)

            // An exit code of 0 means success. The Pair carries the first source video path and
            // the new output path.
            if (rc == 0) {
                _mergeMediaBundle.postValue(ViewState.Success(Pair(videos.first().absolutePath, videoFile.absolutePath)))
            } else {
                _mergeMediaBundle.postValue(ViewState.Error(videoFile.absolutePath))
            }
            // The list file and the temporary copies are removed only after the result has been
            // posted, so an error result also leaves no temporary files behind.
            concatFile.delete()
            tempFiles.forEach { File(it).delete() }
        } else if (videos.isEmpty() && audios.size > 1 && images.isEmpty() && subtitles.isEmpty()) {
            var originalPaths: List<String> = audios.mapFilesToPaths()
            var tempFiles = mutableListOf<String>()
            val (isSuccess, newFiles) = MediaFileHelper.reEncodeMp3Files(
                audios.mapFilesToPaths(),
                privateStoragePath
            )
            if (isSuccess) {
                originalPaths = newFiles
                tempFiles = originalPaths.toMutableList()
            }
            val concatFile = createConcatFile(privateStoragePath, originalPaths)
            val soundFile = File(audios.first().parent, "sound.mp3").renameIfExists()
            val command = arrayOf(
                "-f",
                "concat",
                "-safe",
                "0",
                "-i",
                concatFile.absolutePath,
                "-c",
                "copy",
                soundFile.absolutePath
            )
            val rc = executeFFmpeg(command)
            if (rc == 0) {
                // There is no single source file to report here, so the output path fills both
                // parts of the Pair.
                _mergeMediaBundle.postValue(ViewState.Success(Pair(soundFile.absolutePath, soundFile.absolutePath)))
            } else {
                _mergeMediaBundle.postValue(ViewState.Error(soundFile.absolutePath))
            }
            concatFile.delete()
            tempFiles.forEach { File(it).delete() }
        } else if (audios.size > 1 && videos.size == 1 && images.isEmpty() && subtitles.isEmpty()) {
            var originalPaths: List<String> = audios.mapFilesToPaths()
            var tempFiles = mutableListOf<String>()
            // The audios are re-encoded to AAC so that the stream-copied concat into an m4a
            // container gets matching inputs.
            val (isSuccess, newFiles) = MediaFileHelper.reEncodeAACFiles(
                originalPaths,
                privateStoragePath
            )
            if (isSuccess) {
                originalPaths = newFiles
                tempFiles = originalPaths.toMutableList()
            }
            // Every output in this case goes into the folder of the first audio file, not the
            // video's folder.
            val parent = audios.first().parent
            val concatFile = createConcatFile(privateStoragePath, originalPaths)
            val soundFile = File(parent, "sound.m4a").renameIfExists()
            val command = arrayOf(
                "-f",
                "concat",
                "-safe",
                "0",
                "-i",
                concatFile.absolutePath,
                "-c",
                "copy",
                soundFile.absolutePath
            )
            val rc = executeFFmpeg(command)
            // If the audio concat fails, the video step is skipped and the error carries the
            // intended sound file path.
            if (rc != 0) {
                _mergeMediaBundle.postValue(ViewState.Error(soundFile.absolutePath))
            } else {
                var input1 = videos.first().absolutePath
                var temp1Video = ""
                // The single video is re-encoded as well. temp1Video stays empty when this fails,
                // so the original video is never deleted below.
                val (isSuccessR, newPath) = MediaFileHelper.reEncodeVideoFile(
                    input1,
                    privateStoragePath
                )
                if (isSuccessR) {
                    input1 = newPath
                    temp1Video = newPath
                }
                val mergedFile = File(parent, "merged.mp4").renameIfExists()
                // This is the string form of the command, with each path quoted so spaces survive.
                // "-map 0:v:0 -map 1:a:0" takes the first video stream of input 0 and the first
                // audio stream of input 1. The video is copied and the audio is encoded to AAC.
                val mergeCommand =
                    "-i \"$input1\" -i \"${soundFile.absolutePath}\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 \"${mergedFile.absolutePath}\""
                val mergeRc = executeFFmpeg(mergeCommand)
                if (mergeRc == 0) {
                    _mergeMediaBundle.postValue(
                        ViewState.Success(
                            Pair(
                                videos.first().absolutePath,
                                mergedFile.absolutePath
                            )
                        )
                    )
                } else {
                    _mergeMediaBundle.postValue(ViewState.Error(mergedFile.absolutePath))
                }
                // Only the re-encoded copy of the video is deleted.
                if (temp1Video.isNotEmpty()) {
                    File(temp1Video).delete()
                }
                concatFile.delete()
            }
            concatFile.delete()
            tempFiles.forEach { File(it).delete() }
        } else if (audios.size == 1 && videos.size > 1 && images.isEmpty() && subtitles.isEmpty()) {
            var originalPaths: List<String> = videos.mapFilesToPaths()
            var tempFiles = mutableListOf<String>()
            val (isSuccess, newFiles) = MediaFileHelper.reEncodeVideoFiles(
                videos.mapFilesToPaths(),
                privateStoragePath
            )
            if (isSuccess) {
                originalPaths = newFiles
                tempFiles = originalPaths.toMutableList()
            }
            // The outputs go into the folder of the audio file, even though the videos are the
            // files being joined.
            val parent = audios.first().parent
            val concatFile = createConcatFile(privateStoragePath, originalPaths)
            val videoFile = File(parent, "video.mp4").renameIfExists()
            val command = arrayOf(
                "-f",
                "concat",
                "-safe",
                "0",
                "-i",
                concatFile.absolutePath,
                "-c",
                "copy",
                videoFile.absolutePath
            )
            val rc = executeFFmpeg(command)
            if (rc != 0) {
                _mergeMediaBundle.postValue(ViewState.Error(videoFile.absolutePath))
            } else {
                // The single audio is re-encoded to AAC. If that fails, the original path is used
                // and prevAudioTemp stays empty, so nothing of the user's is deleted.
                var input = audios.first().absolutePath
                var prevAudioTemp = ""
                val (isSuccess, newFiles) = MediaFileHelper.reEncodeAACFile(
                    input,
                    privateStoragePath
                )
                if (isSuccess) {
                    prevAudioTemp = newFiles
                    input = prevAudioTemp
                }
                val mergedFile = File(parent, "video.mp4").renameIfExists()
                // The joined video from the concat step is input 0 and supplies the picture; the
                // audio is input 1 and supplies the sound.
                val mergeCommand =
                    "-i \"${videoFile.absolutePath}\" -i \"$input\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 \"${mergedFile.absolutePath}\""
                val mergeRc = executeFFmpeg(mergeCommand)
                if (mergeRc == 0) {
                    _mergeMediaBundle.postValue(
                        ViewState.Success(
                            Pair(
                                videos.first().absolutePath,
                                mergedFile.absolutePath
                            )
                        )
                    )
                } else {
                    _mergeMediaBundle.postValue(ViewState.Error(mergedFile.absolutePath))
                }
                if (prevAudioTemp.isNotEmpty()) {
                    File(prevAudioTemp).delete()
                }
                concatFile.delete()
            }
            tempFiles.forEach { File(it).delete() }
        } else if (audios.size > 1 && videos.size > 1 && images.isEmpty() && subtitles.isEmpty()) {
            var originalPaths: List<String> = videos.mapFilesToPaths()
            var tempFiles = mutableListOf<String>()
            val (isSuccess, newFiles) = MediaFileHelper.reEncodeVideoFiles(
                videos.mapFilesToPaths(),
                privateStoragePath
            )
            if (isSuccess) {
                originalPaths = newFiles
                tempFiles = originalPaths.toMutableList()
            }
            val concatFile = createConcatFile(privateStoragePath, originalPaths)
            val parent = audios.first().parent
            val videoFile = File(parent, "video.mp4").renameIfExists()
            val command = arrayOf(
                "-f",
                "concat",
                "-safe",
                "0",
                "-i",
                concatFile.absolutePath,
                "-c",
                "copy",
                videoFile.absolutePath
            )
            val rc = executeFFmpeg(command)
            if (rc != 0) {
                _mergeMediaBundle.postValue(ViewState.Error(videoFile.absolutePath))
                // The partial concat output is removed when FFmpeg reports failure.
                videoFile.delete()
            } else {
                var audioPaths: List<String> = audios.mapFilesToPaths()
                var tempAudioFiles = mutableListOf<String>()
                val (isSuccessAudio, newAudios) = MediaFileHelper.reEncodeAACFiles(
                    audioPaths,
                    privateStoragePath
                )
                if (isSuccessAudio) {
                    audioPaths = newAudios
                    tempAudioFiles = newAudios.toMutableList()
                }
                // The audio concat uses its own list file, so the video list stays untouched until
                // the final cleanup.
                val audioConcatFile = createConcatFile(privateStoragePath, audioPaths)
                val audioFile = File(parent, "audio.m4a").renameIfExists()
                val command2 = arrayOf(
                    "-f",
                    "concat",
                    "-safe",
                    "0",
                    "-i",
                    audioConcatFile.absolutePath,
                    "-c",
                    "copy",
                    audioFile.absolutePath
                )
                val rc2 = executeFFmpeg(command2)
                // The re-encoded audio copies and their list are no longer needed after the
                // concat, whatever its exit code, so they are deleted straight away.
                tempAudioFiles.forEach { path ->
                    File(path).delete()
                }
                audioConcatFile.delete()
                if (rc2 != 0) {
                    // On audio concat failure the error reports the video file path, and the
                    // joined audio output is deleted.
                    _mergeMediaBundle.postValue(ViewState.Error(videoFile.absolutePath))
                    audioFile.delete()
                } else {
                    val mergedFile = File(parent, "video.mp4").renameIfExists()
                    val mergeCommand =
                        "-i \"${videoFile.absolutePath}\" -i \"${audioFile.absolutePath}\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 \"${mergedFile.absolutePath}\""
                    // The final mux keeps the joined video stream and encodes the joined audio to
                    // AAC.
                    val mergeRc = executeFFmpeg(mergeCommand)
                    if (mergeRc == 0) {
                        _mergeMediaBundle.postValue(
                            ViewState.Success(
                                Pair(
                                    videos.first().absolutePath,
                                    mergedFile.absolutePath
                                )
                            )
                        )
                    } else {
                        _mergeMediaBundle.postValue(ViewState.Error(mergedFile.absolutePath))
                        mergedFile.delete()
                    }
                }

            }
            tempFiles.forEach { File(it).delete() }
            concatFile.delete()
        } else if (images.size > 1 && videos.isEmpty() && audios.isEmpty() && subtitles.isEmpty()) {
            val parent = images.first().parent
            val mergedFile = File(parent, "merged.mp4").renameIfExists()
            // This helper returns the FFmpeg exit code itself rather than a command. The fixed
            // value 3 sits in the same argument position that the next case fills from the audio
            // length.
            val command = MediaFileHelper.generateVideoByImages(
                images.mapFilesToPaths(),
                mergedFile.absolutePath,
                privateStoragePath,
                3
            )
            val rc = command
            if (rc != 0) {
                _mergeMediaBundle.postValue(ViewState.Error(mergedFile.absolutePath))
                mergedFile.delete()
            } else {
                _mergeMediaBundle.postValue(
                    ViewState.Success(
                        Pair(
                            images.first().absolutePath,
                            mergedFile.absolutePath
                        )
                    )
                )
            }
        } else if (images.size > 1 && audios.size == 1 && videos.isEmpty() && subtitles.isEmpty()) {
            val parent = images.first().parent
            val mergedFile = File(parent, "merged.mp4").renameIfExists()
            val mergedFile2 = File(parent, "merged22.mp4").renameIfExists()
            val imageFiles = images.mapFilesToPaths()
            // The per-image value is the audio duration divided by the number of images, using
            // integer division. For example, a duration of 10000 with 3 images gives 3333. A
            // duration of 0 gives 0.
            val audioDuration = MediaFileHelper.getMediaDuration(audios.first().absolutePath)
            val seconds = if (images.size != 0 && audioDuration != 0L) {
                (audioDuration / images.size).toInt()
            } else {
                0
            }
            val command =
                MediaFileHelper.generateVideoByImages(
                    imageFiles,
                    mergedFile.absolutePath,
                    privateStoragePath,
                    seconds
                )
            val rc = command
            if (rc != 0) {
                mergedFile.delete()
                // On failure the slideshow file is deleted, and the error reports the path
                // intended for the final file.
                _mergeMediaBundle.postValue(ViewState.Error(mergedFile2.absolutePath))
            } else {
                val audioPath = audios.first().absolutePath
                // If the AAC re-encode fails, the mux below falls back to the original audio path.
                val (isSuccessR, newAudioPath) = MediaFileHelper.reEncodeAACFile(
                    audioPath,
                    privateStoragePath
                )
                // The slideshow is input 0 and supplies the video; the audio file is input 1. The
                // result is written to the second output file.
                val mergeCommand =
                    "-i \"${mergedFile.absolutePath}\" -i \"${if (isSuccessR) newAudioPath else audios.first().absolutePath}\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 \"${mergedFile2.absolutePath}\""
                val mergeRc = executeFFmpeg(mergeCommand)
                if (mergeRc == 0) {
                    _mergeMediaBundle.postValue(
                        ViewState.Success(
                            Pair(
                                images.first().absolutePath,
                                mergedFile2.absolutePath
                            )
                        )
                    )
                } else {
                    _mergeMediaBundle.postValue(ViewState.Error(mergedFile2.absolutePath))
                }
                File(newAudioPath).delete()
            }
        } else if (images.size == 1 && audios.size > 1 && subtitles.isEmpty() && videos.isEmpty()) {
            val parent = audios.first().parent
            val mergedFile = File(parent, "merged.mp4").renameIfExists()
            val audioFiles = audios.mapFilesToPaths()
            val image = images.first().absolutePath
            val (rc, tempFiles) = MediaFileHelper.generateVideoByImageAndAudios(
                audioFiles,
                image,
                mergedFile.absolutePath,
                privateStoragePath
            )
            if (rc == 0) {
                _mergeMediaBundle.postValue(
                    ViewState.Success(
                        Pair(
                            images.first().absolutePath,
                            mergedFile.absolutePath
                        )
                    )
                )
            } else {
                _mergeMediaBundle.postValue(ViewState.Error(mergedFile.absolutePath))
            }
            // The helper's temporary files are deleted whether it succeeded or failed.
            tempFiles.forEach {
                File(it).delete()
            }
        } else if (images.size > 1 && audios.size > 1 && subtitles.isEmpty() && videos.isEmpty()) {
            val parent = audios.first().parent
            val mergedFile = File(parent, "merged.mp4").renameIfExists()
            val audioFiles = audios.mapFilesToPaths()
            val imageFiles = images.mapFilesToPaths()
            val (rc, tempFiles) = MediaFileHelper.generateVideoByImagesAndAudios(
                audioFiles,
                imageFiles,
                mergedFile.absolutePath,
                privateStoragePath
            )
            if (rc == 0) {
                _mergeMediaBundle.postValue(
                    ViewState.Success(
                        Pair(
                            images.first().absolutePath,
                            mergedFile.absolutePath
                        )
                    )
                )
            } else {
                tempFiles.forEach {
                    File(it).delete()
                }
                _mergeMediaBundle.postValue(ViewState.Error(mergedFile.absolutePath))
            }
        } else {
            // Any other mix ends here. This includes any selection with subtitles, a single file
            // of one type, videos combined with images, and one video with one audio.
            _mergeMediaBundle.postValue(ViewState.Error("Can not merge files"))
        }
    } catch (e: Exception) {
        // Any exception from the helpers or FFmpeg calls in the cases above becomes the same
        // generic error. The cleanup steps that had not been reached are skipped.
        _mergeMediaBundle.postValue(ViewState.Error("Can not merge files"))
    }
}
