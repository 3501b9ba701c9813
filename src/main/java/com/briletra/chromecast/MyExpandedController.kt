package com.briletra.chromecast

import android.os.Bundle
import android.view.Menu

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.briletra.R
import com.briletra.home.exitFullScreen

class MyExpandedController : ExpandedControllerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Index 3 is the last of the expanded controller's four button slots (0 to 3);
        // exitFullScreen is given its image view.
        exitFullScreen(activity = this, mainContainer = getButtonImageViewAt(3))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        super.onCreateOptionsMenu(menu)

        // inflate menu_expanded_controller.xml
        menuInflater.inflate(R.menu.menu_expanded_controller, menu)
        // set up the cast button
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        // Returning true is needed for the menu, including the cast button, to be shown.
        return true
    }
}
