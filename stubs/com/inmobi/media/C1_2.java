/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.C1_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: AdInfoTask) reach it. Its
 * members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class C1_2 {
    private C1_2() {
    }

    public static void a(C1_2 target, AdMetaInfo info) {
    }

    public static void b(C1_2 target, AdMetaInfo info) {
    }
}
