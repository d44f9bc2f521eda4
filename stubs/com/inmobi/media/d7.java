/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.d7),
 * which is not served here. Only R8-merged glue classes (app/callbacks: TokenTask) reach it. Its
 * members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

public class d7 {
    private d7() {
    }

    public static void a(d7 target, f7 payload, boolean flag) {
    }
}
