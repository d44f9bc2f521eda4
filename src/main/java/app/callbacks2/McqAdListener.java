/*
 * Moves a multiple-choice question screen forward once its ads are done. A loaded interstitial
 * that is ready is shown; closing it, or failing to display it, destroys it and calls
 * proceedAfterAd; a failed load destroys it and requests the interstitial from the next network.
 * Banner failures, including a banner that loads but cannot play, mark nativeAdState as FAILED,
 * clear the banner, and retry loadNativeAd with nativeNetworkIndex raised by one.
 */
package app.callbacks2;

import databinding.ActivityMcqBinding;
import app.melvelix.interstitial.InterstitialListenerEvents;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.network.pojo.LoadState;
import com.valdera.quizyshow.McqActivity;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.VungleError;

/**
 * Handles MelveLix interstitial events and Vungle banner events for one McqActivity. The empty
 * Vungle callbacks need no action.
 */
public final class McqAdListener implements LevelPlayInterstitialAdListener, BaseAdListener {
    public final McqActivity activity;

    public McqAdListener(McqActivity a) {
        activity = a;
    }

    @Override
    public void onAdClicked(LevelPlayAdInfo info) {
        // Click and info-change events are forwarded to InterstitialListenerEvents, with this
        // listener as the source.
        InterstitialListenerEvents.notifyAdClicked(this, info);
    }

    @Override
    public void onAdClicked(BaseAd ad) {
    }

    @Override
    public void onAdClosed(LevelPlayAdInfo info) {
        McqActivity a = activity;
        a.destroyMelveLixInterstitial();
        a.proceedAfterAd();
    }

    @Override
    public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo info) {
        // A display failure is handled exactly like a close, so the quiz still moves on without
        // the ad.
        onAdClosed(info);
    }

    @Override
    public void onAdDisplayed(LevelPlayAdInfo info) {
        McqActivity a = activity;
        // Each display is recorded on the activity and, when adPriority exists, also counted as
        // MELVELIX interstitial demand.
        McqActivity.recordAdShown(a);
        AdPriority p = BActivity.adPriority;
        if (p != null) {
            p.recordDemandInterstitialAdDisplayCount(AdNetwork2.MELVELIX);
        }
    }

    @Override
    public void onAdEnd(BaseAd ad) {
    }

    @Override
    public void onAdFailedToLoad(BaseAd ad, VungleError error) {
        McqActivity a = activity;
        // Any Throwable raised during the fallback is caught and dropped, so a retry that throws
        // ends the fallback without a report.
        try {
            // A finishing activity returns before touching the views, so no new banner load
            // starts.
            if (a.finishing) {
                return;
            }
            if (a.binding != null) {
                ((ActivityMcqBinding) a.binding).cardSix.removeAllViews();
            }
            // The banner is marked failed and cleared, then the next network is tried: index 0
            // becomes 1 and loadNativeAd receives 1.
            a.nativeAdState = LoadState.FAILED;
            a.clearBannerAd();
            ++a.nativeNetworkIndex;
            a.loadNativeAd(a.nativeNetworkIndex);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onAdFailedToPlay(BaseAd ad, VungleError error) {
        McqActivity a = activity;
        try {
            if (a.finishing) {
                return;
            }
            if (a.binding != null) {
                ((ActivityMcqBinding) a.binding).cardSix.removeAllViews();
            }
            a.nativeAdState = LoadState.FAILED;
            a.clearBannerAd();
            ++a.nativeNetworkIndex;
            a.loadNativeAd(a.nativeNetworkIndex);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onAdImpression(BaseAd ad) {
    }

    @Override
    public void onAdInfoChanged(LevelPlayAdInfo info) {
        InterstitialListenerEvents.notifyAdInfoChanged(this, info);
    }

    @Override
    public void onAdLeftApplication(BaseAd ad) {
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError error) {
        error.getErrorMessage();
        McqActivity a = activity;
        a.destroyMelveLixInterstitial();
        // The failed interstitial is destroyed before nextAdNetwork picks the network for the next
        // loadInterstitialAd call.
        a.loadInterstitialAd(McqActivity.nextAdNetwork(a));
    }

    @Override
    public void onAdLoaded(LevelPlayAdInfo info) {
        McqActivity a = activity;
        LevelPlayInterstitialAd ad = a.melveLixInterstitial;
        // Readiness is checked on the activity's stored interstitial; a missing or unready ad is
        // destroyed and the quiz goes on as if the ad had closed.
        if (ad != null && ad.isAdReady()) {
            a.loadingDialog.dismiss();
            a.melveLixInterstitial.showAd(a);
        }
        else {
            a.destroyMelveLixInterstitial();
            a.proceedAfterAd();
        }
    }

    @Override
    public void onAdStart(BaseAd ad) {
    }

    @Override
    public void onAdLoaded(BaseAd ad) {
        McqActivity a = activity;
        if (a.finishing) {
            return;
        }
        // canPlayAd decides whether the load counts as a success; a banner that loaded but cannot
        // play falls back to the next network index.
        if (ad.canPlayAd()) {
            a.nativeAdState = LoadState.SUCCESS;
        } else {
            a.nativeAdState = LoadState.FAILED;
            a.clearBannerAd();
            ++a.nativeNetworkIndex;
            a.loadNativeAd(a.nativeNetworkIndex);
        }
    }
}
