/*
 * Stand-in for Meta Audience Network's MediaView: a plain FrameLayout. Not the real SDK.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
