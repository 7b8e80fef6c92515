/*
 * Toggles mute on a long press unless the activity reports a scroll, showing soundIcon with the
 * new state and scheduling a delayed task on the activity's handler.
 */
package com.example.garterio.view.mediaplayer

import android.view.View
import gyoom.hammel.R

class MuteToggleListener(private val activity: MediaPlayerActivity): View.OnLongClickListener{



    override fun onLongClick(v: View?): Boolean {
        if (!activity.isScroll) {
            activity.soundIcon.visibility = View.VISIBLE
            // Icon and volume here describe the state being entered, since isMuted flips
            // afterwards: a muted player returns to full volume 1f.
            if (activity.isMuted) {
                activity.soundIcon.setImageResource(R.drawable.baseline_volume_un_mute)
                if (activity.exoplayer != null) {
                    activity.exoplayer!!.volume = 1f
                }
            } else {
                activity.soundIcon.setImageResource(R.drawable.baseline_volume_off_24)
                if (activity.exoplayer != null) {
                    activity.exoplayer!!.volume = 0f
                }
            }
            activity.isMuted = !(activity.isMuted)
            activity.handler.postDelayed(
                MediaPlayerActivity.DelayedRunnable(
                    activity,
                    23
                ), 2000
            )
        }
        // Returning true even while scrolling consumes every long press, so no click follows it.
        return true

    }

}
