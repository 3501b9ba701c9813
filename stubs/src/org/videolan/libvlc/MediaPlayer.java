// Stand-in for LibVLC's MediaPlayer (org.videolan.libvlc): the real library is native code that no
// registry here serves in a form this host can load. A plain player whose renderer draws nothing:
// play() reads the media's URI on a background thread (HTTP via HttpURLConnection, file:// from
// disk, other schemes through the ContentResolver) and reports what happens as events on the main
// looper: Opening, Buffering, then Playing once the first bytes arrive, EndReached when the body
// ends, EncounteredError when the stream cannot be opened or read (10 s timeouts).
package org.videolan.libvlc;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MediaPlayer {

    public static class Event {
        public static final int MediaChanged = 0x100;
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;
        public static final int LengthChanged = 0x111;
        public static final int Vout = 0x112;
        public static final int ESAdded = 0x114;
        public static final int ESDeleted = 0x115;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public enum ScaleType {
        SURFACE_BEST_FIT, SURFACE_FILL, SURFACE_16_9, SURFACE_4_3, SURFACE_ORIGINAL
    }

    private static final int IDLE = 0, OPENING = 1, PLAYING = 2, PAUSED = 3, ENDED = 4, ERROR = 5, STOPPED = 6;
    private static final int TIMEOUT_MS = 10000;
    /** Nominal 1 Mbit/s, used to turn a Content-Length into an estimated length in ms. */
    private static final long BYTES_PER_MS = 125;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LibVLC libVLC;
    private EventListener listener;
    private Media media;
    private Session current;
    private int state = IDLE;
    private boolean released;
    private long timeBase;
    private long playStart;
    private long length;
    private VLCVideoLayout attachedLayout;
    private ScaleType videoScale = ScaleType.SURFACE_BEST_FIT;
    private final List<Media.Slave> slaves = new ArrayList<>();
    private int audioTrack = 1;
    private final IVLCVout vout = new IVLCVout() {
        @Override
        public boolean areViewsAttached() {
            return attachedLayout != null;
        }
    };

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        if (released) return;
        cancelCurrent();
        state = IDLE;
        this.media = media;
        timeBase = 0;
        length = 0;
        slaves.clear();
        audioTrack = 1;
        post(null, Event.MediaChanged);
    }

    public void play() {
        if (released || media == null) return;
        if (state == PAUSED && current != null) {
            state = PLAYING;
            playStart = SystemClock.uptimeMillis();
            current.setPaused(false);
            post(current, Event.Playing);
            return;
        }
        if (state == OPENING || state == PLAYING) return;
        timeBase = 0;
        state = OPENING;
        current = new Session(media);
        post(current, Event.Opening);
        Thread thread = new Thread(current, "media-player-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    public void pause() {
        if (released || state != PLAYING || current == null) return;
        timeBase = getTime();
        state = PAUSED;
        current.setPaused(true);
        post(current, Event.Paused);
    }

    public void stop() {
        if (released) return;
        boolean active = current != null || state == PLAYING || state == PAUSED || state == OPENING;
        cancelCurrent();
        timeBase = 0;
        if (active) {
            state = STOPPED;
            post(null, Event.Stopped);
        }
    }

    public void release() {
        cancelCurrent();
        released = true;
        listener = null;
        attachedLayout = null;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public long getTime() {
        long t = timeBase;
        if (state == PLAYING) t += SystemClock.uptimeMillis() - playStart;
        return length > 0 ? Math.min(t, length) : t;
    }

    public void setTime(long time) {
        if (released) return;
        long t = Math.max(0, time);
        timeBase = length > 0 ? Math.min(t, length) : t;
        playStart = SystemClock.uptimeMillis();
        if (current != null) post(current, Event.TimeChanged);
    }

    /** Length in ms: 0 while unknown, otherwise estimated from the Content-Length. */
    public long getLength() {
        return length;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void attachViews(VLCVideoLayout layout, DisplayManager dm, boolean subtitles, boolean textureView) {
        attachedLayout = layout;
    }

    public void detachViews() {
        attachedLayout = null;
    }

    public void setVideoScale(ScaleType type) {
        videoScale = type;
    }

    /** No video is decoded, so the size is never known. */
    public Media.VideoTrack getCurrentVideoTrack() {
        return null;
    }

    public boolean addSlave(int type, Uri uri, boolean select) {
        if (released || media == null || uri == null) return false;
        slaves.add(new Media.Slave(type, uri));
        int id = (type == Media.Slave.Type.Subtitle ? 200 : 100) + slaves.size();
        if (select && type != Media.Slave.Type.Subtitle) audioTrack = id;
        post(current, Event.ESAdded);
        return true;
    }

    public TrackDescription[] getAudioTracks() {
        if (media == null) return null;
        List<TrackDescription> list = tracks("Track 1", 1);
        addSlaveTracks(list, Media.Slave.Type.Audio, 100);
        return list.toArray(new TrackDescription[0]);
    }

    public TrackDescription[] getVideoTracks() {
        if (media == null) return null;
        return tracks("Track 1", 0).toArray(new TrackDescription[0]);
    }

    public TrackDescription[] getSpuTracks() {
        if (media == null) return null;
        List<TrackDescription> list = tracks(null, 0);
        addSlaveTracks(list, Media.Slave.Type.Subtitle, 200);
        return list.toArray(new TrackDescription[0]);
    }

    public boolean setAudioTrack(int index) {
        if (!hasTrack(getAudioTracks(), index)) return false;
        audioTrack = index;
        return true;
    }

    /** Nothing is decoded or drawn, so only whether the track exists is told. */
    public boolean setVideoTrack(int index) {
        return hasTrack(getVideoTracks(), index);
    }

    public boolean setSpuTrack(int index) {
        return hasTrack(getSpuTracks(), index);
    }

    private static List<TrackDescription> tracks(String name, int id) {
        List<TrackDescription> list = new ArrayList<>();
        list.add(new TrackDescription(-1, "Disable"));
        if (name != null) list.add(new TrackDescription(id, name));
        return list;
    }

    private void addSlaveTracks(List<TrackDescription> list, int type, int base) {
        for (int i = 0; i < slaves.size(); i++) {
            Media.Slave slave = slaves.get(i);
            if (slave.type != type) continue;
            String name = slave.uri.getLastPathSegment();
            list.add(new TrackDescription(base + i + 1, name != null ? name : slave.uri.toString()));
        }
    }

    private static boolean hasTrack(TrackDescription[] tracks, int id) {
        if (tracks == null) return false;
        for (TrackDescription t : tracks) if (t.id == id) return true;
        return false;
    }

    private void cancelCurrent() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    /** Posts an event to the main looper; one from a replaced or cancelled session is dropped. */
    private void post(final Session session, final int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(session, type);
            }
        });
    }

    private void deliver(Session session, int type) {
        if (released || (session != null && session != current)) return;
        switch (type) {
            case Event.Playing:
                if (state == OPENING) {
                    state = PLAYING;
                    playStart = SystemClock.uptimeMillis();
                } else if (state != PLAYING) {
                    return;
                }
                break;
            case Event.LengthChanged:
                length = session.lengthMs;
                break;
            case Event.EndReached:
                timeBase = length > 0 ? length : getTime();
                state = ENDED;
                current = null;
                break;
            case Event.EncounteredError:
                timeBase = getTime();
                state = ERROR;
                current = null;
                break;
            default:
                break;
        }
        EventListener l = listener;
        if (l != null) l.onEvent(new Event(type));
    }

    /** One reading of the media, on its own thread. */
    private final class Session implements Runnable {
        private final Media media;
        private volatile boolean cancelled;
        private boolean paused;
        volatile long lengthMs;

        Session(Media media) {
            this.media = media;
        }

        synchronized void setPaused(boolean paused) {
            this.paused = paused;
            notifyAll();
        }

        synchronized void cancel() {
            cancelled = true;
            notifyAll();
        }

        private synchronized void waitWhilePaused() throws InterruptedException {
            while (paused && !cancelled) wait();
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream in = null;
            try {
                Uri uri = media.getUri();
                String scheme = uri == null ? null : uri.getScheme();
                long contentLength = -1;
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    LibVLC vlc = media.getLibVLC() != null ? media.getLibVLC() : libVLC;
                    if (vlc != null) conn.setRequestProperty("User-Agent", vlc.getHttpUserAgent());
                    int code = conn.getResponseCode();
                    if (code < 200 || code > 299) throw new IOException("HTTP " + code);
                    contentLength = conn.getContentLengthLong();
                    in = conn.getInputStream();
                } else if ("file".equalsIgnoreCase(scheme)) {
                    File file = new File(uri.getPath());
                    contentLength = file.length();
                    in = new FileInputStream(file);
                } else {
                    LibVLC vlc = media.getLibVLC() != null ? media.getLibVLC() : libVLC;
                    Context ctx = vlc == null ? null : vlc.getContext();
                    if (scheme == null || ctx == null) throw new IOException("cannot open " + uri);
                    in = ctx.getContentResolver().openInputStream(uri);
                    if (in == null) throw new IOException("cannot open " + uri);
                }
                if (cancelled) return;
                post(this, Event.Buffering);
                byte[] buf = new byte[16384];
                if (in.read(buf) < 0) throw new IOException("empty stream");
                if (cancelled) return;
                if (contentLength > 0) {
                    lengthMs = Math.max(1, contentLength / BYTES_PER_MS);
                    post(this, Event.LengthChanged);
                }
                post(this, Event.Playing);
                post(this, Event.Vout);
                post(this, Event.TimeChanged);
                long lastTick = System.nanoTime();
                while (true) {
                    waitWhilePaused();
                    if (cancelled) return;
                    if (in.read(buf) < 0) break;
                    if (cancelled) return;
                    if (System.nanoTime() - lastTick >= 500_000_000L) {
                        post(this, Event.TimeChanged);
                        lastTick = System.nanoTime();
                    }
                }
                post(this, Event.EndReached);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (IOException | RuntimeException e) {
                if (!cancelled) post(this, Event.EncounteredError);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                if (conn != null) conn.disconnect();
            }
        }
    }
}
