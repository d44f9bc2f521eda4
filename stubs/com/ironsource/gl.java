/*
 * Stand-in for private code of the ironSource (LevelPlay) SDK (its own obfuscated class
 * com.ironsource.gl), which is not served here. Only R8-merged glue classes (app/callbacks:
 * TokenTask) reach it. Its members have the called signatures so the glue compiles, and forward to
 * nothing real.
 */
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;

public class gl {
    private gl() {
    }

    public static void g(boolean flag, LevelPlayAdInfo info, gl data) {
    }
}
