/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.g4_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: UiUpdateTask) reach it.
 * Its members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

public class g4_2 {
    private g4_2() {
    }

    public static void a(g4_2 target, Object unused, boolean flag) {
    }
}
