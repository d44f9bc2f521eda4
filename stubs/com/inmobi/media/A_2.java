/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.A_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: MultiTargetTask) reach it.
 * Its members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

public class A_2 {
    private A_2() {
    }

    public static void b(int argument, E1_2 target) {
    }
}
