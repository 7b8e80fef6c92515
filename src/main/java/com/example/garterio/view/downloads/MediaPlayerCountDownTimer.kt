/*
 * Counts down in one-second ticks, writing the remaining time as mm:ss into the activity's title
 * text and its secound field; on finish it hides that text, flips the player between playing and
 * paused, and tints the timer button.
 */
package com.example.garterio.view.downloads

import android.os.CountDownTimer
import android.view.View
import com.example.garterio.view.mediaplayer.MediaPlayerActivity
import gyoom.hammel.R
import java.util.Locale

/**
 * Player timer: shows the remaining time and toggles playback when it runs out
 */
class MediaPlayerCountDownTimer(private val activity: MediaPlayerActivity, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(p0: Long) {
        // Hours are dropped: 3,725,000 ms gives 62 % 60 = 2 minutes and 5 seconds, shown as 02:05.
        val minute = p0 / 60000 % 60
        activity.secound = p0 / 1000 % 60
        activity.binding.titleContainer.text =
            String.format(Locale.US, "%02d:%02d", minute, activity.secound)
    }

    override fun onFinish() {
        activity.binding.titleContainer.visibility = View.GONE
        if (activity.exoplayer?.isPlaying == true) {
            activity.exoplayer?.pause()
        } else {
            activity.exoplayer?.play()
        }
        activity.timerButton.setTintBackgroundColor(
            R.color.white_50
        )
    }
}
