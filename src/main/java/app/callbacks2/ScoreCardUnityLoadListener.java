/*
 * Unity Ads load listener for ScoreCardActivity's rewarded flow. A loaded placement is shown at
 * once after the progress is dismissed, with a new ScoreCardUnityShowListener stored in
 * unityShowListener. A load failure clears the activity's load listener and moves on to the next
 * rewarded network.
 */
package app.callbacks2;

import com.valdera.quizyshow.ScoreCardActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class ScoreCardUnityLoadListener implements IUnityAdsLoadListener {
    public final ScoreCardActivity activity;

    public ScoreCardUnityLoadListener(ScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        int i = ScoreCardActivity.createCount;
        ScoreCardActivity activity = this.activity;
        activity.dismissProgress();
        UnityAds.show(activity, placementId, activity.unityShowListener = new ScoreCardUnityShowListener(this));
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        int i = ScoreCardActivity.createCount;
        ScoreCardActivity activity = this.activity;
        // This failure path matches the InMobi rewarded failures, so all of them advance through
        // incrementRewardedNetworkIndex.
        activity.clearUnityLoadListener();
        activity.loadRewardedNetwork(ScoreCardActivity.incrementRewardedNetworkIndex(activity));
    }
}
