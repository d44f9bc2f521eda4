/*
 * Stand-in for private code of the AppLovin SDK (its own obfuscated class
 * com.applovin.impl.sdk.ad.b_2), which is not served here. Only R8-merged glue classes
 * (app/firebase/installation/DispatchingCallback) reach it. Its members have the called signatures
 * so the glue compiles, and forward to nothing real (value-returning ones give null).
 */
package com.applovin.impl.sdk.ad;

import com.applovin.impl.v4_2;

public class b_2 {
    private b_2() {
    }

    public static Object z(e_2 target, v4_2 value) {
        return null;
    }
}
