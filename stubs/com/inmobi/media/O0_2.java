/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.O0_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: WeakRefTaskRunner) reach
 * it. Its members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

import java.lang.ref.WeakReference;

public class O0_2 {
    private O0_2() {
    }

    public static void a(Q0_2 target, WeakReference<?> reference) {
    }

    public static void b(Q0_2 target, WeakReference<?> reference) {
    }
}
