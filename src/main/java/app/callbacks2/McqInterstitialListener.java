/*
 * Drives one full-screen ad slot on a multiple-choice question screen: kind 0 is the interstitial
 * slot and every other kind is the rewarded slot. A successful load of a ready ad dismisses the
 * loading dialog and shows the ad. Fetch or load failures destroy that slot's ad and request the
 * same kind from the next network. Dismissal destroys the ad and continues the quiz. An impression
 * is recorded and counted as INMOBI interstitial or rewarded display.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.McqActivity;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

public final class McqInterstitialListener extends InterstitialAdEventListener {
    // 0 handles the interstitial ad, anything else the rewarded ad.
    public final int kind;
    public final McqActivity activity;

    public McqInterstitialListener(McqActivity a, int i) {
        super();
        kind = i;
        activity = a;
    }

    @Override
    public final void onAdDismissed(InMobiInterstitial interstitial) {
        // Both kinds destroy only their own ad and then continue the quiz through the same
        // proceedAfterAd call.
        McqActivity a = activity;
        switch (kind) {
            case 0:
                a.destroyInMobiInterstitial();
                a.proceedAfterAd();
                break;
            default:
                a.destroyInMobiRewarded();
                a.proceedAfterAd();
        }
    }

    @Override
    public final void onAdFetchFailed(InMobiInterstitial interstitial,
                                      InMobiAdRequestStatus status) {
        status.getMessage();
        McqActivity a = activity;
        switch (kind) {
            case 0:
                a.destroyInMobiInterstitial();
                // Fetch failures and load failures take the same path: the slot's ad is destroyed,
                // and the same kind of ad is requested from whatever network nextAdNetwork
                // returns.
                a.loadInterstitialAd(McqActivity.nextAdNetwork(a));
                break;
            default:
                a.destroyInMobiRewarded();
                a.loadRewardedAd(McqActivity.nextAdNetwork(a));
        }
    }

    @Override
    public final void onAdImpression(InMobiInterstitial interstitial) {
        McqActivity a = activity;
        switch (kind) {
            case 0:
                // Kind 0 counts the display as interstitial demand and other kinds count it as
                // rewarded; in both cases the count is made only when adPriority exists.
                McqActivity.recordAdShown(a);
                AdPriority p = BActivity.adPriority;
                if (p != null) {
                    p.recordDemandInterstitialAdDisplayCount(AdNetwork2.INMOBI);
                }
                break;
            default:
                McqActivity.recordAdShown(a);
                p = BActivity.adPriority;
                if (p != null) {
                    p.recordRewardedAdDisplayCount(AdNetwork2.INMOBI);
                }
        }
    }

    @Override
    public final void onAdLoadFailed(InMobiInterstitial interstitial,
                                     InMobiAdRequestStatus status) {
        status.getMessage();
        McqActivity a = activity;
        switch (kind) {
            case 0:
                a.destroyInMobiInterstitial();
                a.loadInterstitialAd(McqActivity.nextAdNetwork(a));
                break;
            default:
                a.destroyInMobiRewarded();
                a.loadRewardedAd(McqActivity.nextAdNetwork(a));
                break;
        }
    }

    @Override
    public final void onAdLoadSucceeded(InMobiInterstitial interstitial,
                                        AdMetaInfo info) {
        McqActivity a = activity;
        switch (kind) {
            case 0:
                // Readiness is checked on the activity's stored ad, not on the interstitial
                // argument; an ad that is missing or not ready is destroyed, and the quiz proceeds
                // without it.
                if (a.inMobiInterstitial != null && a.inMobiInterstitial.isReady()) {
                    a.loadingDialog.dismiss();
                    a.inMobiInterstitial.show();
                } else {
                    a.destroyInMobiInterstitial();
                    a.proceedAfterAd();
                }
                break;
            default:
                if (a.inMobiRewarded != null && a.inMobiRewarded.isReady()) {
                    a.loadingDialog.dismiss();
                    a.inMobiRewarded.show();
                } else {
                    a.destroyInMobiRewarded();
                    a.proceedAfterAd();
                }
        }
    }
}
