/*
 * Stand-in for an ad-SDK internal class (R8-renamed to adcache.AdCache; identity not pinned down,
 * see missing-B.md B2b). Only the merged glue class app/ads/callbacks/AdEventHandler uses it,
 * reading its cache of loaded ads. Nothing here creates one. Not the real SDK.
 */
package adcache;

import java.util.HashMap;
import java.util.Map;

public class AdCache {
    public final Map<Object, Object> ads = new HashMap<>();
}
