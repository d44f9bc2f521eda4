/*
 * Stand-in for the Unity Ads SDK's IUnityAdsTokenListener. Not the real SDK.
 */
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
