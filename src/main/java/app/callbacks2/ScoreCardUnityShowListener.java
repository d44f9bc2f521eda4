/*
 * Unity Ads show listener that reaches ScoreCardActivity through its ScoreCardUnityLoadListener.
 * When showing starts, it sets rewardShown and records a Unity rewarded display in AdPriority when
 * one exists. Completion clears the load listener and opens the fallback dialog. A show failure
 * clears it and loads the next rewarded network. Clicks are ignored.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.ScoreCardActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class ScoreCardUnityShowListener implements IUnityAdsShowListener {
    /**
     * Held only to reach its activity field; every callback goes through outer.activity.
     */
    public final ScoreCardUnityLoadListener outer;

    public ScoreCardUnityShowListener(ScoreCardUnityLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        ScoreCardUnityLoadListener outer = this.outer;
        ScoreCardActivity activity = outer.activity;
        int i = ScoreCardActivity.createCount;
        // The fallback dialog opens for every completion state, since state is never read.
        activity.clearUnityLoadListener();
        outer.activity.showFallbackDialog();
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        ScoreCardUnityLoadListener outer = this.outer;
        ScoreCardActivity activity = outer.activity;
        int i = ScoreCardActivity.createCount;
        activity.clearUnityLoadListener();
        ScoreCardActivity activity2 = outer.activity;
        activity2.loadRewardedNetwork(ScoreCardActivity.incrementRewardedNetworkIndex(activity2));
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        // rewardShown is set when showing starts, before completion or failure is known.
        this.outer.activity.rewardShown = true;
        AdPriority adPriority = BActivity.adPriority;
        if (adPriority != null) {
            adPriority.recordRewardedAdDisplayCount(AdNetwork2.UNITY);
        }
    }
}
