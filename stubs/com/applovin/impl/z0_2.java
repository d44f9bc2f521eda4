/*
 * Stand-in for private code of the AppLovin SDK (its own obfuscated class com.applovin.impl.z0_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: LayoutListener) reach it.
 * Its members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.applovin.impl;

import android.view.View;
import android.widget.FrameLayout;

public class z0_2 {
    private z0_2() {
    }

    public static void a(z0_2 target, View view, FrameLayout container) {
    }
}
