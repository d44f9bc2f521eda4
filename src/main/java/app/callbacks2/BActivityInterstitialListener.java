/*
 * Reacts to InMobi interstitial events for three ad slots chosen by type: 0 is the exam screen's
 * rewarded ad, 1 its interstitial, and any other value the back-navigation interstitial of any
 * BActivity. When a load finishes, the ad is shown if it is ready. A failed load or fetch clears
 * the ad and asks the owning screen to try the next network in its list. An impression is counted,
 * and a dismissal clears the ad so the exam flow can go on. Types 0 and 1 cast the activity to
 * ExamActivity, so they must only be used with one.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.LoadState;
import com.valdera.quizyshow.ExamActivity;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

public final class BActivityInterstitialListener extends InterstitialAdEventListener {

    /**
     * Selects the slot: 0 rewarded, 1 exam interstitial, anything else back interstitial. It never
     * changes after construction.
     */
    public final int type;
    public final BActivity activity;

    public BActivityInterstitialListener(BActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onAdLoadSucceeded(Object object, AdMetaInfo adMetaInfo) {
        // For the exam slots the ad is shown as soon as it loads. The progress dialog is dismissed
        // first so it does not cover the ad.
        switch (type) {
            case 0:
                ExamActivity examActivity = (ExamActivity) activity;
                if (!(examActivity.inMobiRewardedAd == null || !examActivity.inMobiRewardedAd.isReady())) {
                    examActivity.progressDialog.dismiss();
                    examActivity.inMobiRewardedAd.show();
                    break;
                }
                // An ad that is missing or not ready is dropped, and the exam flow goes on through
                // showResultOrAd instead of waiting.
                examActivity.clearInMobiRewarded();
                examActivity.showResultOrAd();
                break;
            case 1:
                examActivity = (ExamActivity) activity;
                if (!(examActivity.inMobiInterstitialAd == null || !examActivity.inMobiInterstitialAd.isReady())) {
                    examActivity.progressDialog.dismiss();
                    examActivity.inMobiInterstitialAd.show();
                    break;
                }
                examActivity.clearInMobiInterstitial();
                examActivity.showResultOrAd();
                break;
            default:
                // A back interstitial that exists but reports not ready is treated like a failed
                // load: it is destroyed and the next network index is loaded. Otherwise the slot
                // is marked SUCCESS and kept for a later show.
                if (!(activity.inMobiBackInterstitial == null || activity.inMobiBackInterstitial.isReady())) {
                    activity.backInterstitialState = LoadState.FAILED;
                    activity.destroyInMobiBackInterstitial();
                    activity.loadBackInterstitialNetwork(BActivity.incrementAdIndex(activity));
                    break;
                }
                activity.backInterstitialState = LoadState.SUCCESS;
                break;
        }
    }

    @Override
    public final void onAdLoadFailed(Object object, InMobiAdRequestStatus inMobiAdRequestStatus) {
        // On failure the static helper increments the network index and the result goes straight
        // to the show or load call, so each failure moves one step down the network list.
        switch (type) {
            case 0:
                inMobiAdRequestStatus.getMessage();
                ExamActivity examActivity = (ExamActivity) activity;
                examActivity.clearInMobiRewarded();
                examActivity.showRewardedNetwork(ExamActivity.incrementRewardedNetworkIndex(examActivity));
                break;
            case 1:
                inMobiAdRequestStatus.getMessage();
                examActivity = (ExamActivity) activity;
                examActivity.clearInMobiInterstitial();
                examActivity.showInterstitialNetwork(ExamActivity.incrementInterstitialNetworkIndex(examActivity));
                break;
            default:
                inMobiAdRequestStatus.getMessage();
                activity.backInterstitialState = LoadState.FAILED;
                activity.destroyInMobiBackInterstitial();
                activity.loadBackInterstitialNetwork(BActivity.incrementAdIndex(activity));
                break;
        }
    }

    @Override
    public final void onAdFetchFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status) {
        // Fetch failures take the same path as load failures for every slot.
        switch (type) {
            case 0:
                status.getMessage();
                ExamActivity examActivity = (ExamActivity) activity;
                examActivity.clearInMobiRewarded();
                examActivity.showRewardedNetwork(ExamActivity.incrementRewardedNetworkIndex(examActivity));
                break;
            case 1:
                status.getMessage();
                examActivity = (ExamActivity) activity;
                examActivity.clearInMobiInterstitial();
                examActivity.showInterstitialNetwork(ExamActivity.incrementInterstitialNetworkIndex(examActivity));
                break;
            default:
                status.getMessage();
                activity.backInterstitialState = LoadState.FAILED;
                activity.destroyInMobiBackInterstitial();
                activity.loadBackInterstitialNetwork(BActivity.incrementAdIndex(activity));
                break;
        }
    }

    @Override
    public final void onAdImpression(Object interstitial) {
        // The exam slots set rewardedAdDisabled once an impression is seen. The display count goes
        // to adPriority only when that static field is set; otherwise the impression is not
        // recorded.
        switch (type) {
            case 0:
                ((ExamActivity) activity).rewardedAdDisabled = true;
                if (BActivity.adPriority != null) {
                    BActivity.adPriority.recordRewardedAdDisplayCount(AdNetwork2.INMOBI);
                    break;
                }
                break;
            case 1:
                ((ExamActivity) activity).rewardedAdDisabled = true;
                if (BActivity.adPriority != null) {
                    BActivity.adPriority.recordDemandInterstitialAdDisplayCount(AdNetwork2.INMOBI);
                    break;
                }
                break;
            default:
                if (BActivity.adPriority != null) {
                    BActivity.adPriority.recordBackInterstitialAdDisplayCount(AdNetwork2.INMOBI);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAdDismissed(InMobiInterstitial interstitial) {
        switch (type) {
            case 0:
                ((ExamActivity) activity).clearInMobiRewarded();
                ((ExamActivity) activity).showResultOrAd();
                break;
            case 1:
                ((ExamActivity) activity).clearInMobiInterstitial();
                ((ExamActivity) activity).showResultOrAd();
                break;
            default:
                // The slot's state is cleared along with the ad itself, so neither SUCCESS nor
                // FAILED remains after the ad is dismissed.
                activity.backInterstitialState = null;
                activity.destroyInMobiBackInterstitial();
                break;
        }
    }

}
