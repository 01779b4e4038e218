/* Stand-in for the mbridge ad SDK (not served): plain, shows no ad. */
package com.mbridge.msdk.widget;

import android.content.Context;
import android.widget.TextView;

public class FeedBackButton extends TextView {
    public FeedBackButton(Context c) { super(c); }
}
