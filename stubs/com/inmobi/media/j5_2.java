/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.j5_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: InitTask) reach it. Its
 * members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

public class j5_2 {
    private j5_2() {
    }

    public static void c() {
    }
}
