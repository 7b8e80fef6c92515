/* Stand-in for the Cast framework (play-services-cast-framework, not served): only the members the app calls; no real casting. */
package com.google.android.gms.cast;

/** The receiver's state: the loaded item and whether it plays. */
public class MediaStatus {
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;

    private final MediaInfo mediaInfo;
    private final int playerState;

    public MediaStatus(MediaInfo mediaInfo, int playerState) {
        this.mediaInfo = mediaInfo;
        this.playerState = playerState;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getPlayerState() {
        return playerState;
    }
}
