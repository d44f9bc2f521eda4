/*
 * Stand-in for private code of the ironSource (LevelPlay) SDK (its own obfuscated class
 * com.ironsource.sdk.controller.v_2), which is not served here. Only R8-merged glue classes
 * (app/callbacks: TokenTask, EventDispatchTask) reach it. Its members have the called signatures
 * so the glue compiles, and forward to nothing real.
 */
package com.ironsource.sdk.controller;

public class v_2 {
    private v_2() {
    }

    public static class r_2 {
        private r_2() {
        }

        public static void b(r_2 target, boolean flag, String value) {
        }

        public static void c(r_2 target, boolean flag, String first, String second) {
        }
    }
}
