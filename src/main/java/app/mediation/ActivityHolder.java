package app.mediation;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.valdera.comp.BActivity;
import com.valdera.quizyshow.ExamActivity;
import com.valdera.quizyshow.PerformanceActivity;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.quizyshow.TopperListActivity;

import app.ads.FullScreenAdCallback;

/**
 * Load callback of an AdMob rewarded ad for one screen, picked by kind: 2 the exam, 4 the
 * performance screen, 5 the score card and 6 the topper list. A loaded ad is shown at once with
 * FullScreenAdCallback, which takes this holder as its target and reads activity; a failed load
 * moves the screen on to its next rewarded network.
 */
public final class ActivityHolder extends RewardedAdLoadCallback {
    public final BActivity activity;
    public final int kind;

    public ActivityHolder(BActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        // The kinds given to FullScreenAdCallback are its rewarded branches for each screen.
        switch (kind) {
            case 2: {
                ExamActivity examActivity = (ExamActivity) activity;
                examActivity.progressDialog.dismiss();
                ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 6));
                break;
            }
            case 4: {
                ((PerformanceActivity) activity).dismissLoading();
                ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 10));
                break;
            }
            case 5: {
                ((ScoreCardActivity) activity).dismissProgress();
                ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 12));
                break;
            }
            default: {
                ((TopperListActivity) activity).dismissProgress();
                ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 15));
                break;
            }
        }
        // The reward itself is not acted on; the impression and the dismissal drive each screen,
        // as with the other networks' rewarded listeners.
        ad.show(activity, rewardItem -> {
        });
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        // The screen's reference to this holder is dropped before the next network is tried.
        switch (kind) {
            case 2: {
                ExamActivity examActivity = (ExamActivity) activity;
                examActivity.admobRewardedCallback = null;
                examActivity.showRewardedNetwork(++examActivity.rewardedNetworkIndex);
                break;
            }
            case 4: {
                PerformanceActivity performanceActivity = (PerformanceActivity) activity;
                performanceActivity.adMobRewardedCallback = null;
                performanceActivity.loadRewardedAd(++performanceActivity.rewardedNetworkIndex);
                break;
            }
            case 5: {
                ScoreCardActivity scoreCardActivity = (ScoreCardActivity) activity;
                scoreCardActivity.admobRewardedCallback = null;
                scoreCardActivity.loadRewardedNetwork(++scoreCardActivity.rewardedNetworkIndex);
                break;
            }
            default: {
                TopperListActivity topperListActivity = (TopperListActivity) activity;
                topperListActivity.admobRewardedCallback = null;
                topperListActivity.loadDemandRewardedAd(++topperListActivity.rewardedNetworkIndex);
                break;
            }
        }
    }
}
