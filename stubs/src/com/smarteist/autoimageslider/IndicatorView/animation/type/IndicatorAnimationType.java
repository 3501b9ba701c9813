// Stand-in for the auto image slider's IndicatorAnimationType
// (com.smarteist.autoimageslider.IndicatorView.animation.type): the library is not served by any
// registry here. The stand-in slider draws no indicator, so the value is only stored.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
