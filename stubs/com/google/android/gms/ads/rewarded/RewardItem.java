/*
 * Stand-in for the Google Mobile Ads SDK's RewardItem (the app only passes it through). Not the real
 * SDK.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
