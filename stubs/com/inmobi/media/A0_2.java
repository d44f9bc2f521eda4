/*
 * Stand-in for private code of the InMobi SDK (its own obfuscated class com.inmobi.media.A0_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: ByteTaskRunner) reach it.
 * The glue only passes it around or casts to it.
 */
package com.inmobi.media;

public class A0_2 {
    private A0_2() {
    }
}
