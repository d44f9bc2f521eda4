/*
 * Stand-in for private code of the Vungle SDK (its own obfuscated class
 * com.vungle.ads.internal.session.UnclosedAdDetector), which is not served here. Only R8-merged
 * glue classes (app/registry/BackgroundCallable) reach it. Its members have the called signatures
 * so the glue compiles, and forward to nothing real (value-returning ones give null).
 */
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    private UnclosedAdDetector() {
    }

    public static Object b(UnclosedAdDetector target) {
        return null;
    }
}
