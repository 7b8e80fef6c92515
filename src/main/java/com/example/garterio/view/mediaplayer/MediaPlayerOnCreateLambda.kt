/*
 * Packs several MediaPlayerActivity actions into one Function1 and picks one by classId. Ids 0 to
 * 3 act on a Unit event: exit, pause, resume or continue in the background. Other ids read a
 * minute count and run a sleep timer. The timer writes countDownTimer and isTimerEnabled on the
 * activity, shows its countdown in titleContainer, and when it ends pauses playback and calls
 * disableTimer.
 */
package com.example.garterio.view.mediaplayer

import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.media3.ui.PlayerView

import gyoom.hammel.R

import kotlin.jvm.internal.Lambda

class MediaPlayerOnCreateLambda (private val activity: MediaPlayerActivity,
                                 private val classId: Int
) : Lambda<Any>(1), Function1<Any?,Any> {

    // Ids 0..3 take a Unit event; any other id starts the sleep timer for the given minutes
    override fun invoke(p1: Any?): Any =
        when (classId) {
            0,1,2,3 -> handleUnit(p1 as Unit)
            else -> {
                // Minutes become seconds and then milliseconds. For example, 5 gives 300 seconds
                // and a 300000 ms countdown that ticks each second and shows text such as 05:00.
                // If p1 is not a Long, the cast throws.
                val seconds = (p1 as Long) * 60
                activity.binding.titleContainer.visibility = View.VISIBLE
                val timer = object : CountDownTimer(seconds * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        (activity.binding.titleContainer as TextView).text =
                            DateUtils.formatElapsedTime(millisUntilFinished / 1000)
                    }

                    override fun onFinish() {
                        activity.exoplayer?.pause()
                        activity.disableTimer()
                    }
                }
                // The timer is stored on the activity before it starts, so other activity code can
                // reach the running timer.
                activity.countDownTimer = timer
                timer.start()
                activity.isTimerEnabled = true
                MediaPlayerActivity.setTintBackgroundColor(activity.timerButton, R.color.white)
                Unit
            }
        }

    private fun handleUnit(unit: Unit): Any {
        when (classId) {
            0 -> {
                // Save the position, release the media player and finish the activity
                activity.fromBackPressed = true
                // The first failing step skips the rest of this block. If unbindService throws,
                // unregisterReceiver never runs, but the player is still stopped and released and
                // the activity still finishes.
                try {
                    activity.saveLastDuration(activity.exoplayer?.currentMediaItem?.mediaMetadata?.title.toString())
                    activity.unbindService(activity.playerServiceConnection)
                    activity.unregisterReceiver(activity.pipReceiver)
                }catch (_:Exception){}
                if (activity.exoplayer?.isPlaying == true) {
                    activity.exoplayer?.stop()
                }
                activity.exoplayer?.release()
                activity.finish()
            }
            1 -> {
                // Pause playback and hide the controls
                activity.exoplayer?.pause()
                // updatePIP receives the activity's isPlaying flag, which onIsPlayingChanged keeps
                // in step with the player.
                activity.updatePIP(activity.isPlaying)
                (activity.binding.progressBar as PlayerView).hideController()
            }
            2 -> {
                // Resume playback and hide the controls
                activity.exoplayer?.play()
                activity.updatePIP(activity.isPlaying)
                (activity.binding.progressBar as PlayerView).hideController()
            }
            else -> {
                // Keep playing in the background and close the screen
                activity.pPlayBackground = true
                // pPlayBackground is set before finish so the activity can tell this exit apart
                // from a back-press exit, which sets fromBackPressed instead.
                activity.finish()
            }
        }
        return Unit
    }
}
