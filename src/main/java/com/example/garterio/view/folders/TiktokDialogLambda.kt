/*
 * Dismisses the TikTok dialog and then either converts the video at videoPath to mp4 or hands it
 * to cutVideo with a chosen duration. In both cases the output file is named from the input plus
 * the converted or splited string resource. Conversion is launched in the view model's scope,
 * while cutVideo is called directly.
 */
package com.example.garterio.view.folders

import androidx.lifecycle.viewModelScope
import com.example.garterio.helper.createFileForFFmpegAction
import com.example.garterio.view.folders.dialogs.TiktokDialogFragment
import gyoom.hammel.R
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

internal class TiktokDialogLambda(
        private val dialog: TiktokDialogFragment,
        private val isConvert: Boolean,
        private val fragment: FoldersFragment,
        private val videoPath: String
) : Lambda<Unit>(1), Function1<Unit, Unit> {


    override fun invoke(p1: Unit) {
        dialog.dismiss()

        if (isConvert) {
            // convert to mp4 logic
            val inputFile = File(videoPath)
            val outputFile = createFileForFFmpegAction(inputFile, fragment.getString(R.string.converted), "mp4")
            fragment.viewModel.viewModelScope.launch { fragment.viewModel.convertVideoToMp4(inputFile, outputFile) }
        } else {
            // A selectedSize from 1 to 5 becomes that many minutes; for example, 3 gives
            // "00:03:00". Any other value, including 0, gives six minutes.
            val duration = when (dialog.selectedSize) {
                1 -> "00:01:00"
                2 -> "00:02:00"
                3 -> "00:03:00"
                4 -> "00:04:00"
                5 -> "00:05:00"
                else -> "00:06:00"
            }

            // cut video logic
            val inputFile = File(videoPath)
            val outputFile = createFileForFFmpegAction(inputFile, fragment.getString(R.string.splited), null)
            fragment.viewModel.cutVideo(inputFile, outputFile, duration)
        }
    } // end of invoke
} // end of Lambda
