/*
 * Listens for a Unity interstitial load on PerformanceActivity. A failure moves to the next
 * interstitial index and loads again. A successful load shows the placement at once, using a show
 * listener kept on the activity.
 */
package app.callbacks2;

import com.valdera.quizyshow.PerformanceActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class PerformanceAdLoadListener
        implements IUnityAdsLoadListener {

    public final PerformanceActivity activity;

    public PerformanceAdLoadListener(PerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        // The activity's index is advanced first, and the new value decides which interstitial is
        // tried next.
        activity.loadDemandInterstitial(PerformanceActivity.incrementInterstitialIndex(activity));
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        activity.unityShowListener = new PerformanceAdShowListener(this);
        UnityAds.show(activity, placementId, activity.unityShowListener);
    }
}
