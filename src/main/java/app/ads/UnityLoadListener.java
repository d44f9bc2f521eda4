/*
 * Receives Unity Ads load results for a BActivity back interstitial. On success it stores the
 * reported placement id and marks the state SUCCESS. On failure it marks FAILED, drops the load
 * listener and placement id, and loads the next network in the back-interstitial order.
 */
package app.ads;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.LoadState;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityLoadListener implements IUnityAdsLoadListener {
    public final BActivity activity;

    public UnityLoadListener(BActivity bActivity2) {
        this.activity = bActivity2;
    }

    @Override
    public final void onUnityAdsAdLoaded(String str) {
        BActivity bActivity2 = this.activity;
        bActivity2.unityInterstitialPlacementId = str;
        bActivity2.backInterstitialState = LoadState.SUCCESS;
    }

    @Override
    public final void onUnityAdsFailedToLoad(String str, UnityAds.UnityAdsLoadError unityAdsLoadError, String str2) {
        BActivity bActivity2 = this.activity;
        bActivity2.backInterstitialState = LoadState.FAILED;
        bActivity2.unityBackInterstitialListener = null;
        bActivity2.unityInterstitialPlacementId = null;
        // The index is pre-incremented, so if it was 2, it becomes 3 and network 3 is requested.
        bActivity2.loadBackInterstitialNetwork(++bActivity2.backInterstitialNetworkIndex);
    }
}
