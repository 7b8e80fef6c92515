package com.example.garterio.view.folders

// FoldersViewModel's members for the media, sound, image and PDF tools (other jobs' areas). They
// stand here, as extensions of the view model, so the view model builds while their work
// (Spleeter, FFmpeg tools, image background removal, PDF merge) is outside the build.

import ai.onnxruntime.OrtSession
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.arthenica.ffmpegkit.FFmpegKit
import com.example.garterio.App
import com.example.garterio.helper.SingleLiveEvent
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.renameIfExists
import com.example.garterio.networking.modelss.CancelSoundModel
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.spleeter.Spleeter
import com.example.garterio.view.folders.spleeter.SpleeterType
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Splits the media map into its four known keys; a missing key yields null for that media
 * kind.
 */
internal fun FoldersViewModel.mergeMediaSingle(mediaMap: Map<String, String?>, option: Boolean, outputPath: String?) {
    val videos = mediaMap["videos"]
    val audios = mediaMap["audios"]
    val images = mediaMap["images"]
    val subtitles = mediaMap["subtitles"]
    viewModelScope.launch(Dispatchers.IO) {
        mergeMediaSingleTask(this@mergeMediaSingle, videos, audios, images, subtitles, option, outputPath)
    }
}

// Copies the merged PDF into the given folder (or Downloads) under a timestamped name
internal fun FoldersViewModel.saveMergedPdfToDownloads(mergedFile: File, outputPath: String?): Pair<Boolean, String> {
    return try {
        val downloadsDir = File(
            Environment.getExternalStorageDirectory().absolutePath,
            Environment.DIRECTORY_DOWNLOADS
        )
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // When outputPath is null the file goes to the public Downloads folder; renameIfExists
        // avoids clobbering an earlier merge with the same second-level timestamp.
        val destFile = File(outputPath ?: downloadsDir.absolutePath, "PDF_$timeStamp.pdf").renameIfExists()
        // Overwrite is allowed because renameIfExists already picked the target name; the
        // buffer is 1024 bytes.
        mergedFile.copyTo(destFile, true, 1024)
        Pair(destFile.exists(), destFile.absolutePath)
    } catch (e: Exception) {
        mergedFile.delete()
        Pair(false, "")
    }
}

fun FoldersViewModel.cancelSound(hammelFile: HammelFile, soundType: String, isVideo: Boolean, prevSoundPath: String,shouldDeleteOriginFile: Boolean) {
    viewModelScope.launch(Dispatchers.IO) {
        _soundFileBytes.postValue(ViewState.Loading())
        var originFile: File = File(hammelFile.absolutePath)

        try {
            val pRequestBody = originFile.asRequestBody("application/octet-stream".toMediaTypeOrNull())
            // The call runs synchronously with execute(), which is fine because this coroutine
            // is on the IO dispatcher.
            val responseCall = App._secureStore.api.cancelSound(originFile.name,soundType, pRequestBody).execute()

            // Only a successful HTTP status reads the body; body() is assumed non-null there
            // and a null would surface as an error state through the catch.
            if (responseCall.raw().isSuccessful) {
                val result = CancelSoundModel.fromHammel(hammelFile, responseCall.body()!!.bytes(),
                    soundType,
                    originFile.nameWithoutExtension,
                    isVideo,
                    prevSoundPath,shouldDeleteOriginFile)
                _soundFileBytes.postValue(ViewState.Success(2, result))
            } else {
                // An id of -522 marks an input file that is removed when the server rejects
                // it; other ids keep their file on failure.
                if (hammelFile.id == -522) File(hammelFile.absolutePath).delete()

                _soundFileBytes.postValue(ViewState.Error(message = "FAIL"))
                Log.d("error", responseCall.errorBody().toString())
            }
        } catch (e: Exception) {
            _soundFileBytes.postValue(ViewState.Error(message = e.message))
            Log.d("error", e.message.toString())
        }


    }
}

fun FoldersViewModel.cancelSoundPlus(
    originFile: File?,
    hammelFile: HammelFile,
    type: SpleeterType?,
    sessionVocals: OrtSession?,
    sessionAccompaniment: OrtSession?,
    isBackGroundNoise: Boolean,
    onlyVocals: Boolean
) {
    // Loading is posted before the coroutine starts so the UI reacts at once, and the
    // placeholder entry is added for the file being processed.
    _cancelSoundPlus.postValue(ViewState.Loading())
    addFakeFileToProgress(hammelFile.absolutePath)

    // Spleeter is passed by reference so the task can read or replace the instance it works
    // with.
    var sp = Ref.ObjectRef<Spleeter>()
    sp.element = Spleeter
    viewModelScope.launch(Dispatchers.IO) {
            cancelSoundPlusTask(
                isBackGroundNoise,
                sp,
                originFile,
                hammelFile,
                type,
                sessionVocals,
                sessionAccompaniment,
                onlyVocals,
                this@cancelSoundPlus
            )
    }
}

fun FoldersViewModel.convertFile(inputFile: File, outputFile: File, onDone: () -> Unit) {
    viewModelScope.launch(Dispatchers.IO) {

        convertFileTask(this@convertFile,onDone,outputFile, inputFile)

    }
}

fun FoldersViewModel.convertImageToJpg(outputImageFile: File, imagePath: String) {
    _convertImageResult.postValue(ViewState.Loading())
    // Paths are quoted so spaces survive FFmpeg argument parsing; -q:v 2 asks for high JPEG
    // quality on the 2 to 31 scale, where lower is better.
    val ffmpegCommand = "-i \"$imagePath\" -q:v 2 \"${outputImageFile.absolutePath}\""
    // Runs asynchronously on FFmpegKit's own thread, so the result arrives only through the
    // callback, not on return.
    FFmpegKit.executeAsync(ffmpegCommand, convertImageCallback(this, outputImageFile))
}

/**
 * Suspends and returns the task result directly instead of posting it to a LiveData.
 */
suspend fun FoldersViewModel.readImageFile(imagePath: String) = withContext(Dispatchers.IO) {
    return@withContext readImageFileTask(this@readImageFile,imagePath)
}

fun FoldersViewModel.removeImageBackground(context: Context, imageFile: File,forSticker:Boolean) {
    viewModelScope.launch(Dispatchers.IO) {
        removeImageBackgroundTask(this@removeImageBackground, imageFile, context, forSticker)
    }
}

fun FoldersViewModel.speedAudio(inputFile: File, outputFile: File, rate: Double, sucess: ((File) -> Unit)) {
    viewModelScope.launch(Dispatchers.IO) {
        speedAudioTask(this@speedAudio,sucess, outputFile, inputFile, rate)
    }
}

fun FoldersViewModel.speedVideo(inputFile: File, outputFile: File, rate: Double, sucess: ((File) -> Unit)) {
    viewModelScope.launch(Dispatchers.IO) {
        speedVideoTask( this@speedVideo,sucess, outputFile, inputFile, rate)
    }
}

