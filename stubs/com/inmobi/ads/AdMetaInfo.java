/*
 * Stand-in for the InMobi SDK's AdMetaInfo (InMobi is not served here). No ad loads, so none is
 * created. Not the real SDK.
 */
package com.inmobi.ads;

public class AdMetaInfo {
    private AdMetaInfo() {
    }
}
