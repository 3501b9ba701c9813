// Stand-in for the Cast SDK's SessionManager (com.google.android.gms.cast.framework): Play services
// are not served by any registry here. Holds the one session with the stand-in device.
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;

public class SessionManager {
    private final CastContext castContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CastSession session;

    SessionManager(CastContext castContext) {
        this.castContext = castContext;
    }

    /** The connecting or connected session, or null. */
    public CastSession getCurrentCastSession() {
        return session;
    }

    void toggleSession() {
        if (session != null) {
            session.end();
            session = null;
            castContext.setCastState(CastState.NOT_CONNECTED);
            return;
        }
        final CastSession started = new CastSession();
        session = started;
        castContext.setCastState(CastState.CONNECTING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session == started) {
                    started.connect();
                    castContext.setCastState(CastState.CONNECTED);
                }
            }
        });
    }
}
