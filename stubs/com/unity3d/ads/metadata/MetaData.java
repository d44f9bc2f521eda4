/*
 * Stand-in for the Unity Ads SDK's MetaData (consent and other settings handed to the SDK). No Unity
 * Ads SDK runs here to read them, so set() accepts every entry and commit() has nowhere to write.
 * Not the real SDK.
 */
package com.unity3d.ads.metadata;

import android.content.Context;

public class MetaData {

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        return true;
    }

    public void commit() {
        // The real SDK writes the entries to its own storage, which does not exist here.
    }
}
