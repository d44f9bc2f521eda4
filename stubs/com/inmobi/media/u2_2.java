/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.u2_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: InitTask, TokenTask) reach
 * it. Its members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

public class u2_2 {
    private u2_2() {
    }

    public static void a() {
    }

    public static void c(String target, boolean flag, f5_2 payload) {
    }
}
