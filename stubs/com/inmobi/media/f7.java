/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.f7),
 * which is not served here. Only R8-merged glue classes (app/callbacks: TokenTask,
 * ViewTouchListener) reach it. Its members have the called signatures so the glue compiles, and
 * forward to nothing real (touch handlers report the event as not consumed).
 */
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class f7 {
    private f7() {
    }

    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
