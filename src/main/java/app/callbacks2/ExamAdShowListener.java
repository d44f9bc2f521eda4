/*
 * Show callbacks for a Unity interstitial in ExamActivity, reaching the activity through the
 * ExamAdLoadListener that created them. Completion and failure take the same path: clear the
 * activity's Unity listener, then call showResultOrAd. Start sets rewardedAdDisabled and, when an
 * AdPriority exists, counts one interstitial display for Unity. Clicks are ignored.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.ExamActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class ExamAdShowListener implements IUnityAdsShowListener {

    public final ExamAdLoadListener loadListener;

    public ExamAdShowListener(ExamAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        ExamAdLoadListener loadListener = this.loadListener;
        ExamActivity activity = loadListener.activity;
        // The listener is cleared before showResultOrAd runs, and a failed show ends the same way,
        // so a broken ad does not leave the user waiting on it.
        activity.clearUnityLoadListener();
        loadListener.activity.showResultOrAd();
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        ExamAdLoadListener loadListener = this.loadListener;
        ExamActivity activity = loadListener.activity;
        activity.clearUnityLoadListener();
        loadListener.activity.showResultOrAd();
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        loadListener.activity.rewardedAdDisabled = true;
        AdPriority adPriority = BActivity.adPriority;
        // BActivity.adPriority is static and may be null, in which case the display is not
        // counted.
        if (adPriority != null) {
            adPriority.recordDemandInterstitialAdDisplayCount(AdNetwork2.UNITY);
        }
    }
}
