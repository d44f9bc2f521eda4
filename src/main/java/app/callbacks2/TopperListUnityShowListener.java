/*
 * Unity Ads show callbacks for the TopperListActivity held by a TopperAdLoadListener. Completion
 * and failure both clear the Unity load listener and call showExitDialog. The start of a show sets
 * showRewardPrompt and records a UNITY display when BActivity.adPriority exists.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.TopperListActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class TopperListUnityShowListener implements IUnityAdsShowListener {
    public final TopperAdLoadListener holder;

    public TopperListUnityShowListener(TopperAdLoadListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
    }

    /**
     * The completion state is not checked, so a skipped ad continues just like one watched to the
     * end.
     */
    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState showCompletionState) {
        TopperAdLoadListener topperAdLoadListener = holder;
        TopperListActivity context = topperAdLoadListener.activity;
        int visitCount = TopperListActivity.visitCount;
        context.clearUnityLoadListener();
        topperAdLoadListener.activity.showExitDialog();
    }

    /**
     * A show failure ends the same way as completion, so the user still reaches the exit dialog.
     */
    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        TopperAdLoadListener holder = this.holder;
        TopperListActivity context = holder.activity;
        int visitCount = TopperListActivity.visitCount;
        context.clearUnityLoadListener();
        holder.activity.showExitDialog();
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        TopperAdLoadListener topperAdLoadListener = holder;
        topperAdLoadListener.activity.showRewardPrompt = true;
        // The count is recorded through recordDemandInterstitialAdDisplayCount, whereas the
        // listeners for the other networks use recordRewardedAdDisplayCount.
        AdPriority adPriority = BActivity.adPriority;
        if (adPriority != null)
            adPriority.recordDemandInterstitialAdDisplayCount(AdNetwork2.UNITY);
    }
}
