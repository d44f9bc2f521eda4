package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for Play services' SignInButton (play-services-base), replacing the served class, not
 * the real SDK. The real button builds its face from Play services' resources and remote
 * creator; this one is a plain FrameLayout showing the label, and clicks on it reach the
 * listener set with setOnClickListener as usual.
 */
public final class SignInButton extends FrameLayout {

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText("Sign in");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
    }
}
