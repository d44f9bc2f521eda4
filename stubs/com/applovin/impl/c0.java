/*
 * Stand-in for private code of the AppLovin SDK (its own obfuscated class com.applovin.impl.c0),
 * which is not served here. Only R8-merged glue classes (app/callbacks: TokenTask) reach it. Its
 * members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.applovin.impl;

public class c0 {
    private c0() {
    }

    public static void a(c0 target, boolean flag, Runnable task) {
    }
}
