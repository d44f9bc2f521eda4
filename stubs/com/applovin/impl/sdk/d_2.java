/*
 * Stand-in for private code of the AppLovin SDK (its own obfuscated class
 * com.applovin.impl.sdk.d_2), which is not served here. Only R8-merged glue classes
 * (app/firebase/installation/DispatchingCallback) reach it. Its members have the called signatures
 * so the glue compiles, and forward to nothing real.
 */
package com.applovin.impl.sdk;

public class d_2 {
    private d_2() {
    }

    public static void b(d_2 target, c_2.a_2 event) {
    }
}
