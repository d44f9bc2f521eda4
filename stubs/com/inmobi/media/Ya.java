/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.Ya),
 * which is not served here. Only R8-merged glue classes (app/callbacks: YaTask, Q0TaskRunner,
 * LayoutListener) reach it. Its members have the called signatures so the glue compiles, and
 * forward to nothing real.
 */
package com.inmobi.media;

import com.inmobi.ads.WatermarkData;

public class Ya {
    private Ya() {
    }

    public static void a(Ya target) {
    }

    public static void b(Ya target) {
    }

    public static void c(Ya target) {
    }

    public static void a(Ya target, byte[] bytes, WatermarkData watermark) {
    }
}
