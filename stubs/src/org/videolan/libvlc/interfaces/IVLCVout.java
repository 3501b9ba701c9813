// Stand-in for LibVLC's IVLCVout (org.videolan.libvlc.interfaces): the real library is native code
// that no registry here serves in a form this host can load. The code only asks whether views are
// attached.
package org.videolan.libvlc.interfaces;

public interface IVLCVout {
    boolean areViewsAttached();
}
