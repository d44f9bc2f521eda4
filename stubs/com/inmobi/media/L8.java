/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.L8),
 * which is not served here. Only R8-merged glue classes (app/callbacks: EventDispatchTask) reach
 * it. The glue only passes it around or casts to it.
 */
package com.inmobi.media;

public class L8 {
    private L8() {
    }
}
