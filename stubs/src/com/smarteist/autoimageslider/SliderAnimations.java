// Stand-in for the auto image slider's SliderAnimations (com.smarteist.autoimageslider): the
// library is not served by any registry here. The stand-in slider switches items without an
// animation, so the value is only stored.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    CUBEINROTATIONTRANSFORMATION
}
