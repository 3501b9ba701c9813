// Stand-in for EllipsizedTextView (com.thecodeyard.ellipsizedtextview): the library is not served
// by any registry here. The code uses it only as a TextView, so it is a plain TextView.
package com.thecodeyard.ellipsizedtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipsizedTextView extends TextView {
    public EllipsizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
