/* Stand-in for the Cast framework (play-services-cast-framework, not served): only the members the app calls; no real casting. */
package com.google.android.gms.cast;

/** The item a receiver loads: its address (content id), stream type, content type and metadata. */
public class MediaInfo {
    private final String contentId;
    private int streamType = -1;
    private String contentType;
    private MediaMetadata metadata;
    private long streamDuration = -1L;

    MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getContentType() {
        return contentType;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    /** -1 while the receiver has not told the length. */
    public long getStreamDuration() {
        return streamDuration;
    }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String contentId) {
            // A null or empty content id is accepted here, while the Cast library's builder
            // throws.
            info = new MediaInfo(contentId);
        }

        public Builder setStreamType(int streamType) {
            info.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            info.contentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            info.metadata = metadata;
            return this;
        }

        public MediaInfo build() {
            return info;
        }
    }
}
