/*
 * Unity Ads load callback for ExamActivity. A loaded ad gets a new ExamAdShowListener, which is
 * stored on the activity and then passed to UnityAds.show. A failed load moves the activity on to
 * the next interstitial network index.
 */
package app.callbacks2;

import com.valdera.quizyshow.ExamActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class ExamAdLoadListener implements IUnityAdsLoadListener {

    public final ExamActivity activity;

    public ExamAdLoadListener(ExamActivity examActivity) {
        this.activity = examActivity;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        ExamAdShowListener showListener = new ExamAdShowListener(this);
        ExamActivity activity = this.activity;
        // The field is set before show is called, so it is already in place when the show
        // callbacks arrive.
        activity.unityShowListener = showListener;
        UnityAds.show(activity, placementId, showListener);
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        ExamActivity activity = this.activity;
        // The incremented index is the value handed to showInterstitialNetwork, so each load
        // failure moves one step along the network order.
        activity.showInterstitialNetwork(ExamActivity.incrementInterstitialNetworkIndex(activity));
    }
}
