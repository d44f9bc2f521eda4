/*
 * Handles AdMob banner load results for one of three ad slots on a BActivity, picked by index. On
 * success it puts the activity's already-created AdMob view into the matching container and
 * animates it. It then bumps a static counter on BActivity and, when a priority list exists,
 * records the display for AdMob. On failure it empties the container, destroys and nulls that
 * banner, and advances the activity's network index for the slot so the activity loads from the
 * next one. Both paths do nothing once the activity is finishing.
 */
package app.ads;

import com.valdera.quizyshow.R;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.utils.AppUtils2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdMobBannerListener extends AdListener {

    // 0: page MREC, 1: top banner, anything else: bottom banner.
    public final int index;

    /**
     * Activity whose container fields, banner fields and network index fields this listener reads
     * and writes.
     */
    public final BActivity activity;

    public AdMobBannerListener(BActivity activity, int index) {

        this.index = index;

        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

        // Each branch checks the finishing flag first, so nothing is attached to an activity on
        // its way out. The null checks cover a container that was never set or a banner already
        // destroyed when the callback arrives.
        switch (index) {

            case 0 -> {

                if (!activity.finishing) {

                    if (activity.pageMrContainer != null && activity.adMobPageMrBanner != null) {

                        // Clearing first keeps exactly one ad in the container. It also detaches
                        // the banner if it is already there, since addView rejects a child that
                        // still has a parent.
                        activity.pageMrContainer.removeAllViews();

                        activity.pageMrContainer.addView(activity.adMobPageMrBanner);

                        AppUtils2.animateViewAndNotify(activity, activity.pageMrContainer, R.anim.ad_anim_top_right);

                        // The counter is static, so it counts across every BActivity in the
                        // process. The priority record is skipped when no priority list has been
                        // set.
                        BActivity.pageMrAdCount++;

                        if (BActivity.adPriority != null) {

                            BActivity.adPriority.recordPageMrAdDisplayCount(AdNetwork2.ADMOB);
                        }
                    }
                }
            }

            case 1 -> {

                if (!activity.finishing) {

                    if (activity.topBannerContainer != null && activity.adMobTopBanner != null) {

                        activity.topBannerContainer.removeAllViews();

                        activity.topBannerContainer.addView(activity.adMobTopBanner);

                        // This slot animates the view with id R.id.cardView looked up in the
                        // activity, rather than passing the container itself.
                        AppUtils2.animateViewById(activity, R.id.cardView, R.anim.ad_anim_top_bottom);

                        BActivity.bottomBannerAdCount++;

                        if (BActivity.adPriority != null) {

                            BActivity.adPriority.recordTopBannerAdDisplayCount(AdNetwork2.ADMOB);
                        }
                    }
                }
            }

            default -> {

                if (!activity.finishing) {

                    if (activity.bottomBannerContainer != null && activity.adMobBottomBanner != null) {

                        activity.bottomBannerContainer.removeAllViews();

                        activity.bottomBannerContainer.addView(activity.adMobBottomBanner);

                        // Bottom screen banner ad animation.

                        AppUtils2.animateViewAndNotify(activity, activity.bottomBannerContainer, R.anim.ad_anim_bottom_top);

                        BActivity.bottomBannerAdCount++;

                        if (BActivity.adPriority != null) {

                            BActivity.adPriority.recordBottomBannerAdDisplayCount(AdNetwork2.ADMOB);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

        switch (index) {

            case 0 -> {

                // Any exception from cleanup or from starting the next network is dropped, so the
                // ad callback never throws.
                try {

                    if (!activity.finishing) {

                        if (activity.pageMrContainer != null) {

                            activity.pageMrContainer.removeAllViews();
                        }

                        if (activity.adMobPageMrBanner != null) {

                            // Destroying and nulling before the next load means a late success
                            // callback for this banner finds null and attaches nothing.
                            activity.adMobPageMrBanner.destroy();

                            activity.adMobPageMrBanner = null;
                        }

                        // The pre-increment stores the new index on the activity and passes it, so
                        // a later failure continues from there. For example, with
                        // pageMrNetworkIndex 1 this loads index 2 and the field becomes 2.
                        activity.loadPageMrNetwork(++activity.pageMrNetworkIndex);
                    }
                }
                catch (Exception ignored) {


                }
            }

            case 1 -> {

                loadAdError.getMessage();

                try {

                    if (!activity.finishing) {

                        if (activity.topBannerContainer != null) {

                            activity.topBannerContainer.removeAllViews();
                        }

                        if (activity.adMobTopBanner != null) {

                            activity.adMobTopBanner.destroy();

                            activity.adMobTopBanner = null;
                        }

                        // Same fallback for the top slot, driven by its own topBannerNetworkIndex.
                        activity.loadTopBannerNetwork(++activity.topBannerNetworkIndex);
                    }
                }
                catch (Exception ignored) {


                }
            }

            default -> {

                try {

                    if (!activity.finishing) {

                        if (activity.bottomBannerContainer != null) {

                            activity.bottomBannerContainer.removeAllViews();
                        }

                        if (activity.adMobBottomBanner != null) {

                            activity.adMobBottomBanner.destroy();

                            activity.adMobBottomBanner = null;
                        }

                        // Same fallback for the bottom slot, driven by its own
                        // bottomBannerNetworkIndex.
                        activity.loadBottomBannerNetwork(++activity.bottomBannerNetworkIndex);
                    }
                }
                catch (Exception ignored) {


                }
            }
        }
    }
}
