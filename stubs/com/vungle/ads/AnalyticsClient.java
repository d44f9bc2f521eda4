/*
 * Stand-in for private code of the Vungle SDK (its own obfuscated class
 * com.vungle.ads.AnalyticsClient), which is not served here. Only R8-merged glue classes
 * (app/callbacks: InitTask) reach it. Its members have the called signatures so the glue compiles,
 * and forward to nothing real. AnalyticsClient is a real SDK class; only its R8-renamed member is
 * needed.
 */
package com.vungle.ads;

public class AnalyticsClient {
    private AnalyticsClient() {
    }

    public static void b() {
    }
}
