/*
 * Handles Facebook Audience Network interstitial events for six uses, chosen by kind. Kind 0 is
 * the BActivity back interstitial, which is only preloaded and tracked through
 * backInterstitialState. Kinds 1 to 4 and the default serve ExamActivity, McqActivity,
 * PerformanceActivity, ScoreCardActivity and TopperListActivity, and each shows its ad as soon as
 * it loads. For these five screens, an error destroys the ad and tries the screen's next network,
 * while a dismissal or an unusable ad sends the screen on to its next step. The activity passed in
 * must be the subclass that matches kind, or the casts throw ClassCastException.
 */
package app.ads;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.network.pojo.LoadState;
import com.valdera.quizyshow.ExamActivity;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.PerformanceActivity;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.quizyshow.TopperListActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public final class FacebookInterstitialListener implements InterstitialAdListener {
    public final BActivity activity;
    /**
     * Picks the branch in every callback: 0 is the back interstitial, 1 to 4 are the exam, MCQ,
     * performance and score card screens, and any other value is the topper list screen.
     */
    public final int kind;

    public FacebookInterstitialListener(BActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void onAdLoaded(Ad ad) {
        switch (this.kind) {
            case 0:
                BActivity bActivity = this.activity;
                // An invalidated ad is only checked while the activity is alive. When the activity
                // is finishing, the code falls through and the state is marked SUCCESS anyway.
                if (!bActivity.finishing) {
                    InterstitialAd interstitialAd = bActivity.fanBackInterstitial;
                    if (interstitialAd != null && interstitialAd.isAdInvalidated()) {
                        LoadState loadState = LoadState.FAILED;
                        BActivity bActivity2 = this.activity;
                        bActivity2.backInterstitialState = loadState;
                        bActivity2.destroyFanBackInterstitial();
                        // The network index is pre-incremented, so if backInterstitialNetworkIndex
                        // was 0, it becomes 1 and network 1 is loaded next.
                        this.activity.loadBackInterstitialNetwork(++this.activity.backInterstitialNetworkIndex);
                        return;
                    }
                }
                this.activity.backInterstitialState = LoadState.SUCCESS;
                return;
            case 1:
                ExamActivity examActivity = (ExamActivity) this.activity;
                com.facebook.ads.InterstitialAd interstitialAd2 = examActivity.fbInterstitialAd;
                // If the stored ad is missing, not loaded, or the delivered ad is invalidated,
                // nothing is shown and the screen goes straight to what follows the ad, so the
                // user is never left waiting on the progress dialog.
                if (interstitialAd2 == null || !interstitialAd2.isAdLoaded() || ad.isAdInvalidated()) {
                    examActivity.destroyFbInterstitial();
                    examActivity.showResultOrAd();
                    return;
                }
                // The progress dialog is dismissed before show, so it is not left open behind the
                // full-screen ad.
                examActivity.progressDialog.dismiss();
                examActivity.fbInterstitialAd.show();
                return;
            case 2:
                McqActivity mcqActivity = (McqActivity) this.activity;
                com.facebook.ads.InterstitialAd interstitialAd3 = mcqActivity.fbInterstitialAd;
                if (interstitialAd3 == null || !interstitialAd3.isAdLoaded() || ad.isAdInvalidated()) {
                    mcqActivity.destroyFbInterstitial();
                    mcqActivity.showResultOrAd();
                    return;
                }
                mcqActivity.progressDialog.dismiss();
                mcqActivity.fbInterstitialAd.show();
                return;
            case 3:
                PerformanceActivity performanceActivity = (PerformanceActivity) this.activity;
                InterstitialAd interstitialAd4 = performanceActivity.facebookInterstitialAd;
                if (interstitialAd4 == null || !interstitialAd4.isAdLoaded() || ad.isAdInvalidated()) {
                    performanceActivity.destroyFacebookInterstitial();
                    performanceActivity.showRandomTip();
                    return;
                }
                performanceActivity.dismissLoading();
                performanceActivity.facebookInterstitialAd.show();
                return;
            case 4:
                ScoreCardActivity scoreCardActivity = (ScoreCardActivity) this.activity;
                InterstitialAd interstitialAd5 = scoreCardActivity.fanInterstitial;
                if (interstitialAd5 == null || !interstitialAd5.isAdLoaded() || ad.isAdInvalidated()) {
                    scoreCardActivity.destroyFanInterstitial();
                    scoreCardActivity.showFallbackDialog();
                    return;
                }
                scoreCardActivity.dismissProgress();
                scoreCardActivity.fanInterstitial.show();
                return;
            default:
                TopperListActivity topperListActivity = (TopperListActivity) this.activity;
                InterstitialAd interstitialAd6 = topperListActivity.facebookInterstitial;
                if (interstitialAd6 == null || !interstitialAd6.isAdLoaded() || ad.isAdInvalidated()) {
                    topperListActivity.destroyFacebookInterstitial();
                    topperListActivity.showExitDialog();
                    return;
                }
                topperListActivity.dismissProgress();
                topperListActivity.facebookInterstitial.show();
                return;
        }
    }

    public final void onAdClicked(Ad ad) {
        switch (this.kind) {
        }
    }

    /**
     * On a load error, every kind destroys its Facebook ad and asks its screen to load the network
     * at the index returned by that screen's static helper, which keeps the waterfall moving.
     */
    public final void onError(Ad ad, AdError adError) {
        BActivity bActivity = this.activity;
        switch (this.kind) {
            case 0:
                LoadState loadState = LoadState.FAILED;
                bActivity.backInterstitialState = loadState;
                bActivity.destroyFanBackInterstitial();
                // Kind 0 also marks the state FAILED before moving on, so any code checking
                // backInterstitialState does not treat this ad as ready.
                bActivity.loadBackInterstitialNetwork(BActivity.incrementAdIndex(bActivity));
                return;
            case 1:
                int i = ExamActivity.examVisitCount;
                ExamActivity examActivity = (ExamActivity) bActivity;
                examActivity.destroyFbInterstitial();
                examActivity.showInterstitialNetwork(ExamActivity.incrementInterstitialNetworkIndex(examActivity));
                return;
            case 2:
                int i2 = McqActivity.mcqVisitCount;
                McqActivity mcqActivity = (McqActivity) bActivity;
                mcqActivity.destroyFbInterstitial();
                mcqActivity.loadInterstitialAd(McqActivity.nextAdNetwork(mcqActivity));
                return;
            case 3:
                int i3 = PerformanceActivity.INITIAL_STATE;
                PerformanceActivity performanceActivity = (PerformanceActivity) bActivity;
                performanceActivity.destroyFacebookInterstitial();
                performanceActivity.loadDemandInterstitial(PerformanceActivity.incrementInterstitialIndex(performanceActivity));
                return;
            case 4:
                int i4 = ScoreCardActivity.createCount;
                ScoreCardActivity scoreCardActivity = (ScoreCardActivity) bActivity;
                scoreCardActivity.destroyFanInterstitial();
                scoreCardActivity.loadInterstitialNetwork(ScoreCardActivity.incrementInterstitialNetworkIndex(scoreCardActivity));
                return;
            default:
                int i5 = TopperListActivity.visitCount;
                TopperListActivity topperListActivity = (TopperListActivity) bActivity;
                topperListActivity.destroyFacebookInterstitial();
                topperListActivity.loadDemandInterstitial(TopperListActivity.incrementInterstitialNetworkIndex(topperListActivity));
                return;
        }
    }

    public final void onInterstitialDismissed(Ad ad) {
        BActivity bActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Resetting to null, which is neither SUCCESS nor FAILED, marks the back
                // interstitial as no longer loaded once it has been seen.
                bActivity.backInterstitialState = null;
                bActivity.destroyFanBackInterstitial();
                return;
            case 1:
                int i = ExamActivity.examVisitCount;
                ExamActivity examActivity = (ExamActivity) bActivity;
                // Dismissal leads to the same next step as an unusable ad in onAdLoaded, so the
                // screen flow continues whether or not the ad appeared.
                examActivity.destroyFbInterstitial();
                examActivity.showResultOrAd();
                return;
            case 2:
                int i2 = McqActivity.mcqVisitCount;
                McqActivity mcqActivity = (McqActivity) bActivity;
                mcqActivity.destroyFbInterstitial();
                mcqActivity.showResultOrAd();
                return;
            case 3:
                int i3 = PerformanceActivity.INITIAL_STATE;
                PerformanceActivity performanceActivity = (PerformanceActivity) bActivity;
                performanceActivity.destroyFacebookInterstitial();
                performanceActivity.showRandomTip();
                return;
            case 4:
                int i4 = ScoreCardActivity.createCount;
                ScoreCardActivity scoreCardActivity = (ScoreCardActivity) bActivity;
                scoreCardActivity.destroyFanInterstitial();
                scoreCardActivity.showFallbackDialog();
                return;
            default:
                int i5 = TopperListActivity.visitCount;
                TopperListActivity topperListActivity = (TopperListActivity) bActivity;
                topperListActivity.destroyFacebookInterstitial();
                topperListActivity.showExitDialog();
                return;
        }
    }

    /**
     * When an ad is displayed, each kind sets its screen's own flag and then, if the shared
     * AdPriority exists, records a FAN display. Kind 0 counts it as a back interstitial; all other
     * kinds count it as a demand interstitial.
     */
    public final void onInterstitialDisplayed(Ad ad) {
        switch (this.kind) {
            case 0:
                AdPriority adPriority = BActivity.adPriority;
                if (adPriority != null) {
                    adPriority.recordBackInterstitialAdDisplayCount(AdNetwork2.FAN);
                    return;
                }
                return;
            case 1:
                ((ExamActivity) this.activity).rewardedAdDisabled = true;
                AdPriority adPriority2 = BActivity.adPriority;
                if (adPriority2 != null) {
                    adPriority2.recordDemandInterstitialAdDisplayCount(AdNetwork2.FAN);
                    return;
                }
                return;
            case 2:
                // The MCQ screen records the shown ad through a static helper on McqActivity
                // rather than by setting a field directly.
                McqActivity.recordAdShown((McqActivity) this.activity);
                AdPriority adPriority3 = BActivity.adPriority;
                if (adPriority3 != null) {
                    adPriority3.recordDemandInterstitialAdDisplayCount(AdNetwork2.FAN);
                    return;
                }
                return;
            case 3:
                ((PerformanceActivity) this.activity).pendingRewardedAd = true;
                AdPriority adPriority4 = BActivity.adPriority;
                if (adPriority4 != null) {
                    adPriority4.recordDemandInterstitialAdDisplayCount(AdNetwork2.FAN);
                    return;
                }
                return;
            case 4:
                ((ScoreCardActivity) this.activity).rewardShown = true;
                AdPriority adPriority5 = BActivity.adPriority;
                if (adPriority5 != null) {
                    adPriority5.recordDemandInterstitialAdDisplayCount(AdNetwork2.FAN);
                    return;
                }
                return;
            default:
                ((TopperListActivity) this.activity).showRewardPrompt = true;
                AdPriority adPriority6 = BActivity.adPriority;
                if (adPriority6 != null) {
                    adPriority6.recordDemandInterstitialAdDisplayCount(AdNetwork2.FAN);
                    return;
                }
                return;
        }
    }

    /**
     * Click and impression events need no action for any kind.
     */
    public final void onLoggingImpression(Ad ad) {
        switch (this.kind) {
        }
    }
}
