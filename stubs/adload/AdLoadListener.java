/*
 * Stand-in for an ad-SDK internal class (R8-renamed to adload.AdLoadListener; identity not pinned
 * down, see missing-B.md B2b). Only the merged glue class app/ads/callbacks/AdEventHandler uses
 * it, implementing its load callback. Nothing here creates one. Not the real SDK.
 */
package adload;

public interface AdLoadListener {
    void onAdLoaded();
}
