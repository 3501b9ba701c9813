// Stand-in for LibVLC's DisplayManager (org.videolan.libvlc.util): the real library is native code
// that no registry here serves in a form this host can load. The code only passes null of this
// type to MediaPlayer.attachViews.
package org.videolan.libvlc.util;

public class DisplayManager {
}
