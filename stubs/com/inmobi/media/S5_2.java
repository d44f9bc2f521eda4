/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.S5_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: S5TaskRunner,
 * S5InfoRunner) reach it. Its members have the called signatures so the glue compiles, and forward
 * to nothing real.
 */
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class S5_2 {
    private S5_2() {
    }

    public static void A(S5_2 target) {
    }

    public static void B(S5_2 target, AdMetaInfo info) {
    }

    public static void x(S5_2 target) {
    }

    public static void y(S5_2 target, AdMetaInfo info) {
    }

    public static void z(S5_2 target) {
    }
}
