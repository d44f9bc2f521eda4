/*
 * Handles Audience Network load and error callbacks for three banner slots on a BActivity, and the
 * mode picks the slot. When an ad loads and the activity is not finishing, its view goes into the
 * slot's container and is animated. A static display counter is then bumped, the display is
 * reported to adPriority, and the activity's listener reference for that slot is cleared. A
 * missing, invalidated or failed ad is torn down instead, and the slot's network index is advanced
 * so the next network in the waterfall is requested. Click and impression callbacks do nothing.
 */
package app.ads;

import com.valdera.quizyshow.R;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.utils.AppUtils2;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Shared listener for the FAN banner ads.
 * <p>
 * The mode selects the page medium rectangle, the top banner or, for any
 * other value, the bottom banner.
 */
public final class FacebookAdListener2 implements AdListener {

    /**
     * These mode values are compared in both switches. A mode matching neither, such as 2, takes
     * the default (bottom banner) branch in onAdLoaded and in onError.
     */
    static final int MODE_PAGE_MR = 0;
    static final int MODE_TOP_BANNER = 1;

    public final int mode;
    public final BActivity activity;

    public FacebookAdListener2(BActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void onAdClicked(Ad ad) {
        int mode = this.mode;
    }

    public final void onAdLoaded(Ad ad) {
        // The default label sits between the two cases, but a switch matches labels, not order.
        // Mode 0 still reaches MODE_PAGE_MR, and each branch ends in break or return, so no branch
        // falls into another.
        switch (mode) {
            case MODE_TOP_BANNER:
                // A finishing activity gets no view changes and no next-network request, so the
                // waterfall stops here.
                if (activity.finishing) {
                    return;
                }

                // The ad is shown only while the container exists and the ad view is still valid;
                // any other state is handled like a failed load.
                if (activity.topBannerContainer != null
                        && activity.fanTopBanner != null && !activity.fanTopBanner.isAdInvalidated()) {
                    activity.topBannerContainer.removeAllViews();
                    activity.topBannerContainer.addView(activity.fanTopBanner);
                    AppUtils2.animateViewById(activity, 2131362637, R.anim.anim_slide_in_top);
                    BActivity.bottomBannerAdCount++;

                    if (BActivity.adPriority != null) {
                        BActivity.adPriority.recordTopBannerAdDisplayCount(AdNetwork2.FAN);
                    }

                    // The listener reference is cleared only after a successful show, not when the
                    // load is treated as a failure.
                    activity.fanTopBannerListener = null;
                } else {
                    activity.destroyFanTopBanner();
                    // This is a pre-increment. With topBannerNetworkIndex at 0, the field becomes
                    // 1 and network 1 is requested, so the same index is not asked for again.
                    activity.loadTopBannerNetwork(++activity.topBannerNetworkIndex);
                }
                break;
            default:
                if (activity.finishing) {
                    return;
                }

                // This branch checks only the container and animates it; it adds no view to it and
                // does not look at the ad's validity.
                if (activity.bottomBannerContainer != null) {
                    AppUtils2.animateViewAndNotify(activity, activity.bottomBannerContainer, R.anim.anim_slide_in_bottom);
                    BActivity.bottomBannerAdCount++;

                    if (BActivity.adPriority != null) {
                        BActivity.adPriority.recordBottomBannerAdDisplayCount(AdNetwork2.FAN);
                    }

                    activity.fanBottomBannerListener = null;
                }
                break;
            case MODE_PAGE_MR:
                if (activity.finishing) {
                    return;
                }

                if (activity.pageMrContainer != null
                        && activity.fanPageMrBanner != null && !activity.fanPageMrBanner.isAdInvalidated()) {
                    activity.pageMrContainer.removeAllViews();
                    activity.pageMrContainer.addView(activity.fanPageMrBanner);
                    AppUtils2.animateViewAndNotify(activity, activity.pageMrContainer, R.anim.anim_scale_in);
                    BActivity.pageMrAdCount++;

                    if (BActivity.adPriority != null) {
                        BActivity.adPriority.recordPageMrAdDisplayCount(AdNetwork2.FAN);
                    }

                    activity.fanPageMrListener = null;
                } else {
                    activity.destroyFanPageMrAd();
                    activity.loadPageMrNetwork(++activity.pageMrNetworkIndex);
                }
                break;
        }
    }

    private void onPageMrClicked(Ad ad) {
    }

    private void onTopBannerClicked(Ad ad) {
    }

    private void onBottomBannerClicked(Ad ad) {
    }

    private void onPageMrImpression(Ad ad) {
    }

    private void onTopBannerImpression(Ad ad) {
    }

    private void onBottomBannerImpression(Ad ad) {
    }

    public final void onError(Ad ad, AdError adError) {
        // Each branch wraps its cleanup and next-network request in a try with an empty catch. An
        // exception thrown before the load call ends the callback quietly, with no further network
        // requested.
        switch (mode) {
            case MODE_TOP_BANNER:
                try {
                    if (activity.finishing) {
                        return;
                    }

                    if (activity.topBannerContainer != null) {
                        activity.topBannerContainer.removeAllViews();
                    }

                    activity.destroyFanTopBanner();
                    activity.loadTopBannerNetwork(++activity.topBannerNetworkIndex);
                } catch (Exception e2) {
                }
                break;
            default: {
                try {
                    if (activity.finishing) {
                        return;
                    }

                    if (activity.bottomBannerContainer != null) {
                        activity.bottomBannerContainer.removeAllViews();
                    }

                    // The bottom ad is destroyed and its field nulled right here, and its listener
                    // reference is cleared, before the next bottom network is requested.
                    if (activity.fanBottomBanner != null) {
                        activity.fanBottomBanner.destroy();
                        activity.fanBottomBanner = null;
                    }

                    activity.fanBottomBannerListener = null;
                    activity.loadBottomBannerNetwork(++activity.bottomBannerNetworkIndex);
                } catch (Exception e3) {
                }
                break;
            }
            case MODE_PAGE_MR: {
                try {
                    if (activity.finishing) {
                        return;
                    }

                    if (activity.pageMrContainer != null) {
                        activity.pageMrContainer.removeAllViews();
                    }
                    activity.destroyFanPageMrAd();
                    activity.loadPageMrNetwork(++activity.pageMrNetworkIndex);
                } catch (Exception e4) {
                }
                break;
            }
        }
    }

    public final void onLoggingImpression(Ad ad) {
        int mode = this.mode;
    }
}
