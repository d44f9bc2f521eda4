/*
 * Stand-in for the InMobi SDK's WatermarkData (a type the merged glue passes through). Not the real
 * SDK.
 */
package com.inmobi.ads;

public class WatermarkData {
    private WatermarkData() {
    }
}
