/*
 * Lets the user choose a start and end inside a media file and returns that range, in whole
 * seconds, to the calling activity. onCreate reads the path, hooks up the player, the range bar
 * and the per-mille seek bar, then loads the file. onPrepared reads the duration and either starts
 * a selection covering the whole file or applies a restored one. While playing, progressTick polls
 * the position and passes it to every progress listener, and updateProgress pauses at the
 * selection end. The selection survives recreation through onSaveInstanceState, and onPrepared
 * applies it because the duration is only known there.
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
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import gyoom.hammel.R
import com.garterio.hammel.databinding.ActivityVideoTrimBinding

import life.knowledge4.videotrimmer.interfaces.OnProgressVideoListener

class VideoTrimmerActivity : AppCompatActivity(), MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener , OnRangeSeekBarListener, OnProgressVideoListener
{

    // Filled in onCreate with this activity first, then timeVideoView; notifyProgressUpdate calls
    // them in that order.
    private val mListeners: ArrayList<OnProgressVideoListener> = ArrayList()
    lateinit var mGestureDetector: GestureDetector
    // Length in ms read from the player; stays 0 until onPrepared, and several conversions check
    // for 0 to avoid dividing by it.
    private var mDuration = 0
    private var mSrc: Uri? = null
    // Selection start and end in ms, set by onPrepared, onSeek, restore and the save stretch.
    private var mStartPosition = 0
    private var mEndPosition = 0
    // True only while the selection is narrower than the whole file; setTimeFrames keeps it in
    // step.
    private var enableSave = false
    // Set on restore and cleared once onPrepared has applied the restored thumbs and position.
    private var mRestored = false
    private var mRestoredPosition = 0


    lateinit var binding: ActivityVideoTrimBinding

    // Selection length in ms (end minus start), recomputed in onPrepared and onSeek.
    private var mTimeVideo = 0
    private var mResetSeekBar = true
    private val mGestureListener: GestureDetector.SimpleOnGestureListener = GestureListener(this)
    private val mTouchListener: TouchListener = TouchListener(this)

    private var path: String? = ""





	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

       binding = ActivityVideoTrimBinding.inflate(layoutInflater)

        setContentView(binding.root)
		val intent = intent
		if (intent != null)
		{
            path = intent.getStringExtra("EXTRA_VIDEO_PATH")
            val title = intent.getStringExtra("title")
            binding.title?.text = title
        }

        try {
            val durationRetriever = MediaMetadataRetriever()
            try {
                durationRetriever.setDataSource(path)
                durationRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                durationRetriever.release()
            }
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

		binding.btCancel.setOnClickListener { finish() }


        // Toggles playback; starting also restarts the polling loop, which stops by itself once
        // playback stops.
        binding.iconVideoPlay.setOnClickListener {
            if (binding.videoLoader.isPlaying) {
                binding.videoLoader.pause()
                binding.iconVideoPlay.visibility = View.VISIBLE
            }
             else {
                // A selection played to its end starts again from its start.
                if (binding.videoLoader.currentPosition >= mEndPosition) binding.videoLoader.seekTo(mStartPosition)
                binding.videoLoader.start()
                binding.videoLoader.post(progressTick)
                binding.iconVideoPlay.visibility = View.GONE
            }
        }

        // Taps do nothing until the selection differs from the full file.
        binding.btSave.setOnClickListener {
            if (enableSave) {

                binding.iconVideoPlay.visibility = View.VISIBLE

                binding.videoLoader.pause()
                val mediaMetadataRetriever = MediaMetadataRetriever()
                // Reads the duration from mSrc; it stays 0 if the metadata has no duration.
                mediaMetadataRetriever.setDataSource(this, mSrc)
                val dur = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                var duration: Long = 0
                if (dur != null) {
                    duration = java.lang.Long.parseLong(dur)
                }
                // Example: start 2000, end 2400 (mTimeVideo 400) in a 10000 ms file; 7600 > 600,
                // so end becomes 3000. In a 2500 ms file, 100 is not > 600, so start moves back
                // 600 to 1400 and end stays.
                if (mTimeVideo < 1000)
                {
                    // stretch the selection to at least one second
                    mEndPosition += if (duration - mEndPosition > (1000 - mTimeVideo)) {
                        1000 - mTimeVideo
                    } else {
                        if (mStartPosition > 1000 - mTimeVideo) {
                            mStartPosition -= 1000 - mTimeVideo
                        }
                        0
                    }
                }

                // Integer division drops the fraction, so 2999 ms is sent as "2"; the values go
                // out as strings.
                val returnIntent = Intent().apply {
                    putExtra("fromDuration", "" + mStartPosition / 1000)
                    putExtra("toDuration", "" + mEndPosition / 1000)
                    putExtra("path", path)

                }
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        }

        mListeners.add(this)
        mListeners.add(binding.timeVideoView)

        // The seek bar counts per-mille of the duration, which is why every conversion to or from
        // ms uses 1000.
        binding.handlerTop.max = 1000
        binding.handlerTop.secondaryProgress = 0

        binding.timeLineBar.addOnRangeSeekBarListener(this)
        var scaledThumbWidth: Int
        val thumbs = binding.timeLineBar.getThumbs()
        // Width of the first range thumb, or 0 if the bar has no thumbs.
        scaledThumbWidth = thumbs?.get(0)?.getWidthBitmap() ?: 0

        // Shifts the seek bar by the thumb width less half its own thumb, so its track lines up
        // with the range bar's inner edges.
        var offset = scaledThumbWidth - binding.handlerTop.thumb.minimumWidth / 2
        var layoutParams = binding.handlerTop.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(offset, 0, offset, 0)
        binding.handlerTop.layoutParams = layoutParams

        // Set margins TimeLineView
        layoutParams = binding.timeLineView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(scaledThumbWidth, 0, scaledThumbWidth, 0)
        binding.timeLineView.layoutParams = layoutParams

        //Set margins TimeVideoView
        layoutParams = binding.timeVideoView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(scaledThumbWidth, 0, scaledThumbWidth, 0)
        binding.timeVideoView.layoutParams = layoutParams

        binding.handlerTop.setOnSeekBarChangeListener(this)

        binding.videoLoader.setOnPreparedListener(this)
        binding.videoLoader.setOnCompletionListener(this)
        binding.videoLoader.setOnErrorListener(this)

        mGestureDetector = GestureDetector(this, mGestureListener)
       binding.videoLoader.setOnTouchListener(mTouchListener)


        var uri = Uri.parse(path)

        var hasVideo  = false
        // Decides whether to show the video surface or the audio placeholder.
        val retriever = MediaMetadataRetriever()
        try
        {
            retriever.setDataSource(this, uri)
            val extractedMetadata = retriever.extractMetadata( MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
            hasVideo = extractedMetadata == "yes"
            retriever.release()
        } catch (ignored: Exception) {
            // Unreadable files are treated as having no video track
            retriever.release()
            hasVideo = false
        }

  if (hasVideo){
      binding.audioImagePlaceholder?.visibility = View.GONE
      binding.videoLoader.visibility = View.VISIBLE
  }
        else{
      binding.audioImagePlaceholder?.visibility = View.VISIBLE
      binding.videoLoader.visibility = View.GONE
  }

        // Restores the selection and position; onPrepared later turns them into thumb values
        // because mDuration is still 0 here.
        if (savedInstanceState != null) {
            mStartPosition = savedInstanceState.getInt("startPosition")
            mEndPosition = savedInstanceState.getInt("endPosition")
            path = savedInstanceState.getString("path")
            val currentPosition = savedInstanceState.getInt("currentPosition")
            var isVideoPlaying = savedInstanceState.getBoolean("isVideoPlaying")

            mSrc = Uri.parse(path)

            setVideoURI(Uri.parse(path))

            binding.videoLoader.seekTo(currentPosition)
            mRestored = true
            mRestoredPosition = currentPosition

            // mDuration is still 0 here until onPrepared runs, which then applies the restored
            // selection.


            if (isVideoPlaying) {
                binding.videoLoader.start()
                binding.iconVideoPlay.visibility = View.GONE
            }
            else {
                binding.iconVideoPlay.visibility = View.VISIBLE
            }


        }
		else
		{
            // A fresh start; onPrepared will select the full file.
            setVideoURI(Uri.parse(path))
		}



	}



    override fun onPrepared(mp: MediaPlayer)
	{


        // Fits the video inside the layout, keeping its aspect. Example: 1920x1080 into 1000x1000
        // gives ratio 1.78 > 1.0, so width 1000 and height 562.
        val ratio: Float = mp.videoWidth / mp.videoHeight.toFloat()

        val originalWidth: Int = binding.layoutSurfaceView.width
        val originalHeight: Int = binding.layoutSurfaceView.height
        val ratioOriginal = originalWidth / originalHeight.toFloat()

        val p: ViewGroup.LayoutParams = binding.videoLoader.layoutParams

         if (ratio > ratioOriginal) {
            p.width = originalWidth
            p.height = (originalWidth / ratio).toInt()
        } else {
            p.width = (ratio * originalHeight).toInt()
            p.height = originalHeight
        }

        binding.videoLoader.layoutParams = p

        binding.iconVideoPlay.visibility = View.GONE

        // The duration is read from the player here; a new selection starts as the full file,
        // while a restored selection and position are kept.
        mDuration = binding.videoLoader.duration
        // A restore only applies once a real duration is known; otherwise the selection falls back
        // to the whole file.
        if (mRestored && mDuration > 0) {
            mRestored = false
            // A thumb's val is a percentage, as onSeek reads it; initMaxWidth below turns it into
            // a position on the bar.
            binding.timeLineBar.thumbs[0].`val` = mStartPosition * 100f / mDuration
            binding.timeLineBar.thumbs[1].`val` = mEndPosition * 100f / mDuration
            setProgressBarPosition(mRestoredPosition)
            binding.videoLoader.seekTo(mRestoredPosition)
        } else {
            mStartPosition = 0
            mEndPosition = mDuration
            setProgressBarPosition(mStartPosition)
            binding.videoLoader.seekTo(mStartPosition)
        }
        mTimeVideo = mEndPosition - mStartPosition
        // Run after the thumb values are set so the bar lays them out from those values.
        binding.timeLineBar.initMaxWidth()
        setTimeFrames()
        // Only keeps polling if playback is already running.
        binding.videoLoader.post(progressTick)


	}

	private fun setProgressBarPosition(position: Int)
	{
		if (mDuration > 0)
		{
			// Long math keeps 1000 × position from overflowing Int past about 35.8 minutes.
			// Example: 30000 ms of 60000 gives 500.
			val pos = 1000L * position / mDuration
			binding.handlerTop.progress = pos.toInt()

		}
	}

	private fun setTimeFrames()
	{
		binding.textTimeSelectionStart.text = stringForTime(mStartPosition)
		binding.textTimeSelectionEnd.text = stringForTime(mEndPosition)
         // A selection spanning the whole file counts as no trim, so save is greyed out and
         // disabled.
         if (mStartPosition <= 0 && mEndPosition >= mDuration) {
             enableSave = false
             binding.btSave.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray))
         } else {
             enableSave = true
             binding.btSave.setTextColor(ContextCompat.getColor(this, android.R.color.white))
         }
	}

	fun stringForTime(timeMs: Int): String
	{
		// Example: 3725000 ms gives 3725 s, shown as 01:02:05; 65000 ms gives 01:05, with the
		// hours left out.
		val totalSeconds = timeMs / 1000

		val seconds = totalSeconds % 60
		val minutes = totalSeconds / 60 % 60
		val hours = totalSeconds / 3600
		return if (hours > 0)
        {
			String.format("%02d:%02d:%02d", hours, minutes, seconds)
		}
		else
        {
			String.format("%02d:%02d", minutes, seconds)
		}



	}

	override fun updateProgress(time: Int, max: Float)
	{
             // This activity's own listener callback; reaching the selection end pauses and
             // returns before the bar is moved.
             if (time >= mEndPosition) {
                 binding.videoLoader.pause()
                 binding.iconVideoPlay.visibility = View.VISIBLE
                 mResetSeekBar = true
                 return
             }

             setProgressBarPosition(time)

	}

	// While the video plays, the listeners hear the position every 100 ms, so playback pauses at
	// the selection end.
	private val progressTick: Runnable = object : Runnable {
		override fun run() {
			if (!binding.videoLoader.isPlaying) return
			notifyProgressUpdate()
			binding.videoLoader.postDelayed(this, 100)
		}
	}

	fun notifyProgressUpdate()
	{
		// Before onPrepared there is no duration to scale against, so no listener is called.
		if (mDuration == 0)
        {
			return
		}
		val position: Int = binding.videoLoader.currentPosition
		// Every listener is notified here; the percentage uses Int
		// arithmetic, so it is truncated before conversion to Float.
		for (listener in mListeners) {
			listener.updateProgress(position, (position * 100 / mDuration).toFloat())
		}

	}

    // Range bar creation callback; nothing to do here.
    override fun onCreate(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float) {

    }

    // At the end of the file the player goes back to 0.
    override fun onCompletion(mp: MediaPlayer)
	{
        binding.videoLoader.seekTo(0)
	}

	// Reads the playing state first, then resets both thumbs to the bar's ends and re-lays the bar
	// for the new size, resuming playback and polling if it was playing.
	override fun onConfigurationChanged(newConfig: Configuration)
	{
        val isVideo = binding.videoLoader.isPlaying
		super.onConfigurationChanged(newConfig)
        binding.timeLineBar.setThumbValue(0,0f);
        binding.timeLineBar.setThumbValue(1, binding.timeLineBar.width.toFloat())

        binding.timeLineBar.initMaxWidth()
        binding.timeLineBar.init()

		if (isVideo)
		{
            binding.videoLoader.start()
            binding.videoLoader.post(progressTick)
            binding.iconVideoPlay.visibility = View.GONE
		}
	}

	// Returning false reports the error as not handled by this listener.
	override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean = false

	// A drag outside the selection snaps the bar back to the nearest bound. Example: duration
	// 60000, progress 100 gives 6000 ms; with start 10000 the bar goes to 166.
	override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)
	{
		val newPosition = mDuration.toLong() * progress / 1000L
		val position: Int = newPosition.toInt()
		if (fromUser)
		{
			if (position < mStartPosition)
			{
				setProgressBarPosition(mStartPosition)
			}
			else if (position > mEndPosition)
			{
				setProgressBarPosition(mEndPosition)
			}
        }
	}



	// Keys must match those read in onCreate's restore branch.
	override fun onSaveInstanceState(outState: Bundle)
	{
		super.onSaveInstanceState(outState)
		outState.putInt("startPosition", mStartPosition)
		outState.putInt("endPosition", mEndPosition)
		outState.putInt("currentPosition", binding.videoLoader.currentPosition)
        outState.putString("path", path)
		outState.putBoolean("isVideoPlaying", binding.videoLoader.isPlaying)

	}

    // value is a percentage of the duration. Example: 25 of 60000 ms gives 15000. Only the start
    // thumb seeks the player, but either thumb moves the bar to the start.
    override fun onSeek(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float) {
        when (index) {
            0 -> {
                mStartPosition = (mDuration * value / 100L).toInt()
                binding.videoLoader.seekTo(mStartPosition)
            }
            1 -> mEndPosition = (mDuration * value / 100L).toInt()
            else -> {}
        }
        setProgressBarPosition(mStartPosition)
        setTimeFrames()
        mTimeVideo = mEndPosition - mStartPosition
    }

    override fun onSeekStart(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float) {

    }

    // Ending a thumb drag leaves playback paused with the play icon shown.
    override fun onSeekStop(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float) {


        binding.videoLoader.pause()
        binding.iconVideoPlay.visibility = View.VISIBLE
    }

    // Pauses while the user drags the position bar.
    override fun onStartTrackingTouch(seekBar: SeekBar)
	{
        binding.videoLoader.pause()
        binding.iconVideoPlay.visibility = View.VISIBLE

		notifyProgressUpdate()
	}

	override fun onStopTrackingTouch(seekBar: SeekBar)
	{
        binding.videoLoader.pause()
        binding.iconVideoPlay.visibility = View.VISIBLE
        // Converts per-mille back to ms; progress 500 of 60000 gives 30000.
        val newPosition: Int = (seekBar.progress.toLong() * mDuration / 1000L).toInt()
        binding.videoLoader.seekTo(newPosition)
        notifyProgressUpdate()
	}

    // Keeps the URI for the save handler's metadata read and passes it to the timeline for
    // thumbnails.
    fun setVideoURI(mSrc: Uri?) {
        this.mSrc = mSrc
      binding.videoLoader.setVideoURI(this.mSrc)
       binding.videoLoader.requestFocus()
        mSrc?.let { binding.timeLineView.setVideo(it) }
    }


}
