/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.aa),
 * which is not served here. Only R8-merged glue classes (app/callbacks: StartupRunner) reach it.
 * Its members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

import android.content.Context;

public class aa {
    private aa() {
    }

    public static void a(Context context) {
    }
}
