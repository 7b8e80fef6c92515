package com.example.garterio.view.mediaplayer.chromecast;

import android.view.View;

import androidx.media3.common.BasePlayer;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import coil.util._Logs;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.zzbk;
import com.google.android.gms.common.api.Status;
import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

import java.util.concurrent.ConcurrentHashMap;

public final class ChromecastModel$$ExternalSyntheticLambda0 {
    public final ChromecastModel model;


    public ChromecastModel$$ExternalSyntheticLambda0(final ChromecastModel model) {
        this.model = model;
    }

    /**
     * Runs when the Cast load completes; nothing changes on failure.
     */
    public final void onComplete(final Status status) {
        final ChromecastModel chromecastModel = this.model;
        Hawk.checkNotNullParameter((Object) chromecastModel, "this$0");
        Hawk.checkNotNullParameter((Object) status, "it");
        if (status.isSuccess()) {
            chromecastModel.iscasting = true;
            final ExoPlayer exoplayer = chromecastModel.exoplayer;
            // Local playback is paused so audio does not play both here and on the receiver.
            if (exoplayer != null) {
                ((BasePlayer)exoplayer).pause();
            }
            // Visibility 8 is GONE and 0 is VISIBLE: the play control is hidden and pause shown
            // because the receiver was asked to autoplay.
            final View viewById = ((PlayerView) chromecastModel.binding.progressBar).findViewById(R.id_2.exo_play);
            Hawk.checkNotNullExpressionValue((Object)viewById, "findViewById(...)");
            viewById.setVisibility(8);
            final View viewById2 = ((PlayerView) chromecastModel.binding.progressBar).findViewById(R.id_2.exo_pause);
            Hawk.checkNotNullExpressionValue((Object)viewById2, "findViewById(...)");
            viewById2.setVisibility(0);
            // Progress is hooked up only when mediaClient is already set; the load result alone
            // does not set it.
            final RemoteMediaClient mediaClient = chromecastModel.mediaClient;
            if (mediaClient != null) {
                final ChromecastModel$$ExternalSyntheticLambda2 progressListener = new ChromecastModel$$ExternalSyntheticLambda2(chromecastModel);
                _Logs.checkMainThread("Must be called from the main thread.");
                final ConcurrentHashMap zzk = mediaClient.zzk;
                // Skips registration when this listener is already present. Each call builds a new
                // listener, so that check never matches an earlier one.
                if (!zzk.containsKey(progressListener)) {
                    // progress updates every 1000 ms
                    final Long n = 1000L;
                    final ConcurrentHashMap zzl = mediaClient.zzl;
                    zzbk value;
                    if ((value = (zzbk)zzl.get(n)) == null) {
                        value = new zzbk(mediaClient);
                        zzl.put(n, value);
                    }
                    value.zzb.add(progressListener);
                    zzk.put(progressListener, value);
                    // The periodic update is only scheduled while a media session exists;
                    // otherwise it just stays registered.
                    if (mediaClient.hasMediaSession()) {
                        final RemoteMediaClient zza = value.zza;
                        zza.zzc.removeCallbacks(value.zzd);
                        value.zze = true;
                        zza.zzc.postDelayed(value.zzd, value.zzc);
                    }
                }
            }
        }
    }
}
