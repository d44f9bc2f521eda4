/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.yc),
 * which is not served here. Only R8-merged glue classes (app/callbacks: ByteTaskRunner) reach it.
 * Its members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

public class yc {
    private yc() {
    }

    public static void a(yc target, byte value) {
    }
}
