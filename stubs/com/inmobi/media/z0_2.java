/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.z0_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: ByteTaskRunner) reach it.
 * Its members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

public class z0_2 {
    private z0_2() {
    }

    public static void a(A0_2 target, byte value) {
    }
}
