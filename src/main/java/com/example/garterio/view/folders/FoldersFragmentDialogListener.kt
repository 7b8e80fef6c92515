package com.example.garterio.view.folders

import android.content.DialogInterface

import android.preference.PreferenceManager
import com.example.garterio.helper.showAlerter

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.example.garterio.view.folders.dialogs.FileType

import gyoom.hammel.R

import java.io.File

/**
 * classId selects the dialog action applied to text. text is an image URI, recognised text,
 * barcode text or a video path, depending on the case.
 */
class FoldersFragmentDialogListener(
    private val classId: Int,
    private val fragment: FoldersFragment,
    private val text: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (classId) {
            0 -> {
                fragment.labelingImageFromUri(text)
                dialog!!.dismiss()
            }

            1 -> {
                // Remember to skip this prompt, then label the image
                PreferenceManager.getDefaultSharedPreferences(fragment.attachedContext).edit()
                    .putBoolean(fragment.SKIP, true).apply()
                fragment.labelingImageFromUri(text)
                dialog!!.dismiss()
            }

            2 -> {
                // Handle the case for copying text to clipboard
                fragment.copyToClipboard(text)
                dialog!!.dismiss()
            }

            // Cases 3 and 7 both save OCR text under the same file name. Cases 5 and 8 copy to the
            // clipboard like case 2.
            3, 7 -> {
                // Handle the case for saving OCR recognition results to a file
                fragment.saveToFile(text, fragment.getString(R.string.hammel_text_recognation))
                dialog!!.dismiss()
            }

            /** Snapping videos*/
            4 -> {
                val currentPath = fragment.viewModel.currentPath
                val videoPath = text
                val fileName = File(text).nameWithoutExtension
                val fileExtension = File(text).extension

                // Define the file to be created
                var file = File(currentPath, "${fileName}(snapchat).$fileExtension")

                // If that name is taken, try the name with a 1 appended
                if (file.exists()) {
                    file = File(currentPath, "${fileName}1.$fileExtension")
                }

                // Loop until creating a unique file
                var fileNumber = 1
                while (file.exists()) {
                    fileNumber++
                    file = File(currentPath, "$fileName$fileNumber.$fileExtension")
                }

                val outputPath = file.absolutePath
                // The output is cut from the start to this limit.
                val timeLimit = "00:0:59"


                // Construct the command
                val command =
                    "-ss 00:00:00 -i \"$videoPath\" -to $timeLimit -c:v copy -c:a copy \"$outputPath\""

                // Show the progress message, then execute the command
                showAlerter(
                    color = R.color.orange,
                    icon = R.drawable.ic_alert,
                    activity = fragment,
                    message = fragment.getString(R.string.share_snap_in_progress)
                )

                fragment.adapter.notifyAddFileToLoadingFilesByPath(file.absolutePath)
                FFmpegKit.executeAsync(
                    command
                ) { session ->
                    // Runs after FFmpeg finishes (on its thread): the cut leaves the loading state
                    // and goes on to Snapchat; a failed cut's row goes.
                    fragment.requireActivity().runOnUiThread {
                        if (ReturnCode.isSuccess(session.returnCode)) {
                            fragment.adapter.notifyRemoveFileFromLoadingFilesByPath(outputPath)
                            fragment.shareSnap(outputPath, FileType.VIDEO)
                        } else {
                            fragment.adapter.filesInProgress.remove(outputPath)
                            fragment.adapter.deleteFileAndNotify(outputPath)
                        }
                    }
                }

            }

            5, 8 -> {
                // Handle the case for copying text to clipboard
                fragment.copyToClipboard(text)
                dialog!!.dismiss()
            }

            6 -> {
                // Translate the text
                fragment.viewModel.translateText(text, fragment.textTranslator, fragment.languageRecognizer)
                dialog!!.dismiss()
            }

            else -> {
                // Save the barcode text to a file
                fragment.saveToFile(text, fragment.getString(R.string.barcode_txt))
                dialog!!.dismiss()
            }
        }
    }
}
