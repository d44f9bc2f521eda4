/*
 * Stand-in for private code of the Vungle SDK (its own obfuscated class
 * com.vungle.ads.internal.VungleInternal), which is not served here. Only R8-merged glue classes
 * (app/registry/BackgroundCallable) reach it. Its members have the called signatures so the glue
 * compiles, and forward to nothing real (value-returning ones give null). The argument is typed
 * Object because the caller casts it to the app's own ads.AdConfig.
 */
package com.vungle.ads.internal;

public class VungleInternal {
    private VungleInternal() {
    }

    public static Object b(Object config) {
        return null;
    }
}
