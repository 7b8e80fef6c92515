/*
 * Binds an activity, a fragment or a view model to a local service and, once connected, wires the
 * owner's state to the service. The constructor's classId picks which branch runs in both
 * callbacks, and owner is cast to the matching type. For the folders branch, saved playback
 * settings and paths are read from Hawk and turned into a player queue. On disconnect, the folders
 * branch saves the current position under the item's title, which the next connect reads back.
 */
package com.google.android.play.core.review.internal

import android.content.ComponentName
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import android.util.Log
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.ui.PlayerView
import com.example.garterio.shared.viewmodels.DownloadFeatureViewModel
import com.example.garterio.view.downloads.DownloadService
import com.example.garterio.view.folders.PlayerStateListener
import com.example.garterio.view.folders.FoldersFragment
import com.example.garterio.view.folders.FoldersFragmentClickListener
import com.example.garterio.view.mediaplayer.MediaPlayerActivity
import com.example.garterio.view.mediaplayer.chromecast.ChromecastModel
import com.example.garterio.view.mediaplayer.service.ExoPlayerService
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R
import java.io.File
import java.util.ArrayList

/**
 * Defines callbacks for service binding, passed to bindService(). classId selects the type owner is
 * cast to: 2 DownloadFeatureViewModel, 3 FoldersFragment (its mini player), 5 MediaPlayerActivity (the owners of the library
 * branches that were merged in here, R8 pieces of other libraries, are not in this tree).
 */
class OwnerServiceConnection(
  val owner: Any,
  val classId: Int
) :
  ServiceConnection {

  /**
   * Any classId other than 2, 3 or 5 matches no branch and does nothing. A classId that disagrees
   * with owner's real type makes the cast throw ClassCastException.
   */
  override fun onServiceConnected(name: ComponentName, mRemote: IBinder) {
    when (classId) {
      3 -> {
        val _binder = owner as FoldersFragment
        _binder.apply {
          Log.d(TAG, "ServiceConnection: connected to service.")
          isServiceConnected = true
          // We've bound to LocalService, cast the IBinder and get LocalService instance
          val binder = mRemote as ExoPlayerService.LocalBinder
          // Both the service and its player must be non-null here, or the !! operators throw
          // NullPointerException before any view is wired.
          mediaPlayerService = binder.getService()!!
          exoplayer = mediaPlayerService.player!!
          mediaSubtitle =
            binding.videoPlayerView.findViewById(R.id.mediaTitle)
          closeMediaItemButton = binding.videoPlayerView.findViewById(R.id.closeButton)
          enableNextButton = binding.videoPlayerView.findViewById(R.id.enable_next)
          expandButton = binding.videoPlayerView.findViewById(R.id.expandButton)
          speedTextView = binding.videoPlayerView.findViewById(R.id.speed_text)
          shuffleTextView =
            binding.videoPlayerView.findViewById(R.id.shuffle_text_view)
          nextTextView =
            binding.videoPlayerView.findViewById(R.id.next_text_view)
          repeatTextView =
            binding.videoPlayerView.findViewById(R.id.repeat_text_view)
          exoplay = binding.videoPlayerView.findViewById(R.id.exo_play)
          exopause = binding.videoPlayerView.findViewById(R.id.exo_pause)
          // The integers 1 to 6 tell the one FoldersFragmentClickListener class which button was
          // pressed, so each number must stay unique among these six lines.
          closeMediaItemButton.setOnClickListener(FoldersFragmentClickListener(_binder, 1))
          enableNextButton.setOnClickListener(FoldersFragmentClickListener(_binder, 2))
          expandButton.setOnClickListener(FoldersFragmentClickListener(_binder, 3))
          exoplay.setOnClickListener(FoldersFragmentClickListener(_binder, 4))
          exopause.setOnClickListener(FoldersFragmentClickListener(_binder, 5))
          speedTextView.setOnClickListener(FoldersFragmentClickListener(_binder, 6))

          binding.videoPlayerView.visibility = View.VISIBLE
          // When a Hawk key is absent, the default is returned: an empty list for paths, and the
          // field's own current value for the three settings.
          paths =
            Hawk.get("paths", ArrayList<String>()) as ArrayList<String>
          repeatToggleMode = (Hawk.get("repeatToggleMode", repeatToggleMode) as Number)?.toInt()!!
          isShuffleEnabled = Hawk.get("isShuffleEnabled", isShuffleEnabled) as Boolean
          isNextEnabled = Hawk.get("isNextEnabled", isNextEnabled) as Boolean
          val currentPosition =
            Hawk.get("currentPosition", 0L) as Long
          val currentItemIndex =
            (Hawk.get("currentItemIndex", 0) as Int)!!
          //Set mediaitems to service
          mediaPlayerService.paths = paths

          // Build a media item for each local file path
          val mediaItems = ArrayList<MediaItem>()
          for (path in paths) {
            mediaItems.add(
              MediaItem.Builder()
                .setUri(Uri.fromFile(File(path)))
                .setMediaMetadata(
                  MediaMetadata.Builder()
                    .setTitle(File(path).nameWithoutExtension)
                    .setDisplayTitle(File(path).nameWithoutExtension)
                    .build()
                )
                .build()
            )
          }
          // The new items are appended to whatever queue the service's player already holds; they
          // do not replace it.
          exoplayer?.addMediaItems(mediaItems)

          // Only a repeat mode of 0 greys out the repeat text; any other value enables it. The
          // same number is then applied to the player as its repeat mode.
          if (repeatToggleMode == 0) {

            FoldersFragment.disableTextView(repeatTextView)
          } else {

            FoldersFragment.enableTextView(repeatTextView)
          }
          if (isShuffleEnabled) {
            FoldersFragment.enableTextView(shuffleTextView)

          } else {
            FoldersFragment.disableTextView(shuffleTextView)

          }


          exoplayer?.repeatMode = repeatToggleMode
          exoplayer?.shuffleModeEnabled = isShuffleEnabled
          toggleNextMode()
          exoplayer?.playWhenReady = true
          try {
            // A saved currentPosition of 0 means a position is looked up under the title of the
            // player's current item instead. For example, if the title is song and Hawk holds
            // 42000 for that key, the player seeks to currentItemIndex at 42000 ms. If the lookup
            // or the seek throws, the player starts that item from 0.
            if (currentPosition == 0L) {
              val mpp = (Hawk.get(exoplayer?.currentMediaItem?.mediaMetadata?.title.toString(), 0L) as Number)?.toLong()!!

              exoplayer?.seekTo(currentItemIndex, mpp!!)
            } else {

              exoplayer?.seekTo(currentItemIndex, currentPosition!!)
            }
          } catch (e: Exception) {
            exoplayer?.seekTo(currentItemIndex, 0L)

          }
          // The player is prepared only after the queue, the modes and the seek are set, so
          // playback begins at the restored spot.
          exoplayer?.prepare()
          requireActivity().findViewById<PlayerView>(
            R.id.video_player_view
          ).setUseController(true)
          requireActivity().findViewById<PlayerView>(
            R.id.video_player_view
          ).setUseArtwork(true)
          requireActivity().findViewById<PlayerView>(
            R.id.video_player_view
          ).defaultArtwork = requireContext().getDrawable(R.drawable.music)
          requireActivity().findViewById<PlayerView>(
            R.id.video_player_view
          ).player = exoplayer

          binding.videoPlayerView.requestFocus()

          //Set the soubtitles

          if (paths!!.isNotEmpty()) {
            // The subtitle always shows the first path's name, whatever currentItemIndex points
            // to.
            val subtitle = File(paths!![0]).nameWithoutExtension
            mediaSubtitle.text = subtitle
          }

          // With hide-on-touch off and a timeout of 0, the controls stay on screen until they are
          // hidden some other way.
          requireActivity().findViewById<PlayerView>(
            R.id.video_player_view
          ).controllerHideOnTouch = false
          requireActivity().findViewById<PlayerView>(
            R.id.video_player_view
          ).controllerShowTimeoutMs = 0
          // The listener receives the same paths list that was given to the service, so both see
          // the same entries.
          if (exoplayer != null) {
            val eListener = PlayerStateListener(_binder, paths)
            exoplayer?.addListener(eListener)
          }
        }
      }
      5 -> {


        val _binder = owner as MediaPlayerActivity
        _binder.apply {

          Log.d(TAG, "ServiceConnection: connected to service.")
          // We've bound to LocalService, cast the IBinder and get LocalService instance
          val binder = mRemote as ExoPlayerService.LocalBinder
          mediaPlayerService = binder.getService()!!
          // Any player the activity held before is released before it is replaced by the service's
          // player.
          exoplayer?.release()
          exoplayer = mediaPlayerService.player!!
          mediaPlayerService.paths = paths
          // The mode, the button inflation and the listener setup run before createExoPlayer, and
          // ChromecastModel is built last so that it receives the player that createExoPlayer
          // configured.
          exoPlayerMode()
          inflateExoButtons()
          registerExoButtonsListener()

          createExoPlayer(
            resume,
            paths!!,
            currentIndex,
            currentPosition,
            true
          )
          chromecastModel = ChromecastModel(this, binding, paths, exoplayer)

        }
      }

      2 -> {


        val _binder = owner as DownloadFeatureViewModel
        _binder.apply {

          Log.d(TAG, "ServiceConnection: connected to service.")
          // We've bound to LocalService, cast the IBinder and get LocalService instance
          val binder = mRemote as DownloadService.LocalBinder
          // The binder is passed to mBinder through postValue. The disconnect branch posts null,
          // so anything watching mBinder can tell when the link is gone.
          mBinder.postValue(binder)

        }
      }
    }

  }

  // Called when the connection with the service disconnects unexpectedly
  override fun onServiceDisconnected(name: ComponentName) {
    // Each branch must cast owner the same way as in onServiceConnected, since both callbacks use
    // the same classId.
    when (classId) {
      3 -> {
        val _binder = owner as FoldersFragment
        _binder.apply {
          _binder.isServiceConnected = false
          Log.d(TAG, "ServiceConnection: disconnected from service.")
          // A missing title becomes the text null through toString, which is why both the empty
          // string and that text are skipped as keys.
          val e = _binder.exoplayer?.currentMediaItem?.mediaMetadata?.title.toString()
          if (e.isNotEmpty() && e != "null") {
            // This is the key that the connect branch reads when no general position was saved, so
            // a track resumes where it stopped.
            Hawk.put(e, _binder.exoplayer?.currentPosition ?: 0L)
          }

          if (_binder.exoplayer?.isPlaying == true) {
            _binder.exoplayer?.stop()
          }
          // The player is stopped only if it was playing, but it is released in every case.
          _binder.exoplayer?.release()


        }
      }
      // The activity branch only logs; its player is left untouched.
      5 -> {
        val _binder = owner as MediaPlayerActivity
        _binder.apply {
          Log.d(TAG, "ServiceConnection: disconnected from service.")
        }
      }
      2 -> {
        val _binder = owner as DownloadFeatureViewModel
        _binder.apply {
          Log.d(TAG, "ServiceConnection: disconnected from service.")
          _binder.mBinder.postValue(null)


        }
      }
    }
  }

}
