// Stand-in for the Cast SDK's MediaStatus (com.google.android.gms.cast): Play services are not
// served by any registry here. Only the player state codes the stand-in RemoteMediaClient keeps.
package com.google.android.gms.cast;

public class MediaStatus {
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
}
