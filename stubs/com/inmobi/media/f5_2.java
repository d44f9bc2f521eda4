/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.f5_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: TokenTask) reach it. The
 * glue only passes it around or casts to it.
 */
package com.inmobi.media;

public class f5_2 {
    private f5_2() {
    }
}
