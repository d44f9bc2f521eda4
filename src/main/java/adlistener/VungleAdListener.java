package adlistener;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.quizyshow.ExamActivity;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleError;

/**
 * Vungle callbacks of ExamActivity's on-demand interstitial (kind 11, the only kind made). As with
 * the other networks of that cascade, a failed load or play moves on to the next network, while
 * the ad's end, or a loaded ad that cannot play, leads on to the result. Once the ad has started,
 * rewardedAdDisabled keeps showResultOrAd from offering another ad.
 */
public final class VungleAdListener implements InterstitialAdListener {
    public final ExamActivity activity;
    public final int kind;

    public VungleAdListener(ExamActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        BaseAd ad = activity.vungleInterstitialAd;
        if (ad == null || !ad.canPlayAd()) {
            activity.clearVungleInterstitial();
            activity.showResultOrAd();
            return;
        }
        activity.progressDialog.dismiss();
        activity.vungleInterstitialAd.play(activity);
    }

    @Override
    public void onAdStart(BaseAd baseAd) {
        activity.rewardedAdDisabled = true;
    }

    @Override
    public void onAdImpression(BaseAd baseAd) {
        if (BActivity.adPriority != null) {
            BActivity.adPriority.recordDemandInterstitialAdDisplayCount(AdNetwork2.VUNGLE);
        }
    }

    @Override
    public void onAdEnd(BaseAd baseAd) {
        activity.clearVungleInterstitial();
        activity.showResultOrAd();
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {
    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {
    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError adError) {
        activity.clearVungleInterstitial();
        activity.showInterstitialNetwork(ExamActivity.incrementInterstitialNetworkIndex(activity));
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {
        activity.clearVungleInterstitial();
        activity.showInterstitialNetwork(ExamActivity.incrementInterstitialNetworkIndex(activity));
    }
}
