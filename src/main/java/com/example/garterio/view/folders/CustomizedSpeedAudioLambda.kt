/*
 * Starts a speed change for the file at path once a speed string is chosen: classId 0 changes
 * audio speed and any other value changes video speed. Both branches name an output file after the
 * input plus the speed resource and the raw speed text. Each then launches the matching view-model
 * call in that view model's scope, passing a ShowAudioDialogCallback for the fragment.
 */
package com.example.garterio.view.folders

import androidx.lifecycle.viewModelScope
import com.example.garterio.helper.createFileForFFmpegAction
import gyoom.hammel.R
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

internal class CustomizedSpeedAudioLambda(
    // 0: change audio speed, otherwise: change video speed
    private val classId: Int,
    private val fragment: FoldersFragment,
    private val path: String
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(speed: String) {
        when (classId) {
            0 -> {
                val inputFile = File(path)
                val speedPrefix = fragment.getString(R.string.speed)
                // For speed "2", the added text is the speed resource followed directly by "2",
                // with no separator.
                val outputFile = createFileForFFmpegAction(inputFile, "$speedPrefix$speed", null)

                // The output's loading row until the job ends.
                fragment.viewModel.viewModelScope.launch {
                    // A speed string that does not parse as a number, such as "fast", is passed as
                    // 0.0, while "1.5" becomes 1.5.
                    fragment.viewModel.speedAudio(ShowAudioDialogCallback(fragment, 12),
                        outputFile, inputFile, speed.toDoubleOrNull() ?: 0.0)
                }
            }
            else -> {
                val inputFile = File(path)
                val speedPrefix = fragment.getString(R.string.speed)
                val outputFile = createFileForFFmpegAction(inputFile, "$speedPrefix$speed", null)

                // The output's loading row until the job ends.
                fragment.viewModel.viewModelScope.launch {
                    // Same steps as the audio branch, but speedVideo is called and the callback
                    // gets 13 instead of 12.
                    fragment.viewModel.speedVideo(ShowAudioDialogCallback(fragment, 13),
                        outputFile, inputFile, speed.toDoubleOrNull() ?: 0.0)
                }
            }
        }
    }
} // end of Lambda
