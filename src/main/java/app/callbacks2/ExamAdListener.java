/*
 * Handles rewarded-ad events for one ExamActivity from two SDKs: LevelPlay callbacks for the
 * MelveLix ad, and Vungle BaseAd callbacks. A ready ad is shown once the progress dialog is
 * dismissed. A close, an end or an unready ad is destroyed, and the exam then continues through
 * showResultOrAd. A load or play failure destroys the ad and passes the index returned by
 * incrementRewardedNetworkIndex to showRewardedNetwork. Displays set rewardedAdDisabled and add to
 * that network's count when BActivity.adPriority exists.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.ExamActivity;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.VungleError;

/**
 * Rewarded-ad callbacks for ExamActivity from MelveLix and Vungle. Closing, ending or a not-ready
 * ad continues to showResultOrAd. A load or play failure advances the rewarded index and retries
 * through loadAfterRewardedFailure.
 */
public final class ExamAdListener implements LevelPlayRewardedAdListener, BannerAdListener {
    /**
     * Every handler reads this activity's ad fields and calls back into its methods.
     */
    public final ExamActivity activity;

    public ExamAdListener(ExamActivity activity) {
        this.activity = activity;
    }

    /**
     * The closed ad is destroyed first, and then showResultOrAd moves the exam on; a finished
     * Vungle ad takes the same two steps in onAdEnd.
     */
    @Override
    public void onAdClosed(LevelPlayAdInfo adInfo) {
        int visitCount = ExamActivity.examVisitCount;
        ExamActivity context = activity;
        context.destroyMelveLixRewarded();
        context.showResultOrAd();
    }

    /**
     * Empty, so a reward event changes no state; the exam continues only from the close callback.
     */
    @Override
    public void onAdRewarded(LevelPlayReward reward, LevelPlayAdInfo adInfo) {
    }

    /**
     * Re-reads melveLixRewardedAd and shows it only if it is non-null and isAdReady. A null or
     * unready ad is destroyed, and the flow skips straight to showResultOrAd.
     */
    @Override
    public void onAdLoaded(LevelPlayAdInfo adInfo) {
        final ExamActivity context = activity;
        LevelPlayRewardedAd rewardedAd = context.melveLixRewardedAd;
        if (rewardedAd != null && rewardedAd.isAdReady()) {
            context.progressDialog.dismiss();
            context.melveLixRewardedAd.showAd(context);
        } else {
            context.destroyMelveLixRewarded();
            context.showResultOrAd();
        }
    }

    /**
     * rewardedAdDisabled is also set for MelveLix here, so it becomes true after a display from
     * any of the three networks.
     */
    @Override
    public void onAdDisplayed(LevelPlayAdInfo adInfo) {
        activity.rewardedAdDisabled = true;
        // adPriority is a static field on BActivity; while it is null the display is not counted.
        AdPriority adPriority = BActivity.adPriority;
        if (adPriority != null)
            adPriority.recordRewardedAdDisplayCount(AdNetwork2.MELVELIX);
    }

    /**
     * A load failure moves to the next rewarded index rather than retrying MelveLix.
     */
    @Override
    public void onAdLoadFailed(LevelPlayAdError adError) {
        adError.getErrorMessage();
        int visitCount = ExamActivity.examVisitCount;
        ExamActivity context = activity;
        // The failed ad is destroyed before the index is advanced, and the next network is then
        // requested through showRewardedNetwork.
        context.destroyMelveLixRewarded();
        context.showRewardedNetwork(ExamActivity.incrementRewardedNetworkIndex(context));
    }

    @Override
    public void onAdInfoChanged(LevelPlayAdInfo adInfo) {
        g5.a_2.d(this, adInfo);
    }

    @Override
    public void onAdClicked(LevelPlayAdInfo adInfo) {
        g5.a_2.a(this, adInfo);
    }

    /**
     * A display failure goes down the load-failure path, so it also destroys the ad and moves on
     * to the next network.
     */
    @Override
    public void onAdDisplayFailed(LevelPlayAdError adError, LevelPlayAdInfo adInfo) {
        onAdLoadFailed(adError);
    }

    /**
     * Vungle's counterpart to the LevelPlay load handler, using canPlayAd as the readiness check;
     * the ad is re-read from vungleRewardedAd to call play.
     */
    @Override
    public void onAdLoaded(BaseAd baseAd) {
        final ExamActivity context = activity;
        BaseAd rewardedAd = context.vungleRewardedAd;
        if (rewardedAd != null && rewardedAd.canPlayAd()) {
            context.progressDialog.dismiss();
            RewardedAd rewardedAd2 = context.vungleRewardedAd;
            rewardedAd2.play(context);
        } else {
            context.destroyVungleRewarded();
            context.showResultOrAd();
        }
    }

    /**
     * A Vungle impression sets the same rewardedAdDisabled flag and is counted under VUNGLE.
     */
    @Override
    public void onAdImpression(BaseAd baseAd) {
        activity.rewardedAdDisabled = true;
        AdPriority adPriority = BActivity.adPriority;
        if (adPriority != null)
            adPriority.recordRewardedAdDisplayCount(AdNetwork2.VUNGLE);
    }

    /**
     * Load failures and play failures take the same steps, so a Vungle ad that loaded but could
     * not play also advances to the next network.
     */
    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError adError) {
        int visitCount = ExamActivity.examVisitCount;
        ExamActivity context = activity;
        context.destroyVungleRewarded();
        context.showRewardedNetwork(ExamActivity.incrementRewardedNetworkIndex(context));
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {
        int visitCount = ExamActivity.examVisitCount;
        ExamActivity context = activity;
        context.destroyVungleRewarded();
        context.showRewardedNetwork(ExamActivity.incrementRewardedNetworkIndex(context));
    }

    /**
     * Leave-app, click and start events need no action.
     */
    @Override
    public void onAdLeftApplication(BaseAd baseAd) {
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {
    }

    @Override
    public void onAdStart(BaseAd baseAd) {
    }

    /**
     * The end of a Vungle ad is treated like a closed LevelPlay ad: destroy it, then call
     * showResultOrAd.
     */
    @Override
    public void onAdEnd(BaseAd baseAd) {
        int visitCount = ExamActivity.examVisitCount;
        ExamActivity context = activity;
        context.destroyVungleRewarded();
        context.showResultOrAd();
    }
}
