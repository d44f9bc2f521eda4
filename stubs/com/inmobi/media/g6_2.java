/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.g6_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: G6Task) reach it. Its
 * members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

public class g6_2 {
    private g6_2() {
    }

    public static void a(g6_2 target) {
    }

    public static void b(g6_2 target) {
    }
}
