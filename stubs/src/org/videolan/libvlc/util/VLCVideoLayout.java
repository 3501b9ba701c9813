// Stand-in for LibVLC's VLCVideoLayout (org.videolan.libvlc.util): the real library is native code
// that no registry here serves in a form this host can load. A FrameLayout holding the SurfaceView
// that the code looks up as R.id.surface_video; the stand-in renderer draws nothing into it.
package org.videolan.libvlc.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class VLCVideoLayout extends FrameLayout {
    public VLCVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VLCVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceView surface = new SurfaceView(context);
        // The id is the app's own "surface_video" resource id, looked up by name so this file does
        // not depend on the app's R class.
        int id = context.getResources().getIdentifier("surface_video", "id", context.getPackageName());
        surface.setId(id != 0 ? id : View.generateViewId());
        addView(surface, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
