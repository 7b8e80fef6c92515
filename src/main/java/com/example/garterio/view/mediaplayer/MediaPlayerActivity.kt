package com.example.garterio.view.mediaplayer

import android.Manifest
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Rational
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.GestureDetectorCompat
import androidx.core.widget.ImageViewCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.example.garterio.view.BaseActivity
import com.example.garterio.view.mediaplayer.broadcast.PIPBroadcast
import com.example.garterio.view.mediaplayer.chromecast.ChromecastModel
import com.example.garterio.view.mediaplayer.service.ExoPlayerService
import com.garterio.hammel.databinding.FragmentSearchBinding
import com.google.android.play.core.review.internal.OwnerServiceConnection
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File

/**
 * Plays a playlist of local videos and audio through the player of ExoPlayerService. The intent
 * carries the playlist ("paths": files, or addresses with a scheme), the item to start at
 * ("currentIndex"), the position in it ("currentPosition", 0 for the position saved under the
 * item's title) and "resume": true when the caller hands the playing item's index and position to
 * go on from, false when the list starts at its first item (the file tapped).
 */
class MediaPlayerActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun setTintBackgroundColor(view: View, color: Int) {
            ImageViewCompat.setImageTintList(
                view as ImageView,
                ColorStateList.valueOf(ContextCompat.getColor(view.context, color))
            )
        }
    }

    /** Code 23 hides the sound icon that a long press showed. */
    class DelayedRunnable(private val activity: MediaPlayerActivity, private val classId: Int) : Runnable {
        override fun run() {
            if (classId == 23) {
                activity.soundIcon.visibility = View.GONE
            }
        }
    }

    val TAG = "MediaPlayerActivity"
    lateinit var binding: FragmentSearchBinding
    var exoplayer: ExoPlayer? = null
    lateinit var mediaPlayerService: ExoPlayerService

    var isPlaying = false
    var isNextEnabled = false
    var isShuffleEnabled = false
    var repeatToggleMode = 0
    var isLocked = false
    var isMuted = false
    var isScroll = false
    var isTimerEnabled = false
    var fullscreen = false
    var fromBackPressed = false
    var pPlayBackground = false

    var paths = ArrayList<String>()
    var resume = false
    var currentIndex = 0
    var currentPosition = 0L

    /** Casting through the controls' cast button, made once the service's player holds the playlist. */
    var chromecastModel: ChromecastModel? = null
    var countDownTimer: CountDownTimer? = null
    val handler = Handler(Looper.getMainLooper())
    lateinit var gestureDetectorCompat: GestureDetectorCompat
    var gestureDetector: GestureDetector? = null
    val playerServiceConnection = OwnerServiceConnection(this, 5)
    val pipReceiver = PIPBroadcast()
    private val scope = MainScope()
    private var exoPlayerListener: ExoPlayerListener? = null

    lateinit var exoplay: View
    lateinit var exopause: View
    lateinit var lockButton: View
    lateinit var controlsMenu: View
    lateinit var soundIcon: ImageView
    lateinit var brightnessIcon: View
    lateinit var volumeIcon: View
    lateinit var mediaSubtitle: TextView
    lateinit var enableNextButton: View
    lateinit var timerButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindPlayerLayout(LayoutInflater.from(this))
        setContentView(binding.rootView)

        paths = intent.getStringArrayListExtra("paths") ?: ArrayList()
        currentIndex = intent.getIntExtra("currentIndex", 0)
        currentPosition = intent.getLongExtra("currentPosition", 0L)
        resume = intent.getBooleanExtra("resume", false)

        pipReceiver.onClickPause = MediaPlayerOnCreateLambda(this, 1)
        pipReceiver.onClickPlay = MediaPlayerOnCreateLambda(this, 2)
        pipReceiver.onClickAudio = MediaPlayerOnCreateLambda(this, 3)
        val filter = IntentFilter().apply {
            addAction("PIP_ACTION_PLAY")
            addAction("PIP_ACTION_PAUSE")
            addAction("PIP_ACTION_AUDIO")
        }
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(pipReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(pipReceiver, filter)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                MediaPlayerOnCreateLambda(this@MediaPlayerActivity, 0).invoke(Unit)
            }
        })

        gestureDetectorCompat = GestureDetectorCompat(this, PlayerGestures())

        bindService(Intent(this, ExoPlayerService::class.java), playerServiceConnection, Context.BIND_AUTO_CREATE)

        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            scope.launch { delayAndShowNotificationPermission() }
        }
    }

    /** The player layout fills the shared binding's player-style constructor. */
    private fun bindPlayerLayout(inflater: LayoutInflater): FragmentSearchBinding {
        val root = inflater.inflate(R.layout.activity_media_player, null) as ConstraintLayout
        return FragmentSearchBinding(
            root,
            root.findViewById<Barrier>(R.id.controls_top_barrier)!!,
            root.findViewById<Barrier>(R.id.controls_bottom_barrier)!!,
            root.findViewById<ConstraintLayout>(R.id.cast_controls)!!,
            root.findViewById<TextView>(R.id.cast_position)!!,
            root.findViewById<ImageButton>(R.id.cast_rewind)!!,
            root.findViewById<ConstraintLayout>(R.id.cast_buttons)!!,
            root.findViewById<ImageButton>(R.id.cast_prev)!!,
            root.findViewById<ImageButton>(R.id.cast_next)!!,
            root.findViewById<TextView>(R.id.cast_duration)!!,
            root.findViewById<AppCompatSeekBar>(R.id.cast_seek_bar)!!,
            root.findViewById<ImageButton>(R.id.cast_play)!!,
            root.findViewById<TextView>(R.id.timer_text)!!,
            root.findViewById<ImageView>(R.id.unlock_button)!!,
            root.findViewById<VideoView>(R.id.cast_video_view)!!,
            root.findViewById<PlayerView>(R.id.player_view)!!,
            root.findViewById<LinearLayout>(R.id.gesture_icons)!!
        )
    }

    private val playerView: PlayerView get() = binding.progressBar as PlayerView

    /** Hands the service's player to the player view. */
    fun exoPlayerMode() {
        playerView.player = exoplayer
        playerView.keepScreenOn = true
    }

    fun inflateExoButtons() {
        exoplay = playerView.findViewById(R.id.exo_play)!!
        exopause = playerView.findViewById(R.id.exo_pause)!!
        lockButton = playerView.findViewById(R.id.lock_button)!!
        controlsMenu = playerView.findViewById(R.id.controls_menu)!!
        mediaSubtitle = playerView.findViewById(R.id.mediaSubtitleText)!!
        enableNextButton = playerView.findViewById(R.id.enable_next)!!
        timerButton = playerView.findViewById(R.id.timer_button)!!
        soundIcon = binding.messageContainer.findViewById(R.id.sound_icon)!!
        brightnessIcon = binding.messageContainer.findViewById(R.id.brightness_icon)!!
        volumeIcon = binding.messageContainer.findViewById(R.id.volume_icon)!!
    }

    fun registerExoButtonsListener() {
        val buttons = intArrayOf(
            R.id.unlock_button, R.id.timer_button, R.id.pip_button, R.id.back_button,
            R.id.minimise_button, R.id.lock_button, R.id.fullscreen_button, R.id.next_button,
            R.id.prev_button, R.id.exo_play, R.id.exo_pause, R.id.enable_next, R.id.speed_button,
            R.id.speed_2_0, R.id.speed_1_75, R.id.speed_1_5, R.id.speed_1_25, R.id.speed_1_0,
            R.id.speed_0_9, R.id.speed_0_75, R.id.speed_0_5, R.id.speed_0_25, R.id.close_menu,
            R.id.menu_timer_button
        )
        for ((position, id) in buttons.withIndex()) {
            binding.rootView.findViewById<View>(id)!!.setOnClickListener(MediaPlayerClickListener(this, position))
        }
        playerView.findViewById<View>(R.id.seek_forward)!!.setOnClickListener(ExoButtonDoubleClickListener(this, 1))
        playerView.findViewById<View>(R.id.seek_back)!!.setOnClickListener(ExoButtonDoubleClickListener(this, 2))
        playerView.setOnTouchListener(MediaPlayerTouchListener(this, 0))
        playerView.setOnLongClickListener(MuteToggleListener(this))
    }

    /** Builds the playlist, restores the modes and the start position, and prepares the player. */
    fun createExoPlayer(resume: Boolean, paths: ArrayList<String>, index: Int, position: Long, playWhenReady: Boolean) {
        val player = exoplayer ?: return
        val mediaItems = ArrayList<MediaItem>()
        for (path in paths) {
            val title = File(path).nameWithoutExtension
            mediaItems.add(
                MediaItem.Builder()
                    .setUri(if (path.startsWith("/")) Uri.fromFile(File(path)) else Uri.parse(path))
                    .setMediaMetadata(MediaMetadata.Builder().setTitle(title).setDisplayTitle(title).build())
                    .build()
            )
        }
        player.setMediaItems(mediaItems)
        exoPlayerListener?.let { player.removeListener(it) }
        val listener = ExoPlayerListener(this, position, paths)
        exoPlayerListener = listener
        player.addListener(listener)
        player.repeatMode = repeatToggleMode
        player.shuffleModeEnabled = isShuffleEnabled
        setPauseAtEndOfMediaItem(isShuffleEnabled, isNextEnabled, repeatToggleMode != 0)
        // Without resume the list starts at its first item. A position of 0 means none was handed
        // in: with "complete player" on (the settings' default) the one saved under the item's title is used.
        val first = if (resume) index else 0
        val start = if (position == 0L && first in paths.indices && Hawk.get("complete_player", true)) {
            Hawk.get(File(paths[first]).nameWithoutExtension, 0L)
        } else {
            position
        }
        player.seekTo(first, start)
        player.playWhenReady = playWhenReady
        player.prepare()
        if (first in paths.indices) {
            mediaSubtitle.text = File(paths[first]).nameWithoutExtension
        }
    }

    /** The player stops at the end of each item unless shuffle, auto-next or repeat moves on. */
    fun setPauseAtEndOfMediaItem(shuffle: Boolean, next: Boolean, repeat: Boolean) {
        exoplayer?.pauseAtEndOfMediaItems = !(shuffle || next || repeat)
    }

    fun toggleNextMode() {
        setTintBackgroundColor(enableNextButton, if (isNextEnabled) R.color.white else R.color.white_50)
        if (isNextEnabled && isShuffleEnabled) {
            exoplayer?.shuffleModeEnabled = false
        }
        setPauseAtEndOfMediaItem(isShuffleEnabled, isNextEnabled, repeatToggleMode != 0)
    }

    fun setspeed(speed: Double) {
        exoplayer?.setPlaybackSpeed(speed.toFloat())
        controlsMenu.visibility = View.GONE
    }

    /** Saves the playing position under the item's title, where createExoPlayer reads it back. */
    fun saveLastDuration(title: String) {
        val player = exoplayer ?: return
        Hawk.put(title, player.currentPosition)
    }

    fun disableTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        isTimerEnabled = false
        binding.titleContainer.visibility = View.GONE
        setTintBackgroundColor(timerButton, R.color.white_50)
    }

    /** Opens the file in another app that plays it. */
    fun openVideoSystem(path: String) {
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(path))
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, contentResolver.getType(uri) ?: "video/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.open_with)))
    }

    fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 101)
        }
    }

    private fun pipParams(isPlaying: Boolean): PictureInPictureParams {
        fun action(name: String, icon: Int, title: Int, code: Int) = RemoteAction(
            Icon.createWithResource(this, icon), getString(title), getString(title),
            PendingIntent.getBroadcast(this, code, Intent(name).setPackage(packageName), PendingIntent.FLAG_IMMUTABLE)
        )
        val playPause = if (isPlaying) {
            action("PIP_ACTION_PAUSE", R.drawable.exo_notification_pause, R.string.pause, 1)
        } else {
            action("PIP_ACTION_PLAY", R.drawable.exo_notification_play, R.string.play, 2)
        }
        val audio = action("PIP_ACTION_AUDIO", R.drawable.music, R.string.play_in_background, 3)
        return PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
            .setActions(listOf(playPause, audio))
            .build()
    }

    /** Only while the settings' "Picture in picture" is on (its default). */
    fun switchToPIPMode(isPlaying: Boolean) {
        if (Build.VERSION.SDK_INT >= 26 &&
            Hawk.get("picture_in_picture_mode", "picture_in_picture_mode_enabled") != "picture_in_picture_mode_disabled"
        ) {
            enterPictureInPictureMode(pipParams(isPlaying))
        }
    }

    fun updatePIP(isPlaying: Boolean) {
        if (Build.VERSION.SDK_INT >= 26) {
            setPictureInPictureParams(pipParams(isPlaying))
        }
    }

    override fun onDestroy() {
        scope.cancel()
        handler.removeCallbacksAndMessages(null)
        countDownTimer?.cancel()
        chromecastModel?.localVideoServer?.stop()
        exoPlayerListener?.let { exoplayer?.removeListener(it) }
        exoPlayerListener = null
        if (!fromBackPressed) {
            try {
                // Playing on in the background: the started service outlives this binding.
                if (pPlayBackground) {
                    startService(Intent(this, ExoPlayerService::class.java))
                } else {
                    saveLastDuration(exoplayer?.currentMediaItem?.mediaMetadata?.title.toString())
                }
                unbindService(playerServiceConnection)
                unregisterReceiver(pipReceiver)
            } catch (_: Exception) {
            }
        }
        super.onDestroy()
    }

    /** Double tap seeks on the half tapped; a swipe on the left sets brightness, on the right volume. */
    private inner class PlayerGestures : GestureDetector.SimpleOnGestureListener() {
        private var volumeAccum = 0f

        override fun onDown(e: MotionEvent): Boolean {
            isScroll = false
            volumeAccum = 0f
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (e.x < binding.rootView.width / 2) exoplayer?.seekBack() else exoplayer?.seekForward()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            isScroll = true
            val height = binding.rootView.height.takeIf { it > 0 } ?: return false
            if ((e1?.x ?: e2.x) < binding.rootView.width / 2) {
                brightnessIcon.visibility = View.VISIBLE
                val params = window.attributes
                val current = if (params.screenBrightness < 0) 0.5f else params.screenBrightness
                params.screenBrightness = (current + distanceY / height).coerceIn(0.01f, 1f)
                window.attributes = params
            } else {
                volumeIcon.visibility = View.VISIBLE
                val audio = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val current = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
                volumeAccum += distanceY / height * max * 2
                val change = volumeAccum.toInt()
                volumeAccum -= change
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, (current + change).coerceIn(0, max), 0)
            }
            return true
        }
    }
}
