/*
 * Stand-in for private code of the Vungle SDK (its own obfuscated class
 * com.vungle.ads.internal.network.TpatSender), which is not served here. Only R8-merged glue
 * classes (app/callbacks: EventDispatchTask) reach it. Its members have the called signatures so
 * the glue compiles, and forward to nothing real.
 */
package com.vungle.ads.internal.network;

public class TpatSender {
    private TpatSender() {
    }

    public static void a(TpatSender target, TpatRequest request, String url, boolean flag) {
    }
}
