/*
 * Stand-in for an ad-SDK internal class (R8-renamed to runners.CustomViewRunnable; identity not
 * pinned down, see missing-B.md B2b). Only the merged glue class app/ads/callbacks/AdEventHandler
 * uses it, reading the cache, request and ad it carries. Nothing here creates one. Not the real
 * SDK.
 */
package runners;

public class CustomViewRunnable {
    public Object cache;
    public Object request;
    public Object ad;
}
