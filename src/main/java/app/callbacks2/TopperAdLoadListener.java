/*
 * Unity Ads load callback for TopperListActivity. A loaded ad gets a TopperListUnityShowListener,
 * which is stored on the activity before UnityAds.show is called. A failed load advances the
 * interstitial network index and asks for the next demand interstitial.
 */
package app.callbacks2;

import com.valdera.quizyshow.TopperListActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class TopperAdLoadListener implements IUnityAdsLoadListener {

    public final TopperListActivity activity;

    public TopperAdLoadListener(TopperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        TopperListUnityShowListener showListener = new TopperListUnityShowListener(this);
        TopperListActivity activity = this.activity;
        activity.unityShowListener = showListener;
        UnityAds.show(activity, placementId, showListener);
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        TopperListActivity activity = this.activity;
        // loadDemandInterstitial receives the already incremented index, so each load failure
        // moves one step along the network order.
        activity.loadDemandInterstitial(TopperListActivity.incrementInterstitialNetworkIndex(activity));
    }
}
