/*
 * Lets the user pick a time range of a video and returns it as the activity result, together with
 * the options chosen in a GIF conversion dialog. onCreate reads the path from the intent and the
 * duration from the file. It then connects the player view binding.password, the per-mille seek
 * bar binding.passwordlayout and the range bar binding.cardView to this activity, and loads the
 * video. Once the player is prepared the range resets to the whole video. Range-bar drags then
 * update mStartPosition and mEndPosition in milliseconds, while a 100 ms polling Runnable moves
 * the seek bar and pauses playback at the selection end.
 */
package com.example.garterio.view.trim

import android.content.Intent
import android.content.res.Configuration
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.garterio.hammel.databinding.ActivityConvertGifBinding
import com.example.garterio.view.folders.dialogs.ConvertVideoToGifDialogFragment

import gyoom.hammel.R

import life.knowledge4.videotrimmer.interfaces.OnProgressVideoListener

class ConvertGifActivity : AppCompatActivity(), MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, OnRangeSeekBarListener,
    OnProgressVideoListener {
    /**
     * Video length in milliseconds; it stays 0 until a duration is read, and the progress methods
     * skip their work while it is 0.
     */
    var mDuration = 0
    /**
     * Selected length in milliseconds (end minus start), read by save to stretch short selections.
     */
    var mTimeVideo = 0
    var path: String? = ""
    /**
     * The URI last given to the player; save reads its metadata.
     */
    var mSrc: Uri? = null
    lateinit var binding : ActivityConvertGifBinding
    val mListeners = ArrayList<OnProgressVideoListener>()
    var mResetSeekBar = true
    lateinit var mGestureDetector: GestureDetector
    /**
     * Selection bounds in milliseconds, set from range-bar percentages in onSeek and reset to 0
     * and the full duration in onPrepared.
     */
    var mStartPosition = 0
    var mEndPosition = 0
    /**
     * Gates the save click; only setTimeFrames changes it.
     */
    var enableSave = false
    /**
     * Options dialog built once, so its isChecked, frameCount and quality can be read into the
     * result after it closes.
     */
    val dialog = ConvertVideoToGifDialogFragment().apply { arguments = Bundle() }
    val mGestureListener = PinchGestureListener(this)
    val mTouchListener = ViewTouchListener(this)
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityConvertGifBinding.bind(layoutInflater.inflate(R.layout.activity_convert_gif, null, false))
        setContentView(binding.getRoot())
        val extras = intent
        if (extras != null) {
            path = extras.getStringExtra("EXTRA_VIDEO_PATH")
            val title = extras.getStringExtra("title")
            binding.pages?.text = title
        }

        try {
            val dest =  path
            val retriever = MediaMetadataRetriever()
            // A failing setDataSource is caught here, so mDuration stays 0 until onPrepared reads
            // it from the player; only errors outside this inner block reach the rethrow below.
            try {
                retriever.setDataSource(dest)
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                if (duration != null) {
                    mDuration = duration.toInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retriever.release()
            }
        } catch (e: Exception) {
            throw RuntimeException(e)
        }


        // Finishing without setResult leaves the caller with a cancelled result.
        binding.compresslayout.setOnClickListener {
            finish()
        }


        // Tapping the overlay toggles playback; starting also posts progressTick, which keeps
        // polling only while the video plays.
        binding.settingslayout.setOnClickListener {
            if (binding.password.isPlaying) {
                binding.password.pause()
                binding.settingslayout.visibility = View.VISIBLE
            } else {
                binding.password.start()
                binding.password.post(progressTick)
                binding.settingslayout.visibility = View.GONE
            }
        }

        // Save does nothing while the range still covers the whole video.
        binding.cancelexport.setOnClickListener {
            if(enableSave) {
                binding.settingslayout.visibility = View.VISIBLE
                binding.password.pause()
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(this, mSrc)
                val duration = retriever.extractMetadata(9)
                val timeInmillisec = if (duration != null) java.lang.Long.parseLong(duration) else 0L
                // Stretch a selection shorter than one second to one second
                if (mTimeVideo < 1000) {
                    // For example, a start of 2000 and an end of 2400 in a 10000 ms video give a
                    // diff of 600; since 10000 - 2400 exceeds it, the end becomes 3000. If neither
                    // side has room, the selection stays short.
                    val diff = (1000 - mTimeVideo)
                    if (timeInmillisec - mEndPosition > diff) {
                        mEndPosition += diff
                    } else if (mStartPosition > diff) {
                        mStartPosition -= diff
                    }
                }
                val returnIntent = Intent()
                // Bounds are sent as whole seconds in strings, truncated by integer division; for
                // example, 2400 ms gives "2".
                returnIntent.putExtra("fromDuration", "" + (mStartPosition / 1000))
                returnIntent.putExtra("toDuration", "" + (mEndPosition / 1000))
                returnIntent.putExtra("path", path)
                returnIntent.putExtra("isChecked", "" + dialog.isChecked)
                returnIntent.putExtra("frameCount", dialog.frameCount)
                returnIntent.putExtra("quality", dialog.quality)
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        }

        // Index order matters: updateProgress() forwards only to mListeners[1], the time view.
        val timeVideoView = binding.exportProgress
        mListeners.add(this)
        mListeners.add(timeVideoView)
        // Seek-bar progress is in per-mille of the duration, from 0 to 1000.
        binding.passwordlayout.max = 1000
        binding.passwordlayout.secondaryProgress = 0
        binding.cardView.addOnRangeSeekBarListener(this)
        // Shifts the seek bar, compressSwitch and time view inward by the first range thumb's
        // width (0 when absent) so they line up with the range bar's inner track. The seek bar's
        // margin is also reduced by half its thumb's minimum width, so the thumb's centre rather
        // than its edge aligns.
        val thumbOffset = binding.cardView.thumbs?.get(0)?.mWidthBitmap ?: 0
        val thumbLength = binding.passwordlayout.thumb.minimumWidth / 2
        var lp = binding.passwordlayout.layoutParams as RelativeLayout.LayoutParams
        lp.setMargins(thumbOffset - thumbLength, 0, thumbOffset - thumbLength, 0)
        binding.passwordlayout.layoutParams = lp
        lp = binding.compressSwitch.layoutParams as RelativeLayout.LayoutParams
        lp.setMargins(thumbOffset, 0, thumbOffset, 0)
        binding.compressSwitch.layoutParams = lp
        lp = timeVideoView.layoutParams as RelativeLayout.LayoutParams
        lp.setMargins(thumbOffset, 0, thumbOffset, 0)
        timeVideoView.layoutParams = lp
        binding.passwordlayout.setOnSeekBarChangeListener(this)
        binding.password.setOnPreparedListener(this)
        binding.password.setOnCompletionListener(this)
        binding.password.setOnErrorListener(this)
        mGestureDetector = GestureDetector(this, mGestureListener)
        binding.password.setOnTouchListener(mTouchListener)
        val uri = Uri.parse(path)
        val retriever = MediaMetadataRetriever()
        // True only when the retriever reports a video track; the retriever is released on both
        // paths, and any failure counts as no video, which shows the image view instead of the
        // player.
        val hasVideo = try {
            retriever.setDataSource(this, uri)
            val contentType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
            retriever.release()
            contentType == "yes"
        } catch (e: Exception) {
            retriever.release()
            false
        }
        if (hasVideo) {
            binding.imageView?.visibility = View.GONE
            binding.password.visibility = View.VISIBLE
        } else {
            binding.imageView?.visibility = View.VISIBLE
            binding.password.visibility = View.GONE
        }
        // The export button opens the options dialog; its convert action is rebound on each click
        // before the dialog is shown.
        binding.exportLayout.setOnClickListener {
            // The options dialog's convert closes it and returns the range with the options, as save does.
            dialog.onClickConvert = {
                dialog.dismiss()
                binding.cancelexport.performClick()
            }

            dialog.show(supportFragmentManager, "create_dialog")
        }
        // On recreation the saved bounds, path and playback position are restored; the thumbs get
        // each bound as a fraction of the duration, so 2000 of 10000 ms gives 0.2.
        if (bundle != null) {
            mStartPosition = bundle.getInt("startPosition")
            mEndPosition = bundle.getInt("endPosition")
            path = bundle.getString("path")
            val currentPosition = bundle.getInt("currentPosition")
            val isVideoPlaying = bundle.getBoolean("isVideoPlaying")
            mSrc =  Uri.parse(path)
            setVideoURI(Uri.parse(path))
            binding.password.seekTo(currentPosition)
            binding.cardView.setThumbValue(0, mStartPosition * 1f / mDuration)
            binding.cardView.setThumbValue(1, mEndPosition * 1f / mDuration)
            if (isVideoPlaying) {
                binding.password.start()
                binding.settingslayout.visibility = View.GONE
            } else {
                binding.settingslayout.visibility = View.VISIBLE
            }
        } else {
            setVideoURI(Uri.parse(path))
        }
    }

    /**
     * Shows both bounds as text and enables save unless the range covers the whole video; a start
     * of 0 with an end equal to mDuration greys the save text and disables it.
     */
    fun setTimeFrames() {
        binding.export.text = stringForTime(mStartPosition)
        binding.compresstext.text = stringForTime(mEndPosition)

        if (mStartPosition <= 0 && mEndPosition >= mDuration) {
            enableSave = false;
            binding.cancelexport.setTextColor(ContextCompat.getColor(this,android.R.color.darker_gray))
        } else {
            enableSave = true;
            binding.cancelexport.setTextColor(ContextCompat.getColor(this,android.R.color.white))
        }
    }

    // While the video plays, the position is checked every 100 ms, so playback pauses at the
    // selection end.
    private val progressTick: Runnable = object : Runnable {
        // Stops rescheduling as soon as playback stops, so each start must post it again; each
        // tick feeds the time view, then checks the end bound and moves the seek bar.
        override fun run() {
            if (!binding.password.isPlaying) return
            updateProgress()
            updateProgress(binding.password.currentPosition, 0f)
            binding.password.postDelayed(this, 100)
        }
    }

    /**
     * Sends the player position and its percentage of the duration to the time view; integer math
     * truncates, so 2550 of 10000 ms gives 25.
     */
    fun updateProgress() {
        // Until the duration is known it is 0, and the percentage below would divide by
        // zero.
        if (mDuration == 0) {
            return
        }
        val position = binding.password.currentPosition
        (mListeners[1]).updateProgress(
            position,
            (100 * position / mDuration).toFloat()
        )
    }

    /**
     * At or past the selection end, playback pauses and the overlay returns; otherwise the seek
     * bar follows position i.
     */
    override fun updateProgress(i: Int, f: Float) {
        if (i >= mEndPosition) {
            binding.password.pause()
            binding.settingslayout.visibility = View.VISIBLE
            mResetSeekBar = true
            return
        }
        setProgressBarPosition(i)
    }

    /**
     * Range-bar creation callback; nothing is done here.
     */
    override fun onCreate(rangeSeekBarView: RangeSeekBarView, i: Int, f: Float) {
    }

    /**
     * Loads the video into the player and hands the same URI to compressSwitch; mSrc keeps it for
     * save.
     */
    fun setVideoURI(uri: Uri) {
        mSrc = uri
        binding.password.setVideoURI(mSrc)
        binding.password.requestFocus()
        if (mSrc != null) {
            binding.compressSwitch.setVideo(mSrc!!)
        }
    }

    /**
     * Fits the video into the size of binding.settingstext while keeping its aspect ratio. For
     * example, a 1920x1080 video (1.78) in a 1080x1920 area (0.56) is wider, so it gets width 1080
     * and height 607. The range then resets to the whole video, and save stays disabled until a
     * thumb moves.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        val videoWidth = mediaPlayer.videoWidth
        val videoHeight = mediaPlayer.videoHeight
        val videoProportion = videoWidth.toFloat() / videoHeight.toFloat()
        val screenWidth = binding.settingstext.width
        val screenHeight = binding.settingstext.height
        val screenProportion = screenWidth / screenHeight.toFloat()
        val lp = binding.password.layoutParams
        if (videoProportion > screenProportion) {
            lp.width = screenWidth
            lp.height =
                (screenWidth.toFloat() / videoProportion).toInt()
        } else {
            lp.width = (videoProportion * screenHeight.toFloat()).toInt()
            lp.height = screenHeight
        }
        binding.password.layoutParams = lp
        binding.settingslayout.visibility = View.GONE
        mDuration = binding.password.duration
        mStartPosition = 0
        mEndPosition = mDuration
        setProgressBarPosition(mStartPosition)
        binding.password.seekTo(mStartPosition)
        mTimeVideo = mDuration
        binding.cardView.initMaxWidth()
        setTimeFrames()
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so onCompletion is called next.
     */
    override fun onError(mediaPlayer: MediaPlayer, i: Int, i2: Int): Boolean {
        return false
    }

    /**
     * Rewinds to the start of the video, not to the start of the selection.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        binding.password.seekTo(0)
    }

    /**
     * Ending a thumb drag pauses playback and shows the overlay.
     */
    override fun onSeekStop(rangeSeekBarView: RangeSeekBarView, i: Int, minValue: Float) {
        binding.password.pause()
        binding.settingslayout.visibility = View.VISIBLE
    }

    override fun onSeekStart(rangeSeekBarView: RangeSeekBarView, i: Int, minValue : Float) {

    }

    /**
     * value is a percentage of the duration: with 10000 ms, a value of 25 gives 2500. Moving the
     * start thumb also seeks the player to show that frame, while the end thumb only sets the
     * bound. mTimeVideo is updated last, for save's one-second stretch.
     */
    override fun onSeek(rangeSeekBarView: RangeSeekBarView, i: Int, value : Float) {
        if (i == 0) {
            mStartPosition = (mDuration * value / 100L).toInt()
            binding.password.seekTo(mStartPosition)
        } else if (i == 1) {
            mEndPosition = (mDuration * value / 100L).toInt()
        }
        setProgressBarPosition(mStartPosition)
        setTimeFrames()
        mTimeVideo = mEndPosition - mStartPosition
    }

    /**
     * Grabbing the seek bar pauses playback before the user scrubs.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        binding.password.pause()
        binding.settingslayout.visibility = View.VISIBLE
        updateProgress()
    }

    /*
     * SeekBar listeners
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        binding.password.pause()
        binding.settingslayout.visibility = View.VISIBLE
        val duration = mDuration
        // Converts per-mille progress to milliseconds in Long to keep the product in range;
        // progress 250 of 10000 ms gives 2500.
        val newposition = (duration.toLong() * seekBar.progress / 1000L).toInt()
        binding.password.seekTo(newposition)
        updateProgress()
    }

    /**
     * For user drags only, a position outside the selection snaps the bar back to the nearer
     * bound; the player itself is seeked only in onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar, i: Int, z: Boolean) {
        val duration =
            (mDuration.toLong() * i / 1000L).toInt()
        if (z) {
            if (duration < mStartPosition) {
                setProgressBarPosition(mStartPosition)
            } else if (duration > mEndPosition) {
                setProgressBarPosition(mEndPosition)
            }
        }
    }

    /**
     * Converts milliseconds to per-mille progress, so 2500 of 10000 ms gives 250; Long math keeps
     * 1000 * i from overflowing Int.
     */
    fun setProgressBarPosition(i: Int) {
        // Skipped while the duration is still 0.
        if (mDuration > 0) {
            binding.passwordlayout.progress =
                (1000L * i / mDuration).toInt()
        }
    }

    /**
     * These keys are read back in onCreate when the bundle is non-null.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putInt("startPosition", mStartPosition)
        bundle.putInt("endPosition", mEndPosition)
        bundle.putInt("currentPosition", binding.password.currentPosition)
        bundle.putString("path", path)
        bundle.putBoolean("isVideoPlaying", binding.password.isPlaying)
    }

    /**
     * The playing state is read before super. The thumbs then reset to both ends of the bar's
     * width and the bar is re-initialised, and playback and progressTick restart if the video was
     * playing.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        val isVideoPlaying = binding.password.isPlaying
        super.onConfigurationChanged(configuration)
        binding.cardView.setThumbValue(0, 0f)
        binding.cardView.setThumbValue(1, binding.cardView.width.toFloat())
        binding.cardView.initMaxWidth()
        binding.cardView.init()
        if (isVideoPlaying) {
            binding.password.start()
            binding.password.post(progressTick)
            binding.settingslayout.visibility = View.GONE
        }
    }


    companion object {
        @JvmStatic
        fun stringForTime(timeMs: Int): String {
            // For example, 3725000 ms is 3725 s, which is 1 hour, 2 minutes and 5 seconds, giving
            // "01:02:05"; under an hour the hours are dropped, so 65000 ms gives "01:05".
            val totalSeconds = timeMs / 1000
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600
            return if (hours > 0) {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }
}
