package com.example.garterio.view.folders

// FoldersViewModel's members for the media, sound, image and PDF tools, as extensions of the view
// model. (Its on-device Spleeter and single-merge members stand with their jobs, in
// CancelSoundPlus.kt and MergeMediaSingle.kt.)

import ai.onnxruntime.OrtSession
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.ReturnCode
import com.example.garterio.App
import com.example.garterio.helper.SingleLiveEvent
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.renameIfExists
import com.example.garterio.networking.modelss.CancelSoundModel
import com.example.garterio.networking.modelss.HammelFile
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

// Copies the merged PDF into the given folder (or Downloads) under a timestamped name
internal fun FoldersViewModel.saveMergedPdfToDownloads(mergedFile: File, outputPath: String?): Pair<Boolean, String> {
    // Any failure deletes the merged file and returns (false, ""), so the caller gets no partial
    // result.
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
        // Success is judged by whether the destination exists, and its path comes with it.
        Pair(destFile.exists(), destFile.absolutePath)
    } catch (e: Exception) {
        mergedFile.delete()
        Pair(false, "")
    }
}

/**
 * Uploads the file with its sound type. The server's answer is posted to soundFileBytes as
 * ViewState.Success(2, ...), or else an Error.
 */
fun FoldersViewModel.cancelSound(hammelFile: HammelFile, soundType: String, isVideo: Boolean, prevSoundPath: String,shouldDeleteOriginFile: Boolean) {
    viewModelScope.launch(Dispatchers.IO) {
        // Loading is posted before the upload, so the observer shows progress at once.
        _soundFileBytes.postValue(ViewState.Loading())
        var originFile: File = File(hammelFile.absolutePath)

        try {
            val pRequestBody = originFile.asRequestBody("application/octet-stream".toMediaTypeOrNull())
            // The call runs synchronously with execute(), which is fine because this coroutine
            // is on the IO dispatcher.
            val responseCall = App.api.cancelSound(originFile.name,soundType, pRequestBody).execute()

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

                // A rejected upload posts "FAIL". An exception posts its own message, which may be
                // null.
                _soundFileBytes.postValue(ViewState.Error(message = "FAIL"))
                Log.d("error", responseCall.errorBody().toString())
            }
        } catch (e: Exception) {
            _soundFileBytes.postValue(ViewState.Error(message = e.message))
            Log.d("error", e.message.toString())
        }


    }
}

/**
 * Starts the inner convertFile on the IO dispatcher in viewModelScope, so clearing the view model
 * cancels it.
 */
fun FoldersViewModel.convertFile(inputFile: File, outputFile: File, onDone: () -> Unit) {
    viewModelScope.launch(Dispatchers.IO) {

        convertFile({ onDone() }, outputFile, inputFile)

    }
}

fun FoldersViewModel.convertImageToJpg(outputImageFile: File, imagePath: String) {
    // Loading is posted before FFmpeg starts. The callback later posts Success or Error.
    _convertImageResult.postValue(ViewState.Loading())
    // Paths are quoted so spaces survive FFmpeg argument parsing; -q:v 2 asks for high JPEG
    // quality on the 2 to 31 scale, where lower is better.
    val ffmpegCommand = "-i \"$imagePath\" -q:v 2 \"${outputImageFile.absolutePath}\""
    // Runs asynchronously on FFmpegKit's own thread, so the result arrives only through the
    // callback, not on return.
    FFmpegKit.executeAsync(ffmpegCommand, convertImageCallback(this, outputImageFile))
}

/** The end of the JPG conversion: the JPG file, or the error with FFmpeg's output. */
private fun convertImageCallback(model: FoldersViewModel, outputImageFile: File) = FFmpegSessionCompleteCallback { session ->
    if (ReturnCode.isSuccess(session.returnCode)) model._convertImageResult.postValue(ViewState.Success(2, outputImageFile))
    else model._convertImageResult.postValue(ViewState.Error(message = session.output))
}

/**
 * Suspends and returns the task result directly instead of posting it to a LiveData.
 */
suspend fun FoldersViewModel.readImageFile(imagePath: String) = withContext(Dispatchers.IO) {
    // The work runs on the IO dispatcher, and the caller resumes with the task's result.
    return@withContext ReadImageFileTask(this@readImageFile,imagePath).run()
}

fun FoldersViewModel.removeImageBackground(context: Context, imageFile: File,forSticker:Boolean) {
    // Runs on the IO dispatcher in viewModelScope, so clearing the view model cancels it.
    viewModelScope.launch(Dispatchers.IO) {
        RemoveImageBackgroundTask(this@removeImageBackground, imageFile, context, forSticker).run()
    }
}

fun FoldersViewModel.speedAudio(inputFile: File, outputFile: File, rate: Double, sucess: ((File) -> Unit)) {
    viewModelScope.launch(Dispatchers.IO) {
        // The inner speedAudio reports a path, which is wrapped in a File for the caller.
        speedAudio({ sucess(File(it)) }, outputFile, inputFile, rate)
    }
}

fun FoldersViewModel.speedVideo(inputFile: File, outputFile: File, rate: Double, sucess: ((File) -> Unit)) {
    viewModelScope.launch(Dispatchers.IO) {
        // The inner speedVideo reports a path, which is wrapped in a File for the caller.
        speedVideo({ sucess(File(it)) }, outputFile, inputFile, rate)
    }
}

