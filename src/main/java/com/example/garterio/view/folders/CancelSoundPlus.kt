/*
 * Runs Spleeter separation on a chosen file in the background and reports the outcome through the
 * _cancelSoundPlus LiveData. The plain overload posts Loading and registers the file path with
 * addFakeFileToProgress. It then launches an IO coroutine that calls the suspend overload. The
 * suspend overload picks the video or audio path, posts Success with the output's base name and
 * the separation type, and clears the progress entry with null whether it succeeds or fails.
 */
package com.example.garterio.view.folders

import ai.onnxruntime.OrtSession
import com.example.garterio.helper.ViewState
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.spleeter.Spleeter
import com.example.garterio.view.folders.spleeter.SpleeterType
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun FoldersViewModel.cancelSoundPlus(
    isVide: Boolean,
    spleeter: Spleeter,
    filesDir: File,
    hammelFile: HammelFile,
    spleeterType: SpleeterType,
    ortVocal: OrtSession,
    ortMusic: OrtSession,
    cutFirstThreeMinutes: Boolean
) {
    try {
        // Video and audio take different Spleeter paths; only the audio path is told to delete its
        // first (decoded) file afterwards.
        val outputProcessedFile = if (isVide) {
            // cutFirstThreeMinutes is handed on as alsoNormalize, on this path and on the audio
            // path alike.
            spleeter.cancelVideo(
                outputPath = filesDir,
                inputFile = File(hammelFile.absolutePath),
                typeOfProcess = spleeterType,
                ortEnvironment1 = ortVocal,
                ortEnvironment2 = ortMusic,
                alsoNormalize = cutFirstThreeMinutes,
            )
        } else {
            spleeter.cancelSound(
                outputPath = filesDir,
                inputFile = File(hammelFile.absolutePath),
                typeOfProcess = spleeterType,
                ortEnvironment1 = ortVocal,
                ortEnvironment2 = ortMusic,
                alsoNormalize = cutFirstThreeMinutes,
                deleteFirstFile = true
            )
        }
        // Only the base name is posted, so an output file x.wav reaches observers as x, paired
        // with the type that produced it.
        _cancelSoundPlus.postValue(
            ViewState.Success(data = Pair(outputProcessedFile.nameWithoutExtension, spleeterType))
        )
        addFakeFileToProgress(null)
    } catch (ex: Exception) {
        addFakeFileToProgress(null)
        _cancelSoundPlus.postValue(ViewState.Error(message = ex.message))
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
    _cancelSoundPlus.postValue(ViewState.Loading())
    addFakeFileToProgress(hammelFile.absolutePath)

    var sp = Ref.ObjectRef<Spleeter>()
    sp.element = Spleeter
    viewModelScope.launch(Dispatchers.IO) {
            // originFile, type and both sessions must be non-null by this point. isBackGroundNoise
            // is passed as isVide and onlyVocals as cutFirstThreeMinutes, following parameter
            // order.
            cancelSoundPlus(
                isBackGroundNoise,
                sp.element,
                originFile!!,
                hammelFile,
                type!!,
                sessionVocals!!,
                sessionAccompaniment!!,
                onlyVocals
            )
    }
}
