/*
 * Receives callbacks from three ad listener interfaces for a BActivity. Vungle banner callbacks
 * drive the page medium rectangle slot, and LevelPlay callbacks drive either the bottom banner or
 * the back interstitial, chosen by mode. LevelPlay methods that serve both roles switch on mode,
 * while others act the same in any mode. On a failed load, a slot tears down its ad and advances
 * its network index to request the next network. The interstitial also records its outcome in
 * backInterstitialState, which later callbacks update.
 */
package app.ads;

import com.valdera.quizyshow.R;
import app.melvelix.banner.MelveLixEventBridge;
import app.melvelix.interstitial.InterstitialListenerEvents;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.LoadState;
import com.valdera.utils.AppUtils2;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;

/**
 * Shared listener for MelveLix and Vungle ads.
 * <p>
 * The mode selects the MelveLix role: MODE_BOTTOM_BANNER for the bottom
 * banner, any other value for the back interstitial. The Vungle callbacks
 * serve the page medium rectangle.
 */
public final class MediationAdListener implements
        BannerAdListener,
        LevelPlayBannerAdViewListener,
        LevelPlayInterstitialAdListener {

    /**
     * Any mode other than this one, not only a single other constant, selects the back
     * interstitial.
     */
    static final int MODE_BOTTOM_BANNER = 1;

    public final BActivity activity;
    public final int mode;

    public MediationAdListener(BActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onAdClicked(LevelPlayAdInfo info) {
        // This one method serves both LevelPlay roles, so mode picks which forwarder receives the
        // click.
        switch (mode) {
            case MODE_BOTTOM_BANNER:
                MelveLixEventBridge.onClicked(this, info);
                break;
            default:
                InterstitialListenerEvents.notifyAdClicked(this, info);
                break;
        }
    }

    @Override
    public void onAdClosed(LevelPlayAdInfo info) {
        // The state is cleared before destroyMelveLixBackInterstitial, so that call sees no loaded
        // interstitial rather than the SUCCESS set when it loaded.
        activity.backInterstitialState = null;
        activity.destroyMelveLixBackInterstitial();
    }

    @Override
    public void onAdCollapsed(LevelPlayAdInfo info) {
        MelveLixEventBridge.onCollapsed(this, info);
    }

    @Override
    public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo info) {
        InterstitialListenerEvents.notifyAdDisplayFailed(this, error, info);
    }

    @Override
    public void onAdDisplayed(LevelPlayAdInfo info) {
        switch (mode) {
            case MODE_BOTTOM_BANNER: {
                MelveLixEventBridge.onShown(this, info);
                break;
            }
            default: {
                // Only the interstitial role records a display count here; the bottom banner
                // records its count when it loads.
                if (BActivity.adPriority != null) {
                    BActivity.adPriority.recordBackInterstitialAdDisplayCount(AdNetwork2.MELVELIX);
                }
                break;
            }
        }
    }

    @Override
    public void onAdEnd(BaseAd base) {
    }

    @Override
    public void onAdExpanded(LevelPlayAdInfo info) {
        MelveLixEventBridge.onExpanded(this, info);
    }

    @Override
    public void onAdFailedToLoad(BaseAd base, VungleError error) {
        // Failing to load or failing to play both clear the slot, destroy the Vungle ad and
        // request the next network; with pageMrNetworkIndex at 2, network 3 is requested.
        // Exceptions are caught and dropped, so one thrown before the load call leaves the slot
        // with no further request.
        try {
            if (activity.finishing) {
                return;
            }

            if (activity.pageMrContainer != null) {
                activity.pageMrContainer.removeAllViews();
            }

            activity.destroyVunglePageMrAd();
            activity.loadPageMrNetwork(++activity.pageMrNetworkIndex);
        } catch (Exception e2) {
        }
    }

    @Override
    public void onAdFailedToPlay(BaseAd base, VungleError error) {
        try {
            if (activity.finishing) {
                return;
            }

            if (activity.pageMrContainer != null) {
                activity.pageMrContainer.removeAllViews();
            }

            activity.destroyVunglePageMrAd();
            activity.loadPageMrNetwork(++activity.pageMrNetworkIndex);
        } catch (Exception e2) {
        }
    }

    @Override
    public void onAdImpression(BaseAd base) {
    }

    @Override
    public void onAdInfoChanged(LevelPlayAdInfo info) {
        InterstitialListenerEvents.notifyAdInfoChanged(this, info);
    }

    @Override
    public void onAdLeftApplication(LevelPlayAdInfo info) {
        MelveLixEventBridge.onLeftApplication(this, info);
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError error) {
        switch (mode) {
            case MODE_BOTTOM_BANNER: {
                // Same waterfall step for the bottom banner: clear the container, destroy the
                // MelveLix banner, and pre-increment bottomBannerNetworkIndex to request the next
                // network.
                try {
                    if (activity.finishing) {
                        return;
                    }

                    if (activity.bottomBannerContainer != null) {
                        activity.bottomBannerContainer.removeAllViews();
                    }

                    activity.destroyMelveLixBottomBanner();
                    activity.loadBottomBannerNetwork(++activity.bottomBannerNetworkIndex);
                } catch (Exception e4) {
                }
                break;
            }
            default: {
                error.getErrorMessage();
                // FAILED is published through destroyMelveLixBackInterstitial before the next network
                // is requested.
                activity.backInterstitialState = LoadState.FAILED;
                activity.destroyMelveLixBackInterstitial();
                activity.loadBackInterstitialNetwork(BActivity.incrementAdIndex(activity));
                break;
            }
        }
    }

    @Override
    public void onAdLoaded(LevelPlayAdInfo info) {
        switch (mode) {
            case MODE_BOTTOM_BANNER: {
                if (activity.finishing) {
                    return;
                }

                // The banner is placed only when both the container and the banner view exist.
                // Otherwise nothing is cleared or retried, and the loaded ad stays unplaced.
                if (activity.bottomBannerContainer != null && activity.melveLixBottomBanner != null) {
                    activity.bottomBannerContainer.removeAllViews();
                    activity.bottomBannerContainer.addView(activity.melveLixBottomBanner);
                    AppUtils2.animateViewAndNotify(activity, activity.bottomBannerContainer, R.anim.anim_slide_in_bottom);
                    BActivity.bottomBannerAdCount++;

                    if (BActivity.adPriority != null) {
                        BActivity.adPriority.recordBottomBannerAdDisplayCount(AdNetwork2.MELVELIX);
                    }
                }
                break;
            }
            default: {
                // A load callback where the interstitial reports it is not ready is handled like a
                // load failure. A null interstitial field takes the else branch and is recorded as
                // SUCCESS.
                if (activity.melveLixBackInterstitial != null && !activity.melveLixBackInterstitial.isAdReady()) {
                    activity.backInterstitialState = LoadState.FAILED;
                    activity.destroyMelveLixBackInterstitial();
                    activity.loadBackInterstitialNetwork(BActivity.incrementAdIndex(activity));
                } else {
                    // On success only the field is set. destroyMelveLixBackInterstitial is not called
                    // here.
                    activity.backInterstitialState = LoadState.SUCCESS;
                }
                break;
            }
        }
    }

    @Override
    public void onAdStart(BaseAd base) {
    }

    @Override
    public void onAdClicked(BaseAd base) {
    }

    @Override
    public void onAdDisplayFailed(LevelPlayAdInfo info, LevelPlayAdError error) {
        MelveLixEventBridge.onDisplayFailed(this, info, error);
    }

    @Override
    public void onAdLeftApplication(BaseAd base) {
    }

    @Override
    public void onAdLoaded(BaseAd base) {
        // If the activity is finishing, the loaded Vungle ad is not placed and no other network is
        // requested.
        if (activity.finishing) {
            return;
        }

        // Both the container and the Vungle ad view must exist before the view is added and
        // animated with a scale-in.
        if (activity.pageMrContainer != null && activity.vunglePageMrBanner != null) {
            activity.pageMrContainer.removeAllViews();
            activity.pageMrContainer.addView(activity.vunglePageMrBanner);
            AppUtils2.animateViewAndNotify(activity, activity.pageMrContainer, R.anim.anim_scale_in);
            BActivity.bottomBannerAdCount++;

            if (BActivity.adPriority != null) {
                BActivity.adPriority.recordPageMrAdDisplayCount(AdNetwork2.VUNGLE);
            }
        }
    }
}
