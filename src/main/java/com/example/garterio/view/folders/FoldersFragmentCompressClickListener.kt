/*
 * Runs when the compress dialog is confirmed. It turns the seek bar position into a target value,
 * dismisses the dialog, shows an in-progress alert, and picks a free output file in the view
 * model's current folder. It then starts an asynchronous FFmpeg libx264 re-encode into that file,
 * after registering the output path with the adapter as loading.
 */
package com.example.garterio.view.folders

import android.util.Log
import android.view.View
import android.widget.SeekBar

import androidx.appcompat.app.AlertDialog

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFprobeKit
import com.example.garterio.helper.getVideoDuration
import com.example.garterio.helper.renameIfExists
import com.example.garterio.helper.showAlerter

import gyoom.hammel.R

import java.io.File

class FoldersFragmentCompressClickListener(
    private val startValue: Float,
    private val endValue: Float,
    private val seekBar: SeekBar,
    private val dialog: AlertDialog,
    private val fragment: FoldersFragment,
    private val videoPath: String
) : View.OnClickListener {

    /**
     * Progress is read as a share of 100; with startValue 10, endValue 50 and progress 25,
     * percentage is 10 + 40 × 0.25 = 20.0.
     */
    override fun onClick(view: View) {
        // Interpolate between the two bounds by the seek bar position
        val percentage = startValue + (endValue - startValue) * (seekBar.progress / 100.0)
        dialog.dismiss()
        // Show processing message
        val compressingMessage = fragment.getString(R.string.compressing_video_in_progress)
        showAlerter(
            color = R.color.orange,
            icon = R.drawable.ic_alert,
            activity = fragment,
            message = compressingMessage
        )

        // Get file details
        val currentPath = fragment.viewModel.currentPath
        val fileName = File(videoPath).nameWithoutExtension
        val fileExtension = File(videoPath).extension

        var file = File(
            currentPath,
            fileName +
                    fragment.getString(R.string.resize_video) +
                    "." +
                    fileExtension
        )

        // Later steps, including the loading mark and the FFmpeg output, use the file returned
        // here rather than the first candidate name.
        file = file.renameIfExists()

        // Video codec
        val codec = "libx264"

        // Construct FFmpeg command with appropriate quality settings
        val command = "-i \"${videoPath.replace("\"", "\\\"")}\"" +
                " -b:v ${
                    (percentage.toFloat() * 8 * 1024 * 1024 /
                            getVideoDuration(videoPath)).toInt()
                }k" + // Maintain target bitrate
                " -vcodec $codec" +
                " -crf 28" + // Constant rate factor (lower values mean higher quality)
                " -preset fast" + // Speed/compression balance
                " \"${file.absolutePath.replace("\"", "\\\"")}\"" // Quote output path

        // The bitrate in the command is percentage × 8 × 1024 × 1024 divided by
        // getVideoDuration(videoPath), truncated to Int; for example, 20.0 and a duration of 100
        // give 1677721k. A zero duration yields infinity, which toInt turns into Int.MAX_VALUE.
        // Double quotes inside both paths are backslash-escaped, so each path stays a single
        // quoted argument.
        Log.d("Compression", "FFmpeg command: $command")
        // Add the file to loading files
        fragment.adapter.notifyAddFileToLoadingFilesByPath(file.absolutePath)

        // executeAsync returns at once, so onClick finishes before the output exists, and the
        // empty completion callback leaves the result unchecked.
        FFmpegKit.executeAsync(
            command
        ) {

        }
    }
}
