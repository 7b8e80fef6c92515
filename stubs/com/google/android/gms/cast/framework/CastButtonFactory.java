/* Stand-in for the Cast framework (play-services-cast-framework, not served): only the members the app calls; no real casting. */
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

/** Makes a MediaRouteButton the cast button: a tap casts to the stand-in's one route, a tap while casting stops. */
public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        SessionManager sessions = CastContext.getSharedInstance(context).getSessionManager();
        button.setOnClickListener(v -> {
            if (sessions.getCurrentSession() == null) {
                sessions.startSession();
            } else {
                sessions.endCurrentSession(true);
            }
        });
    }
}
