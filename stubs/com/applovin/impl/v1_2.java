/*
 * Stand-in for private code of the AppLovin SDK (its own obfuscated class com.applovin.impl.v1_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: ViewTouchListener) reach
 * it. Its members have the called signatures so the glue compiles, and forward to nothing real
 * (touch handlers report the event as not consumed).
 */
package com.applovin.impl;

import android.view.MotionEvent;
import android.view.View;

public class v1_2 {
    private v1_2() {
    }

    public static boolean E(View view, MotionEvent event) {
        return false;
    }
}
