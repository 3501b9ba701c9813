// Stand-in for the Cast SDK's CastSession (com.google.android.gms.cast.framework): Play services
// are not served by any registry here. A session with the one stand-in device.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
    private boolean connecting = true;
    private boolean connected;
    private RemoteMediaClient remoteMediaClient;

    CastSession() {
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The device's media client, or null while the session is not connected. */
    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }

    void connect() {
        connecting = false;
        connected = true;
        remoteMediaClient = new RemoteMediaClient();
    }

    void end() {
        connecting = false;
        connected = false;
        remoteMediaClient = null;
    }
}
