/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.Ca),
 * which is not served here. Only R8-merged glue classes (app/callbacks: CaTask) reach it. Its
 * members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

public class Ca {
    private Ca() {
    }

    public static void a(Ca target) {
    }

    public static void b(Ca target) {
    }
}
