/*
 * Routes Google Mobile Ads full-screen events for many callers through one class. The integer
 * kind, fixed at construction, chooses the behaviour, and the untyped target is cast to the type
 * that kind expects. Kinds 1 to 4 relay each event to a listener held by a forwarder or holder.
 * The other kinds act on an activity reached through a load callback or holder: impressions set a
 * flag on it and count the display on the shared static BActivity.adPriority, and dismissals clear
 * the activity's callback field and resume its flow. A target that does not match its kind fails
 * with ClassCastException at the first handler that casts it.
 */
package app.ads;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.ExamActivity;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.PerformanceActivity;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.quizyshow.SplashActivity;
import com.valdera.quizyshow.TopperListActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.adapters.InterstitialHolder;
import app.adapters.RewardedAdForwarder;
import app.callbacks2.SplashAdLoadCallback;
import app.mediation.ActivityHolder;
import app.mediation.BannerAdForwarder;
import app.mediation.InterstitialAdForwarder;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    /**
     * Untyped so one class can serve every caller; each handler casts it according to kind.
     */
    public final Object target;
    /**
     * Picks the branch in every handler. In the dismissal and impression handlers, kind 15 and any
     * value outside 0 to 14 fall to the default branch, which treats the target as an
     * ActivityHolder for TopperListActivity.
     */
    public final int kind;

    /**
     * Kinds 1 to 4 take a forwarder or holder with a listener. Kinds 0, 5, 7, 9, 11 and 14 take an
     * InterstitialLoadCallback, 13 a SplashAdLoadCallback, and the rest an ActivityHolder.
     */
    public FullScreenAdCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAdClicked() {
        // Kinds 0 and 13 ignore clicks and do not even call super; the activity kinds 5 to 12, 14
        // and above only call super.
        switch (kind) {
            case 0:
            case 13:
                break;

            case 1: // InterstitialAdForwarder
                // In each relaying branch super runs before the listener; the listener field is
                // read on every event, so it must be set before the ad is shown or the call throws
                // NullPointerException.
                super.onAdClicked();
                ((InterstitialAdForwarder) target).listener.onAdClicked();
                break;

            case 2: // BannerAdForwarder
                super.onAdClicked();
                ((BannerAdForwarder) target).listener.onAdClicked();
                break;

            case 3: // InterstitialHolder
                super.onAdClicked();
                ((InterstitialHolder) target).listener.onAdClicked();
                break;

            case 4: // RewardedAdForwarder
                super.onAdClicked();
                ((RewardedAdForwarder) target).listener.onAdClicked();
                break;

            default:
                super.onAdClicked();
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Kinds 0, 6, 8, 10, 12, 13 and the default skip super and go straight to clearing state
        // and resuming.
        switch (kind) {
            case 0: // BActivity back interstitial
                // Clears the activity's back-interstitial state, ad and listener; unlike the
                // activity kinds below, nothing is resumed afterwards.
                BActivity bActivity = (BActivity) ((InterstitialLoadCallback) target).target;
                bActivity.backInterstitialState = null;
                bActivity.adMobBackInterstitial = null;
                bActivity.adMobBackInterstitialListener = null;
                break;

            case 1: // InterstitialAdForwarder
                super.onAdDismissedFullScreenContent();
                ((InterstitialAdForwarder) target).listener.onAdClosed();
                break;

            case 2: // BannerAdForwarder
                super.onAdDismissedFullScreenContent();
                ((BannerAdForwarder) target).listener.onAdClosed();
                break;

            case 3: // InterstitialHolder
                super.onAdDismissedFullScreenContent();
                ((InterstitialHolder) target).listener.onAdClosed();
                break;

            case 4: // RewardedAdForwarder
                super.onAdDismissedFullScreenContent();
                ((RewardedAdForwarder) target).listener.onAdClosed();
                break;

            case 5: // ExamActivity.admobInterstitialCallback
                super.onAdDismissedFullScreenContent();
                // The callback field is cleared before showResultOrAd, so the activity no longer
                // holds this ad when it continues.
                ExamActivity activity = (ExamActivity) ((InterstitialLoadCallback) target).target;
                activity.admobInterstitialCallback = null;
                activity.showResultOrAd();
                break;

            case 6: // ExamActivity.admobRewardedCallback
                // The rewarded kinds reach their activity through ActivityHolder.activity, while
                // the interstitial kinds reach it through InterstitialLoadCallback.target.
                activity = (ExamActivity) ((ActivityHolder) target).activity;
                activity.admobRewardedCallback = null;
                activity.showResultOrAd();
                break;

            case 7: // McqActivity.interstitialCallback
                super.onAdDismissedFullScreenContent();
                McqActivity mcActivity = (McqActivity) ((InterstitialLoadCallback) target).target;
                mcActivity.interstitialCallback = null;
                mcActivity.proceedAfterAd();
                break;

            case 8: // McqActivity.rewardedCallback
                McqActivity mActivity = (McqActivity) ((ActivityHolder) target).activity;
                mActivity.rewardedCallback = null;
                mActivity.proceedAfterAd();
                break;

            case 9: // PerformanceActivity.adMobInterstitialCallback
                super.onAdDismissedFullScreenContent();
                PerformanceActivity pactivity = (PerformanceActivity) ((InterstitialLoadCallback) target).target;
                pactivity.adMobInterstitialCallback = null;
                pactivity.showRandomTip();
                break;

            case 10: // PerformanceActivity.adMobRewardedCallback
                pactivity = (PerformanceActivity) ((ActivityHolder) target).activity;
                pactivity.adMobRewardedCallback = null;
                pactivity.showRandomTip();
                break;

            case 11: // ScoreCardActivity.admobInterstitial
                super.onAdDismissedFullScreenContent();
                ScoreCardActivity sActivity = (ScoreCardActivity) ((InterstitialLoadCallback) target).target;
                sActivity.admobInterstitialCallback = null;
                sActivity.showFallbackDialog();
                break;

            case 12: // ScoreCardActivity.admobRewarded
                sActivity = (ScoreCardActivity) ((ActivityHolder) target).activity;
                sActivity.admobRewardedCallback = null;
                sActivity.showFallbackDialog();
                break;

            case 13: // SplashActivity.appOpenAdListener
                SplashActivity sActivity2 = ((SplashAdLoadCallback) target).activity;
                sActivity2.appOpenAdListener = null;
                // Leaves the splash once the app-open ad closes; the listener field is cleared
                // first.
                SplashActivity.navigateNext(sActivity2);
                break;

            case 14: // TopperListActivity.admobInterstitialCallback
                super.onAdDismissedFullScreenContent();
                TopperListActivity toActivity = (TopperListActivity) ((InterstitialLoadCallback) target).target;
                toActivity.admobInterstitialCallback = null;
                toActivity.showExitDialog();
                break;

            // Reached by kind 15 and by any kind outside 0 to 14, all treated as a
            // TopperListActivity rewarded holder.
            default: // TopperListActivity.admobRewardedCallback
                toActivity = (TopperListActivity) ((ActivityHolder) target).activity;
                toActivity.admobRewardedCallback = null;
                toActivity.showExitDialog();
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError e) {
        // Forwarders get the error code and e.toString(). Rewarded kinds 6, 10, 12 and 15 try the
        // next rewarded network, as after a failed load, and kind 8 resumes as on dismissal, all
        // without calling the failure super. Activity interstitial kinds call super and then
        // resume as on dismissal.
        switch (kind) {
            case 1: // InterstitialAdForwarder
                super.onAdFailedToShowFullScreenContent(e);
                ((InterstitialAdForwarder) target).listener.onAdFailedToShow(e.getCode(), e.toString());
                break;

            case 2: // BannerAdForwarder
                super.onAdFailedToShowFullScreenContent(e);
                ((BannerAdForwarder) target).listener.onAdFailedToShow(e.getCode(), e.toString());
                break;

            case 3: // InterstitialHolder
                super.onAdFailedToShowFullScreenContent(e);
                ((InterstitialHolder) target).listener.onAdFailedToShow(e.getCode(), e.toString());
                break;

            case 4: // RewardedAdForwarder
                super.onAdFailedToShowFullScreenContent(e);
                ((RewardedAdForwarder) target).listener.onAdFailedToShow(e.getCode(), e.toString());
                break;

            case 8: // McqActivity.rewardedCallback
                // The message is read and discarded.
                e.getMessage();
                // For kind 8 this runs the dismissal branch, which nulls rewardedCallback and
                // calls proceedAfterAd.
                onAdDismissedFullScreenContent();
                break;

            case 6: // ExamActivity.admobRewardedCallback
            case 10: // PerformanceActivity.adMobRewardedCallback
            case 12: // ScoreCardActivity.admobRewarded
            case 15:
                ((ActivityHolder) target).onAdFailedToLoad(null);
                break;

            case 13: // SplashActivity.appOpenAdListener
                // A failed show still leaves the splash, as a dismissal would. Super is not called
                // for 13.
                SplashActivity sActivity2 = ((SplashAdLoadCallback) target).activity;
                SplashActivity.navigateNext(sActivity2);
                break;

            case 5: // ExamActivity.admobInterstitialCallback
            case 7: // McqActivity.interstitialCallback
            case 9: // PerformanceActivity.adMobInterstitialCallback
            case 11: // ScoreCardActivity.admobInterstitial
            case 14: // TopperListActivity.admobInterstitialCallback
                super.onAdFailedToShowFullScreenContent(e);
                // Runs the dismissal branch for the same kind. The dismissal super is therefore
                // called after the failure super, and then the callback field is cleared and the
                // activity resumes.
                onAdDismissedFullScreenContent();
                break;

            default:
                // Kind 0 lands here, so after a failed back interstitial the BActivity fields that
                // a dismissal would clear stay set.
                super.onAdFailedToShowFullScreenContent(e);
                break;
        }
    }

    @Override
    public final void onAdImpression() {
        // Each activity kind marks its activity, then counts the display against ADMOB on the
        // static BActivity.adPriority and skips the count when that is null. Interstitial kinds
        // count as demand interstitials, rewarded kinds as rewarded, kind 0 as back interstitial
        // and kind 13 as app open.
        switch (kind) {
            case 0: // BActivity back interstitial
                super.onAdImpression();
                AdPriority adPrior = BActivity.adPriority;
                // Record Ad impression
                if (adPrior != null) {
                    adPrior.recordBackInterstitialAdDisplayCount(AdNetwork2.ADMOB);
                }
                break;

            case 1: // InterstitialAdForwarder
                super.onAdImpression();
                ((InterstitialAdForwarder) target).listener.onAdImpression();
                break;

            case 2: // BannerAdForwarder
                super.onAdImpression();
                ((BannerAdForwarder) target).listener.onAdImpression();
                break;

            case 3: // InterstitialHolder
                super.onAdImpression();
                InterstitialHolder iholder = ((InterstitialHolder) target);
                iholder.listener.onAdImpression();
                break;

            case 4: // RewardedAdForwarder
                super.onAdImpression();
                ((RewardedAdForwarder) target).listener.onAdImpression();
                break;

            case 5: // ExamActivity.admobInterstitialCallback
                super.onAdImpression();
                ((ExamActivity) ((InterstitialLoadCallback) target).target).rewardedAdDisabled = true;
                AdPriority adPrio = BActivity.adPriority;
                if (adPrio != null) {
                    adPrio.recordDemandInterstitialAdDisplayCount(AdNetwork2.ADMOB);
                }
                break;

            // The rewarded kinds 6, 8, 10, 12 and the default do not call super, while the
            // interstitial kinds do.
            case 6: // ExamActivity.admobRewardedCallback
                ((ExamActivity) ((ActivityHolder) target).activity).rewardedAdDisabled = true;

                // Record Ad impression
                adPrio = BActivity.adPriority;
                if (adPrio != null) {
                    adPrio.recordRewardedAdDisplayCount(AdNetwork2.ADMOB);
                }
                break;

            case 7: // McqActivity.interstitialCallback
                super.onAdImpression();
                // Both Mcq kinds advance the activity's ad network when the impression is
                // recorded, not when the ad is dismissed.
                McqActivity.nextAdNetwork((McqActivity) ((InterstitialLoadCallback) target).target);
                // Record Ad impression
                AdPriority prior = BActivity.adPriority;
                if (prior != null) {
                    prior.recordDemandInterstitialAdDisplayCount(AdNetwork2.ADMOB);
                }
                break;

            case 8: // McqActivity.rewardedCallback
                McqActivity mcActivity = (McqActivity) ((ActivityHolder) target).activity;
                McqActivity.nextAdNetwork(mcActivity);

                // Record Ad impression
                prior = BActivity.adPriority;
                if (prior != null) {
                    prior.recordRewardedAdDisplayCount(AdNetwork2.ADMOB);
                }
                break;

            case 9: // PerformanceActivity.adMobInterstitialCallback
                super.onAdImpression();
                PerformanceActivity pActivity = (PerformanceActivity) ((InterstitialLoadCallback) target).target;
                // Kind 10 sets the same flag, so either ad format leaves pendingRewardedAd true.
                pActivity.pendingRewardedAd = true;

                // Record Ad impression
                AdPriority pri = BActivity.adPriority;
                if (pri != null) {
                    pri.recordDemandInterstitialAdDisplayCount(AdNetwork2.ADMOB);
                }
                break;

            case 10: // PerformanceActivity.adMobRewardedCallback
                pActivity = (PerformanceActivity) ((ActivityHolder) target).activity;
                pActivity.pendingRewardedAd = true;
                // Record Ad impression
                pri = BActivity.adPriority;
                if (pri != null) {
                    pri.recordRewardedAdDisplayCount(AdNetwork2.ADMOB);
                }
                break;

            case 11: // ScoreCardActivity.admobInterstitial
                super.onAdImpression();
                ScoreCardActivity sActivity = (ScoreCardActivity) ((InterstitialLoadCallback) target).target;
                // Kinds 11 and 12 both set rewardShown, just as kinds 14 and the default both set
                // showRewardPrompt.
                sActivity.rewardShown = true;
                // Record Ad impression
                AdPriority pr = BActivity.adPriority;
                if (pr != null) {
                    pr.recordDemandInterstitialAdDisplayCount(AdNetwork2.ADMOB);
                }
                break;

            case 12: // ScoreCardActivity.admobRewarded
                sActivity = (ScoreCardActivity) ((ActivityHolder) target).activity;
                sActivity.rewardShown = true;

                // Record Ad impression
                pr = BActivity.adPriority;
                if (pr != null) {
                    pr.recordRewardedAdDisplayCount(AdNetwork2.ADMOB);
                }
                break;

            case 13: // SplashActivity.appOpenAdListener
                // App-open impressions do not call super and set no activity flag; only the count
                // is recorded.
                AdPriority priority = BActivity.adPriority;
                if (priority != null) {
                    priority.recordAppOpenAdDisplayCount(AdNetwork2.ADMOB);
                }
                break;

            case 14: // TopperListActivity.admobInterstitialCallback
                super.onAdImpression();
                TopperListActivity toActivity = (TopperListActivity) ((InterstitialLoadCallback) target).target;
                toActivity.showRewardPrompt = true;

                // Record Ad impression
                AdPriority pr2 = BActivity.adPriority;
                if (pr2 != null) {
                    pr2.recordDemandInterstitialAdDisplayCount(AdNetwork2.ADMOB);
                }
                break;

            default:
                // Kind 15 and any kind outside 0 to 14, as in the dismissal handler.
                toActivity = (TopperListActivity) ((ActivityHolder) target).activity;
                toActivity.showRewardPrompt = true;

                // Record Ad impression
                pr2 = BActivity.adPriority;
                if (pr2 != null) {
                    pr2.recordRewardedAdDisplayCount(AdNetwork2.ADMOB);
                }
                break;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Only the forwarder kinds relay the open event. Rewarded kinds, 13 and 15 do nothing, and
        // kinds 0, 5, 7, 9, 11, 14 and other unlisted values only call super.
        switch (kind) {
            case 1: // InterstitialAdForwarder
                super.onAdShowedFullScreenContent();
                ((InterstitialAdForwarder) target).listener.onAdOpened();
                break;

            case 2: // BannerAdForwarder
                super.onAdShowedFullScreenContent();
                ((BannerAdForwarder) target).listener.onAdOpened();
                break;

            case 3: // InterstitialHolder
                super.onAdShowedFullScreenContent();
                ((InterstitialHolder) target).listener.onAdOpened();
                break;

            case 4: // RewardedAdForwarder
                super.onAdShowedFullScreenContent();
                ((RewardedAdForwarder) target).listener.onAdOpened();
                break;

            case 6: // ExamActivity.admobRewardedCallback
            case 8: // McqActivity.rewardedCallback
            case 10: // PerformanceActivity.adMobRewardedCallback
            case 12: // ScoreCardActivity.admobRewarded
            case 13: // SplashActivity.appOpenAdListener
            case 15:
                break;

            default:
                super.onAdShowedFullScreenContent();
                break;
        }
    }
}
