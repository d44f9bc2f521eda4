/*
 * Stand-in for an ad-SDK internal class (R8-renamed to mediation.AdFormat; identity not pinned
 * down, see missing-B.md B2b). Only the merged glue class app/ads/callbacks/AdEventHandler uses
 * it, as the type of a cached ad. Nothing here creates one. Not the real SDK.
 */
package mediation;

public class AdFormat {
}
