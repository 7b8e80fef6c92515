/*
 * Mirrors player events into MediaPlayerActivity's flags and views: play and pause button
 * visibility, the subtitle text, starting playback once ready, falling back to a system player on
 * errors, and turning repeat and shuffle changes into setPauseAtEndOfMediaItem calls. The listener
 * keeps only the starting position and the path list, whose indexes must match the player's media
 * item indexes. It reads and writes the activity fields isNextEnabled, isShuffleEnabled and
 * repeatToggleMode, so the activity's exoplayer must be set before these callbacks fire, since
 * several handlers dereference it with !!.
 */
package com.example.garterio.view.mediaplayer

import android.util.Log
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.PlaybackException
import com.example.garterio.helper.FileUtil

import com.orhanobut.hawk.Hawk

import gyoom.hammel.R

import kotlin.math.roundToInt

class ExoPlayerListener(
    private val activity: MediaPlayerActivity,
    private val currentPosition: Long,
    private val paths: ArrayList<String>
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        activity.isPlaying = isPlaying
        if (!isPlaying) {
            // Position and duration are rounded to whole seconds, so playback stopping near the
            // end counts as finished: 59600 ms and 60200 ms both round to 60.
            val index = (activity.exoplayer!!.currentPosition/1000f).roundToInt()
            val max = (activity.exoplayer!!.duration/1000f).roundToInt()
            // The timer is turned off only when playback stopped at the end and next-item mode is
            // off, because no further item will play.
            if (index == max && !activity.isNextEnabled){
                activity.disableTimer()
            }
            activity.exoplay.visibility = View.VISIBLE
            activity.exopause.visibility = View.GONE
        } else {
            activity.exoplay.visibility = View.GONE
            activity.exopause.visibility = View.VISIBLE
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        Log.d("onMediaItemTransition","true")
        activity.mediaSubtitle.text = mediaItem?.mediaMetadata?.displayTitle.toString()
    }

    /**
     * Saved positions are looked up in Hawk under the current item's title string, so items with
     * the same title share one entry.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Start playback once ready, unless this is a fresh start with no saved position for the
        // item (saved positions count only with "complete player" on)
        if (playbackState == Player.STATE_READY &&
            ((activity.exoplayer!!.currentPosition == 0L && activity.exoplayer!!.currentMediaItemIndex == 0)
                    || currentPosition != 0L
                    || (Hawk.get("complete_player", true) &&
                        Hawk.get(activity.exoplayer?.currentMediaItem?.mediaMetadata?.title.toString(), 0L) != 0L))) {
            activity.exoplayer?.play()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        try {
            // Hands the file at the player's current index to the system player, which relies on
            // paths following the playlist order. A bad index or a null player throws, and the
            // catch shows the same alert without the fallback.
            activity.openVideoSystem(paths[activity.exoplayer?.currentMediaItemIndex!!])
            FileUtil.showAlerter(
                activity,
                activity.getString(R.string.unexpected_error),
                R.color.red,
                R.drawable.error
            )
        } catch (ignored: Exception) {
            FileUtil.showAlerter(
                activity,
                activity.getString(R.string.unexpected_error),
                R.color.red,
                R.drawable.error
            )
        }
    }

    /**
     * Player repeat modes map to repeatToggleMode 0, 1 and 2, and the repeat argument passed on is
     * true for both ONE and ALL.
     */
    override fun onRepeatModeChanged(repeatMode: Int) {
        when (repeatMode) {
            Player.REPEAT_MODE_OFF -> {
                activity.repeatToggleMode = 0
                activity.setPauseAtEndOfMediaItem(
                    activity.isShuffleEnabled,
                    activity.isNextEnabled,
                    false
                )
            }
            Player.REPEAT_MODE_ONE -> {
                activity.repeatToggleMode = 1
                activity.setPauseAtEndOfMediaItem(
                    activity.isShuffleEnabled,
                    activity.isNextEnabled,
                    true
                )
                // With next-item mode on, repeat-one is switched to repeat-all. Setting the mode
                // fires this callback again with ALL, which leaves repeatToggleMode at 2.
                if (activity.isNextEnabled) {
                    activity.exoplayer?.repeatMode = Player.REPEAT_MODE_ALL
                }
            }
            Player.REPEAT_MODE_ALL -> {
                activity.repeatToggleMode = 2
                activity.setPauseAtEndOfMediaItem(
                    activity.isShuffleEnabled,
                    activity.isNextEnabled,
                    true
                )
            }
        }
    }

    /**
     * Shuffle and next-item mode are kept exclusive, so turning shuffle on clears isNextEnabled
     * and dims the next button.
     */
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        if (shuffleModeEnabled) {
            activity.isShuffleEnabled = true
            if (activity.isNextEnabled) {
                activity.isNextEnabled = false
                MediaPlayerActivity.setTintBackgroundColor(
                    activity.enableNextButton,
                    R.color.white_50
                )
                activity.setPauseAtEndOfMediaItem(
                    activity.isShuffleEnabled,
                    activity.isNextEnabled,
                    activity.repeatToggleMode == 1 || activity.repeatToggleMode == 2
                )
            }
            // The repeat argument is true when repeatToggleMode is 1 or 2, meaning repeat-one or
            // repeat-all.
            activity.setPauseAtEndOfMediaItem(
                true,
                activity.isNextEnabled,
                activity.repeatToggleMode == 1 || activity.repeatToggleMode == 2
            )
        } else {
            activity.isShuffleEnabled = false
            activity.setPauseAtEndOfMediaItem(
                false,
                activity.isNextEnabled,
                activity.repeatToggleMode == 1 || activity.repeatToggleMode == 2
            )
        }
    }

}
