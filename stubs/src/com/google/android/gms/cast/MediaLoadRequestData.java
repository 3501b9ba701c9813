// Stand-in for the Cast SDK's MediaLoadRequestData (com.google.android.gms.cast): Play services are
// not served by any registry here. A load request: the media and whether to autoplay (the start
// position the app gives is not kept, as nothing asks for it).
package com.google.android.gms.cast;

public class MediaLoadRequestData {
    private final MediaInfo mediaInfo;
    private final Boolean autoplay;

    private MediaLoadRequestData(Builder b) {
        mediaInfo = b.mediaInfo;
        autoplay = b.autoplay;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** Null when not set; the stand-in client then autoplays. */
    public Boolean getAutoplay() {
        return autoplay;
    }

    public static class Builder {
        private MediaInfo mediaInfo;
        private Boolean autoplay;

        public Builder() {
        }

        public Builder setMediaInfo(MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
            return this;
        }

        public Builder setAutoplay(Boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public Builder setCurrentTime(long currentTime) {
            return this;
        }

        public MediaLoadRequestData build() {
            return new MediaLoadRequestData(this);
        }
    }
}
