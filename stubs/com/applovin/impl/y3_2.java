/*
 * Stand-in for private code of the AppLovin SDK (its own obfuscated class com.applovin.impl.y3_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: UiUpdateTask) reach it.
 * Its members have the called signatures so the glue compiles, and forward to nothing real.
 */
package com.applovin.impl;

public class y3_2 {
    private y3_2() {
    }

    public static void j(y3_2 target, boolean flag) {
    }
}
