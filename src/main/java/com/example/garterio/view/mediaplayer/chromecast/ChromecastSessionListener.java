package com.example.garterio.view.mediaplayer.chromecast;

import android.view.View;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import kotlin.collections.CollectionsKt;

/**
 * ChromecastModel's session listener: when a Cast session starts, its remote player becomes the
 * model's mediaClient, the cast controls show and the current item is cast; when it ends, the
 * controls hide again.
 */
public final class ChromecastSessionListener implements SessionManagerListener<CastSession> {
    private final ChromecastModel model;

    public ChromecastSessionListener(final ChromecastModel model) {
        this.model = model;
    }

    @Override
    public void onSessionStarted(final CastSession session, final String sessionId) {
        model.castSession = session;
        model.mediaClient = session.getRemoteMediaClient();
        model.binding.frameLayout.setVisibility(View.VISIBLE);
        // The item playing now (the player may have moved on since the model was made), as
        // loadNextVideo casts it.
        if (model.exoplayer != null) {
            String path = (String) CollectionsKt.getOrNull(model.paths, model.exoplayer.getCurrentMediaItemIndex());
            model.videourl = model.getVideoUrl(path == null ? "" : path);
        }
        model.loadUrlToChromecast(model.videourl);
    }

    @Override
    public void onSessionEnded(final CastSession session, final int error) {
        model.castSession = null;
        model.mediaClient = null;
        model.iscasting = false;
        model.binding.frameLayout.setVisibility(View.GONE);
    }

    public void onSessionStarting(final CastSession session) {
    }

    public void onSessionStartFailed(final CastSession session, final int error) {
    }

    public void onSessionEnding(final CastSession session) {
    }

    public void onSessionResuming(final CastSession session, final String sessionId) {
    }

    public void onSessionResumed(final CastSession session, final boolean wasSuspended) {
    }

    public void onSessionResumeFailed(final CastSession session, final int error) {
    }

    public void onSessionSuspended(final CastSession session, final int reason) {
    }
}
