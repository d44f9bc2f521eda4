/*
 * InMobi ad listener for the topper list screen, where mode 0 drives the rewarded ad and any other
 * mode drives the interstitial; each ad is kept in its own field on the activity. A loaded ad is
 * shown if it is ready. A failed load destroys the ad and moves to the next network index. An
 * impression sets showRewardPrompt and records a display count. A loaded ad that is not ready and
 * a dismissed ad both end in destroying the ad and showing the exit dialog.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.TopperListActivity;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

public final class TopperInterstitialListener extends InterstitialAdEventListener {
    public final int mode;
    public final TopperListActivity activity;

    public TopperInterstitialListener(TopperListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAdLoadSucceeded(Object ad, AdMetaInfo adMetaInfo) {
        switch (mode) {
            case 0:
                InMobiInterstitial rewardedAd = (InMobiInterstitial) ad;

                TopperListActivity activity = this.activity;

                // Readiness is checked on the activity's stored ad, not on the ad object passed to
                // the callback.
                if (activity.inMobiRewardedAd != null && activity.inMobiRewardedAd.isReady()) {
                    activity.dismissProgress();
                    activity.inMobiRewardedAd.show();
                } else {
                    // An ad that is not ready is destroyed, and the exit dialog is shown instead.
                    activity.destroyInMobiRewardedAd();
                    activity.showExitDialog();
                }

                return;

            default:
                InMobiInterstitial interstitial = (InMobiInterstitial) ad;
                activity = this.activity;

                if (activity.inMobiInterstitial != null && activity.inMobiInterstitial.isReady()) {
                    activity.dismissProgress();
                    activity.inMobiInterstitial.show();
                } else {
                    activity.destroyInMobiInterstitial();
                    activity.showExitDialog();
                }
        }
    }

    @Override
    public final void onAdLoadFailed(Object ad, InMobiAdRequestStatus status) {
        switch (mode) {
            case 0:
                InMobiInterstitial rewardedAd = (InMobiInterstitial) ad;

                status.getMessage();
                TopperListActivity activity = this.activity;

                int i = TopperListActivity.visitCount;
                activity.destroyInMobiRewardedAd();

                // The failed rewarded ad is destroyed first; then the next rewarded network,
                // chosen by incrementRewardedNetworkIndex, is loaded.
                activity.loadDemandRewardedAd(TopperListActivity.incrementRewardedNetworkIndex(activity));
                return;

            default:
                InMobiInterstitial interstitial = (InMobiInterstitial) ad;

                status.getMessage();
                activity = this.activity;

                i = TopperListActivity.visitCount;
                activity.destroyInMobiInterstitial();

                // Same fallback for interstitials, using the interstitial network index.
                activity.loadDemandInterstitial(TopperListActivity.incrementInterstitialNetworkIndex(activity));
        }
    }

    @Override
    public final void onAdImpression(Object ad) {
        switch (mode) {
            case 0:
                InMobiInterstitial interstitial = (InMobiInterstitial) ad;
                // Both modes set showRewardPrompt on impression, not only the rewarded one.
                activity.showRewardPrompt = true;

                AdPriority priority = BActivity.adPriority;
                // The display count is recorded only when a global adPriority exists; here it
                // counts as a rewarded display.
                if (priority != null) {
                    priority.recordRewardedAdDisplayCount(AdNetwork2.INMOBI);
                }
                return;

            default:
                interstitial = (InMobiInterstitial) ad;
                activity.showRewardPrompt = true;

                priority = BActivity.adPriority;
                // Interstitial impressions are counted as demand interstitial displays.
                if (priority != null) {
                    priority.recordDemandInterstitialAdDisplayCount(AdNetwork2.INMOBI);
                }
        }
    }

    @Override
    public final void onAdDismissed(InMobiInterstitial interstitial) {
        TopperListActivity activity = this.activity;

        int i;
        switch (mode) {
            case 0:
                i = TopperListActivity.visitCount;
                // After dismissal the ad is destroyed and the exit dialog follows, as in the
                // not-ready case.
                activity.destroyInMobiRewardedAd();
                activity.showExitDialog();
                return;

            default:
                i = TopperListActivity.visitCount;
                activity.destroyInMobiInterstitial();
                activity.showExitDialog();
        }
    }
}
