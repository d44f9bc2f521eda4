/*
 * Tracks the Unity interstitial that UnityLoadListener started and reaches McqActivity through
 * that owner. A show failure and a completed show both run onInterstitialDismissed and then
 * proceedAfterAd, so the quiz goes on whether or not the ad played. Show start records the display
 * on the activity and, when adPriority is set, against the UNITY network. Clicks are ignored.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.quizyshow.McqActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityShowListener implements IUnityAdsShowListener {
    public final UnityLoadListener owner;

    public UnityShowListener(UnityLoadListener unityLoadListener) {
        this.owner = unityLoadListener;
    }

    @Override
    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s2) {
        // The dismissal step runs before moving on in both the failure and the completion
        // callbacks. Keep the two orders the same.
        owner.activity.onInterstitialDismissed();
        owner.activity.proceedAfterAd();
    }

    @Override
    public void onUnityAdsShowStart(String s) {
        McqActivity.recordAdShown(owner.activity);
        // adPriority can be null, and in that case only the activity's own count is recorded.
        if (BActivity.adPriority != null) {
            BActivity.adPriority.recordDemandInterstitialAdDisplayCount(AdNetwork2.UNITY);
        }
    }

    @Override
    public void onUnityAdsShowClick(String s) {}

    @Override
    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        owner.activity.onInterstitialDismissed();
        owner.activity.proceedAfterAd();
    }
}
