/*
 * Stand-in for an ad-SDK internal class (R8-renamed to adload.AdRequest; identity not pinned down,
 * see missing-B.md B2b). Only the merged glue class app/ads/callbacks/AdEventHandler uses it,
 * reading the request's cache key. Nothing here creates one. Not the real SDK.
 */
package adload;

public class AdRequest {
    public Object key;
}
