/*
 * Loads and shows a Unity Ads interstitial for McqActivity. When an ad loads, a UnityShowListener
 * is made, stored on the activity and used to show that placement. When loading fails, the
 * activity is told to load an interstitial from the next ad network in its own order.
 */
package app.callbacks2;

import com.valdera.quizyshow.McqActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityLoadListener implements IUnityAdsLoadListener {
    public final McqActivity activity;

    public UnityLoadListener(McqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsAdLoaded(String s) {
        UnityShowListener showListener = new UnityShowListener(this);
        // Keeps the show listener reachable from the activity for as long as the ad is on screen.
        activity.unityShowListener = showListener;
        UnityAds.show(activity, s, showListener);
    }

    @Override
    public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s2) {
        // The next network is chosen by the activity, so a failed Unity load falls back without
        // showing anything here.
        activity.loadInterstitialAd(McqActivity.nextAdNetwork(activity));
    }
}
