/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.v8),
 * which is not served here. Only R8-merged glue classes (app/callbacks: UiUpdateTask) reach it.
 * Its members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

public class v8 {
    private v8() {
    }

    public static void A(v8 target, boolean flag) {
    }
}
