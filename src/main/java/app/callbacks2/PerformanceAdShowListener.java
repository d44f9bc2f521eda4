/*
 * Follows the display of the Unity ad loaded by PerformanceAdLoadListener. When it starts, it sets
 * pendingRewardedAd and counts a UNITY display. Failure and completion both clear the load
 * listener and show a random tip, so the screen goes on the same way whether or not the ad played.
 * Clicks are ignored.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.PerformanceActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class PerformanceAdShowListener
        implements IUnityAdsShowListener {

    public final PerformanceAdLoadListener loader;

    public PerformanceAdShowListener(PerformanceAdLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        PerformanceActivity activity = loader.activity;
        activity.clearUnityLoadListener();
        loader.activity.showRandomTip();
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        loader.activity.pendingRewardedAd = true;
        AdPriority adPriority = BActivity.adPriority;
        // adPriority is static and may not be set yet; in that case the display is not counted.
        if (adPriority != null) {
            adPriority.recordDemandInterstitialAdDisplayCount(AdNetwork2.UNITY);
        }
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        PerformanceActivity activity = loader.activity;
        // Same cleanup as a show failure, so the rest of the screen does not depend on how the ad
        // ended.
        activity.clearUnityLoadListener();
        loader.activity.showRandomTip();
    }
}
