/*
 * Receives AdMob interstitial load results for seven uses, chosen by kind, and casts target to the
 * object that owns each one. Kind 0 keeps the BActivity back interstitial for later use. Kinds 1
 * and 2 hand the ad to a mediation forwarder or holder. Kinds 3 to 6 and the default show the ad
 * at once on their screen. Each path attaches a FullScreenAdCallback built with this object and a
 * branch number. On failure, kinds 1 and 2 report the error upward, and every other kind clears
 * its AdMob references and loads the next network at the incremented index.
 */
package app.ads;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.LoadState;
import com.valdera.quizyshow.ExamActivity;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.PerformanceActivity;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.quizyshow.TopperListActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import mediation.AdLoadListener;
import app.mediation.InterstitialAdForwarder;
import app.adapters.InterstitialHolder;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final int kind;
    /**
     * Must be a BActivity for kind 0, an InterstitialAdForwarder for 1, an InterstitialHolder for
     * 2, and for higher kinds the exam, MCQ, performance, score card or topper list activity, in
     * that order.
     */
    public final Object target;

    public InterstitialLoadCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        switch (this.kind) {
            case 0: {
                LoadState loadState = LoadState.SUCCESS;
                BActivity bActivity = (BActivity) this.target;
                // The state and the ad are set before the content callback is attached, so the
                // callback always finds adMobBackInterstitial non-null.
                bActivity.backInterstitialState = loadState;
                bActivity.adMobBackInterstitial = ad;
                // The number given to FullScreenAdCallback selects its branch, so it must
                // stay in step with that class.
                FullScreenAdCallback contentCallback = new FullScreenAdCallback(this, 0);
                bActivity.adMobBackInterstitial.setFullScreenContentCallback(contentCallback);
                return;
            }
            case 1: {
                super.onAdLoaded(ad);
                InterstitialAdForwarder forwarder = (InterstitialAdForwarder) this.target;
                // The main listener is told about the load before the ad is stored in adHolder,
                // while the optional loadListener is called only after the ad is stored. Only the
                // second one can rely on adHolder.interstitialAd being set.
                forwarder.listener.onAdLoaded();
                ad.setFullScreenContentCallback(forwarder.contentCallback);
                forwarder.adHolder.interstitialAd = ad;
                AdLoadListener loadListener = forwarder.loadListener;
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
                return;
            }
            case 2: {
                super.onAdLoaded(ad);
                InterstitialHolder holder = (InterstitialHolder) this.target;
                holder.listener.onAdLoaded();
                ad.setFullScreenContentCallback(holder.contentCallback);
                holder.adHolder.interstitialAd = ad;
                AdLoadListener loadListener = holder.loadListener;
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
                return;
            }
            case 3: {
                ExamActivity examActivity = (ExamActivity) this.target;
                examActivity.progressDialog.dismiss();
                // The five showing screens use branch numbers 5, 7, 9, 11 and 14 in the same order
                // as kinds 3 to 6 and the default, so adding a screen means choosing a matching
                // FullScreenAdCallback branch.
                ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 5));
                // Showing straight from the load callback means the ad appears only once the
                // progress dialog is gone and the screen is its host.
                ad.show(examActivity);
                return;
            }
            case 4: {
                McqActivity mcqActivity = (McqActivity) this.target;
                mcqActivity.progressDialog.dismiss();
                ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 7));
                ad.show(mcqActivity);
                return;
            }
            case 5: {
                int i = PerformanceActivity.INITIAL_STATE;
                PerformanceActivity performanceActivity = (PerformanceActivity) this.target;
                performanceActivity.dismissLoading();
                ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 9));
                ad.show(performanceActivity);
                return;
            }
            case 6: {
                int i = ScoreCardActivity.createCount;
                ScoreCardActivity scoreCardActivity = (ScoreCardActivity) this.target;
                scoreCardActivity.dismissProgress();
                ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 11));
                ad.show(scoreCardActivity);
                return;
            }
            default: {
                int i = TopperListActivity.visitCount;
                TopperListActivity topperListActivity = (TopperListActivity) this.target;
                topperListActivity.dismissProgress();
                ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 14));
                ad.show(topperListActivity);
                return;
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0:
                LoadState loadState = LoadState.FAILED;
                BActivity bActivity = (BActivity) this.target;
                bActivity.backInterstitialState = loadState;
                // Both the ad and its listener are cleared, so a failed back interstitial leaves
                // no stale reference. The pre-increment then moves index 0 to 1 before the next
                // network is loaded.
                bActivity.adMobBackInterstitial = null;
                bActivity.adMobBackInterstitialListener = null;
                bActivity.loadBackInterstitialNetwork(++bActivity.backInterstitialNetworkIndex);
                return;
            case 1:
                super.onAdFailedToLoad(loadAdError);
                InterstitialAdForwarder forwarder = (InterstitialAdForwarder) this.target;
                // Mediation targets receive the numeric error code plus the error's full string
                // form, not just its message.
                forwarder.listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            case 2:
                super.onAdFailedToLoad(loadAdError);
                InterstitialHolder holder = (InterstitialHolder) this.target;
                holder.listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            case 3:
                int i = ExamActivity.examVisitCount;
                ExamActivity examActivity = (ExamActivity) this.target;
                // Only the screen's AdMob callback reference is cleared before the waterfall moves
                // to the next network index.
                examActivity.admobInterstitialCallback = null;
                examActivity.showInterstitialNetwork(++examActivity.interstitialNetworkIndex);
                return;
            case 4:
                int i2 = McqActivity.mcqVisitCount;
                McqActivity mcqActivity = (McqActivity) this.target;
                mcqActivity.interstitialAd = null;
                mcqActivity.loadInterstitialAd(++mcqActivity.interstitialNetworkIndex);
                return;
            case 5:
                int i3 = PerformanceActivity.INITIAL_STATE;
                PerformanceActivity performanceActivity = (PerformanceActivity) this.target;
                performanceActivity.adMobInterstitialCallback = null;
                performanceActivity.loadDemandInterstitial(++performanceActivity.interstitialNetworkIndex);
                return;
            case 6:
                int i4 = ScoreCardActivity.createCount;
                ScoreCardActivity scoreCardActivity = (ScoreCardActivity) this.target;
                scoreCardActivity.admobInterstitialCallback = null;
                scoreCardActivity.loadInterstitialNetwork(++scoreCardActivity.interstitialNetworkIndex);
                return;
            default:
                int i5 = TopperListActivity.visitCount;
                TopperListActivity topperListActivity = (TopperListActivity) this.target;
                topperListActivity.admobInterstitialCallback = null;
                topperListActivity.loadDemandInterstitial(++topperListActivity.interstitialNetworkIndex);
                return;
        }
    }
}
