package com.example.garterio.view.mediaplayer.service;

import ai.onnxruntime.OnnxRuntime$$ExternalSyntheticApiModelOutline0;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.LifecycleKt;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer$Builder;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.ui.PlayerNotificationManager;

import com.facebook.common.internal.Suppliers$1;
import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

import java.util.ArrayList;

/**
 * Bound service that owns one media3 player and the playback notification that drives it; the
 * player and notification manager exist from onCreate until onDestroy.
 */
public final class ExoPlayerService extends Service {
    public static final int $r8$clinit;

    public final ExoPlayerService$LocalBinder binder = new ExoPlayerService$LocalBinder(this);
    public ExoPlayerImpl player;

    public PlayerNotificationManager notificationManager;
    public ArrayList paths = new ArrayList();

    public final ExoPlayerService$notificationListener$1 notificationListener = new ExoPlayerService$notificationListener$1(this);

    public final Suppliers$1 audioDescriptor = new Suppliers$1(this, 1);

    static {
        $r8$clinit = 0;
    }

    /**
     * Every use of the notification manager goes through here, so touching it before onCreate
     * throws instead of returning null.
     */
    public final PlayerNotificationManager getNotificationManager() {
        PlayerNotificationManager notificationManager = this.notificationManager;
        if (notificationManager == null) {
            Hawk.throwUninitializedPropertyAccessException("notificationManager");
            throw null;
        }

        return notificationManager;
    }

    public void onCreate() {
        super.onCreate();
        ExoPlayer$Builder builder = new ExoPlayer$Builder(this);
        // A builder can only be built once; this check throws if build was already called.
        LifecycleKt.checkState(!builder.buildCalled);
        // Set before build so the player pauses at the end of each item instead of moving on to
        // the next one.
        builder.pauseAtEndOfMediaItems = true;
        this.player = builder.build();
        Suppliers$1 audioDescriptor = this.audioDescriptor;
        ExoPlayerService$notificationListener$1 listener = this.notificationListener;
        // Notification channels exist only from API 26, so older devices skip channel creation and
        // post without one.
        if (Util.SDK_INT >= 26) {
            NotificationManager systemService = (NotificationManager) this.getSystemService("notification");
            OnnxRuntime$$ExternalSyntheticApiModelOutline0.m();
            // The channel id must match the one passed to PlayerNotificationManager below, or
            // notifications post to a channel that does not exist.
            NotificationChannel channel = OnnxRuntime$$ExternalSyntheticApiModelOutline0.m("Music Channel",
                    this.getString(R.string.app_name), 4);
            channel.setDescription(this.getString(R.string.app_name));
            systemService.createNotificationChannel(channel);
        }

        // Notification id 111 identifies this notification; the drawable arguments set the small
        // icon and the play, pause, stop, rewind, fast forward, previous and next action icons.
        this.notificationManager = new PlayerNotificationManager(this, "Music Channel", 111, audioDescriptor, listener, 2131230829, R.drawable.exo_notification_play, R.drawable.exo_notification_pause, R.drawable.exo_notification_stop, R.drawable.reverse_secound, R.drawable.skip_secounds, R.drawable.exo_notification_previous, R.drawable.exo_notification_next);
        // Attaching the player is what makes the notification appear and follow playback state.
        this.getNotificationManager().setPlayer(this.player);
        this.getNotificationManager().setColor(R.color.black);
        this.getNotificationManager().setPriority(2);
        this.getNotificationManager().setUseRewindAction(true);
        this.getNotificationManager().setUseFastForwardAction(true);
        this.getNotificationManager().setUsePreviousAction(true);
        this.getNotificationManager().setUsePlayPauseActions(true);
    }

    public IBinder onBind(Intent intent) {
        return (IBinder) this.binder;
    }

    /**
     * Stops playback if running, detaches the notification, then releases the player; detaching
     * before release keeps the notification from reading a released player.
     */
    public void onDestroy() {
        ExoPlayerImpl player = this.player;
        Boolean playing = player != null ? player.isPlaying() : null;
        // Throws if the player is already null, so onDestroy must not run without a successful
        // onCreate.
        Hawk.checkNotNull(playing);
        if (playing) {
            player = this.player;
            if (player != null) {
                player.stop();
            }
        }

        this.getNotificationManager().setPlayer(null);
        player = this.player;
        if (player != null) {
            player.release();
        }
        // Cleared so nothing uses the released player afterwards.
        this.player = null;
        // Flag 2 detaches the foreground notification from the service instead of removing it.
        this.stopForeground(2);
        this.stopSelf();
        super.onDestroy();
    }


}
