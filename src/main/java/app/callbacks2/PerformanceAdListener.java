/*
 * Its overrides pass ad events to the PerformanceActivity. An ad that has loaded is played only if
 * it can still play; otherwise it is destroyed and a tip is shown instead of trying another
 * network. An impression or display sets the activity's pendingRewardedAd and counts one display
 * for its network in BActivity.adPriority, when that static is set. Both networks share the
 * activity's rewarded index through incrementRewardedIndex, so one fallback order covers both
 * SDKs.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.PerformanceActivity;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;

/**
 * Listener for both the Vungle and MelveLix rewarded ads. A load or play failure moves on to the
 * next network through incrementRewardedIndex. A closed, ended or unready ad ends with a random
 * tip.
 */
public final class PerformanceAdListener implements LevelPlayRewardedAdListener, BannerAdListener {
    public final PerformanceActivity activity;

    public PerformanceAdListener(final PerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(final BaseAd ad) {
        // An ad that loaded but can no longer play ends the flow with a tip rather than moving on
        // to the next network.
        if (activity.vungleRewardedAd != null && activity.vungleRewardedAd.canPlayAd()) {
            activity.dismissLoading();
            activity.vungleRewardedAd.play(activity);
        } else {
            activity.destroyVungleRewarded();
            activity.showRandomTip();
        }
    }

    @Override
    public final void onAdFailedToLoad(final BaseAd ad, final VungleError vungleError) {
        // The failed ad is destroyed before the next load, so only one Vungle rewarded object is
        // alive at a time.
        activity.destroyVungleRewarded();
        activity.loadRewardedAd(PerformanceActivity.incrementRewardedIndex(activity));
    }

    @Override
    public final void onAdStart(final BaseAd ad) {

    }

    @Override
    public final void onAdImpression(final BaseAd ad) {
        // pendingRewardedAd is set at impression time; onAdRewarded does nothing.
        activity.pendingRewardedAd = true;
        final AdPriority adPriority = BActivity.adPriority;
        // adPriority is a static that may be null, and in that case the display is not counted.
        if (adPriority != null)
            adPriority.recordRewardedAdDisplayCount(AdNetwork2.VUNGLE);
    }

    @Override
    public final void onAdClicked(final BaseAd ad) {

    }

    @Override
    public final void onAdEnd(final BaseAd ad) {
        activity.destroyVungleRewarded();
        activity.showRandomTip();
    }

    @Override
    public final void onAdFailedToPlay(final BaseAd ad, final VungleError vungleError) {
        activity.destroyVungleRewarded();
        activity.loadRewardedAd(PerformanceActivity.incrementRewardedIndex(activity));
    }

    @Override
    public final void onAdLeftApplication(final BaseAd ad) {

    }

    @Override
    public final void onAdLoadFailed(final LevelPlayAdError melveLixAdError) {
        melveLixAdError.getErrorMessage();

        activity.destroyMelveLixRewarded();
        activity.loadRewardedAd(PerformanceActivity.incrementRewardedIndex(activity));
    }

    @Override
    public final void onAdLoaded(final LevelPlayAdInfo melveLixAdInfo) {
        if (activity.melveLixRewardedAd != null && activity.melveLixRewardedAd.isAdReady()) {
            // This path dismisses progressDialog directly, whereas the Vungle path calls
            // dismissLoading.
            activity.progressDialog.dismiss();
            activity.melveLixRewardedAd.showAd(activity);
        } else {
            activity.destroyMelveLixRewarded();
            activity.showRandomTip();
        }
    }

    @Override
    public final void onAdDisplayed(final LevelPlayAdInfo melveLixAdInfo) {
        activity.pendingRewardedAd = true;
        final AdPriority adPriority = BActivity.adPriority;
        if (adPriority != null)
            adPriority.recordRewardedAdDisplayCount(AdNetwork2.MELVELIX);
    }

    @Override
    public final void onAdDisplayFailed(final LevelPlayAdError melveLixAdError, final LevelPlayAdInfo melveLixAdInfo) {
        // A MelveLix display failure moves on to the next network, as a failed load does.
        onAdLoadFailed(melveLixAdError);
    }

    @Override
    public final void onAdInfoChanged(final LevelPlayAdInfo melveLixAdInfo) {
        // These two overrides only forward to the interface defaults.
        LevelPlayRewardedAdListener.super.onAdInfoChanged(melveLixAdInfo);
    }

    @Override
    public final void onAdClosed(final LevelPlayAdInfo melveLixAdInfo) {
        activity.destroyMelveLixRewarded();
        activity.showRandomTip();
    }

    @Override
    public final void onAdClicked(final LevelPlayAdInfo melveLixAdInfo) {
        LevelPlayRewardedAdListener.super.onAdClicked(melveLixAdInfo);
    }

    @Override
    public final void onAdRewarded(final LevelPlayReward melveLixReward, final LevelPlayAdInfo melveLixAdInfo) {

    }
}
