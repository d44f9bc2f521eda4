/*
 * Stand-in for private code of the Vungle SDK (its own obfuscated class
 * com.vungle.ads.internal.network.TpatRequest), which is not served here. Only R8-merged glue
 * classes (app/callbacks: EventDispatchTask) reach it. The glue only passes it around or casts to
 * it.
 */
package com.vungle.ads.internal.network;

public class TpatRequest {
    private TpatRequest() {
    }
}
