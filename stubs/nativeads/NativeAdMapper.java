/*
 * Stand-in for an ad-SDK internal class (R8-renamed to nativeads.NativeAdMapper; identity not
 * pinned down, see missing-B.md B2b). Only the merged glue class app/ads/callbacks/AdEventHandler
 * uses it, passing video completion on to the mediation callback it holds. Nothing here creates
 * one. Not the real SDK.
 */
package nativeads;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class NativeAdMapper {
    public MediationNativeAdCallback adCallback;
}
