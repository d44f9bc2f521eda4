/*
 * Handles rewarded-ad events for one TopperListActivity from two SDKs: LevelPlay callbacks for the
 * MelveLix ad, and Vungle BaseAd callbacks. A ready ad is shown once the progress indicator is
 * dismissed. A close, an end or an unready ad destroys the ad and calls showExitDialog. A load or
 * play failure destroys it and passes the result of incrementRewardedNetworkIndex to
 * loadDemandRewardedAd. Displays set showRewardPrompt and add to that network's count when
 * BActivity.adPriority exists.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.TopperListActivity;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;

/**
 * Rewarded-ad callbacks for TopperListActivity from MelveLix and from Vungle's BaseAd callbacks.
 * Closing, ending or a not-ready ad goes to presentUnityOrBackPrompt. Load or play failures go to
 * resumeAppLovinFlow with the next rewarded index.
 */
public final class TopperListAdListener implements LevelPlayRewardedAdListener, BannerAdListener {
    /**
     * Every handler acts through this activity's ad fields and methods.
     */
    public final TopperListActivity activity;

    public TopperListAdListener(TopperListActivity activity) {
        this.activity = activity;
    }

    /**
     * A closed MelveLix ad is released, then the screen continues just as after a finished Vungle
     * ad.
     */
    @Override
    public void onAdClosed(LevelPlayAdInfo adInfo) {
        int visitCount = TopperListActivity.visitCount;
        TopperListActivity context = activity;
        context.destroyMelveLixRewardedAd();
        context.showExitDialog();
    }

    /**
     * Empty, so a reward event changes no state; the screen continues only from the close
     * callback.
     */
    @Override
    public void onAdRewarded(LevelPlayReward reward, LevelPlayAdInfo adInfo) {
    }

    /**
     * Re-reads melveLixRewardedAd and shows it only if it is non-null and isAdReady, dismissing
     * progressDialog first. Otherwise the ad is destroyed and showExitDialog runs.
     */
    @Override
    public void onAdLoaded(LevelPlayAdInfo adInfo) {
        final TopperListActivity context = activity;
        LevelPlayRewardedAd rewardedAd = context.melveLixRewardedAd;
        if (rewardedAd != null && rewardedAd.isAdReady()) {
            context.progressDialog.dismiss();
            context.melveLixRewardedAd.showAd(context);
        } else {
            context.destroyMelveLixRewardedAd();
            context.showExitDialog();
        }
    }

    /**
     * Counted under MELVELIX so each network keeps its own display tally. The tally is skipped
     * while BActivity.adPriority is null.
     */
    @Override
    public void onAdDisplayed(LevelPlayAdInfo adInfo) {
        // The Vungle impression, the AppLovin display and the Unity show start set this same flag
        // for this screen.
        activity.showRewardPrompt = true;
        AdPriority adPriority = BActivity.adPriority;
        if (adPriority != null)
            adPriority.recordRewardedAdDisplayCount(AdNetwork2.MELVELIX);
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError adError) {
        adError.getErrorMessage();
        int visitCount = TopperListActivity.visitCount;
        TopperListActivity context = activity;
        // The failed MelveLix ad is destroyed before the index is advanced, so the next network is
        // requested instead of reloading the same one.
        context.destroyMelveLixRewardedAd();
        context.loadDemandRewardedAd(TopperListActivity.incrementRewardedNetworkIndex(context));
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
     * A display failure goes down the load-failure path, so it also destroys the ad and advances
     * the index.
     */
    @Override
    public void onAdDisplayFailed(LevelPlayAdError adError, LevelPlayAdInfo adInfo) {
        onAdLoadFailed(adError);
    }

    /**
     * The Vungle load handler uses canPlayAd as its readiness check and dismisses through
     * dismissProgress rather than progressDialog.
     */
    @Override
    public void onAdLoaded(BaseAd baseAd) {
        final TopperListActivity context = activity;
        BaseAd rewardedAd = context.vungleRewardedAd;
        if (rewardedAd != null && rewardedAd.canPlayAd()) {
            context.dismissProgress();
            context.vungleRewardedAd.play(context);
        } else {
            context.destroyVungleRewardedAd();
            context.showExitDialog();
        }
    }

    /**
     * A Vungle impression sets showRewardPrompt and is counted under VUNGLE.
     */
    @Override
    public void onAdImpression(BaseAd baseAd) {
        activity.showRewardPrompt = true;
        AdPriority adPriority = BActivity.adPriority;
        if (adPriority != null)
            adPriority.recordRewardedAdDisplayCount(AdNetwork2.VUNGLE);
    }

    /**
     * Load failures and play failures take the same steps, so a Vungle ad that loaded but could
     * not play also moves on to the next network.
     */
    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError adError) {
        int visitCount = TopperListActivity.visitCount;
        TopperListActivity context = activity;
        context.destroyVungleRewardedAd();
        context.loadDemandRewardedAd(TopperListActivity.incrementRewardedNetworkIndex(context));
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {
        int visitCount = TopperListActivity.visitCount;
        TopperListActivity context = activity;
        context.destroyVungleRewardedAd();
        context.loadDemandRewardedAd(TopperListActivity.incrementRewardedNetworkIndex(context));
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
     * The end of a Vungle ad is handled like a closed LevelPlay ad: destroy it, then show the exit
     * dialog.
     */
    @Override
    public void onAdEnd(BaseAd baseAd) {
        int visitCount = TopperListActivity.visitCount;
        TopperListActivity context = activity;
        context.destroyVungleRewardedAd();
        context.showExitDialog();
    }
}
