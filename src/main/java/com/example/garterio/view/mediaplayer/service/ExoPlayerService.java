/*
 * Runs one ExoPlayer inside a bound Android service and mirrors it in a media notification.
 * Clients bind, get the service itself through LocalBinder and use its player field directly.
 * onCreate builds the player, creates the notification channel on API 26 and later, and builds the
 * PlayerNotificationManager with the description adapter and listener. From then on the listener
 * moves the service into or out of the foreground as the notification turns ongoing or not.
 * newPlayer can run again later and re-points the notification at the new player, while onDestroy
 * stops, detaches and releases the player.
 */
package com.example.garterio.view.mediaplayer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;

import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerNotificationManager;

import gyoom.hammel.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ExoPlayerService extends Service {

    /**
     * Returns the outer instance, so a client bound in the same process calls service methods and
     * reads player without any messaging.
     */
    public final class LocalBinder extends Binder {
        public ExoPlayerService getService() {
            return ExoPlayerService.this;
        }
    }

    public final LocalBinder binder = new LocalBinder();
    /**
     * Replaced on each newPlayer call and set to null in onDestroy, so a client must read it again
     * rather than keep an older reference.
     */
    public ExoPlayer player;

    public PlayerNotificationManager notificationManager;
    public ArrayList paths = new ArrayList();

    /**
     * Keeps the service in the foreground while the notification is ongoing (playing), so playback
     * goes on after the screen that bound it is gone.
     */
    public final PlayerNotificationManager.NotificationListener notificationListener = new PlayerNotificationManager.NotificationListener() {
        @Override
        public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
            if (ongoing) {
                startForeground(notificationId, notification);
            } else {
                // Passing false leaves the notification on screen while paused, so its play button
                // can still resume playback.
                stopForeground(false);
            }
        }

        @Override
        public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
            // Removes the notification; stopSelf ends a started service only once no client is
            // still bound to it.
            stopForeground(true);
            stopSelf();
        }
    };

    /**
     * The notification shows the current item's title.
     */
    public final PlayerNotificationManager.MediaDescriptionAdapter audioDescriptor = new PlayerNotificationManager.MediaDescriptionAdapter() {
        @Override
        public CharSequence getCurrentContentTitle(Player player) {
            CharSequence title = player.getMediaMetadata().displayTitle;
            // An item without a display title shows the app name instead.
            return title != null ? title : getString(R.string.app_name);
        }

        @Override
        public PendingIntent createCurrentContentIntent(Player player) {
            // No content intent is set, so tapping the notification body launches nothing.
            return null;
        }

        @Override
        public CharSequence getCurrentContentText(Player player) {
            return null;
        }

        @Override
        public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
            // Returning null without calling the callback shows no large icon.
            return null;
        }
    };

    /**
     * Throws Kotlin's UninitializedPropertyAccessException when called before onCreate has built
     * the manager; the throw null after it is never reached.
     */
    public final PlayerNotificationManager getNotificationManager() {
        PlayerNotificationManager notificationManager = this.notificationManager;
        if (notificationManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
            throw null;
        }

        return notificationManager;
    }

    /**
     * Builds the player the service hands out; again when the player screen, minimising, released
     * it (the folders screen may bind this same service before that screen has let go of it).
     */
    public void newPlayer() {
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        // Playback pauses at the end of every media item instead of running into the next one.
        builder.setPauseAtEndOfMediaItems(true);
        this.player = builder.build();
        // On the first call, from onCreate, the manager does not exist yet and onCreate attaches
        // the player itself after building it.
        if (this.notificationManager != null) {
            this.notificationManager.setPlayer(this.player);
        }
    }

    public void onCreate() {
        super.onCreate();
        newPlayer();
        // Notification channels exist only from API 26; importance 4 is
        // NotificationManager.IMPORTANCE_HIGH.
        if (Util.SDK_INT >= 26) {
            NotificationManager systemService = (NotificationManager) this.getSystemService("notification");
            // The channel id "Music Channel" must match the id given to the notification builder
            // below, or the notification has no channel.
            NotificationChannel channel = new NotificationChannel("Music Channel",
                    this.getString(R.string.app_name), 4);
            channel.setDescription(this.getString(R.string.app_name));
            systemService.createNotificationChannel(channel);
        }

        // Notification id 111 is the id the listener later passes to startForeground.
        this.notificationManager = new PlayerNotificationManager.Builder(this, 111, "Music Channel")
                .setMediaDescriptionAdapter(audioDescriptor)
                .setNotificationListener(notificationListener)
                .setSmallIconResourceId(R.drawable.hammel_icon)
                .setPlayActionIconResourceId(R.drawable.exo_notification_play)
                .setPauseActionIconResourceId(R.drawable.exo_notification_pause)
                .setStopActionIconResourceId(R.drawable.exo_notification_stop)
                .setRewindActionIconResourceId(R.drawable.reverse_secound)
                .setFastForwardActionIconResourceId(R.drawable.skip_secounds)
                .setPreviousActionIconResourceId(R.drawable.exo_notification_previous)
                .setNextActionIconResourceId(R.drawable.exo_notification_next)
                .build();
        this.getNotificationManager().setPlayer(this.player);
        this.getNotificationManager().setColor(R.color.black);
        // Priority 2 is the maximum notification priority, which older devices use in place of
        // channel importance.
        this.getNotificationManager().setPriority(2);
        // Enables the rewind, fast-forward, previous and play/pause buttons whose icons the
        // builder set.
        this.getNotificationManager().setUseRewindAction(true);
        this.getNotificationManager().setUseFastForwardAction(true);
        this.getNotificationManager().setUsePreviousAction(true);
        this.getNotificationManager().setUsePlayPauseActions(true);
    }

    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder, so all clients share one service and one player.
        return (IBinder) this.binder;
    }

    public void onDestroy() {
        ExoPlayer player = this.player;
        if (player.isPlaying()) {
            player.stop();
        }

        // The notification lets go of the player before release so it does not keep reading a
        // released player.
        this.getNotificationManager().setPlayer(null);
        player.release();
        this.player = null;
        this.stopForeground(2);
        this.stopSelf();
        super.onDestroy();
    }


}
