package com.example.garterio.view.mediaplayer.chromecast;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.zzj;
import com.google.android.gms.cast.framework.zzl;
import com.google.android.gms.internal.cast.zzai;
import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

import java.util.ArrayList;
import java.util.List;

public final class MyCastOptionsProvider {
    /**
     * The receiver id is read from the chromecastkey string resource.
     */
    public CastOptions getCastOptions(final Context context) {
        Hawk.checkNotNullParameter((Object) context, "context");
        final String string = context.getString(R.string.chromecastkey);
        Hawk.checkNotNullExpressionValue((Object) string, "getString(...)");
        final CastMediaOptions mediaOptions = CastOptions.zzc;
        // The default media options must exist, since the CastOptions built below require them.
        if (mediaOptions == null) {
            throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
        }
        final zzj zza = CastOptions.zza;
        final zzl zzb = CastOptions.zzb;
        // 0.05 is the volume step used for volume changes.
        return new CastOptions(string, new ArrayList(), false, new LaunchOptions(), true, mediaOptions, true, 0.05000000074505806, false, false, false, new ArrayList(), true, false, zza, zzb);
    }

    /**
     * Returns null, so no extra session providers are added.
     */
    public List<zzai> getAdditionalSessionProviders(final Context context) {
        Hawk.checkNotNullParameter((Object) context, "context");
        return null;
    }
}
