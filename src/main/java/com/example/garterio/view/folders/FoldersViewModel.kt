package com.example.garterio.view.folders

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

class FoldersViewModel : ViewModel() {
    // Live data to track loaded folders, observed by the UI
    private val _folders = SingleLiveEvent<List<File>>()
    val folders = _folders
    private val _soundFileBytes = SingleLiveEvent<ViewState<Any>>()
    val soundFileBytes = _soundFileBytes
    private val _compressedImage = SingleLiveEvent<ViewState<Any>>()
    val compressedImage = _compressedImage
    private val _uploadImageFile = SingleLiveEvent<ViewState<Any>>()
    val uploadImageFile = _uploadImageFile
    private val _removedImageBackground = SingleLiveEvent<ViewState<Any>>()
    val removedImageBackground = _removedImageBackground
    private val _compressedBgImage = SingleLiveEvent<ViewState<Any>>()
    val compressedBgImage = _compressedBgImage
    private val _uploadStickerBundle = SingleLiveEvent<ViewState<String>>()
    val uploadStickerBundle = _uploadStickerBundle
    private val _moveFiles = SingleLiveEvent<ViewState<Int>>()
    val moveFiles = _moveFiles
    private val _resizeImage = SingleLiveEvent<ViewState<Bitmap>>()
    val resizeImage = _resizeImage
    private val _moveFilesToTrash = SingleLiveEvent<ViewState<Int>>()
    val moveFilesToTrash = _moveFilesToTrash
    private val _copyFile = SingleLiveEvent<ViewState<Int>>()
    val copyFile = _copyFile
    private val _copyFiles = SingleLiveEvent<ViewState<Int>>()
    val copyFiles = _copyFiles
    private val _currentPath = SingleLiveEvent<ViewState<String>>()
    val currentPath = _currentPath
    private val _compressStickerBundle = SingleLiveEvent<ViewState<String>>()
    val compressStickerBundle = _compressStickerBundle
    private val _compressFiles = SingleLiveEvent<ViewState<String>>()
    val compressFiles = _compressFiles
    private val _unCompressFiles = SingleLiveEvent<ViewState<String>>()
    val unCompressFiles = _unCompressFiles
    private val deleteFile = SingleLiveEvent<ViewState<Int>>()
    private val _deleteFiles = SingleLiveEvent<ViewState<Int>>()
    val deleteFiles = _deleteFiles
    private val _emptyTrash = SingleLiveEvent<ViewState<Int>>()
    val emptyTrash = _emptyTrash
    private val _unCompressStickerBundle = SingleLiveEvent<ViewState<Int>>()
    val unCompressStickerBundle = _unCompressStickerBundle

    private val _cancelSoundPlus = SingleLiveEvent<ViewState<Int>>()
    val cancelSoundPlus = _cancelSoundPlus

    /**
     * Navigation stack of folder paths with the current folder last; it is changed in place, so
     * observers are not notified of pushes or pops.
     */
    val pathsList = MutableLiveData<ArrayList<String>>(ArrayList<String>())
    var lastFetchFilesActionType = FetchFilesActionType.NORMAL_FILES

    val showMediaItem = MutableLiveData<Boolean>(false)

    val progressFilePath = SingleLiveEvent<String?>()

    val spleeterServiceBinder = SingleLiveEvent<SpleeterService>()


    fun addFakeFileToProgress(path: String?) {
        val fakePathFile = path?.let {
            val d = File(it)
            // Builds a placeholder path beside the real file, for example "song.mp3" becomes "song
            // loading..mp3", so the list can show an in-progress entry; a null path posts null.
            File(d.parent, "${d.nameWithoutExtension} loading..${d.extension}")
        }
        progressFilePath.postValue(fakePathFile?.absolutePath)
    }

    private val _convertFile = SingleLiveEvent<ViewState<Bitmap>>()
    val convertFile = _convertFile



    private val _convertVideoToGif = SingleLiveEvent<ViewState<Bitmap>>()
    val convertVideoToGif = _convertVideoToGif



    private val _deleteAudioOfVideo = SingleLiveEvent<ViewState<Bitmap>>()
    val deleteAudioOfVideo = _deleteAudioOfVideo

    private val _cutMedia = SingleLiveEvent<ViewState<Bitmap>>()
    val cutMedia = _cutMedia
    private val _cutFirstSixMinutesVideo = SingleLiveEvent<ViewState<Bitmap>>()
    val cutFirstSixMinutesVideo = _cutFirstSixMinutesVideo

    private val _convertVideoToMp4 = SingleLiveEvent<ViewState<Bitmap>>()
    val convertVideoToMp4 = _convertVideoToMp4

    private val _speedVideo = SingleLiveEvent<ViewState<Bitmap>>()
    val speedVideo = _speedVideo
    private val _speedAudio = SingleLiveEvent<ViewState<Bitmap>>()
    val speedAudio = _speedAudio

    private val _reverseVideo = SingleLiveEvent<ViewState<Bitmap>>()
    val reverseVideo = _reverseVideo

    private val _mergeMedia = SingleLiveEvent<ViewState<Bitmap>>()
    val mergeMedia = _mergeMedia

    private val _mergeMediaBundle = SingleLiveEvent<ViewState<Bitmap>>()
    val mergeMediaBundle = _mergeMediaBundle

    private val _mergeMediaBundleDialog = SingleLiveEvent<ViewState<Bitmap>>()
    val mergeMediaBundleDialog = _mergeMediaBundleDialog

    private val _mergeMediaSingle = SingleLiveEvent<ViewState<Bitmap>>()
    val mergeMediaSingle = _mergeMediaSingle

    private val _mergeMediaTranslate = SingleLiveEvent<ViewState<Bitmap>>()
    val mergeMediaTranslate = _mergeMediaTranslate
    private val _mergeMediaTranslateDialog = SingleLiveEvent<ViewState<Bitmap>>()
    val mergeMediaTranslateDialog = _mergeMediaTranslateDialog

    private val _mergePdf = SingleLiveEvent<ViewState<Bitmap>>()
    val mergePdf = _mergePdf

    private val _ocrResultMap = SingleLiveEvent<ViewState<Map<String, Any>>>()
    private val _languageCode = SingleLiveEvent<ViewState<String>>()
    private val _translatedOcrResultMap = SingleLiveEvent<ViewState<Map<String, Any>>>()
    private val _detectedLanguageCode = SingleLiveEvent<ViewState<String>>()
    private val _translatedText = SingleLiveEvent<ViewState<String>>()

    private val _convertImageResult = SingleLiveEvent<ViewState<Bitmap>>()
    val convertImageResult = _convertImageResult

    private val _convertToPDFResult = SingleLiveEvent<ViewState<Bitmap>>()
    val convertToPDFResult = _convertToPDFResult



    private val _compressedPngImage = SingleLiveEvent<ViewState<Bitmap>>()
    val compressedPngImage = _compressedPngImage

        private val _compressedJpgImage = SingleLiveEvent<ViewState<Bitmap>>()
    val compressedJpgImage = _compressedJpgImage


    /**
     * Splits the media map into its four known keys; a missing key yields null for that media
     * kind.
     */
    private fun mergeMediaSingle(mediaMap: Map<String, String?>, option: Boolean, outputPath: String?) {
        val videos = mediaMap["videos"]
        val audios = mediaMap["audios"]
        val images = mediaMap["images"]
        val subtitles = mediaMap["subtitles"]
        viewModelScope.launch(Dispatchers.IO) {
            mergeMediaSingleTask(this@FoldersViewModel, videos, audios, images, subtitles, option, outputPath)
        }
    }

    // Copies the merged PDF into the given folder (or Downloads) under a timestamped name
    private fun saveMergedPdfToDownloads(mergedFile: File, outputPath: String?): Pair<Boolean, String> {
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

    fun cancelSound(hammelFile: HammelFile, soundType: String, isVideo: Boolean, prevSoundPath: String,shouldDeleteOriginFile: Boolean) {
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


    fun cancelSoundPlus(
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
                    this@FoldersViewModel
                )
        }
    }

    fun changeControlFilesMode(path: String) {
        pathsList.apply {
            // Resets navigation history to a single root entry, so a later getLastPath call stays
            // at this path.
            value?.clear()
            value?.add(path)
        }.also {
            _currentPath.postValue(ViewState.Success(2, path))
            lastFetchFilesActionType = FetchFilesActionType.NORMAL_FILES
        }
    }

    fun convertFile(inputFile: File, outputFile: File, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {

            convertFileTask(this@FoldersViewModel,onDone,outputFile, inputFile)

        }
    }
    fun convertImageToJpg(outputImageFile: File, imagePath: String) {
        _convertImageResult.postValue(ViewState.Loading())
        // Paths are quoted so spaces survive FFmpeg argument parsing; -q:v 2 asks for high JPEG
        // quality on the 2 to 31 scale, where lower is better.
        val ffmpegCommand = "-i \"$imagePath\" -q:v 2 \"${outputImageFile.absolutePath}\""
        // Runs asynchronously on FFmpegKit's own thread, so the result arrives only through the
        // callback, not on return.
        FFmpegKit.executeAsync(ffmpegCommand, convertImageCallback(this, outputImageFile))
    }





    fun getLastPath() {
        // The root entry is never popped: with one path left there is nothing to go back to, so
        // the call does nothing.
        if (pathsList.value?.size == 1) return

        if (pathsList.value?.isNotEmpty() == true) {
            // Pops the current folder so the new last entry becomes the one shown; with an empty
            // list nothing is posted.
            pathsList.value?.removeLast()
        }

        if (pathsList.value?.isNotEmpty() == true) {
            val newPath = pathsList.value!!.last()
            _currentPath.postValue(ViewState.Success(2, newPath))
            lastFetchFilesActionType = FetchFilesActionType.NORMAL_FILES

        }

    }


    fun loadFiles(
        canCancelSound: Boolean,
        listOfFileExtensions: List<String>,
        fetchFileActionType: FetchFilesActionType
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            loadFilesTask( this@FoldersViewModel,
                    fetchFileActionType,
                    canCancelSound,
                    listOfFileExtensions,
                    5
                )

        }
    }

    fun loadFiles2(
        canCancelSound: Boolean,
        listOfFileExtensions: List<String>,
        fetchFileActionType: FetchFilesActionType
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loadFiles2Task(this@FoldersViewModel, fetchFileActionType, canCancelSound, listOfFileExtensions, 5)
        }
    }

    fun moveTrashFiles(context: Context, trashPath: String, filesToMove: List<Any>) {
        // Loading is posted on the calling thread before the IO work begins so the UI shows
        // progress right away.
        _moveFilesToTrash.postValue(ViewState.Loading())
        viewModelScope.launch(Dispatchers.IO) {
            moveTrashFilesTask(context, filesToMove, trashPath, this@FoldersViewModel)
        }
    }

    /**
     * Suspends and returns the task result directly instead of posting it to a LiveData.
     */
    suspend fun readImageFile(imagePath: String) = withContext(Dispatchers.IO) {
        return@withContext readImageFileTask(this@FoldersViewModel,imagePath)
    }

    fun refreshLastPath() {
        _currentPath.postValue(ViewState.Success(2, ""))
        // The empty path is posted first so observers see a change even when the current path is
        // unchanged, which forces a reload of the same folder.
        _currentPath.postValue(ViewState.Success(2, getCurrentPath()))
    }

    fun removeImageBackground(context: Context, imageFile: File,forSticker:Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            removeImageBackgroundTask(this@FoldersViewModel, imageFile, context, forSticker)
        }
    }

    fun speedAudio(inputFile: File, outputFile: File, rate: Double, sucess: ((File) -> Unit)) {
        viewModelScope.launch(Dispatchers.IO) {
            speedAudioTask(this@FoldersViewModel,sucess, outputFile, inputFile, rate)
        }
    }

    fun speedVideo(inputFile: File, outputFile: File, rate: Double, sucess: ((File) -> Unit)) {
        viewModelScope.launch(Dispatchers.IO) {
            speedVideoTask( this@FoldersViewModel,sucess, outputFile, inputFile, rate)
        }
    }

    fun unCompressFile(
        inputFile: File,
        destinationPath: String?,
        outputUnZippedName: String? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
        unCompressFileTask(this@FoldersViewModel,inputFile,destinationPath,outputUnZippedName)
        }
    }

    fun getCurrentPath(): String {
        // Falls back to an empty string when no path has been posted yet or the last state carries
        // no value.
        return currentPath.value?.value ?: ""
    }

}
