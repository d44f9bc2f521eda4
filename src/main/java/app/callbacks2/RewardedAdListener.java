/*
 * Handles AppLovin MAX rewarded-ad events for five screens, chosen by mode: 0 ExamActivity, 1
 * McqActivity, 2 PerformanceActivity, 3 ScoreCardActivity, and any other value TopperListActivity.
 * Each callback casts the stored BActivity to that class, so a mode paired with the wrong activity
 * throws ClassCastException. On load, a ready ad is shown; otherwise it is destroyed and the
 * screen continues. A display sets a per-screen flag, a hide destroys the ad and continues, and a
 * failure destroys the ad and loads the next network.
 */
package app.callbacks2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.ExamActivity;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.PerformanceActivity;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.quizyshow.TopperListActivity;

public final class RewardedAdListener implements MaxRewardedAdListener {
    /**
     * Held as the base type; each handler narrows it to the class its mode names.
     */
    public final BActivity activity;
    public final int mode;

    /**
     * mode is fixed here and chooses the branch in every callback, so it must match the activity
     * passed with it.
     */
    public RewardedAdListener(BActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    /**
     * Clicks need no action.
     */
    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    /**
     * The failed ad is destroyed, and the advanced index then goes to that screen's loader:
     * showRewardedNetwork for the exam, loadRewardedAd for MCQ and performance,
     * loadRewardedNetwork for the score card, and loadDemandRewardedAd otherwise.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        BActivity baseActivity = activity;
        switch (mode) {
            case 0 -> {
                error.getMessage();
                int visitCount = ExamActivity.examVisitCount;
                ExamActivity incrementIndex = (ExamActivity) baseActivity;
                incrementIndex.destroyMaxRewarded();
                incrementIndex.showRewardedNetwork(ExamActivity.incrementRewardedNetworkIndex(incrementIndex));
            }
            case 1 -> {
                error.getMessage();
                int visitCount = McqActivity.visitCount;
                McqActivity incrementIndex = (McqActivity) baseActivity;
                incrementIndex.destroyAppLovinRewarded();
                // For MCQ, nextAdNetwork stands where the other screens call their increment
                // helpers.
                incrementIndex.loadRewardedAd(McqActivity.nextAdNetwork(incrementIndex));
            }
            case 2 -> {
                error.getMessage();
                int initialState = PerformanceActivity.INITIAL_STATE;
                PerformanceActivity incrementIndex = (PerformanceActivity) baseActivity;
                incrementIndex.destroyAppLovinRewarded();
                incrementIndex.loadRewardedAd(PerformanceActivity.incrementRewardedIndex(incrementIndex));
            }
            case 3 -> {
                error.getMessage();
                int createCount = ScoreCardActivity.createCount;
                ScoreCardActivity incrementIndex = (ScoreCardActivity) baseActivity;
                incrementIndex.destroyApplovinRewarded();
                incrementIndex.loadRewardedNetwork(ScoreCardActivity.incrementRewardedNetworkIndex(incrementIndex));
            }
            default -> {
                error.getMessage();
                int visitCount = TopperListActivity.visitCount;
                TopperListActivity incrementIndex = (TopperListActivity) baseActivity;
                incrementIndex.destroyAppLovinRewardedAd();
                incrementIndex.loadDemandRewardedAd(TopperListActivity.incrementRewardedNetworkIndex(incrementIndex));
            }
        }
    }

    /**
     * Each mode records the display in its own way: it sets rewardedAdDisabled, pendingRewardedAd,
     * rewardShown or showRewardPrompt, or for MCQ calls recordAdShown. The AppLovin count is then
     * added only while BActivity.adPriority is set.
     */
    @Override
    public final void onAdDisplayed(MaxAd ad) {
        switch (mode) {
            case 0 -> {
                ((ExamActivity) activity).rewardedAdDisabled = true;
                AdPriority adPriority = BActivity.adPriority;
                if (adPriority != null)
                    adPriority.recordRewardedAdDisplayCount(AdNetwork2.APPLOVIN);
            }
            case 1 -> {
                McqActivity.recordAdShown((McqActivity) activity);
                AdPriority adPriority = BActivity.adPriority;
                if (adPriority != null)
                    adPriority.recordRewardedAdDisplayCount(AdNetwork2.APPLOVIN);
            }
            case 2 -> {
                ((PerformanceActivity) activity).pendingRewardedAd = true;
                AdPriority adPriority = BActivity.adPriority;
                if (adPriority != null) {
                    adPriority.recordRewardedAdDisplayCount(AdNetwork2.APPLOVIN);
                }
            }
            case 3 -> {
                ((ScoreCardActivity) activity).rewardShown = true;
                AdPriority adPriority = BActivity.adPriority;
                if (adPriority != null) {
                    adPriority.recordRewardedAdDisplayCount(AdNetwork2.APPLOVIN);
                }
            }
            default -> {
                ((TopperListActivity) activity).showRewardPrompt = true;
                AdPriority adPriority = BActivity.adPriority;
                if (adPriority != null) {
                    adPriority.recordRewardedAdDisplayCount(AdNetwork2.APPLOVIN);
                }
            }
        }
    }

    /**
     * Hiding ends the ad: it is destroyed, and then the screen's next step runs. That step is
     * showResultOrAd for exam and MCQ, showRandomTip for performance, showFallbackDialog for the
     * score card, and showExitDialog otherwise.
     */
    @Override
    public final void onAdHidden(MaxAd ad) {
        BActivity baseActivity = activity;
        switch (mode) {
            case 0 -> {
                int visitCount = ExamActivity.examVisitCount;
                ExamActivity examActivity = (ExamActivity) baseActivity;
                examActivity.destroyMaxRewarded();
                examActivity.showResultOrAd();
            }
            case 1 -> {
                int visitCount = McqActivity.visitCount;
                McqActivity mcqActivity = (McqActivity) baseActivity;
                mcqActivity.destroyAppLovinRewarded();
                mcqActivity.showResultOrAd();
            }
            case 2 -> {
                int initialState = PerformanceActivity.INITIAL_STATE;
                PerformanceActivity performanceActivity = (PerformanceActivity) baseActivity;
                performanceActivity.destroyAppLovinRewarded();
                performanceActivity.showRandomTip();
            }
            case 3 -> {
                int createCount = ScoreCardActivity.createCount;
                ScoreCardActivity scoreCardActivity = (ScoreCardActivity) baseActivity;
                scoreCardActivity.destroyApplovinRewarded();
                scoreCardActivity.showFallbackDialog();
            }
            default -> {
                int visitCount = TopperListActivity.visitCount;
                TopperListActivity topperListActivity = (TopperListActivity) baseActivity;
                topperListActivity.destroyAppLovinRewardedAd();
                topperListActivity.showExitDialog();
            }
        }
    }

    /**
     * Takes the same steps per mode as onAdDisplayFailed, so an ad that never loaded and one that
     * failed on screen both move on to the next network.
     */
    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        BActivity baseActivity = activity;
        switch (mode) {
            case 0 -> {
                error.getMessage();
                int visitCount = ExamActivity.examVisitCount;
                ExamActivity examActivity = (ExamActivity) baseActivity;
                examActivity.destroyMaxRewarded();
                examActivity.showRewardedNetwork(ExamActivity.incrementRewardedNetworkIndex(examActivity));
            }
            case 1 -> {
                error.getMessage();
                int visitCount = McqActivity.visitCount;
                McqActivity mcqActivity = (McqActivity) baseActivity;
                mcqActivity.destroyAppLovinRewarded();
                mcqActivity.loadRewardedAd(McqActivity.nextAdNetwork(mcqActivity));
            }
            case 2 -> {
                error.getMessage();
                int initialState = PerformanceActivity.INITIAL_STATE;
                PerformanceActivity examActivity = (PerformanceActivity) baseActivity;
                examActivity.destroyAppLovinRewarded();
                examActivity.loadRewardedAd(PerformanceActivity.incrementRewardedIndex(examActivity));
            }
            case 3 -> {
                error.getMessage();
                int createCount = ScoreCardActivity.createCount;
                ScoreCardActivity examActivity = (ScoreCardActivity) baseActivity;
                examActivity.destroyApplovinRewarded();
                examActivity.loadRewardedNetwork(ScoreCardActivity.incrementRewardedNetworkIndex(examActivity));
            }
            default -> {
                error.getMessage();
                int visitCount = TopperListActivity.visitCount;
                TopperListActivity examActivity = (TopperListActivity) baseActivity;
                examActivity.destroyAppLovinRewardedAd();
                examActivity.loadDemandRewardedAd(TopperListActivity.incrementRewardedNetworkIndex(examActivity));
            }
        }
    }

    /**
     * Each mode re-reads its own ad field and shows the ad only if it is non-null and isReady.
     * Otherwise the ad is destroyed, and the screen continues with the same step onAdHidden uses.
     */
    @Override
    public final void onAdLoaded(MaxAd ad) {
        switch (mode) {
            case 0 -> {
                final ExamActivity examActivity = (ExamActivity) activity;
                // The field names differ by screen: maxRewardedAd here, appLovinRewardedAd for
                // MCQ, performance and topper list, and applovinRewarded for the score card.
                MaxRewardedAd appLovinRewardedAd = examActivity.maxRewardedAd;
                if ((appLovinRewardedAd != null) && appLovinRewardedAd.isReady()) {
                    // The loading indicator is dismissed before showAd, through progressDialog for
                    // exam and MCQ, and through each activity's own dismiss method for the other
                    // screens.
                    examActivity.progressDialog.dismiss();
                    examActivity.maxRewardedAd.showAd(examActivity);
                } else {
                    examActivity.destroyMaxRewarded();
                    examActivity.showResultOrAd();
                }
            }
            case 1 -> {
                final McqActivity mcqActivity = (McqActivity) activity;
                MaxRewardedAd rewardedAd = mcqActivity.appLovinRewardedAd;
                if ((rewardedAd != null) && rewardedAd.isReady()) {
                    mcqActivity.progressDialog.dismiss();
                    mcqActivity.appLovinRewardedAd.showAd(mcqActivity);
                } else {
                    mcqActivity.destroyAppLovinRewarded();
                    mcqActivity.showResultOrAd();
                }
            }
            case 2 -> {
                final PerformanceActivity performanceActivity = (PerformanceActivity) activity;
                MaxRewardedAd rewardedAd = performanceActivity.appLovinRewardedAd;
                if ((rewardedAd != null) && rewardedAd.isReady()) {
                    performanceActivity.dismissLoading();
                    performanceActivity.appLovinRewardedAd.showAd(performanceActivity);
                } else {
                    performanceActivity.destroyAppLovinRewarded();
                    performanceActivity.showRandomTip();
                }
            }
            case 3 -> {
                final ScoreCardActivity scoreCardActivity = (ScoreCardActivity) activity;
                MaxRewardedAd rewardedAd = scoreCardActivity.applovinRewarded;
                if ((rewardedAd != null) && rewardedAd.isReady()) {
                    scoreCardActivity.dismissProgress();
                    scoreCardActivity.applovinRewarded.showAd(scoreCardActivity);
                } else {
                    scoreCardActivity.destroyApplovinRewarded();
                    scoreCardActivity.showFallbackDialog();
                }
            }
            default -> {
                final TopperListActivity topperListActivity = (TopperListActivity) activity;
                MaxRewardedAd rewardedAd = topperListActivity.appLovinRewardedAd;
                if ((rewardedAd != null) && rewardedAd.isReady()) {
                    topperListActivity.dismissProgress();
                    topperListActivity.appLovinRewardedAd.showAd(topperListActivity);
                } else {
                    topperListActivity.destroyAppLovinRewardedAd();
                    topperListActivity.showExitDialog();
                }
            }
        }
    }

    /**
     * No reward bookkeeping; each screen continues from onAdHidden instead.
     */
    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward) {
    }
}
