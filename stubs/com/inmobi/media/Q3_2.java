/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.Q3_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: TouchListener) reach it.
 * Its members have the called signatures so the glue compiles, and forward to nothing real (touch
 * handlers report the event as not consumed).
 */
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class Q3_2 {
    private Q3_2() {
    }

    public static boolean a(Q3_2 target, View view, MotionEvent event) {
        return false;
    }

    public static boolean b(Q3_2 target, View view, MotionEvent event) {
        return false;
    }

    public static boolean c(Q3_2 target, View view, MotionEvent event) {
        return false;
    }

    public static boolean d(Q3_2 target, View view, MotionEvent event) {
        return false;
    }
}
