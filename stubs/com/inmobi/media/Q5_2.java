/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.Q5_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: MultiTargetTask,
 * Q5TaskRunner) reach it. Its members have the called signatures so the glue compiles, and forward
 * to nothing real.
 */
package com.inmobi.media;

public class Q5_2 {
    private Q5_2() {
    }

    public static void a(Q5_2 target, int argument) {
    }

    public static void b(Q5_2 target) {
    }

    public static void c(Q5_2 target) {
    }

    public static void d(Q5_2 target) {
    }

    public static void e(Q5_2 target) {
    }
}
