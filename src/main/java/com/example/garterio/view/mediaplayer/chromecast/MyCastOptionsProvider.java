/*
 * Supplies the Cast framework's options. The receiver application id is read from the
 * chromecastkey string resource, and getAdditionalSessionProviders returns null instead of a list.
 */
package com.example.garterio.view.mediaplayer.chromecast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import gyoom.hammel.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MyCastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(final Context context) {
        Intrinsics.checkNotNullParameter((Object) context, "context");
        // The resource is read on every call, so the id follows the current resources of the given
        // context.
        final String string = context.getString(R.string.chromecastkey);
        Intrinsics.checkNotNullExpressionValue((Object) string, "getString(...)");
        return new CastOptions.Builder().setReceiverApplicationId(string).build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(final Context context) {
        Intrinsics.checkNotNullParameter((Object) context, "context");
        return null;
    }
}
