/*
 * Handles show events for the Unity ad loaded by McqUnityLoadListener, reaching McqActivity
 * through that parent. Completion dismisses loading and calls proceedAfterAd. A show failure falls
 * back to the next ad network. Start records the ad for the activity and counts a Unity rewarded
 * display.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.McqActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class McqUnityShowListener implements IUnityAdsShowListener {
    public final McqUnityLoadListener parent;

    public McqUnityShowListener(McqUnityLoadListener mcqUnityLoadListener) {
        this.parent = mcqUnityLoadListener;
    }

    @Override
    public final void onUnityAdsShowClick(String str) {
    }

    @Override
    public final void onUnityAdsShowComplete(String str, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        McqUnityLoadListener mcqUnityLoadListener = this.parent;
        mcqUnityLoadListener.activity.dismissLoading();
        // The completion state is not checked, so any completion state leads to proceedAfterAd.
        mcqUnityLoadListener.activity.proceedAfterAd();
    }

    @Override
    public final void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String str2) {
        McqUnityLoadListener mcqUnityLoadListener = this.parent;
        McqActivity mcqActivity = mcqUnityLoadListener.activity;
        int i = McqActivity.createCount;
        mcqActivity.dismissLoading();
        mcqUnityLoadListener.activity.loadRewardedAd(McqActivity.nextAdNetwork(mcqUnityLoadListener.activity));
    }

    @Override
    public final void onUnityAdsShowStart(String str) {
        McqActivity.recordAdShown(this.parent.activity);
        AdPriority adPriority = BActivity.adPriority;
        // adPriority may be null; then only the activity's own record is made.
        if (adPriority != null) {
            adPriority.recordRewardedAdDisplayCount(AdNetwork2.UNITY);
        }
    }
}
