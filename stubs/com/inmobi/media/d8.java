/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.d8),
 * which is not served here. Only R8-merged glue classes (app/callbacks: WeakRefTask) reach it. Its
 * members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

import java.lang.ref.WeakReference;

public class d8 {
    private d8() {
    }

    public static void a(WeakReference<?> reference) {
    }

    public static void b(WeakReference<?> reference) {
    }
}
