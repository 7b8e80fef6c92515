/*
 * Sends clicks from the media player screen's controls to actions on MediaPlayerActivity, with one
 * listener per control told apart by the itemPosition given at construction. Each case reads and
 * writes the activity's public state directly (isLocked, fullscreen, isTimerEnabled,
 * isNextEnabled, view visibility) and drives its exoplayer, which may be null, so most player
 * calls are guarded. Some positions share behaviour: 1 and 23 both toggle the timer, 12 and 22
 * both toggle controlsMenu, and 13 to 21 map to fixed playback speeds. Position 4 saves playback
 * state with Hawk and returns a result to the caller before the player is released.
 */
package com.example.garterio.view.mediaplayer

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import com.orhanobut.hawk.Hawk

/**
 * itemPosition is fixed for the listener's life, so each view needs a listener built with the
 * position of its action; positions outside 0 to 23 fall to the picture-in-picture branch.
 */
class MediaPlayerClickListener(private val activity: MediaPlayerActivity, private val itemPosition: Int): View.OnClickListener {


    override fun onClick(v: View?) {
        // One listener class serves many buttons; the id picks the action
        when (itemPosition) {
            // Unlock: undoes position 5, restoring lockButton, hiding clearTextLink and letting
            // the PlayerView show its controller again, shown at once.
            0 -> {
                activity.lockButton.visibility = View.VISIBLE
                activity.binding.clearTextLink.visibility = View.GONE
                activity.isLocked = false
                (activity.binding.progressBar as PlayerView).useController = true
                (activity.binding.progressBar as PlayerView).showController()
                activity.isLocked = false
            }
            1 -> {
                // Acts as a toggle: a running timer is cancelled with no dialog, otherwise the
                // dialog opens with its create callback wired to the activity.
                if (activity.isTimerEnabled) {
                    // Timer is already enabled, disable it
                    activity.disableTimer()
                } else {
                    // Timer is not enabled, show the dialog
                    val dialogFragment = CreateFileDialogFragment()
                    dialogFragment.onTimerCreateClicked = MediaPlayerOnCreateLambda(
                        activity, 4)
                    dialogFragment.show(activity.supportFragmentManager, "create_timer_fragment")
                }
            }
            // The controller is hidden first so it is not carried into picture-in-picture; with no
            // player the elvis passes true as the playing flag.
            2 -> {
                (activity.binding.progressBar as PlayerView).hideController()
                activity.switchToPIPMode(activity.exoplayer?.isPlaying ?: true)
            }
            3 -> {
                // Progress is saved under the current item's title; a null title becomes the text
                // "null" through Kotlin's nullable toString.
                activity.saveLastDuration(activity.exoplayer?.currentMediaItem?.mediaMetadata?.title.toString())
                activity.onBackPressed()
            }
            4 -> {
                Hawk.put("paths", activity.paths)
                Hawk.put("repeatToggleMode", activity.repeatToggleMode)
                Hawk.put("isShuffleEnabled", activity.isShuffleEnabled)
                Hawk.put("isNextEnabled", activity.isNextEnabled)
                // With no player, the position and index stored here are null.
                Hawk.put("currentPosition", activity.exoplayer?.currentPosition)
                Hawk.put("currentItemIndex", activity.exoplayer?.currentMediaItemIndex)
                // The caller receives RESULT_OK with show_media_item set to true.
                val resultIntent = Intent()
                resultIntent.putExtra("show_media_item", true)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
                // Release comes after the position and index are read above; reversing the order
                // would store values from a released player. The service gets a new one for the
                // mini player.
                activity.exoplayer?.release()
                activity.mediaPlayerService.newPlayer()
            }
            5 -> {
                // Lock: the controller is hidden before useController is turned off, so taps
                // cannot bring it back; MediaPlayerTouchListener also skips gestures while
                // isLocked is true.
                activity.lockButton.visibility = View.GONE
                activity.binding.clearTextLink.visibility = View.VISIBLE
                activity.isLocked = true
                (activity.binding.progressBar as PlayerView).hideController()
                (activity.binding.progressBar as PlayerView).useController = false
            }

            6 -> {
                // Flips between portrait with visible system UI and immersive landscape;
                // fullscreen is set last in each branch, so it records which one ran.
                if (activity.fullscreen) {
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    if (activity.supportActionBar != null) {
                        activity.supportActionBar!!.show()
                    }
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    // Reassigning layoutParams makes the PlayerView lay out again after the
                    // orientation change.
                    val params = (activity.binding.progressBar as PlayerView).layoutParams as ConstraintLayout.LayoutParams
                    params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                    (activity.binding.progressBar as PlayerView).layoutParams = params
                    activity.fullscreen = false
                } else {

                    // Immersive sticky lets a swipe show the hidden bars for a moment before they
                    // hide again.
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    if (activity.supportActionBar != null) {
                        activity.supportActionBar!!.hide()
                    }

                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                    val params = (activity.binding.progressBar as PlayerView).layoutParams as ConstraintLayout.LayoutParams
                    params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                    (activity.binding.progressBar as PlayerView).layoutParams = params
                    activity.fullscreen = true
                }
            }
            7 -> {
                // Seeks and then resumes, so skipping from a paused state starts playback.
                if (activity.exoplayer != null) {
                    activity.exoplayer!!.seekToNextMediaItem()
                }
                if (activity.exoplayer != null) {
                    activity.exoplayer!!.play()
                }
            }
            8 -> {
                // Reads the index without asserting; with no player the null checks below skip
                // every call.
                if (activity.exoplayer?.currentMediaItemIndex != 0) {
                    if (activity.exoplayer != null) {
                        activity.exoplayer!!.seekToPreviousMediaItem()
                    }
                    if (activity.exoplayer != null) {
                        activity.exoplayer!!.play()
                    }
                } else {
                    if (activity.exoplayer != null) {
                        activity.exoplayer!!.seekTo(0L)
                    }
                }
            }
            9 -> {
                // Play and pause buttons swap visibility so only the opposite action is shown;
                // position 10 mirrors this one.
                activity.exoplay.visibility = View.GONE
                activity.exopause.visibility = View.VISIBLE
                if (activity.exoplayer != null) {
                    activity.exoplayer!!.play()
                }
            }
            10 -> {
                activity.exopause.visibility = View.GONE
                activity.exoplay.visibility = View.VISIBLE
                if (activity.exoplayer != null) {
                    activity.exoplayer!!.pause()
                }
            }
            11 ->{
                // The flag is flipped before toggleNextMode runs, so that call sees the new value.
                activity.isNextEnabled = !activity.isNextEnabled
                activity.toggleNextMode()
            }
            12 ->{
                // Each click flips controlsMenu between visible and gone, the same as position 22.
                if (activity.controlsMenu.visibility == View.VISIBLE) {
                    activity.controlsMenu.visibility = View.GONE
                } else {
                    activity.controlsMenu.visibility = View.VISIBLE
                }
            }
            // Speed falls as the position rises: 13 gives 2.0, 17 gives normal 1.0, 21 gives 0.25.
            13 -> activity.setspeed(2.0)
            14 -> activity.setspeed(1.75)
            15 -> activity.setspeed(1.5)
            16 -> activity.setspeed(1.25)
            17 -> activity.setspeed(1.0)
            18 -> activity.setspeed(0.9)
            19 -> activity.setspeed(0.75)
            20 -> activity.setspeed(0.5)
            21 -> activity.setspeed(0.25)
            22 -> {
                if (activity.controlsMenu.visibility == View.VISIBLE) {
                    activity.controlsMenu.visibility = View.GONE
                } else {
                    activity.controlsMenu.visibility = View.VISIBLE
                }
            }
            23 -> {
                if (activity.isTimerEnabled) {
                    // Timer is already enabled, disable it
                    activity.disableTimer()
                } else {
                    // Timer is not enabled, show the dialog
                    val dialogFragment = CreateFileDialogFragment()
                    dialogFragment.onTimerCreateClicked = MediaPlayerOnCreateLambda(
                        activity,4)
                    dialogFragment.show(activity.supportFragmentManager, "create_timer_fragment")
                }

            }
            else -> {
                // Any unlisted position, such as 24, enters picture-in-picture like position 2 but
                // without hiding the controller first.
                activity.switchToPIPMode(activity.exoplayer?.isPlaying ?: true)
            }
        }

    }


}
