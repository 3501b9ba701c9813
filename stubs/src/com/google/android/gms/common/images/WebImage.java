// Stand-in for Play services' WebImage (com.google.android.gms.common.images): Play services are
// not served by any registry here. An image URL attached to cast media metadata.
package com.google.android.gms.common.images;

import android.net.Uri;

public class WebImage {
    private final Uri url;

    public WebImage(Uri url) {
        this.url = url;
    }

    public Uri getUrl() {
        return url;
    }
}
