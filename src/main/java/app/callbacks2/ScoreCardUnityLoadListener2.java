/*
 * Unity load callback for the score card's interstitial. When the ad loads, it shows it at once
 * with a ScoreCardUnityShowListener2 that it first stores in activity.unityShowListener. When
 * loading fails, it advances the activity's network index and loads the next network in line.
 */
package app.callbacks2;

import com.valdera.quizyshow.ScoreCardActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class ScoreCardUnityLoadListener2 implements IUnityAdsLoadListener {
    public final ScoreCardActivity activity;

    public ScoreCardUnityLoadListener2(ScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placement) {
        ScoreCardActivity activity = this.activity;
        ScoreCardUnityShowListener2 listener = new ScoreCardUnityShowListener2(this);
        activity.unityShowListener = listener;
        UnityAds.show(activity, placement, listener);
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placement, UnityAds.UnityAdsLoadError error, String message) {
        ScoreCardActivity activity = this.activity;
        int i = ScoreCardActivity.incrementInterstitialNetworkIndex(activity);
        activity.loadInterstitialNetwork(i);
    }
}
