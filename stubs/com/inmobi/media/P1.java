/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.P1),
 * which is not served here. Only R8-merged glue classes (app/callbacks: MultiTargetTask,
 * AdMetaInfoRunner) reach it. Its members have the called signatures so the glue compiles, and
 * forward to nothing real.
 */
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class P1 {
    private P1() {
    }

    public static void x(P1 target, int argument) {
    }

    public static void y(P1 target, AdMetaInfo info) {
    }

    public static void z(P1 target, AdMetaInfo info) {
    }
}
