/*
 * Stand-in for private code of the ironSource (LevelPlay) SDK (its own obfuscated class
 * com.ironsource.cs), which is not served here. Only R8-merged glue classes (app/callbacks:
 * InitTask) reach it. Its members have the called signatures so the glue compiles, and forward to
 * nothing real.
 */
package com.ironsource;

public class cs {
    private cs() {
    }

    public static void g() {
    }
}
