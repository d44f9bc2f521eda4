/*
 * Reacts to a Unity rewarded ad being shown on the performance screen. A start marks a reward as
 * pending and counts the display. A failure moves on to the next rewarded ad source, and
 * completion shows a random tip.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.PerformanceActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class PerformanceAdListener2 implements IUnityAdsShowListener {

    public final UnityAdLoadListener owner;

    public PerformanceAdListener2(UnityAdLoadListener u) {
        owner = u;
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        owner.activity.pendingRewardedAd = true;
        AdPriority adPriority = BActivity.adPriority;
        if (adPriority != null) {
            // Counting is skipped when no ad priority data is loaded.
            adPriority.recordRewardedAdDisplayCount(AdNetwork2.UNITY);
        }
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        int index;
        owner.activity.clearUnityLoadListener();
        // The incremented index selects which ad is loaded next, so each failure moves one step
        // further along.
        index = PerformanceActivity.incrementRewardedIndex(owner.activity);
        owner.activity.loadRewardedAd(index);
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        owner.activity.clearUnityLoadListener();
        owner.activity.showRandomTip();
    }
}
