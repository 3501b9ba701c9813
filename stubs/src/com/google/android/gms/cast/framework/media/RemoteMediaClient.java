// Stand-in for the Cast SDK's RemoteMediaClient (com.google.android.gms.cast.framework.media): Play
// services are not served by any registry here. The stand-in device keeps the media it is given
// and reports it playing (or paused when autoplay is false); callbacks hear of it on the main
// looper.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<>();
    private MediaInfo mediaInfo;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;

    /** Made by the stand-in CastSession when it connects. */
    public RemoteMediaClient() {
    }

    public void load(MediaLoadRequestData request) {
        mediaInfo = request.getMediaInfo();
        Boolean autoplay = request.getAutoplay();
        playerState = autoplay == null || autoplay
                ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Callback callback : new ArrayList<>(callbacks)) {
                    callback.onStatusUpdated();
                }
            }
        });
    }

    public void registerCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public boolean isPlaying() {
        return playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
