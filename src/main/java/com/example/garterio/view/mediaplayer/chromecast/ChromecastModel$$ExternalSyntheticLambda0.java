/*
 * Handles the result of a Cast load request. On a successful status it marks the model as casting,
 * pauses the local ExoPlayer and shows the player view's pause control in place of its play
 * control. It then attaches a once-a-second progress listener to the model's remote client. On a
 * failed status it changes nothing, so the local player and its controls are left as they were.
 */
package com.example.garterio.view.mediaplayer.chromecast;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import kotlin.jvm.internal.Intrinsics;

import gyoom.hammel.R;

public final class ChromecastModel$$ExternalSyntheticLambda0 implements PendingResult.StatusListener {
    public final ChromecastModel model;


    public ChromecastModel$$ExternalSyntheticLambda0(final ChromecastModel model) {
        this.model = model;
    }

    @Override
    public final void onComplete(final Status status) {
        final ChromecastModel chromecastModel = this.model;
        Intrinsics.checkNotNullParameter((Object) chromecastModel, "this$0");
        Intrinsics.checkNotNullParameter((Object) status, "it");
        if (status.isSuccess()) {
            chromecastModel.iscasting = true;
            final ExoPlayer exoplayer = chromecastModel.exoplayer;
            if (exoplayer != null) {
                exoplayer.pause();
            }
            // The binding's progressBar field holds the PlayerView here. exo_play is set to GONE
            // and exo_pause to VISIBLE, and either lookup throws if that id is missing from the
            // view.
            final View viewById = ((PlayerView) chromecastModel.binding.progressBar).findViewById(R.id.exo_play);
            Intrinsics.checkNotNullExpressionValue((Object)viewById, "findViewById(...)");
            viewById.setVisibility(8);
            final View viewById2 = ((PlayerView) chromecastModel.binding.progressBar).findViewById(R.id.exo_pause);
            Intrinsics.checkNotNullExpressionValue((Object)viewById2, "findViewById(...)");
            viewById2.setVisibility(0);
            // A new listener object is created on every successful load.
            final RemoteMediaClient mediaClient = chromecastModel.mediaClient;
            if (mediaClient != null) {
                // progress updates every 1000 ms
                mediaClient.addProgressListener(new ChromecastModel$$ExternalSyntheticLambda2(chromecastModel), 1000L);
            }
        }
    }
}
