/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.K2_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: InitTask) reach it. Its
 * members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

public class K2_2 {
    private K2_2() {
    }

    public static void a() {
    }
}
