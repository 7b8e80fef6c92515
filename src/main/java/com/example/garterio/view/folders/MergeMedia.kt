/*
 * Checks a selection of files, groups them with splitFilesToMerge, then acts on files.mergeType().
 * SINGLE passes the first path of each group to mergeMediaSingle. BUNDLE and TRANSLATE post data
 * for dialogs, PDF runs MergePdfWithMetadataTask on this IO coroutine, and UNKNOWN posts an error.
 * Failures reach _mergeMedia as Error, except PDF failures, which go to _mergePdf.
 */
package com.example.garterio.view.folders

import android.util.Log

import com.example.garterio.helper.MergeType
import com.example.garterio.helper.audios
import com.example.garterio.helper.images
import com.example.garterio.helper.mergeType
import com.example.garterio.helper.splitFilesToMerge
import com.example.garterio.helper.subtitles
import com.example.garterio.helper.videos
import androidx.lifecycle.viewModelScope

import com.example.garterio.helper.ViewState

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun FoldersViewModel.mergeMedia(
    privateStoragePath: String,
    files: List<File>
) {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            // Rejects empty and one-file selections, and any set with no video or audio that holds
            // both images and subtitles; for example, one image plus one subtitle stops here.
            if (files.isEmpty() || files.size == 1 || (files.videos.isEmpty() && files.audios.isEmpty() && files.images.isNotEmpty() && files.subtitles.isNotEmpty())) {
                _mergeMedia.postValue(ViewState.Error(error = "Can not merge files"))
                return@launch
            }

            // The first file's parent directory becomes the SINGLE output folder; if it is null,
            // the non-null assertion below throws and the outer catch reports it.
            val outputParentPath = files.first().parent
            val splitData = files.splitFilesToMerge()

            // A group missing from the map is treated as empty.
            val audios: List<File> = splitData["audios"] ?: emptyList()
            val videos: List<File> = splitData["videos"] ?: emptyList()
            val images: List<File> = splitData["images"] ?: emptyList()
            val subtitles: List<File> = splitData["subtitles"] ?: emptyList()
            val ignored: List<File> = splitData["ignored"] ?: emptyList()

            when (files.mergeType()) {
                MergeType.SINGLE -> {
                    val firstVideo = videos.firstOrNull()?.absolutePath
                    val firstAudio = audios.firstOrNull()?.absolutePath
                    val firstImage = images.firstOrNull()?.absolutePath
                    val firstSubtitle = subtitles.firstOrNull()?.absolutePath

                    mergeMediaSingle(
                        paths = mapOf(
                            "audios" to firstAudio,
                            "videos" to firstVideo,
                            "images" to firstImage,
                            "subtitles" to firstSubtitle
                        ),
                        ignoredFiles = ignored.isEmpty(),
                        outputPath = outputParentPath!!
                    )
                }

                MergeType.BUNDLE -> {
                    _mergeMediaBundleDialog.postValue(Pair(splitData, ignored))
                }

                MergeType.UNKNOWN -> {
                    _mergeMedia.postValue(ViewState.Error(error = "Can not merge files, UNKNOWN TYPE"))
                }

                MergeType.PDF -> {
                    try {
                        _mergePdf.postValue(ViewState.Loading())
                        // Runs synchronously here, and its exceptions are reported on _mergePdf
                        // rather than _mergeMedia.
                        MergePdfWithMetadataTask(this@mergeMedia, privateStoragePath, files).run()

                    } catch (e: Exception) {
                        _mergePdf.postValue(ViewState.Error(error = e.message))
                    }
                }

                MergeType.TRANSLATE -> {
                    // first() throws if either group is empty; the outer catch then posts the
                    // exception message to _mergeMedia.
                    val video = videos.first().absolutePath
                    val subtitle = subtitles.first().absolutePath
                    _mergeMediaTranslateDialog.postValue(Pair(video, subtitle))
                }
            }
        } catch (e: Exception) {
            Log.d("MeregeMediaCatchError:", e.stackTraceToString())
            _mergeMedia.postValue(ViewState.Error(error = e.message.toString()))
        }
    }
}
