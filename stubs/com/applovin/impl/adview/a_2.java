/*
 * Stand-in for private code of the AppLovin SDK (its own obfuscated class
 * com.applovin.impl.adview.a_2), which is not served here. Only R8-merged glue classes
 * (app/callbacks: MultiTargetTask) reach it. Its members have the called signatures so the glue
 * compiles, and forward to nothing real.
 */
package com.applovin.impl.adview;

public class a_2 {
    private a_2() {
    }

    public static void r(a_2 target, int argument) {
    }
}
