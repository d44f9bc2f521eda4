/*
 * Stand-in for private code of the AppLovin SDK (its own obfuscated class
 * com.applovin.impl.sdk.ad.e_2), which is not served here. Only R8-merged glue classes
 * (app/firebase/installation/DispatchingCallback) reach it. The glue only passes it around or
 * casts to it.
 */
package com.applovin.impl.sdk.ad;

public class e_2 {
    private e_2() {
    }
}
