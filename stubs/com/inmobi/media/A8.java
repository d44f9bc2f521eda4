/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.A8),
 * which is not served here. Only R8-merged glue classes (app/callbacks: EventDispatchTask) reach
 * it. Its members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

public class A8 {
    private A8() {
    }

    public static void a(C8 target, boolean flag, A8 first, L8 second) {
    }
}
