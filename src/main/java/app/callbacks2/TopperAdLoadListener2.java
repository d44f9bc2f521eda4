/*
 * Unity Ads load listener for the topper list screen. A loaded ad is shown at once, with a fresh
 * show listener stored on the activity. A failed load clears the load listener and asks the
 * activity to load a rewarded ad from the next network index.
 */
package app.callbacks2;

import com.valdera.quizyshow.TopperListActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class TopperAdLoadListener2 implements IUnityAdsLoadListener {

    public final TopperListActivity activity;

    public TopperAdLoadListener2(TopperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        int i = TopperListActivity.visitCount;
        TopperListActivity activity = this.activity;
        activity.dismissProgress();
        activity.unityShowListener = new TopperRewardAdShowListener(this);
        UnityAds.show(activity, placementId, activity.unityShowListener);
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        int i = TopperListActivity.visitCount;
        TopperListActivity activity = this.activity;
        activity.clearUnityLoadListener();

        // The index returned by incrementRewardedNetworkIndex chooses which rewarded network is
        // tried next.
        activity.loadDemandRewardedAd(TopperListActivity.incrementRewardedNetworkIndex(activity));
    }
}
