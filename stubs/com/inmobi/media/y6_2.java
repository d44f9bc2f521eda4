/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.y6_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: ConnectionFailedHandler)
 * reach it. Its members have the called signatures so the glue compiles, and forward to nothing
 * real.
 */
package com.inmobi.media;

import com.google.android.gms.common.ConnectionResult;

public class y6_2 {
    private y6_2() {
    }

    public static void a(ConnectionResult result) {
    }
}
