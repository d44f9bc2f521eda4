/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.e1),
 * which is not served here. Only R8-merged glue classes
 * (app/firebase/installation/DispatchingCallback) reach it. Its members have the called signatures
 * so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

public class e1 {
    private e1() {
    }

    public static void a(d1_2 target, Object result) {
    }
}
