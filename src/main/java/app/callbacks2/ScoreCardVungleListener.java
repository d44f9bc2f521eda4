/*
 * A Vungle ad listener for ScoreCardActivity; mode 0 serves the rewarded ad and any other mode the
 * interstitial. On load, the ad plays if canPlayAd, or else it is destroyed and showFallbackDialog
 * runs. A load or play failure destroys the ad and moves to the next network in that ad type's
 * chain. An impression sets rewardShown and counts the display. When the ad ends, it is destroyed
 * and the fallback dialog is shown. Click, start and left-application events take no action.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.ScoreCardActivity;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleError;

public final class ScoreCardVungleListener implements BannerAdListener, InterstitialAdListener {
    public final int mode;
    public final ScoreCardActivity activity;

    public ScoreCardVungleListener(ScoreCardActivity scoreCardActivity, int i) {
        this.mode = i;
        this.activity = scoreCardActivity;
    }

    @Override
    public final void onAdClicked(BaseAd baseAd) {
        int i = this.mode;
    }

    @Override
    public final void onAdEnd(BaseAd baseAd) {
        // Both ad types end the same way: the ad object is destroyed, then showFallbackDialog
        // runs.
        ScoreCardActivity scoreCardActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = ScoreCardActivity.createCount;
                scoreCardActivity.destroyVungleRewarded();
                scoreCardActivity.showFallbackDialog();
                return;
            default:
                int i2 = ScoreCardActivity.createCount;
                scoreCardActivity.destroyVungleInterstitial();
                scoreCardActivity.showFallbackDialog();
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
        ScoreCardActivity scoreCardActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = ScoreCardActivity.createCount;
                scoreCardActivity.destroyVungleRewarded();
                // The rewarded ad gets its next index from incrementRewardedNetworkIndex, while
                // the interstitial increments interstitialNetworkIndex inline; a failure at index
                // 1 loads network 2.
                scoreCardActivity.loadRewardedNetwork(ScoreCardActivity.incrementRewardedNetworkIndex(scoreCardActivity));
                return;
            default:
                int i2 = ScoreCardActivity.createCount;
                scoreCardActivity.destroyVungleInterstitial();
                // The index is stored on the activity before loading, so later failures keep
                // advancing from it.
                int i3 = scoreCardActivity.interstitialNetworkIndex + 1;
                scoreCardActivity.interstitialNetworkIndex = i3;
                scoreCardActivity.loadInterstitialNetwork(i3);
                return;
        }
    }

    @Override
    public final void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {
        // A play failure is handled exactly like a load failure, advancing to the next network.
        ScoreCardActivity scoreCardActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = ScoreCardActivity.createCount;
                scoreCardActivity.destroyVungleRewarded();
                scoreCardActivity.loadRewardedNetwork(ScoreCardActivity.incrementRewardedNetworkIndex(scoreCardActivity));
                return;
            default:
                int i2 = ScoreCardActivity.createCount;
                scoreCardActivity.destroyVungleInterstitial();
                int i3 = scoreCardActivity.interstitialNetworkIndex + 1;
                scoreCardActivity.interstitialNetworkIndex = i3;
                scoreCardActivity.loadInterstitialNetwork(i3);
                return;
        }
    }

    @Override
    public final void onAdImpression(BaseAd baseAd) {
        switch (this.mode) {
            case 0:
                // rewardShown is set in both modes, so an interstitial impression also marks it.
                this.activity.rewardShown = true;
                AdPriority adPriority = BActivity.adPriority;
                if (adPriority != null) {
                    adPriority.recordRewardedAdDisplayCount(AdNetwork2.VUNGLE);
                    return;
                }
                return;
            default:
                this.activity.rewardShown = true;
                AdPriority adPriority2 = BActivity.adPriority;
                if (adPriority2 != null) {
                    // Interstitial displays are counted with
                    // recordDemandInterstitialAdDisplayCount, separately from rewarded displays;
                    // the count is skipped when adPriority is null.
                    adPriority2.recordDemandInterstitialAdDisplayCount(AdNetwork2.VUNGLE);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdLeftApplication(BaseAd baseAd) {
        int i = this.mode;
    }

    @Override
    public final void onAdLoaded(BaseAd baseAd) {
        ScoreCardActivity scoreCardActivity = this.activity;
        switch (this.mode) {
            case 0:
                BaseAd baseAd2 = scoreCardActivity.vungleRewarded;
                // A missing rewarded ad, or one that reports it can't play, goes to the fallback
                // dialog instead of playing.
                if (baseAd2 == null || !baseAd2.canPlayAd()) {
                    scoreCardActivity.destroyVungleRewarded();
                    scoreCardActivity.showFallbackDialog();
                    return;
                } else {
                    // Progress is dismissed only just before play, so it stays visible for the
                    // whole load.
                    scoreCardActivity.dismissProgress();
                    scoreCardActivity.vungleRewarded.play(scoreCardActivity);
                    return;
                }
            default:
                BaseAd baseAd3 = scoreCardActivity.vungleInterstitial;
                // The interstitial follows the same check on vungleInterstitial: play it when it
                // can play, otherwise destroy it and fall back.
                if (baseAd3 == null || !baseAd3.canPlayAd()) {
                    scoreCardActivity.destroyVungleInterstitial();
                    scoreCardActivity.showFallbackDialog();
                    return;
                } else {
                    scoreCardActivity.dismissProgress();
                    scoreCardActivity.vungleInterstitial.play(scoreCardActivity);
                    return;
                }
        }
    }

    @Override
    public final void onAdStart(BaseAd baseAd) {
        int i = this.mode;
    }

    private void discardAd1(BaseAd baseAd) {
    }

    private void discardAd2(BaseAd baseAd) {
    }

    private void discardAd3(BaseAd baseAd) {
    }

    private void discardAd4(BaseAd baseAd) {
    }

    private void discardAd5(BaseAd baseAd) {
    }

    private void discardAd6(BaseAd baseAd) {
    }
}
