/*
 * Relays InMobi interstitial events to a performance screen. Kind 0 handles the rewarded ad and
 * any other kind handles the demand interstitial, and both paths have the same shape. A load or
 * fetch failure destroys the current ad and asks the activity to load again with a freshly
 * advanced index, so repeated failures step through successive entries. A successful load shows
 * the ad only if the activity still holds a ready instance, and otherwise falls back to a tip.
 * Dismissal destroys the ad and shows a tip, and an impression is counted in the shared ad
 * priority record.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.PerformanceActivity;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

public final class InterstitialAdListener2 extends InterstitialAdEventListener {

    public final int kind;
    public final PerformanceActivity activity;

    public InterstitialAdListener2(PerformanceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed(InMobiInterstitial interstitial) {
        // Kind 0 releases the rewarded instance and other kinds release the interstitial instance;
        // the tip is shown in both cases.
        switch (kind) {
            case 0: {
                final int INITIAL_STATE = PerformanceActivity.INITIAL_STATE;
                activity.destroyInMobiRewarded();
                activity.showRandomTip();
                return;
            }
            default: {
                final int INITIAL_STATE = PerformanceActivity.INITIAL_STATE;
                activity.destroyInMobiInterstitial();
                activity.showRandomTip();
            }
        }
    }

    @Override
    public final void onAdFetchFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status) {
        switch (kind) {
            case 0: {
                String message = status.getMessage();
                final int INITIAL_STATE = PerformanceActivity.INITIAL_STATE;
                activity.destroyInMobiRewarded();
                // The value returned by incrementRewardedIndex goes straight to loadRewardedAd, so
                // each failure loads with a new index rather than the one that just failed.
                activity.loadRewardedAd(PerformanceActivity.incrementRewardedIndex(activity));
                return;
            }
            default: {
                String message = status.getMessage();
                final int INITIAL_STATE = PerformanceActivity.INITIAL_STATE;
                activity.destroyInMobiInterstitial();
                activity.loadDemandInterstitial(PerformanceActivity.incrementInterstitialIndex(activity));
            }
        }
    }

    @Override
    public final void onAdImpression(InMobiInterstitial interstitial) {
        switch (kind) {
            case 0: {
                // The flag is set for either kind. The display count is recorded only when the
                // static adPriority exists, so a null record skips counting without error.
                activity.pendingRewardedAd = true;
                AdPriority adPriority = BActivity.adPriority;
                if (adPriority != null) {
                    adPriority.recordRewardedAdDisplayCount(AdNetwork2.INMOBI);
                }
                return;
            }
            default: {
                activity.pendingRewardedAd = true;
                AdPriority adPriority = BActivity.adPriority;
                if (adPriority != null) {
                    adPriority.recordDemandInterstitialAdDisplayCount(AdNetwork2.INMOBI);
                }
            }
        }
    }

    @Override
    public final void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status) {
        switch (kind) {
            case 0: {
                String message = status.getMessage();
                final int INITIAL_STATE = PerformanceActivity.INITIAL_STATE;
                activity.destroyInMobiRewarded();
                activity.loadRewardedAd(PerformanceActivity.incrementRewardedIndex(activity));
                return;
            }
            default: {
                String message = status.getMessage();
                final int INITIAL_STATE = PerformanceActivity.INITIAL_STATE;
                activity.destroyInMobiInterstitial();
                activity.loadDemandInterstitial(PerformanceActivity.incrementInterstitialIndex(activity));
            }
        }
    }

    @Override
    public final void onAdLoadSucceeded(InMobiInterstitial interstitial, AdMetaInfo metaInfo) {
        switch (kind) {
            case 0: {
                // The field is checked for null and readiness before show is called. If either
                // check fails, the instance is destroyed and a tip replaces the ad. dismissLoading
                // runs before show.
                if (activity.inMobiRewardedAd != null && activity.inMobiRewardedAd.isReady()) {
                    activity.dismissLoading();
                    activity.inMobiRewardedAd.show();
                } else {
                    activity.destroyInMobiRewarded();
                    activity.showRandomTip();
                }
                return;
            }
            default: {
                if (activity.inMobiInterstitialAd != null && activity.inMobiInterstitialAd.isReady()) {
                    activity.dismissLoading();
                    activity.inMobiInterstitialAd.show();
                } else {
                    activity.destroyInMobiInterstitial();
                    activity.showRandomTip();
                }
            }
        }
    }
}
