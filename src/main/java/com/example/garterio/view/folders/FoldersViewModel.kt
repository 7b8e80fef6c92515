/*
 * Holds the file browser's folder-navigation stack and a large set of one-shot event streams, each
 * carrying a ViewState for one operation that a screen observes. Most operation methods launch on
 * viewModelScope, usually on Dispatchers.IO, and hand this view model to a task or coroutine
 * object that posts its outcome to the matching stream. Navigation treats pathsList as a stack
 * whose last entry is the shown folder: changeControlFilesMode resets it and getLastPath pops it.
 * Both announce the new folder through _currentPath with code 2 and reset
 * lastFetchFilesActionType. currentPath reads back whatever _currentPath last held, and
 * refreshLastPath re-posts it.
 */
package com.example.garterio.view.folders

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.garterio.helper.SingleLiveEvent
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.renameIfExists
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.spleeter.SpleeterType
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FoldersViewModel : ViewModel() {
    // Live data to track loaded folders, observed by the UI
    val _folders = SingleLiveEvent<ViewState<Any>>()
    /**
     * The public name is bound to the same SingleLiveEvent object as its underscored twin, not a
     * read-only view, so holders of either name can post; every pair below follows this pattern.
     */
    val folders = _folders
    val _soundFileBytes = SingleLiveEvent<ViewState<Any>>()
    val soundFileBytes = _soundFileBytes
    val _compressedImage = SingleLiveEvent<ViewState<Any>>()
    val compressedImage = _compressedImage
    val _uploadImageFile = SingleLiveEvent<ViewState<Any>>()
    val uploadImageFile = _uploadImageFile
    val _removedImageBackground = SingleLiveEvent<ViewState<Any>>()
    val removedImageBackground = _removedImageBackground
    val _compressedBgImage = SingleLiveEvent<ViewState<Any>>()
    val compressedBgImage = _compressedBgImage
    val _uploadStickerBundle = SingleLiveEvent<ViewState<Any>>()
    val uploadStickerBundle = _uploadStickerBundle
    val _moveFiles = SingleLiveEvent<ViewState<Any>>()
    val moveFiles = _moveFiles
    val _resizeImage = SingleLiveEvent<ViewState<Any>>()
    val resizeImage = _resizeImage
    val _moveFilesToTrash = SingleLiveEvent<ViewState<Any>>()
    val moveFilesToTrash = _moveFilesToTrash
    val _copyFile = SingleLiveEvent<ViewState<Any>>()
    val copyFile = _copyFile
    val _copyFiles = SingleLiveEvent<ViewState<Any>>()
    val copyFiles = _copyFiles
    /**
     * Has no public alias; it is read through currentPath and written through updateCurrentPath,
     * changeControlFilesMode, getLastPath and refreshLastPath.
     */
    val _currentPath = SingleLiveEvent<ViewState<String>>()
    val _compressStickerBundle = SingleLiveEvent<ViewState<Any>>()
    val compressStickerBundle = _compressStickerBundle
    val _compressFiles = SingleLiveEvent<ViewState<Any>>()
    val compressFiles = _compressFiles
    val _unCompressFiles = SingleLiveEvent<ViewState<Any>>()
    val unCompressFiles = _unCompressFiles
    private val deleteFile = SingleLiveEvent<ViewState<Int>>()
    val _deleteFiles = SingleLiveEvent<ViewState<Any>>()
    val deleteFiles = _deleteFiles
    val _emptyTrash = SingleLiveEvent<ViewState<Any>>()
    val emptyTrash = _emptyTrash
    val _unCompressStickerBundle = SingleLiveEvent<ViewState<Any>>()
    val unCompressStickerBundle = _unCompressStickerBundle

    val _cancelSoundPlus = SingleLiveEvent<ViewState<Any>>()
    val cancelSoundPlus = _cancelSoundPlus

    /**
     * Starts as an empty list; the navigation methods mutate the held list in place through value
     * instead of setting a new one, so those edits alone do not re-notify observers of pathsList.
     */
    val pathsList = MutableLiveData<ArrayList<String>>(ArrayList<String>())
    /**
     * Set back to NORMAL_FILES each time navigation posts a folder.
     */
    var lastFetchFilesActionType = FetchFilesActionType.NORMAL_FILES

    val showMediaItem = MutableLiveData<Boolean>(false)

    val progressFilePath = SingleLiveEvent<String?>()

    /**
     * Carries a SpleeterService object rather than a ViewState.
     */
    val spleeterServiceBinder = SingleLiveEvent<SpleeterService>()


    /**
     * Builds a placeholder path beside the real file and posts it. For example, /music/song.mp3
     * becomes /music/song loading..mp3, while a null path posts null.
     */
    fun addFakeFileToProgress(path: String?) {
        val fakePathFile = path?.let {
            val d = File(it)
            File(d.parent, "${d.nameWithoutExtension} loading..${d.extension}")
        }
        progressFilePath.postValue(fakePathFile?.absolutePath)
    }

    val _convertFile = SingleLiveEvent<ViewState<Any>>()
    val convertFile = _convertFile



    val _convertVideoToGif = SingleLiveEvent<ViewState<Any>>()
    val convertVideoToGif = _convertVideoToGif



    val _deleteAudioOfVideo = SingleLiveEvent<ViewState<Any>>()
    val deleteAudioOfVideo = _deleteAudioOfVideo

    val _cutMedia = SingleLiveEvent<ViewState<Any>>()
    val cutMedia = _cutMedia
    val _cutFirstSixMinutesVideo = SingleLiveEvent<ViewState<Any>>()
    val cutFirstSixMinutesVideo = _cutFirstSixMinutesVideo

    val _convertVideoToMp4 = SingleLiveEvent<ViewState<Any>>()
    val convertVideoToMp4 = _convertVideoToMp4

    val _speedVideo = SingleLiveEvent<ViewState<Any>>()
    val speedVideo = _speedVideo
    val _speedAudio = SingleLiveEvent<ViewState<Any>>()
    val speedAudio = _speedAudio

    val _reverseVideo = SingleLiveEvent<ViewState<Any>>()
    val reverseVideo = _reverseVideo

    val _mergeMedia = SingleLiveEvent<ViewState<Any>>()
    val mergeMedia = _mergeMedia

    val _mergeMediaBundle = SingleLiveEvent<ViewState<Any>>()
    val mergeMediaBundle = _mergeMediaBundle

    /**
     * Dialog events carry a bare value, not a ViewState, as does mergeMediaTranslateDialog below.
     */
    val _mergeMediaBundleDialog = SingleLiveEvent<Any>()
    val mergeMediaBundleDialog = _mergeMediaBundleDialog

    val _mergeMediaSingle = SingleLiveEvent<ViewState<Any>>()
    val mergeMediaSingle = _mergeMediaSingle

    val _mergeMediaTranslate = SingleLiveEvent<ViewState<Any>>()
    val mergeMediaTranslate = _mergeMediaTranslate
    val _mergeMediaTranslateDialog = SingleLiveEvent<Any>()
    val mergeMediaTranslateDialog = _mergeMediaTranslateDialog

    val _mergePdf = SingleLiveEvent<ViewState<Any>>()
    val mergePdf = _mergePdf

    // The text recognition results are posted as they are (a map of boxes, a language code, a text).
    val _ocrResultMap = SingleLiveEvent<Any?>()
    val _languageCode = SingleLiveEvent<Any?>()
    val _translatedOcrResultMap = SingleLiveEvent<Any?>()
    val _detectedLanguageCode = SingleLiveEvent<Any?>()
    val _translatedText = SingleLiveEvent<Any?>()

    val _convertImageResult = SingleLiveEvent<ViewState<Any>>()
    val convertImageResult = _convertImageResult

    val _convertToPDFResult = SingleLiveEvent<ViewState<Any>>()
    val convertToPDFResult = _convertToPDFResult



    val _compressedPngImage = SingleLiveEvent<ViewState<Any>>()
    val compressedPngImage = _compressedPngImage

        val _compressedJpgImage = SingleLiveEvent<ViewState<Any>>()
    val compressedJpgImage = _compressedJpgImage







    /**
     * Resets the stack so the given path is its only entry, then posts it. The also block runs
     * after apply, so the stack is already reset when the path is posted. If pathsList held null,
     * nothing is added but the path is still posted.
     */
    fun changeControlFilesMode(path: String) {
        pathsList.apply {
            value?.clear()
            value?.add(path)
        }.also {
            _currentPath.postValue(ViewState.Success(2, path))
            lastFetchFilesActionType = FetchFilesActionType.NORMAL_FILES
        }
    }






    /**
     * Goes up one folder. With the stack [/a, /a/b, /a/b/c], it removes /a/b/c and posts /a/b.
     * With one entry it returns at once, so the root is never popped. An empty stack posts
     * nothing.
     */
    fun getLastPath() {
        if (pathsList.value?.size == 1) return

        if (pathsList.value?.isNotEmpty() == true) {
            pathsList.value?.removeLast()
        }

        if (pathsList.value?.isNotEmpty() == true) {
            val newPath = pathsList.value!!.last()
            _currentPath.postValue(ViewState.Success(2, newPath))
            lastFetchFilesActionType = FetchFilesActionType.NORMAL_FILES

        }

    }


    /**
     * Runs on IO and calls the four-argument loadFiles with the arguments reordered and a fixed
     * last argument of 5.
     */
    fun loadFiles(
        canCancelSound: Boolean,
        listOfFileExtensions: List<String>,
        fetchFileActionType: FetchFilesActionType
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            loadFiles(
                    fetchFileActionType,
                    canCancelSound,
                    listOfFileExtensions,
                    5
                )

        }
    }

    /**
     * Same shape as loadFiles, delegating to the four-argument loadFiles2.
     */
    fun loadFiles2(
        canCancelSound: Boolean,
        listOfFileExtensions: List<String>,
        fetchFileActionType: FetchFilesActionType
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loadFiles2(fetchFileActionType, canCancelSound, listOfFileExtensions, 5)
        }
    }

    fun moveTrashFiles(context: Context, toPath: String, selectedFiles: List<HammelFile>) {
        // Loading is posted before the launch, so observers see it ahead of any result the task
        // posts.
        _moveFilesToTrash.postValue(ViewState.Loading())
        viewModelScope.launch(Dispatchers.IO) {
            MoveTrashFilesTask(context, selectedFiles, toPath, this@FoldersViewModel).run()
        }
    }


    /**
     * Posts an empty path and then the current one. currentPath is read at the second call, from
     * whatever _currentPath holds at that moment.
     */
    fun refreshLastPath() {
        _currentPath.postValue(ViewState.Success(2, ""))
        _currentPath.postValue(ViewState.Success(2, currentPath))
    }




    /**
     * The password may be null and is passed through unchanged to UnCompressFileCoroutine.
     */
    fun unCompressFile(
        file: File,
        action: String,
        password: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
        UnCompressFileCoroutine(this@FoldersViewModel, file, action, password).run()
        }
    }

    /**
     * Unlike unCompressFile, this takes a non-null password and an explicit output path.
     */
    fun unCompressStickerBundle(file: HammelFile, outputPath: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            UnCompressStickerBundleCoroutine(this@FoldersViewModel, file, outputPath, password).run()
        }
    }

    // Copy jobs (the action sheet's copy, files picked from the gallery) and the path they refresh.
    fun copyFile(hammelFile: HammelFile) {
        // The copy runs on IO and CopyFileTask reports through this view model.
        viewModelScope.launch(Dispatchers.IO) { CopyFileTask(this@FoldersViewModel, hammelFile).execute() }
    }

    fun copyFilesToLastPath(files: List<File>) {
        // No dispatcher is given, so the task starts on viewModelScope's main dispatcher rather
        // than on IO.
        viewModelScope.launch { CopyFilesToLastPathTask(this@FoldersViewModel, files).execute() }
    }

    /**
     * Lets the task objects post a navigation state, including loading or error states, straight
     * to _currentPath.
     */
    fun updateCurrentPath(state: ViewState<String>) = _currentPath.postValue(state)

    fun uploadImage(hammelFile: HammelFile) {
        // The upload runs on IO; UploadImageCoroutine is given this view model to report through.
        viewModelScope.launch(Dispatchers.IO) { UploadImageCoroutine(this@FoldersViewModel, hammelFile).run() }
    }

    fun uploadStickerBundle(hammelFile: HammelFile) {
        viewModelScope.launch(Dispatchers.IO) { UploadStickerBundleCoroutine(this@FoldersViewModel, hammelFile).run() }
    }

    /**
     * Both the language recognizer and the translator are supplied by the caller; the coroutine
     * gets this view model to post results through.
     */
    fun translateText(text: String, textTranslator: TextTranslator, languageRecognizer: LanguageRecognizer) {
        viewModelScope.launch(Dispatchers.IO) {
            TranslateTextCoroutine(languageRecognizer, text, this@FoldersViewModel, textTranslator).run()
        }
    }

    /** The path the current-path event holds (observers watch _currentPath). */
    val currentPath: String get() {
        // Falls back to an empty string when _currentPath holds no event yet or its state carries
        // no value.
        return _currentPath.value?.value ?: ""
    }

}
