/* Stand-in for the Cast framework (play-services-cast-framework, not served): only the members the app calls; no real casting. */
package com.google.android.gms.cast.framework;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the current session. The stand-in has one route, a receiver in this process: the cast
 * button starts a session with it (startSession) and ends it (endCurrentSession).
 */
public class SessionManager {
    private final CopyOnWriteArrayList<SessionManagerListener<CastSession>> listeners = new CopyOnWriteArrayList<>();
    private CastSession current;
    private int started;

    SessionManager() {
    }

    public Session getCurrentSession() {
        return current;
    }

    public CastSession getCurrentCastSession() {
        return current;
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        @SuppressWarnings("unchecked")
        SessionManagerListener<CastSession> cast = (SessionManagerListener<CastSession>) listener;
        listeners.addIfAbsent(cast);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        listeners.remove(listener);
    }

    void startSession() {
        if (current != null) return;
        CastSession session = new CastSession("session-" + (++started));
        session.connected = true;
        current = session;
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionStarted(session, session.getSessionId());
        }
    }

    /**
     * stopCasting is ignored here; in Cast, true also stops the receiver app.
     */
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = current;
        if (session == null) return;
        session.connected = false;
        current = null;
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionEnded(session, 0);
        }
    }
}
