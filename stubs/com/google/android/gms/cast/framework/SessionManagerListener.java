/* Stand-in for the Cast framework (play-services-cast-framework, not served): only the members the app calls; no real casting. */
package com.google.android.gms.cast.framework;

/** Told when a session starts and ends. */
public interface SessionManagerListener<T extends Session> {
    /**
     * Cast's listener has more callbacks; only these two exist here.
     */
    void onSessionStarted(T session, String sessionId);

    void onSessionEnded(T session, int error);
}
