/*
 * Mirrors a media3 player's events into a FoldersFragment's controls: play and pause icons, the
 * subtitle text, the shuffle and repeat labels, and the pause-at-end settings. The listener keeps
 * no state of its own. It reads and writes the fragment's isShuffleEnabled, isNextEnabled and
 * repeatToggleMode fields, which every setPauseAtEndOfMediaItem call receives as its three flags.
 * On errors, paths is indexed by the player's current media item index, so it is expected to
 * follow the same order as the player's playlist.
 */
package com.example.garterio.view.folders

import android.content.res.ColorStateList
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.example.garterio.helper.FileUtil

import gyoom.hammel.R

class PlayerStateListener(
    private val fragment: FoldersFragment,
    private val paths: List<String>
) : Player.Listener {
    /**
     * Exactly one of the two buttons is visible: play while stopped or paused, pause while
     * playing.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (!isPlaying) {
            fragment.exoplay.visibility = View.VISIBLE
            fragment.exopause.visibility = View.GONE
        } else {
            fragment.exoplay.visibility = View.GONE
            fragment.exopause.visibility = View.VISIBLE
        }
    }

    override fun onMediaItemTransition(item: MediaItem?, reason: Int) {
        Log.d("onMediaItemTransition", "true")
        // If the item, its metadata or its display title is null, Kotlin's nullable toString()
        // sets the text "null".
        fragment.mediaSubtitle.text = item?.mediaMetadata?.displayTitle.toString()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Playback starts each time the player becomes ready. The controller is shown only while
        // the fragment's binding still exists, so a destroyed view is never touched.
        if (playbackState == Player.STATE_READY) {
            fragment.exoplayer?.play()
            if (fragment._binding != null) {
                fragment.requireActivity().findViewById<PlayerView>(R.id.video_player_view)
                    .showController()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        try {
            // Hands the failing item to the system video player, then shows the error alert. If
            // the lookup throws, for example when the index is beyond paths, only the alert is
            // shown.
            val exoPlayerMediaIndex = fragment.exoplayer?.currentMediaItemIndex

            if (exoPlayerMediaIndex != null) {
                fragment.openVideoSystem(paths[exoPlayerMediaIndex])
            }
            val txt = fragment.getString(R.string.unexpected_error)
            FileUtil.showAlerter(R.color.red, R.drawable.error, fragment, txt)
        } catch (ex: Exception) {
            val txt = fragment.getString(R.string.unexpected_error)
            FileUtil.showAlerter(R.color.red, R.drawable.error, fragment, txt)
        }
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        if (shuffleModeEnabled) {
            fragment.isShuffleEnabled = true
            FoldersFragment.enableTextView(fragment.shuffleTextView)
            // Turning shuffle on switches next mode off and greys its button to white_50. It then
            // updates pause-at-end once for that change, before the update below that always runs.
            // A repeatToggleMode of 1 or 2 counts as repeat on, matching the values set in
            // onRepeatModeChanged.
            if (fragment.isNextEnabled) {
                fragment.isNextEnabled = false
                FoldersFragment.disableTextView(fragment.nextTextView)
                ImageViewCompat.setImageTintList(
                    fragment.enableNextButton,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(fragment.enableNextButton.context, R.color.white_50)
                    )
                )
                fragment.setPauseAtEndOfMediaItem(
                    fragment.isShuffleEnabled,
                    fragment.isNextEnabled,
                    fragment.repeatToggleMode == 1 || fragment.repeatToggleMode == 2
                )
            }
            // Passes true directly because isShuffleEnabled was set just above.
            fragment.setPauseAtEndOfMediaItem(
                true,
                fragment.isNextEnabled,
                fragment.repeatToggleMode == 1 || fragment.repeatToggleMode == 2
            )
        } else {
            // disable shuffle
            fragment.isShuffleEnabled = false
            FoldersFragment.disableTextView(fragment.shuffleTextView)
            fragment.setPauseAtEndOfMediaItem(
                false,
                fragment.isNextEnabled,
                fragment.repeatToggleMode == 1 || fragment.repeatToggleMode == 2
            )
        }
    }


    /**
     * Stores the mode as repeatToggleMode 0, 1 or 2. Pause-at-end gets repeat as false only for
     * REPEAT_MODE_OFF.
     */
    override fun onRepeatModeChanged(repeatMode: Int) {
        val exoPlayer = fragment.exoplayer
        when (repeatMode) {
            Player.REPEAT_MODE_OFF -> {
                // disable repeat
                FoldersFragment.disableTextView(fragment.repeatTextView)
                fragment.repeatToggleMode = 0
                fragment.setPauseAtEndOfMediaItem(
                    fragment.isShuffleEnabled,
                    fragment.isNextEnabled,
                    false
                )

            }

            Player.REPEAT_MODE_ONE -> {
                // repeat one
                FoldersFragment.enableTextView(fragment.repeatTextView)
                fragment.repeatToggleMode = 1
                fragment.setPauseAtEndOfMediaItem(
                    fragment.isShuffleEnabled,
                    fragment.isNextEnabled,
                    true
                )
                // While next mode is enabled, repeat-one is switched to repeat-all on the player.
                // The player then reports REPEAT_MODE_ALL back here, which sets repeatToggleMode
                // to 2.
                if (fragment.isNextEnabled) {
                    exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
                }
            }

            Player.REPEAT_MODE_ALL -> {
                // repeat all
                FoldersFragment.enableTextView(fragment.repeatTextView)
                fragment.repeatToggleMode = 2
                fragment.setPauseAtEndOfMediaItem(
                    fragment.isShuffleEnabled,
                    fragment.isNextEnabled,
                    true
                )

            }
        }
    }
}
