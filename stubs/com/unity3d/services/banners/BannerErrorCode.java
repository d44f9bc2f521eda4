/*
 * Stand-in for the Unity Ads SDK's BannerErrorCode. Not the real SDK.
 */
package com.unity3d.services.banners;

public enum BannerErrorCode {
    UNKNOWN,
    NATIVE_ERROR,
    WEBVIEW_ERROR,
    NO_FILL
}
