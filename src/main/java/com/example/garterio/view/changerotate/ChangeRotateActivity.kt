package com.example.garterio.view.changerotate

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.example.garterio.helper.FileUtil
import com.example.garterio.helper.createFileForFFmpegAction
import com.example.garterio.helper.executeFFmpeg
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.BaseActivity
import gyoom.hammel.R
import java.io.File
import kotlinx.coroutines.launch

/**
 * Rotates the video handed in under "hammel_file" (FoldersItemAction 20, request 1003321) a
 * quarter turn left or right with ffmpeg; the rotated copy is written beside it, and its path
 * comes back under "path".
 */
class ChangeRotateActivity : BaseActivity() {

    lateinit var hammelFile: HammelFile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_rotate)
        // The caller must put a HammelFile under "hammel_file". A missing extra fails the cast.
        hammelFile = intent.getSerializableExtra("hammel_file") as HammelFile
        findViewById<TextView>(R.id.rotate_file_name).text = hammelFile.name
        // ffmpeg's transpose 2 turns counter-clockwise, 1 clockwise.
        findViewById<Button>(R.id.rotate_left).setOnClickListener { rotate("2") }
        findViewById<Button>(R.id.rotate_right).setOnClickListener { rotate("1") }
    }

    private fun rotate(transpose: String) {
        val source = File(hammelFile.absolutePath)
        // The output is a new file. The source is only read.
        val dest = source.createFileForFFmpegAction(getString(R.string.rotated), null)
        // Both buttons are disabled while ffmpeg runs, so a second tap cannot start another run on
        // the same dest.
        showRunning(true)
        lifecycleScope.launch {
            // A video filter needs the video re-encoded. "-c:a copy" passes the audio through
            // unchanged.
            val code = executeFFmpeg(
                arrayOf("-i", source.absolutePath, "-vf", "transpose=$transpose", "-c:a", "copy", dest.absolutePath)
            )
            // Only code 0 counts as success. With it, the caller gets the new path and this screen
            // closes.
            if (code == 0) {
                setResult(RESULT_OK, Intent().putExtra("path", dest.absolutePath))
                finish()
            } else {
                // A failed run may leave a partial file. It is removed before the buttons come
                // back.
                dest.delete()
                showRunning(false)
                FileUtil.showAlerter(this@ChangeRotateActivity, getString(R.string.unexpected_error), R.color.red, R.drawable.error)
            }
        }
    }

    private fun showRunning(running: Boolean) {
        findViewById<ProgressBar>(R.id.rotate_progress).visibility = if (running) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.rotate_left).isEnabled = !running
        findViewById<Button>(R.id.rotate_right).isEnabled = !running
    }
}
