/*
 * Stand-in for private code of the AppLovin SDK (its own obfuscated class com.applovin.impl.v4_2),
 * which is not served here. Only R8-merged glue classes
 * (app/firebase/installation/DispatchingCallback) reach it. The glue only passes it around or
 * casts to it.
 */
package com.applovin.impl;

public class v4_2 {
    private v4_2() {
    }
}
