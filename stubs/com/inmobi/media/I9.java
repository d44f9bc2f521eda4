/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.I9),
 * which is not served here. Only R8-merged glue classes (j6/a_2, the observable-property delegate
 * built around it) reach it. The glue only passes it around or casts to it.
 */
package com.inmobi.media;

public class I9 {
    private I9() {
    }
}
