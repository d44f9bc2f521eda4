/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.X5_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: X5StateTask, X5TaskRunner,
 * X5PairTaskRunner, BoolStringTask, MultiTargetTask) reach it. Its members have the called
 * signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

public class X5_2 {
    private X5_2() {
    }

    public static void a(X5_2 target) {
    }

    public static void b(X5_2 target) {
    }

    public static void c(X5_2 target) {
    }

    public static void a(X5_2 target, String value) {
    }

    public static void b(X5_2 target, String value) {
    }

    public static void a(X5_2 target, String first, String second) {
    }

    public static void b(X5_2 target, String first, String second) {
    }

    public static void c(X5_2 target, String first, String second) {
    }

    public static void d(X5_2 target, String first, String second) {
    }

    public static void a(X5_2 target, int argument) {
    }

    public static void a(X5_2 target, boolean flag, String text) {
    }

    public static void b(X5_2 target, boolean flag, String text) {
    }
}
