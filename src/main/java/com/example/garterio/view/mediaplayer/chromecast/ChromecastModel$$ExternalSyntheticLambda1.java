/*
 * Routes clicks on the Cast control buttons to one of six actions, chosen by the actionId the
 * ChromecastModel constructor gives each listener. Ids 0 to 3 drive the remote media client: play,
 * pause, 10 s forward and 10 s back. Id 4 and any other id move the local ExoPlayer playlist and
 * re-cast the matching path from model.paths. Remote actions do nothing while mediaClient is null.
 */
package com.example.garterio.view.mediaplayer.chromecast;

import android.view.View;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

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
            // Action 0 swaps the controls so pause is shown, then resumes remote playback. It
            // throws before any remote call if either button field is unset.
            case 0: {
                Intrinsics.checkNotNullParameter((Object) model, "this$0");
                final View playButton = model.playButton;
                if (playButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playButton");
                    throw null;
                }
                playButton.setVisibility(8);
                final View pauseButton = model.pauseButton;
                if (pauseButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pauseButton");
                    throw null;
                }
                pauseButton.setVisibility(0);
                final RemoteMediaClient mediaClient = model.mediaClient;
                if (mediaClient != null) {
                    mediaClient.play();
                }
                return;
            }
            // Action 1 mirrors action 0: it shows play, hides pause and pauses the remote media.
            case 1: {
                Intrinsics.checkNotNullParameter((Object) model, "this$0");
                final View playButton = model.playButton;
                if (playButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playButton");
                    throw null;
                }
                playButton.setVisibility(0);
                final View pauseButton = model.pauseButton;
                if (pauseButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pauseButton");
                    throw null;
                }
                pauseButton.setVisibility(8);
                final RemoteMediaClient mediaClient = model.mediaClient;
                if (mediaClient != null) {
                    mediaClient.pause();
                }
                return;
            }
            // Forward skip of 10 000 ms, allowed only when the target stays within the stream
            // duration. The duration falls back to 0 when the status or media info is missing,
            // which refuses every jump. Example: at position 55 000 with a duration of 60 000, the
            // target is 65 000, which is over 60 000, so a long toast is shown and no seek is
            // made.
            case 2: {
                Intrinsics.checkNotNullParameter((Object) model, "this$0");
                final RemoteMediaClient mediaClient = model.mediaClient;
                if (mediaClient != null) {
                    final MediaStatus mediaStatus = mediaClient.getMediaStatus();
                    final long approximateStreamPosition = mediaClient.getApproximateStreamPosition();
                    long n2 = 0L;
                    if (mediaStatus != null) {
                        final MediaInfo mediaInfo = mediaStatus.getMediaInfo();
                        if (mediaInfo != null) {
                            n2 = mediaInfo.getStreamDuration();
                        }
                    }
                    final long target = approximateStreamPosition + 10000L;
                    if (target <= n2) {
                        mediaClient.seek(new MediaSeekOptions.Builder().setPosition(target).build());
                    } else {
                        Toast.makeText(model.context, (CharSequence)"حدث خطأ", 1).show();
                    }
                }
                return;
            }
            // Backward skip of 10 000 ms, allowed only while the result is strictly positive. At
            // 25 000 it seeks to 15 000. At 10 000 the target is 0, so the toast is shown and
            // playback is not moved to the start.
            case 3: {
                Intrinsics.checkNotNullParameter((Object) model, "this$0");
                final RemoteMediaClient mediaClient = model.mediaClient;
                if (mediaClient != null) {
                    final long n = mediaClient.getApproximateStreamPosition() - 10000L;
                    if (n > 0L) {
                        mediaClient.seek(new MediaSeekOptions.Builder().setPosition(n).build());
                    } else {
                        Toast.makeText(model.context, (CharSequence)"حدث خطأ", 1).show();
                    }
                }
                return;
            }
            // Action 4 delegates to loadNextVideo, which advances the local player and casts the
            // new item.
            case 4: {
                Intrinsics.checkNotNullParameter((Object) model, "this$0");
                model.loadNextVideo();
                return;
            }
            // Any other id (the constructor passes 5) steps the local player back one item, or
            // rewinds to 0 when it is on the first item. It then casts the path at the resulting
            // index and stores the new URL in videourl. Nothing happens when exoplayer is null.
            default: {
                Intrinsics.checkNotNullParameter((Object) model, "this$0");
                final ExoPlayer exoplayer = model.exoplayer;
                if (exoplayer != null) {
                    final int currentMediaItemIndex = exoplayer.getCurrentMediaItemIndex();
                    if (currentMediaItemIndex != 0) {
                        exoplayer.seekToPreviousMediaItem();
                    }
                    else {
                        exoplayer.seekTo(0L);
                    }
                    // The index is read again after the seek so the cast follows where the player
                    // actually landed. From index 0 it stays 0, so the first path is cast again.
                    // An index past the end of paths yields an empty path, which is still
                    // registered with the server.
                    final int currentMediaItemIndex2 = exoplayer.getCurrentMediaItemIndex();
                    final ArrayList<String> paths = model.paths;
                    String orNull;
                    if ((orNull = (String) CollectionsKt.getOrNull(paths, currentMediaItemIndex2)) == null) {
                        orNull = "";
                    }
                    model.loadUrlToChromecast(model.videourl = model.getVideoUrl(orNull));
                }
                return;
            }
        }
    }
}
