// Stand-in for the Cast SDK's CastStateListener (com.google.android.gms.cast.framework): Play
// services are not served by any registry here. A single-method interface so Kotlin lambdas fit.
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
