/*
 * Handles InMobi banner events for three BActivity slots chosen by kind. On a failed fetch or
 * load, it clears the slot's container, destroys the InMobi view and loads the slot with its next
 * network by pre-incrementing the slot's network index, so each failure moves one step down the
 * activity's network order. On success, it puts the activity's stored InMobi view into the
 * container, animates it, bumps BActivity.bottomBannerAdCount and records the display against
 * INMOBI on the shared adPriority. The bottom and top slots react to fetch success, the page MR
 * slot to load success.
 */
package app.ads;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils2;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

public final class InMobiBannerListener2 extends BannerAdEventListener {
    /**
     * Kind 0 is the bottom slot, 1 the top and 2 the page MR slot. The failure handlers treat
     * every value other than 0 and 1 as page MR; the success handlers place an ad only for 0, 1
     * and 2.
     */
    public final int kind;
    public final BActivity activity;

    public InMobiBannerListener2(BActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAdFetchFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
        switch (kind) {
            case 0: // BActivity.inMobiBottomBannerListener
                BActivity activity = this.activity;
                // Any exception from the cleanup or from starting the next load is swallowed,
                // which leaves the slot empty.
                try {
                    // A finishing activity stops the fallback chain here, so no further network is
                    // tried.
                    if (activity.finishing) {
                        return;
                    }
                    if (activity.bottomBannerContainer != null) {
                        activity.bottomBannerContainer.removeAllViews();
                    }
                    activity.destroyInMobiBottomBanner();
                    // The pre-increment stores the new index before loading: with an index of 0,
                    // the slot loads network 1 and the field now holds 1.
                    activity.loadBottomBannerNetwork(++activity.bottomBannerNetworkIndex);
                } catch (Exception ignored) {
                }
                break;

            case 1: // BActivity.inMobiTopBannerListener
                activity = this.activity;
                try {
                    if (activity.finishing) {
                        return;
                    }
                    if (activity.topBannerContainer != null) {
                        activity.topBannerContainer.removeAllViews();
                    }
                    activity.destroyInMobiTopBanner();
                    activity.loadTopBannerNetwork(++activity.topBannerNetworkIndex);
                } catch (Exception ignored) {
                }
                break;

            default: // BActivity.inMobiPageMrListener
                activity = this.activity;
                try {
                    if (activity.finishing) {
                        return;
                    }
                    if (activity.pageMrContainer != null) {
                        activity.pageMrContainer.removeAllViews();
                    }
                    // Clean up previous banner ad
                    activity.destroyInMobiPageMrAd();
                    // Load the next network
                    activity.loadPageMrNetwork(++activity.pageMrNetworkIndex);
                } catch (Exception ignored) {
                }
                break;
        }
    }

    @Override
    public void onAdFetchSuccessful(Object ad, AdMetaInfo adMetaInfo) {
        switch (kind) {
            case 0: // BActivity.inMobiBottomBannerListener
                InMobiBanner ad2 = (InMobiBanner) ad;
                BActivity activity = this.activity;
                // The ad is placed only while the activity is live and has a container; the view
                // added is the activity's inMobiBottomBanner field, not the ad argument.
                if (activity.finishing || activity.bottomBannerContainer == null) {
                    return;
                }
                activity.bottomBannerContainer.removeAllViews();

                activity.bottomBannerContainer.addView(activity.inMobiBottomBanner);
                AppUtils2.animateViewAndNotify(activity, activity.bottomBannerContainer, R.anim.slide_up_bottom);
                BActivity.bottomBannerAdCount++;

                AdPriority adPrior = BActivity.adPriority;
                if (adPrior != null) {
                    adPrior.recordBottomBannerAdDisplayCount(AdNetwork2.INMOBI);
                }
                break;

            case 1: // BActivity.inMobiTopBannerListener
                ad2 = (InMobiBanner) ad;
                activity = this.activity;
                // The top slot also requires inMobiTopBanner to be non-null, since that field is
                // the view added.
                if (activity.finishing || activity.topBannerContainer == null || activity.inMobiTopBanner == null) {
                    return;
                }
                activity.topBannerContainer.removeAllViews();

                activity.topBannerContainer.addView(activity.inMobiTopBanner);
                AppUtils2.animateViewAndNotify(activity, activity.topBannerContainer, R.anim.slide_down_top);
                BActivity.bottomBannerAdCount++;

                adPrior = BActivity.adPriority;
                if (adPrior != null) {
                    adPrior.recordTopBannerAdDisplayCount(AdNetwork2.INMOBI);
                }
                break;

            default:
                // Kind 2 does nothing on fetch success and places its ad in onAdLoadSucceeded
                // instead.
                super.onAdFetchSuccessful(ad, adMetaInfo);
                break;
        }
    }

    @Override
    public final void onAdLoadFailed(Object ad, InMobiAdRequestStatus status) {
        // A load failure is handled like a fetch failure for each slot: clear, destroy, advance
        // the network index and load again.
        switch (kind) {
            case 0: // BActivity.inMobiBottomBannerListener
                InMobiBanner ad2 = (InMobiBanner) ad;
                BActivity activity = this.activity;
                status.getMessage();
                try {
                    if (activity.finishing) {
                        return;
                    }
                    if (activity.bottomBannerContainer != null) {
                        activity.bottomBannerContainer.removeAllViews();
                    }
                    activity.destroyInMobiBottomBanner();
                    activity.loadBottomBannerNetwork(++activity.bottomBannerNetworkIndex);
                } catch (Exception ignored) {
                }
                break;

            case 1: // BActivity.inMobiTopBannerListener
                ad2 = (InMobiBanner) ad;
                activity = this.activity;
                status.getMessage();
                try {
                    if (activity.finishing) {
                        return;
                    }
                    if (activity.topBannerContainer != null) {
                        activity.topBannerContainer.removeAllViews();
                    }
                    activity.destroyInMobiTopBanner();
                    activity.loadTopBannerNetwork(++activity.topBannerNetworkIndex);
                } catch (Exception ignored) {
                }
                break;

            default: // BActivity.inMobiPageMrListener
                ad2 = (InMobiBanner) ad;
                activity = this.activity;
                status.getMessage();
                try {
                    if (activity.finishing) {
                        return;
                    }
                    if (activity.pageMrContainer != null) {
                        activity.pageMrContainer.removeAllViews();
                    }
                    // Clean up previous banner ad
                    activity.destroyInMobiPageMrAd();
                    // Load the next network
                    activity.loadPageMrNetwork(++activity.pageMrNetworkIndex);
                } catch (Exception ignored) {
                }
                break;
        }
    }

    @Override
    public void onAdLoadSucceeded(Object ad, AdMetaInfo adMetaInfo) {
        // Only the page MR slot places its ad on load success; the bottom and top slots did so on
        // fetch success.
        if (kind != 2) { // BActivity.inMobiPageMrListener
            super.onAdLoadSucceeded(ad, adMetaInfo);
            return;
        }

        // BActivity.inMobiPageMrListener
        InMobiBanner ad2 = (InMobiBanner) ad;
        BActivity activity = this.activity;
        // The ad is dropped when the activity is finishing or has no page MR container; the view
        // added is inMobiPageMrBanner.
        if (activity.finishing || activity.pageMrContainer == null) {
            return;
        }
        activity.pageMrContainer.removeAllViews();

        activity.pageMrContainer.addView(activity.inMobiPageMrBanner);
        AppUtils2.animateViewAndNotify(activity, activity.pageMrContainer, R.anim.anim_scale_in);
        BActivity.bottomBannerAdCount++;

        AdPriority adPriority = BActivity.adPriority;
        if (adPriority != null) {
            adPriority.recordPageMrAdDisplayCount(AdNetwork2.INMOBI);
        }
    }
}
