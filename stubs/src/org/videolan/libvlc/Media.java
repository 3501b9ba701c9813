// Stand-in for LibVLC's Media (org.videolan.libvlc): the real library is native code that no
// registry here serves in a form this host can load. A media is only its URI; the stand-in
// MediaPlayer reads it. Slave and VideoTrack are nested here because the code names
// Media.Slave.Type.Subtitle.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    private final LibVLC libVLC;
    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** The code releases its own reference right after handing the media to the player, so this does nothing. */
    public void release() {
    }

    LibVLC getLibVLC() {
        return libVLC;
    }

    @Override
    public String toString() {
        return "Media(" + uri + ")";
    }

    /** An extra input (a subtitle or audio file) added to the playing media. */
    public static class Slave {
        public static class Type {
            public static final int Subtitle = 0;
            public static final int Audio = 1;
        }

        public final int type;
        public final Uri uri;

        public Slave(int type, Uri uri) {
            this.type = type;
            this.uri = uri;
        }
    }

    /** Size of the current video track. */
    public static class VideoTrack {
        public final int width;
        public final int height;

        public VideoTrack(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
