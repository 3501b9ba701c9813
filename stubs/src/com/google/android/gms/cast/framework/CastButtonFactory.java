// Stand-in for the Cast SDK's CastButtonFactory (com.google.android.gms.cast.framework): Play
// services are not served by any registry here. Hooks a cast button (or a menu item) up to the
// shared CastContext, which makes the stand-in device available.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        CastContext.getSharedInstance(context).registerButton(button);
    }

    /** Returns the menu item (null if the menu has no item with that id). */
    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        final CastContext castContext = CastContext.getSharedInstance(context);
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) return null;
        View actionView = item.getActionView();
        if (actionView instanceof MediaRouteButton) {
            castContext.registerButton((MediaRouteButton) actionView);
        } else {
            castContext.deviceFound();
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem clicked) {
                    castContext.getSessionManager().toggleSession();
                    return true;
                }
            });
        }
        return item;
    }
}
