/*
 * Stand-in for the Google Mobile Ads SDK's InitializationStatus: per-adapter states keyed by class
 * name. Not the real SDK.
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
