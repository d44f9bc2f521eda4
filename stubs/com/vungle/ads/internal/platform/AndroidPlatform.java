/*
 * Stand-in for private code of the Vungle SDK (its own obfuscated class
 * com.vungle.ads.internal.platform.AndroidPlatform), which is not served here. Only R8-merged glue
 * classes (app/firebase/installation/DispatchingCallback) reach it. Its members have the called
 * signatures so the glue compiles, and forward to nothing real. The second argument (Play
 * services' AppSetIdInfo in the SDK) is typed Object so that this file needs no other stand-in.
 */
package com.vungle.ads.internal.platform;

public class AndroidPlatform {
    private AndroidPlatform() {
    }

    public static void b(AndroidPlatform target, Object appSetIdInfo) {
    }
}
