package app.ads;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.network.pojo.LoadState;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils2;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;

/**
 * Serves both Vungle and MelveLix callbacks. mode only steers the Vungle ones; the MelveLix
 * callbacks below always work on the top banner, whatever mode is.
 */
public final class MultiBannerAdListener implements LevelPlayBannerAdViewListener, BannerAdListener {

    // 1 serves the top banner, any other value the back interstitial
    public final int mode;
    public final BActivity activity;

    public MultiBannerAdListener(BActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAdStart(@NonNull BaseAd baseAd) {
    }

    @Override
    public void onAdEnd(@NonNull BaseAd baseAd) {
        // Any mode other than 1 takes the default branch, so the back interstitial is cleared and
        // destroyed once it has finished.
        switch (mode) {
            default:
                // Handle interstitial ad end
                activity.backInterstitialState = null;
                activity.destroyVungleBackInterstitial();
                break;
            case 1:
                // Handle banner ad end
                break;
        }
    }

    @Override
    public void onAdClicked(@NonNull BaseAd baseAd) {
    }

    @Override
    public void onAdLeftApplication(@NonNull BaseAd baseAd) {
    }

    @Override
    public void onAdImpression(@NonNull BaseAd baseAd) {
        switch (mode) {
            default: {
                // Handle interstitial ad impression
                AdPriority adPriority = BActivity.adPriority;
                if (adPriority != null) {
                    adPriority.recordBackInterstitialAdDisplayCount(AdNetwork2.VUNGLE);
                }
                break;
            }
            case 1:
                // Handle banner ad impression
                break;
        }
    }

    @Override
    public void onAdLoaded(@NonNull BaseAd baseAd) {
        switch (mode) {
            default:
                // Handle interstitial ad loaded - Status.SUCCESS
                if (activity.vungleBackInterstitial != null
                        && activity.vungleBackInterstitial.canPlayAd()) {
                    activity.backInterstitialState = LoadState.SUCCESS;
                } else {
                    activity.backInterstitialState = LoadState.FAILED;
                    activity.destroyVungleBackInterstitial();
                    // The index is incremented before it is passed, so index 2 asks for network 3.
                    // Each failure moves exactly one step down the list.
                    activity.loadBackInterstitialNetwork(++activity.backInterstitialNetworkIndex);
                }
                break;
            case 1:
                // Handle banner ad loaded
                if (!activity.finishing) {
                    ViewGroup container = activity.topBannerContainer;
                    if (container != null && activity.vungleTopBanner != null) {
                        // Clearing first keeps a single banner in the container. It also detaches
                        // the banner if it is already there, because adding a view that still has
                        // a parent throws.
                        container.removeAllViews();
                        activity.topBannerContainer.addView(activity.vungleTopBanner);
                        AppUtils2.animateViewAndNotify(activity, activity.topBannerContainer,
                                R.anim.screen_fade_in_a);
                        BActivity.bottomBannerAdCount++;

                        AdPriority adPriority = BActivity.adPriority;
                        if (adPriority != null) {
                            adPriority.recordTopBannerAdDisplayCount(AdNetwork2.VUNGLE);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
        switch (mode) {
            default:
                // Handle interstitial ad failed to load - Status.FAILED
                activity.backInterstitialState = LoadState.FAILED;
                activity.destroyVungleBackInterstitial();
                activity.loadBackInterstitialNetwork(++activity.backInterstitialNetworkIndex);
                break;
            case 1:
                // Handle banner ad failed to load
                try {
                    if (activity.finishing)
                        return;

                    ViewGroup container = activity.topBannerContainer;
                    if (container != null)
                        container.removeAllViews();

                    // The failed banner is destroyed before the next network loads, so it is never
                    // reused or shown.
                    activity.destroyVungleTopBanner();
                    activity.loadTopBannerNetwork(++activity.topBannerNetworkIndex);
                } catch (Exception ignored) {
                }

                break;
        }
    }


    @Override
    public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
        switch (mode) {
            default:
                // Handle interstitial ad failed to play
                activity.backInterstitialState = LoadState.FAILED;
                activity.destroyVungleBackInterstitial();
                activity.loadBackInterstitialNetwork(++activity.backInterstitialNetworkIndex);
                break;
            case 1:
                // Handle banner ad failed to play
                try {
                    if (activity.finishing)
                        return;

                    ViewGroup container = activity.topBannerContainer;
                    if (container != null)
                        container.removeAllViews();

                    activity.destroyVungleTopBanner();
                    activity.loadTopBannerNetwork(++activity.topBannerNetworkIndex);
                } catch (Exception ignored) {
                }

                break;
        }
    }

    /******* MelveLix Banner Ad Listener *******/

    @Override
    public void onAdClicked(@NonNull LevelPlayAdInfo adInfo) {
        // The MelveLix callbacks below that only call the interface defaults take no action of
        // their own.
        LevelPlayBannerAdViewListener.super.onAdClicked(adInfo);
    }

    @Override
    public void onAdDisplayed(@NonNull LevelPlayAdInfo adInfo) {
        LevelPlayBannerAdViewListener.super.onAdDisplayed(adInfo);
    }

    @Override
    public void onAdDisplayFailed(@NonNull LevelPlayAdInfo adInfo, LevelPlayAdError error) {
        LevelPlayBannerAdViewListener.super.onAdDisplayFailed(adInfo, error);
    }

    /**
     * This runs for every MelveLix banner this listener is attached to, whatever mode is. It
     * shows melveLixTopBanner only when both the container and the view exist.
     */
    @Override
    public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
        // Handle top banner ad loaded
        if (!activity.finishing) {
            ViewGroup container = activity.topBannerContainer;
            if (container != null && activity.melveLixTopBanner != null) {
                container.removeAllViews();
                activity.topBannerContainer.addView(activity.melveLixTopBanner);
                AppUtils2.animateViewAndNotify(activity, activity.topBannerContainer,
                        R.anim.screen_fade_in_a);
                BActivity.bottomBannerAdCount++;

                AdPriority adPriority = BActivity.adPriority;
                if (adPriority != null) {
                    adPriority.recordTopBannerAdDisplayCount(AdNetwork2.MELVELIX);
                }
            }
        }
    }

    @Override
    public void onAdLoadFailed(@NonNull LevelPlayAdError adError) {
        // Handle top banner ad failed to load
        try {
            if (activity.finishing)
                return;

            ViewGroup container = activity.topBannerContainer;
            if (container != null)
                container.removeAllViews();

            // Only the MelveLix top banner is torn down here; the Vungle top banner is left as it
            // is.
            activity.destroyMelveLixTopBanner();
            activity.loadTopBannerNetwork(++activity.topBannerNetworkIndex);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAdExpanded(@NonNull LevelPlayAdInfo adInfo) {
        LevelPlayBannerAdViewListener.super.onAdExpanded(adInfo);
    }

    @Override
    public void onAdCollapsed(@NonNull LevelPlayAdInfo adInfo) {
        LevelPlayBannerAdViewListener.super.onAdCollapsed(adInfo);
    }

    @Override
    public void onAdLeftApplication(@NonNull LevelPlayAdInfo adInfo) {
        LevelPlayBannerAdViewListener.super.onAdLeftApplication(adInfo);
    }
}
