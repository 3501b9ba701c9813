// Stand-in for Play services' ConnectionResult (com.google.android.gms.common): Play services are
// not served by any registry here. Only the SUCCESS code is used.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
