package com.example.garterio.view.mediaplayer.chromecast;

import android.view.View;
import android.widget.Toast;

import androidx.media3.common.BasePlayer;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;

import coil.util._Logs;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.zzai;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt___CollectionsKt;

/**
 * Click handler for the cast controls; actionId picks the action: 0 and 1 swap the play and pause
 * buttons and send a remote command, 2 and 3 seek by 10 s, 4 goes to the next item and any other
 * value to the previous.
 */
public final class ChromecastModel$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final int actionId;
    public final ChromecastModel model;


    public ChromecastModel$$ExternalSyntheticLambda1(final ChromecastModel model, final int actionId) {
        this.actionId = actionId;
        this.model = model;
    }

    @Override
    public final void onClick(final View view) {
        final int actionId = this.actionId;
        final ChromecastModel model = this.model;
        switch (actionId) {
            case 0: {
                Hawk.checkNotNullParameter((Object) model, "this$0");
                final View playButton = model.playButton;
                if (playButton == null) {
                    Hawk.throwUninitializedPropertyAccessException("playButton");
                    throw null;
                }
                playButton.setVisibility(8);
                final View pauseButton = model.pauseButton;
                if (pauseButton == null) {
                    Hawk.throwUninitializedPropertyAccessException("pauseButton");
                    throw null;
                }
                pauseButton.setVisibility(0);
                final RemoteMediaClient mediaClient = model.mediaClient;
                if (mediaClient != null) {
                    _Logs.checkMainThread("Must be called from the main thread.");
                    // Without a remote session the request resolves to a failed result instead of
                    // being sent.
                    if (!mediaClient.zzy()) {
                        RemoteMediaClient.zzf();
                    } else {
                        RemoteMediaClient.zzz(new zzai(mediaClient, 3));
                    }
                }
                return;
            }
            case 1: {
                Hawk.checkNotNullParameter((Object) model, "this$0");
                final View playButton = model.playButton;
                if (playButton == null) {
                    Hawk.throwUninitializedPropertyAccessException("playButton");
                    throw null;
                }
                playButton.setVisibility(0);
                final View pauseButton = model.pauseButton;
                if (pauseButton == null) {
                    Hawk.throwUninitializedPropertyAccessException("pauseButton");
                    throw null;
                }
                pauseButton.setVisibility(8);
                final RemoteMediaClient mediaClient = model.mediaClient;
                if (mediaClient != null) {
                    _Logs.checkMainThread("Must be called from the main thread.");
                    if (!mediaClient.zzy()) {
                        RemoteMediaClient.zzf();
                    } else {
                        RemoteMediaClient.zzz(new zzai(mediaClient, 2));
                    }
                }
                return;
            }
            case 2: {
                Hawk.checkNotNullParameter((Object) model, "this$0");
                final RemoteMediaClient mediaClient = model.mediaClient;
                if (mediaClient != null) {
                    final MediaStatus mediaStatus = mediaClient.getMediaStatus();
                    final long approximateStreamPosition = mediaClient.getApproximateStreamPosition();
                    long n2 = 0L;
                    if (mediaStatus != null) {
                        final MediaInfo mediaInfo = mediaStatus.zza_3;
                        if (mediaInfo != null) {
                            n2 = mediaInfo.zzg;
                        }
                    }
                    // Forward seek is refused when it would pass the duration; an unknown duration
                    // counts as 0, so every forward seek fails then.
                    final long target = approximateStreamPosition + 10000L;
                    if (target <= n2) {
                        mediaClient.seek(new MediaSeekOptions(target, 0, null));
                    } else {
                        Toast.makeText(model.context, (CharSequence)"حدث خطأ", 1).show();
                    }
                }
                return;
            }
            case 3: {
                Hawk.checkNotNullParameter((Object) model, "this$0");
                final RemoteMediaClient mediaClient = model.mediaClient;
                if (mediaClient != null) {
                    final long n = mediaClient.getApproximateStreamPosition() - 10000L;
                    // Back seek needs the target above 0, so within the first 10 s it shows the
                    // error toast instead of seeking to the start.
                    if (n > 0L) {
                        mediaClient.seek(new MediaSeekOptions(n, 0, null));
                    } else {
                        Toast.makeText(model.context, (CharSequence)"حدث خطأ", 1).show();
                    }
                }
                return;
            }
            case 4: {
                Hawk.checkNotNullParameter((Object) model, "this$0");
                model.loadNextVideo();
                return;
            }
            default: {
                Hawk.checkNotNullParameter((Object) model, "this$0");
                final ExoPlayer exoplayer = model.exoplayer;
                if (exoplayer != null) {
                    final ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) exoplayer;
                    final int currentMediaItemIndex = exoPlayerImpl.getCurrentMediaItemIndex();
                    final BasePlayer basePlayer = (BasePlayer) exoplayer;
                    // At the first item the player restarts it at 0 instead of moving back.
                    if (currentMediaItemIndex != 0) {
                        basePlayer.seekToPreviousMediaItemInternal(6);
                    }
                    else {
                        basePlayer.seekToCurrentItem(5, 0L);
                    }
                    // The index is read after the seek so the cast URL follows the item ExoPlayer
                    // is now on.
                    final int currentMediaItemIndex2 = exoPlayerImpl.getCurrentMediaItemIndex();
                    final ArrayList<String> paths = model.paths;
                    String orNull;
                    if ((orNull = (String) CollectionsKt___CollectionsKt.getOrNull(currentMediaItemIndex2, paths)) == null) {
                        orNull = "";
                    }
                    model.loadUrlToChromecast(model.videourl = model.getVideoUrl(orNull));
                }
                return;
            }
        }
    }
}
