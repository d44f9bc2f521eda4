/*
 * Receives InMobi interstitial events for ScoreCardActivity, with mode choosing the ad object:
 * mode 0 drives inmobiRewarded and any other mode drives inmobiInterstitial. On load success, a
 * ready ad is shown after the progress is dismissed. If the ad is not ready, or once it is
 * dismissed, it is destroyed and showFallbackDialog runs. Fetch and load failures destroy the ad
 * and load the next network of the same kind. An impression sets rewardShown and, when a shared
 * AdPriority exists, records an InMobi display count.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.ScoreCardActivity;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

public final class ScoreCardInterstitialListener extends InterstitialAdEventListener {

    /**
     * Every callback branches on this value: 0 selects the rewarded path and any other value
     * selects the interstitial path.
     */
    public final int mode;
    public final ScoreCardActivity activity;

    public ScoreCardInterstitialListener(ScoreCardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed(InMobiInterstitial ad) {
        ScoreCardActivity activity_ = this.activity;
        switch (mode) {
            case 0:
                int i = ScoreCardActivity.createCount;
                // Dismissal ends in showFallbackDialog, the same path taken when a loaded ad is
                // not ready.
                activity_.destroyInmobiRewarded();
                activity_.showFallbackDialog();
                break;
            default:
                i = ScoreCardActivity.createCount;
                activity_.destroyInmobiInterstitial();
                activity_.showFallbackDialog();
                break;
        }
    }

    @Override
    public final void onAdFetchFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
        ScoreCardActivity activity_ = this.activity;
        switch (mode) {
            case 0:
                status.getMessage();
                int i = ScoreCardActivity.createCount;
                activity_.destroyInmobiRewarded();
                // The index returned by incrementRewardedNetworkIndex is what loadRewardedNetwork
                // receives as the next network to try.
                activity_.loadRewardedNetwork(ScoreCardActivity.incrementRewardedNetworkIndex(activity_));
                break;
            default:
                status.getMessage();
                i = ScoreCardActivity.createCount;
                activity_.destroyInmobiInterstitial();
                activity_.loadInterstitialNetwork(ScoreCardActivity.incrementInterstitialNetworkIndex(activity_));
                break;
        }
    }

    @Override
    public final void onAdImpression(Object object) {
        InMobiInterstitial ad = (InMobiInterstitial) object;
        switch (mode) {
            case 0:
                this.activity.rewardShown = true;
                AdPriority adPriority = BActivity.adPriority;
                // adPriority is static and may be null, so the display is recorded only when it is
                // set.
                if (adPriority != null) {
                    adPriority.recordRewardedAdDisplayCount(AdNetwork2.INMOBI);
                    break;
                }
                break;
            default:
                this.activity.rewardShown = true;
                adPriority = BActivity.adPriority;
                if (adPriority != null) {
                    adPriority.recordDemandInterstitialAdDisplayCount(AdNetwork2.INMOBI);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAdLoadFailed(Object object, InMobiAdRequestStatus status) {
        InMobiInterstitial ad = (InMobiInterstitial) object;
        ScoreCardActivity activity_ = this.activity;
        switch (mode) {
            case 0:
                status.getMessage();
                int i = ScoreCardActivity.createCount;
                activity_.destroyInmobiRewarded();
                activity_.loadRewardedNetwork(ScoreCardActivity.incrementRewardedNetworkIndex(activity_));
                break;
            default:
                status.getMessage();
                i = ScoreCardActivity.createCount;
                activity_.destroyInmobiInterstitial();
                activity_.loadInterstitialNetwork(ScoreCardActivity.incrementInterstitialNetworkIndex(activity_));
                break;
        }
    }

    @Override
    public final void onAdLoadSucceeded(Object object, AdMetaInfo info) {
        InMobiInterstitial ad = (InMobiInterstitial) object;
        ScoreCardActivity activity_ = this.activity;
        switch (mode) {
            case 0:
                InMobiInterstitial inMobiInterstitial = activity_.inmobiRewarded;
                // The ad is shown only if the object exists and reports isReady; otherwise it is
                // destroyed and the fallback dialog opens.
                if (inMobiInterstitial != null && inMobiInterstitial.isReady()) {
                    activity_.dismissProgress();
                    activity_.inmobiRewarded.show();
                    break;
                }
                activity_.destroyInmobiRewarded();
                activity_.showFallbackDialog();
                break;
            default:
                InMobiInterstitial inMobiInterstitial1 = activity_.inmobiInterstitial;
                if (inMobiInterstitial1 != null && inMobiInterstitial1.isReady()) {
                    activity_.dismissProgress();
                    activity_.inmobiInterstitial.show();
                    break;
                }
                activity_.destroyInmobiInterstitial();
                activity_.showFallbackDialog();
                break;
        }
    }
}
