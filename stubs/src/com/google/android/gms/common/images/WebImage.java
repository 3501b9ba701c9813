// Stand-in for Play services' WebImage (com.google.android.gms.common.images): Play services are
// not served by any registry here. An image URL attached to cast media metadata; the stand-in keeps
// nothing of it, as nothing asks for it.
package com.google.android.gms.common.images;

import android.net.Uri;

public class WebImage {
    public WebImage(Uri url) {
    }
}
