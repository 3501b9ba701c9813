// Stand-in for AndroidX MediaRouter's MediaRouteButton (androidx.mediarouter.app): the library is
// not served by any registry here. A plain button reading "Cast"; once CastButtonFactory has set
// it up, a click connects the stand-in cast device and a second click disconnects it.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MediaRouteButton extends Button {
    public MediaRouteButton(Context context) {
        super(context);
        init();
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (getText() == null || getText().length() == 0) setText("Cast");
        setContentDescription("Cast");
    }
}
