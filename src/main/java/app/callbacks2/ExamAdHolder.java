package app.callbacks2;

import com.valdera.quizyshow.ExamActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * Loads the exam's Unity rewarded ad, as TopperAdLoadListener2 does for the topper list. A loaded
 * ad is shown at once with a UnityRewardListener that reads the activity from here; a failed load
 * moves on to the next rewarded network.
 */
public class ExamAdHolder implements IUnityAdsLoadListener {
    public final ExamActivity activity;

    public ExamAdHolder(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        // The show listener is kept on the activity so it stays referenced while the ad is shown.
        activity.unityShowListener = new UnityRewardListener(this);
        UnityAds.show(activity, placementId, activity.unityShowListener);
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        activity.clearUnityLoadListener();
        activity.showRewardedNetwork(ExamActivity.incrementRewardedNetworkIndex(activity));
    }
}
