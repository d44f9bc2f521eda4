/*
 * Stand-in for private code of the AppLovin SDK (its own obfuscated class
 * com.applovin.impl.adview.b_2), which is not served here. Only R8-merged glue classes
 * (app/callbacks: ViewTouchListener) reach it. Its members have the called signatures so the glue
 * compiles, and forward to nothing real (touch handlers report the event as not consumed).
 */
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.view.View;

public class b_2 {
    private b_2() {
    }

    public static boolean c(View view, MotionEvent event) {
        return false;
    }
}
