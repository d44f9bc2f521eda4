/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.E8),
 * which is not served here. Only R8-merged glue classes (app/callbacks: ClickListener) reach it.
 * Its members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

import android.view.View;

public class E8 {
    private E8() {
    }

    public static void a(E8 target, View view) {
    }
}
