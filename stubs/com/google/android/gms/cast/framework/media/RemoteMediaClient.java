/* Stand-in for the Cast framework (play-services-cast-framework, not served): only the members the app calls; no real casting. */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The receiver's player in a session. The stand-in's receiver keeps what it was asked (the loaded
 * item, playing or paused, the position) and answers each request at once with success; it plays
 * nothing, so no progress is reported.
 */
public class RemoteMediaClient {
    public interface MediaChannelResult extends Result {
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }

    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<ProgressListener, Long> progressListeners = new ConcurrentHashMap<>();
    private MediaInfo mediaInfo;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private long position;

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public boolean addProgressListener(ProgressListener listener, long periodMs) {
        progressListeners.put(listener, periodMs);
        return true;
    }

    public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
        mediaInfo = request.getMediaInfo();
        position = Math.max(0L, request.getCurrentTime());
        playerState = Boolean.FALSE.equals(request.getAutoplay()) ? MediaStatus.PLAYER_STATE_PAUSED : MediaStatus.PLAYER_STATE_PLAYING;
        return answered();
    }

    public PendingResult<MediaChannelResult> play() {
        playerState = MediaStatus.PLAYER_STATE_PLAYING;
        return answered();
    }

    public PendingResult<MediaChannelResult> pause() {
        playerState = MediaStatus.PLAYER_STATE_PAUSED;
        return answered();
    }

    public PendingResult<MediaChannelResult> seek(MediaSeekOptions options) {
        position = options.getPosition();
        return answered();
    }

    public boolean hasMediaSession() {
        return mediaInfo != null;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** Null until an item is loaded. */
    public MediaStatus getMediaStatus() {
        return mediaInfo == null ? null : new MediaStatus(mediaInfo, playerState);
    }

    /**
     * Stays at the last loaded or sought position here; Cast's estimate advances during playback.
     */
    public long getApproximateStreamPosition() {
        return position;
    }

    /**
     * Callbacks run here inside the request, before it returns; Cast reports status later.
     */
    private PendingResult<MediaChannelResult> answered() {
        for (Callback callback : callbacks) {
            callback.onStatusUpdated();
        }
        MediaChannelResult result = () -> Status.RESULT_SUCCESS;
        return PendingResults.immediatePendingResult(result);
    }
}
