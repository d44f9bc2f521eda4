/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.x2_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: ClickListener) reach it.
 * Its members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

import android.view.View;

public class x2_2 {
    private x2_2() {
    }

    public static void a(x2_2 target, View view) {
    }
}
