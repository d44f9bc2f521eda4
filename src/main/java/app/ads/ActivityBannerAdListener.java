/*
 * Turns two ad SDKs' banner callbacks into view and state changes on a BActivity. A successful
 * load swaps the ad view into its slot's container, animates it in and records the display. A
 * failed load or play clears the container, destroys that network's ad and moves the slot's
 * network index forward, so the activity tries the next network in its order. Every handler first
 * checks activity.finishing, and the failure handlers swallow exceptions so an error from teardown
 * or the next load does not escape the callback.
 */
package app.ads;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils2;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;

/**
 * Vungle callbacks drive the bottom banner and MelveLix callbacks drive the page MR slot. Vungle
 * start, end, click and impression events are ignored.
 */
public final class ActivityBannerAdListener implements LevelPlayBannerAdViewListener, BannerAdListener {
    /**
     * Activity whose containers, ad views, network indexes and teardown methods every callback
     * reads or calls; the listener keeps no state of its own.
     */
    public final BActivity activity;

    public ActivityBannerAdListener(BActivity activity) {
        this.activity = activity;
    }

    /******* Vungle Bottom Banner Ad Listener *******/

    @Override
    public void onAdStart(@NonNull BaseAd baseAd) {

    }

    @Override
    public void onAdEnd(@NonNull BaseAd baseAd) {

    }

    @Override
    public void onAdClicked(@NonNull BaseAd baseAd) {

    }

    @Override
    public void onAdLeftApplication(@NonNull BaseAd baseAd) {

    }

    @Override
    public void onAdImpression(@NonNull BaseAd baseAd) {

    }

    @Override
    public void onAdLoaded(@NonNull BaseAd baseAd) {
        // No views are touched once the activity is finishing, so a late load does not attach an
        // ad to a closing screen.
        if (!activity.finishing) {
            ViewGroup container = activity.bottomBannerContainer;
            // Both the container and the Vungle view must exist; otherwise nothing is shown,
            // counted or recorded.
            if (container != null && activity.vungleBottomBanner != null) {
                // Clearing first leaves the ad as the container's only child, dropping any banner
                // an earlier network put there.
                container.removeAllViews();
                activity.bottomBannerContainer.addView(activity.vungleBottomBanner);
                AppUtils2.animateViewAndNotify(activity, activity.bottomBannerContainer,
                        R.anim.anim_slide_in_bottom);
                // Static counter shared by every BActivity.
                BActivity.bottomBannerAdCount++;

                // Reads the static once so the null check and the call use the same reference.
                AdPriority adPriority = BActivity.adPriority;
                if (adPriority != null) {
                    adPriority.recordBottomBannerAdDisplayCount(AdNetwork2.VUNGLE);
                }
            }
        }
    }


    @Override
    public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
        try {
            if (activity.finishing)
                return;

            ViewGroup container = activity.bottomBannerContainer;
            if (container != null)
                container.removeAllViews();

            activity.destroyVungleBottomBanner();
            // Pre-increment stores the next index before the load starts, e.g. index 0 fails and
            // network 1 is requested; each further failure advances one more step.
            activity.loadBottomBannerNetwork(++activity.bottomBannerNetworkIndex);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
        try {
            if (activity.finishing)
                return;

            ViewGroup container = activity.bottomBannerContainer;
            if (container != null)
                container.removeAllViews();

            activity.destroyVungleBottomBanner();
            // A play failure is treated like a load failure, moving on to the next network.
            activity.loadBottomBannerNetwork(++activity.bottomBannerNetworkIndex);
        } catch (Exception ignored) {
        }
    }

    /******* MelveLix Banner Ad Listener *******/

    @Override
    public void onAdClicked(LevelPlayAdInfo melveLixAdInfo) {
        // Callbacks that only call the interface default take no action of their own.
        LevelPlayBannerAdViewListener.super.onAdClicked(melveLixAdInfo);
    }

    @Override
    public void onAdDisplayed(LevelPlayAdInfo melveLixAdInfo) {
        LevelPlayBannerAdViewListener.super.onAdDisplayed(melveLixAdInfo);
    }

    @Override
    public void onAdDisplayFailed(LevelPlayAdInfo melveLixAdInfo, LevelPlayAdError melveLixAdError) {
        LevelPlayBannerAdViewListener.super.onAdDisplayFailed(melveLixAdInfo, melveLixAdError);
    }

    @Override
    public void onAdLoaded(@NonNull LevelPlayAdInfo melveLixAdInfo) {
        // Handle banner ad loaded
        if (!activity.finishing) {
            ViewGroup container = activity.pageMrContainer;
            if (container != null && activity.melveLixPageMrBanner != null) {
                container.removeAllViews();
                activity.pageMrContainer.addView(activity.melveLixPageMrBanner);
                AppUtils2.animateViewAndNotify(activity, activity.pageMrContainer,
                        R.anim.screen_fade_in_b);
                // The page MR slot also increments bottomBannerAdCount, the same counter the
                // bottom banner uses.
                BActivity.bottomBannerAdCount++;

                AdPriority adPriority = BActivity.adPriority;
                if (adPriority != null) {
                    adPriority.recordPageMrAdDisplayCount(AdNetwork2.MELVELIX);
                }
            }
        }
    }

    @Override
    public void onAdLoadFailed(@NonNull LevelPlayAdError adError) {
        try {
            if (activity.finishing)
                return;

            ViewGroup container = activity.pageMrContainer;
            if (container != null)
                container.removeAllViews();

            // Only the MelveLix page MR ad is destroyed before pageMrNetworkIndex advances to the
            // next network.
            activity.destroyMelveLixPageMrAd();
            activity.loadPageMrNetwork(++activity.pageMrNetworkIndex);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAdExpanded(LevelPlayAdInfo melveLixAdInfo) {
        LevelPlayBannerAdViewListener.super.onAdExpanded(melveLixAdInfo);
    }

    @Override
    public void onAdCollapsed(LevelPlayAdInfo melveLixAdInfo) {
        LevelPlayBannerAdViewListener.super.onAdCollapsed(melveLixAdInfo);
    }

    @Override
    public void onAdLeftApplication(LevelPlayAdInfo melveLixAdInfo) {
        LevelPlayBannerAdViewListener.super.onAdLeftApplication(melveLixAdInfo);
    }
}
