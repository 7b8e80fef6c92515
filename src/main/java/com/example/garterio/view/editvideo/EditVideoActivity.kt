/*
 * Lets the user pick a start and end point in the video named by the "path" intent extra, then
 * writes the part between them to a new file with FFmpegKit. onCreate binds the views and, when a
 * path is present, builds an ExoPlayer, prepares it paused and adds a listener that keeps the
 * play/pause buttons in step and sizes both seek bars once the duration is known. Dragging either
 * bar moves the player so the chosen point can be previewed. The save button reads both bars as
 * milliseconds and runs an asynchronous stream-copy cut. onDestroy releases the player and the
 * repeating handler callback only if they were created.
 */
package com.example.garterio.view.editvideo

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.garterio.helper.renameIfExists
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import com.example.garterio.helper.FileUtil
import com.arthenica.ffmpegkit.FFmpegKit
import com.example.garterio.view.BaseActivity
import gyoom.hammel.R
import java.io.File

class EditVideoActivity : BaseActivity() {

    lateinit var root: ConstraintLayout

    lateinit var playerView: PlayerView
    lateinit var view: TextView
    lateinit var seekBarFrom: SeekBar
    lateinit var seekBarTo: SeekBar
    lateinit var fromTextView: TextView
    lateinit var toTextView: TextView
    lateinit var saveButton: Button

    lateinit var exopause: ImageButton
    lateinit var exoplay: ImageButton

    lateinit var player: ExoPlayer
    var videoPath: String? = null
    /**
     * Length of the loaded video in milliseconds, set on the first ready state and used as the
     * upper bound of both seek bars.
     */
    var videoDuration = 0L

    /**
     * Lead-up in milliseconds that the To bar rewinds before its chosen point when previewing; 5 *
     * 1000 gives five seconds.
     */
    private var interval = 5 * 1000
    /**
     * Stays true until the first STATE_READY has set up the seek bars, so later ready states after
     * a seek or rebuffer do not reset the user's chosen range.
     */
    var show = true


    companion object {
        @JvmStatic
        fun formatTime(timeMs: Long): String {
            val seconds = (timeMs / 1000) % 60
            val minutes = (timeMs / (1000 * 60)) % 60
            val hours = (timeMs / (1000 * 60 * 60))
            // Locale formatting may yield Arabic-Indic digits; normalise them to ASCII
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
                .replace('٠', '0')
                .replace('١', '1')
                .replace('٢', '2')
                .replace('٣', '3')
                .replace('٤', '4')
                .replace('٥', '5')
                .replace('٦', '6')
                .replace('٧', '7')
                .replace('٨', '8')
                .replace('٩', '9')
        }
    }

    /**
     * Bound to the main looper so posted runnables run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    lateinit var updateRunnable: Runnable

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_video)

        root = findViewById(R.id.root)
        playerView = findViewById(R.id.player_view)
        saveButton = findViewById(R.id.save_button)
        fromTextView = findViewById(R.id.text_from_time)
        toTextView = findViewById(R.id.text_to_time)
        seekBarFrom = findViewById(R.id.seek_bar_from)
        seekBarTo = findViewById(R.id.seek_bar_to)

        val timeBar: DefaultTimeBar = playerView.findViewById(R.id.exo_progress)
        view = playerView.findViewById(R.id.exo_text)!!
        exopause = playerView.findViewById(R.id.exo_pause)!!
        exoplay = playerView.findViewById(R.id.exo_play)!!


        seekBarFrom.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags move the player, so setting progress in code, as the ready
                // handler does for the To bar, triggers no seek.
                if (fromUser) {
                    val time = formatTime(progress.toLong())
                    fromTextView.text = getString(R.string.from_time, time)
                    // Progress is a millisecond position because the bar's max is the duration in
                    // ms, so it goes straight to seekTo.
                    player.seekTo(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        seekBarTo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // For a To point of 20,000 ms the label reads 00:00:20 and the player jumps to
                    // 15,000 ms, one interval earlier.
                    val time = formatTime(progress.toLong())
                    toTextView.text = getString(R.string.to_time, time)
                    // Seek a little before the end point so the lead-up is visible
                    player.seekTo(progress.toLong() - interval)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        view.setOnClickListener { }

        // All player setup below runs only when this extra is present; otherwise player and
        // updateRunnable stay uninitialised.
        videoPath = intent.getStringExtra("path")

        playerView.controllerHideOnTouch = false

        // 100_00_00_00 is 100,000,000 ms, about 27.8 hours, so together with the line above the
        // controller stays on screen.
        playerView.controllerShowTimeoutMs = 100_00_00_00

        videoPath?.let {
            player = ExoPlayer.Builder(this).build()

            playerView.player = player

            // Playback stops at the end of the item instead of moving on, which turns isPlaying
            // false so the listener shows the play button again.
            player.pauseAtEndOfMediaItems = true

            playerView.showController()

            val mediaItem = MediaItem.Builder().setUri(it).build()
            player.setMediaItem(mediaItem)

            player.prepare()

            // Prepared but left paused, so nothing plays until the user presses play.
            player.playWhenReady = false

            updateRunnable = Runnable {
                // Reposts itself every second while the activity lives; onDestroy removes it.
                handler.postDelayed(updateRunnable, 1000)
            }

            handler.post(updateRunnable)

            // The buttons swap visibility at once on click, and the listener below repeats the
            // swap when the real playing state changes.
            exoplay.setOnClickListener {
                player.play()
                exoplay.visibility = View.GONE
                exopause.visibility = View.VISIBLE
            }
            exopause.setOnClickListener {
                player.pause()
                exoplay.visibility = View.VISIBLE
                exopause.visibility = View.GONE
            }

            player.addListener(object : Player.Listener {
                // Keeps the buttons matched to the player even when playback stops on its own, for
                // example at the end of the item.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) {
                        exopause.visibility = View.VISIBLE
                        exoplay.visibility = View.GONE
                    } else {
                        exoplay.visibility = View.VISIBLE
                        exopause.visibility = View.GONE
                    }
                }

                override fun onPlaybackStateChanged(state: Int) {
                    if (state == Player.STATE_READY) {
                        if (show) {
                            videoDuration = player.duration
                            // Both bars take the duration in milliseconds as max, and the To bar
                            // starts at the end, so the default range is the whole video.
                            seekBarFrom.max = videoDuration.toInt()
                            seekBarTo.max = videoDuration.toInt()
                            seekBarTo.progress = videoDuration.toInt()
                            fromTextView.text = getString(R.string.from_time, formatTime(0))
                            toTextView.text = getString(
                                R.string.to_time,
                                formatTime(
                                    player.duration,
                                ),
                            )
                            show = false
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    // Hides every trimming control so no cut can be started for media that failed
                    // to load.
                    saveButton.visibility = View.GONE
                    seekBarTo.visibility = View.GONE
                    seekBarFrom.visibility = View.GONE
                    fromTextView.visibility = View.GONE
                    toTextView.visibility = View.GONE
                    val errorMessage = getString(R.string.unexpected_error)
                    FileUtil.showAlerter(
                        this@EditVideoActivity,
                        errorMessage,
                        R.color.red,
                        R.drawable.error,
                    )
                }
            })
        }

        saveButton.setOnClickListener {
            try {
                // Both values are milliseconds, and formatTime keeps only whole seconds, so 12,700
                // ms is passed as 00:00:12.
                val startTime = seekBarFrom.progress
                val endTime = seekBarTo.progress

                // If no path was given, videoPath!! throws here and the catch below shows the
                // error alert.
                val outputFile = File(videoPath!!)

                val outputDir = File(outputFile.parent, outputFile.name)

                // The output starts from the input's own directory and name and goes through
                // renameIfExists to get the final path.
                val outputPath = outputDir.renameIfExists().absolutePath

                // -ss and -to bound the section by time, and -c copy copies the streams without
                // re-encoding them.
                val ffmpegCommand = arrayOf(
                    "-i",
                    videoPath,
                    "-ss",
                    formatTime(startTime.toLong()),
                    "-to",
                    formatTime(endTime.toLong()),
                    "-c",
                    "copy",
                    outputPath,
                )

                val errorMessage = getString(R.string.cut_media_in_progress)

                FileUtil.showAlerter(
                    this, errorMessage,
                    R.color.orange,
                    R.drawable.ic_alert,
                )
                // Hidden while the cut runs so it cannot be started twice; the completion callback
                // shows it again.
                saveButton.visibility = View.GONE
                FFmpegKit.executeWithArgumentsAsync(
                    ffmpegCommand,
                ) {
                    // The FFmpegKit completion callback does not run on the main thread, so the
                    // view change is posted back to it.
                    runOnUiThread {
                        saveButton.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                val errorMessage = getString(R.string.unexpected_error)
                FileUtil.showAlerter(
                    this, errorMessage,
                    R.color.red,
                    R.drawable.error,
                )
                saveButton.visibility = View.VISIBLE
            }
        }

        root.setOnClickListener {
            // A tap anywhere on the root toggles between play and pause.
            if (player.isPlaying) {
                player.pause()
            } else {
                player.play()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both checks are needed because player and updateRunnable are assigned only when a path
        // was supplied.
        if (::player.isInitialized) player.release()
        if (::updateRunnable.isInitialized) handler.removeCallbacks(updateRunnable)
    }
}
