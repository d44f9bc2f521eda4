/*
 * Stand-in for private code of the AppLovin SDK (its own obfuscated class com.applovin.impl.z6_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: InitTask) reach it. Its
 * members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.applovin.impl;

public class z6_2 {
    private z6_2() {
    }

    public static void c() {
    }
}
