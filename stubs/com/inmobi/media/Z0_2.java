/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.Z0_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: AnimationListener) reach
 * it. Its members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

import android.animation.ValueAnimator;
import android.view.View;

public class Z0_2 {
    private Z0_2() {
    }

    public static void a(I7 target, View view, ValueAnimator animator) {
    }

    public static void b(I7 target, View view, ValueAnimator animator) {
    }
}
