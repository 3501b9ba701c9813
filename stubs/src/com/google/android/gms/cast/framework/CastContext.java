// Stand-in for the Cast SDK's CastContext (com.google.android.gms.cast.framework): Play services
// are not served by any registry here. One shared context per application. The cast state is
// NO_DEVICES_AVAILABLE until a cast button is set up (the one stand-in device then counts as
// found: NOT_CONNECTED); a click on a button connects a session (CONNECTING, then CONNECTED posted
// on the main looper) and a second click disconnects it.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class CastContext {
    private static CastContext shared;

    private final Context appContext;
    private final SessionManager sessionManager = new SessionManager(this);
    private final List<CastStateListener> listeners = new ArrayList<>();
    private final WeakHashMap<MediaRouteButton, Boolean> buttons = new WeakHashMap<>();
    private int castState = CastState.NO_DEVICES_AVAILABLE;

    private CastContext(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new application (for example a new test) gets a fresh context.
        if (shared == null || shared.appContext != app) {
            shared = new CastContext(app);
        }
        return shared;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void addCastStateListener(CastStateListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        listeners.remove(listener);
    }

    /** Called by CastButtonFactory: clicks on the button toggle the session. */
    void registerButton(MediaRouteButton button) {
        buttons.put(button, Boolean.TRUE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionManager.toggleSession();
            }
        });
        deviceFound();
        button.setText(label(castState));
    }

    void deviceFound() {
        if (castState == CastState.NO_DEVICES_AVAILABLE) setCastState(CastState.NOT_CONNECTED);
    }

    void setCastState(int state) {
        if (state == castState) return;
        castState = state;
        for (MediaRouteButton button : new ArrayList<>(buttons.keySet())) {
            if (button != null) button.setText(label(state));
        }
        for (CastStateListener listener : new ArrayList<>(listeners)) {
            listener.onCastStateChanged(state);
        }
    }

    private static String label(int state) {
        switch (state) {
            case CastState.CONNECTING:
                return "Connecting...";
            case CastState.CONNECTED:
                return "Casting";
            default:
                return "Cast";
        }
    }
}
