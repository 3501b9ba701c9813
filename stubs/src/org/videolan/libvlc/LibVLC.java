// Stand-in for LibVLC's LibVLC (org.videolan.libvlc): the real library is native code that no
// registry here serves in a form this host can load. It only keeps the context and the user agent
// that the stand-in MediaPlayer sends with its HTTP requests.
package org.videolan.libvlc;

import android.content.Context;

public class LibVLC {
    private final Context context;
    private String appName = "LibVLC";
    private String httpUserAgent = null;

    public LibVLC(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setUserAgent(String name, String http) {
        this.appName = name;
        this.httpUserAgent = http;
    }

    /** The stand-in holds no native instance, so there is nothing to free. */
    public void release() {
    }

    Context getContext() {
        return context;
    }

    String getHttpUserAgent() {
        return httpUserAgent != null ? httpUserAgent : appName;
    }
}
