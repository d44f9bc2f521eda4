/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.E1_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: MultiTargetTask) reach it.
 * The glue only passes it around or casts to it.
 */
package com.inmobi.media;

public class E1_2 {
    private E1_2() {
    }
}
