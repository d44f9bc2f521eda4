/*
 * Show callbacks for a Unity rewarded ad in TopperListActivity, reaching the activity through the
 * TopperAdLoadListener2 that holds it. A finished show clears the Unity listener and opens the
 * exit dialog. A failed show clears the listener and requests the rewarded ad from the next
 * network index. Start sets showRewardPrompt and, when an AdPriority exists, counts one rewarded
 * display for Unity.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.TopperListActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class TopperRewardAdShowListener implements IUnityAdsShowListener {

    public final TopperAdLoadListener2 holder;

    public TopperRewardAdShowListener(TopperAdLoadListener2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        TopperAdLoadListener2 holder = this.holder;
        TopperListActivity activity = holder.activity;
        activity.clearUnityLoadListener();
        holder.activity.showExitDialog();
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        TopperAdLoadListener2 holder = this.holder;
        TopperListActivity activity = holder.activity;
        activity.clearUnityLoadListener();
        TopperListActivity target = holder.activity;
        // Unlike completion, a failure does not open the exit dialog; it retries with the next
        // rewarded network index.
        target.loadDemandRewardedAd(TopperListActivity.incrementRewardedNetworkIndex(target));
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        holder.activity.showRewardPrompt = true;
        AdPriority adPriority = BActivity.adPriority;
        // When there is no AdPriority, the display is not counted.
        if (adPriority != null) {
            adPriority.recordRewardedAdDisplayCount(AdNetwork2.UNITY);
        }
    }
}
