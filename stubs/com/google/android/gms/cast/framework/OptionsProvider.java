/* Stand-in for the Cast framework (play-services-cast-framework, not served): only the members the app calls; no real casting. */
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

/** Named in the manifest under OPTIONS_PROVIDER_CLASS_NAME; CastContext asks it for the options. */
public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
