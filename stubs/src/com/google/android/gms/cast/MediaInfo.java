// Stand-in for the Cast SDK's MediaInfo (com.google.android.gms.cast): Play services are not served
// by any registry here. What is loaded on the cast device: content id/URL and metadata; the MIME
// type, stream type and duration the app gives are not kept, as nothing asks for them.
package com.google.android.gms.cast;

public class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    private final String contentId;
    private final String contentUrl;
    private final MediaMetadata metadata;

    private MediaInfo(Builder b) {
        contentId = b.contentId;
        contentUrl = b.contentUrl;
        metadata = b.metadata;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    public static class Builder {
        private String contentId;
        private String contentUrl;
        private MediaMetadata metadata;

        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setContentType(String contentType) {
            return this;
        }

        public Builder setStreamType(int streamType) {
            return this;
        }

        public Builder setStreamDuration(long streamDuration) {
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
