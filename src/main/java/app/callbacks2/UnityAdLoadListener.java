/*
 * Drives a Unity rewarded ad for a performance screen. A successful load hides the loading state,
 * stores a new show listener on the activity and shows the placement. A load failure clears the
 * load listener and asks the activity to load the next rewarded ad after advancing its index.
 */
package app.callbacks2;

import com.valdera.quizyshow.PerformanceActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdLoadListener implements IUnityAdsLoadListener {

    public final PerformanceActivity activity;

    public UnityAdLoadListener(PerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        final int INITIAL_STATE = PerformanceActivity.INITIAL_STATE;
        activity.dismissLoading();
        activity.unityShowListener = new PerformanceAdListener2(this);
        UnityAds.show(activity, placementId, activity.unityShowListener);
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        final int INITIAL_STATE = PerformanceActivity.INITIAL_STATE;
        activity.clearUnityLoadListener();
        activity.loadRewardedAd(PerformanceActivity.incrementRewardedIndex(activity));
    }
}
