/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.Mc),
 * which is not served here. Only R8-merged glue classes (app/callbacks: McTaskRunner,
 * McMapTaskRunner) reach it. Its members have the called signatures so the glue compiles, and
 * forward to nothing real.
 */
package com.inmobi.media;

import java.util.Map;

public class Mc {
    private Mc() {
    }

    public static void a(Mc target) {
    }

    public static void a(Mc target, Map<?, ?> values) {
    }

    public static void b(Mc target) {
    }

    public static void b(Mc target, Map<?, ?> values) {
    }

    public static void c(Mc target) {
    }
}
