/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.Q0_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: Q0TaskRunner,
 * WeakRefTaskRunner) reach it. Its members have the called signatures so the glue compiles, and
 * forward to nothing real.
 */
package com.inmobi.media;

public class Q0_2 {
    private Q0_2() {
    }

    public static void b(Q0_2 target, Ya extra) {
    }

    public static void c(Q0_2 target, Ya extra) {
    }
}
