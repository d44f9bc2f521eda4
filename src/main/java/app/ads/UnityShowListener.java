/*
 * Receives Unity Ads show events for a BActivity back interstitial. When the show starts, a UNITY
 * display is recorded with the shared AdPriority if it exists. When the show completes, the state
 * is reset to null and the stored listener and placement id are cleared, so another back
 * interstitial must be loaded before the next one. Clicks and show failures change nothing.
 */
package app.ads;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityShowListener implements IUnityAdsShowListener {

    public final BActivity activity;

    public UnityShowListener(BActivity bActivity2) {
        this.activity = bActivity2;
    }

    @Override
    public final void onUnityAdsShowComplete(String str, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        BActivity bActivity2 = this.activity;
        // The completion state is not checked, so skipped and finished shows reset the slot the
        // same way; a null state means nothing is loaded.
        bActivity2.backInterstitialState = null;
        bActivity2.unityBackInterstitialListener = null;
        bActivity2.unityInterstitialPlacementId = null;
    }

    @Override
    public final void onUnityAdsShowClick(String str) {
    }

    @Override
    public final void onUnityAdsShowStart(String str) {
        AdPriority adPriority = BActivity.adPriority;
        if (adPriority != null) {
            adPriority.recordBackInterstitialAdDisplayCount(AdNetwork2.UNITY);
        }
    }

    /**
     * A show failure leaves backInterstitialState and the placement id unchanged.
     */
    @Override
    public final void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String str2) {
    }
}
