/*
 * Receives AppLovin MAX banner events for one of three ad slots of a BActivity and works through a
 * waterfall of ad networks. When a load succeeds, the matching AppLovin view goes into the slot's
 * container, is animated in, and its display is recorded with the shared static AdPriority if one
 * exists. When a load or display fails, the slot is cleared, its banner is destroyed, and the
 * activity's network index for that slot is advanced and used to load the next network. The
 * activity's finishing flag stops all view work once it is set.
 */
package app.ads;

import com.valdera.quizyshow.R;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.utils.AppUtils2;

public final class BannerAdListener2 implements MaxAdViewAdListener {
    /**
     * The activity whose containers, AppLovin banner views and per-slot network indexes these
     * callbacks read and change.
     */
    public final BActivity activity;
    /**
     * Selects the slot: 0 is the bottom banner, 1 is the top banner, and any other value is the
     * page MR ad.
     */
    public final int slot;

    public BannerAdListener2(BActivity activity, int slot) {
        this.slot = slot;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        int i = this.slot;
        BActivity bActivity = this.activity;
        switch (i) {
            case 0:
                // Once the activity is finishing, the view is not touched, so a late callback
                // leaves a closing screen alone.
                if (bActivity.finishing) {
                    return;
                }
                ViewGroup container = bActivity.bottomBannerContainer;
                // A null container means the slot has no layout on this screen, so the loaded
                // banner is dropped.
                if (container == null) {
                    return;
                }
                // Clearing first keeps the container from holding more than one ad view after
                // repeated loads.
                container.removeAllViews();
                bActivity.bottomBannerContainer.addView(bActivity.appLovinBottomBanner);
                AppUtils2.animateViewAndNotify(bActivity, bActivity.bottomBannerContainer, R.anim.anim_slide_in_bottom);
                BActivity.bottomBannerAdCount++;
                AdPriority adPriority = BActivity.adPriority;
                // AdPriority is a shared static that may not be set yet; in that case the display
                // is simply not counted.
                if (adPriority != null) {
                    adPriority.recordBottomBannerAdDisplayCount(AdNetwork2.APPLOVIN);
                    return;
                }
                return;
            case 1:
                if (bActivity.finishing) {
                    return;
                }
                ViewGroup container2 = bActivity.topBannerContainer;
                if (container2 == null) {
                    return;
                }
                container2.removeAllViews();
                bActivity.topBannerContainer.addView(bActivity.appLovinTopBanner);
                // Only the top slot detaches this listener once its banner is shown, so no later
                // callback for that view reaches this object. The bottom and page MR slots keep
                // their listener.
                bActivity.appLovinTopBanner.setListener(null);
                AppUtils2.animateViewAndNotify(bActivity, bActivity.topBannerContainer, R.anim.anim_slide_in_top);
                BActivity.bottomBannerAdCount++;
                AdPriority adPriority2 = BActivity.adPriority;
                if (adPriority2 != null) {
                    adPriority2.recordTopBannerAdDisplayCount(AdNetwork2.APPLOVIN);
                    return;
                }
                return;
            default:
                if (bActivity.finishing) {
                    return;
                }
                ViewGroup container3 = bActivity.pageMrContainer;
                if (container3 == null) {
                    return;
                }
                container3.removeAllViews();
                bActivity.pageMrContainer.addView(bActivity.appLovinPageMrBanner);
                AppUtils2.animateViewAndNotify(bActivity, bActivity.pageMrContainer, R.anim.anim_scale_in);
                BActivity.bottomBannerAdCount++;
                AdPriority adPriority3 = BActivity.adPriority;
                if (adPriority3 != null) {
                    adPriority3.recordPageMrAdDisplayCount(AdNetwork2.APPLOVIN);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        int i = this.slot;
        BActivity bActivity = this.activity;
        switch (i) {
            case 0: {
                maxError.getMessage();
                // Any exception thrown while tearing down or starting the next network is
                // swallowed, so it never leaves the SDK callback.
                try {
                    if (!bActivity.finishing) {
                        ViewGroup container = bActivity.bottomBannerContainer;
                        if (container != null) {
                            container.removeAllViews();
                        }
                        bActivity.destroyAppLovinBottomBanner();
                        // The index is pre-incremented, so if bottomBannerNetworkIndex was 1, the
                        // field becomes 2 and network 2 is requested.
                        bActivity.loadBottomBannerNetwork(++bActivity.bottomBannerNetworkIndex);
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            case 1: {
                maxError.getMessage();
                try {
                    if (!bActivity.finishing) {
                        ViewGroup container = bActivity.topBannerContainer;
                        if (container != null) {
                            container.removeAllViews();
                        }
                        bActivity.destroyAppLovinTopBanner();
                        bActivity.loadTopBannerNetwork(++bActivity.topBannerNetworkIndex);
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            default: {
                maxError.getMessage();
                try {
                    if (!bActivity.finishing) {
                        ViewGroup container = bActivity.pageMrContainer;
                        if (container != null) {
                            container.removeAllViews();
                        }
                        bActivity.destroyAppLovinPageMrAd();
                        bActivity.loadPageMrNetwork(++bActivity.pageMrNetworkIndex);
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
        }
    }

    /**
     * Clicks need no action for any slot.
     */
    @Override
    public final void onAdClicked(MaxAd maxAd) {
        switch (this.slot) {
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // A failure to display is handled exactly like a failure to load: clear the slot, destroy
        // the banner and move to the next network.
        int i = this.slot;
        BActivity bActivity = this.activity;
        switch (i) {
            case 0: {
                maxError.getMessage();
                try {
                    if (!bActivity.finishing) {
                        ViewGroup container = bActivity.bottomBannerContainer;
                        if (container != null) {
                            container.removeAllViews();
                        }
                        bActivity.destroyAppLovinBottomBanner();
                        bActivity.loadBottomBannerNetwork(++bActivity.bottomBannerNetworkIndex);
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            case 1: {
                maxError.getMessage();
                try {
                    if (!bActivity.finishing) {
                        ViewGroup container = bActivity.topBannerContainer;
                        if (container != null) {
                            container.removeAllViews();
                        }
                        bActivity.destroyAppLovinTopBanner();
                        bActivity.loadTopBannerNetwork(++bActivity.topBannerNetworkIndex);
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            default: {
                maxError.getMessage();
                try {
                    if (!bActivity.finishing) {
                        ViewGroup container = bActivity.pageMrContainer;
                        if (container != null) {
                            container.removeAllViews();
                        }
                        bActivity.destroyAppLovinPageMrAd();
                        bActivity.loadPageMrNetwork(++bActivity.pageMrNetworkIndex);
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
        }
    }

    /**
     * Display, hide, expand and collapse events do nothing for any slot; only load and failure
     * outcomes drive the waterfall.
     */
    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        switch (this.slot) {
        }
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        switch (this.slot) {
        }
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
        switch (this.slot) {
        }
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
        switch (this.slot) {
        }
    }
}
