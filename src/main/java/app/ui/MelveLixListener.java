/*
 * Receives callbacks from two ad SDKs and, for its kind, either puts a loaded banner into its
 * slot, shows a ready interstitial, or on failure destroys the ad and makes the owner load the
 * next network by raising its index. The owner's fields (slot container, view binding, ad
 * references, network indexes) are read and written directly here. The owner must therefore set
 * them before the load starts, and may null them when its view goes away; the null checks on load
 * then skip the attach. Banner displays raise static counters in BActivity. An interstitial that
 * ends, closes or is not ready leads to the owner's exit dialog or tip.
 */
package app.ui;

import com.valdera.quizyshow.R;
import android.widget.LinearLayout;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.quizyshow.PerformanceActivity;
import com.valdera.quizyshow.TopperListActivity;
import com.valdera.utils.AppUtils2;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleError;

import app.ads.BannerViewHolder;
import app.mcq.ui.McqListFragment;
import app.mcq.ui.PdfListFragment;
import app.melvelix.banner.MelveLixEventBridge;

/**
 * One listener for several ads, picked by kind, so target must have the type its kind casts to:
 * 4 the Vungle banner of a list BannerViewHolder, 10 and 11 the MelveLix large banner of
 * PdfListFragment and McqListFragment, 12 PerformanceActivity's MelveLix interstitial and 13
 * TopperListActivity's Vungle interstitial. A failed ad makes way for the owner's next network;
 * a shown one is counted in BActivity.adPriority.
 */
public final class MelveLixListener implements BannerAdListener, InterstitialAdListener, LevelPlayBannerAdViewListener, LevelPlayInterstitialAdListener {
    /**
     * The object each callback casts by kind. A target of the wrong type for the kind fails with
     * ClassCastException on the first callback that casts it.
     */
    public final Object target;
    /**
     * Fixed at construction. Any kind other than 4 reaching the Vungle onAdLoaded is handled as
     * the kind 13 interstitial, and any kind other than 10 or 11 reaching the LevelPlay onAdLoaded
     * as the kind 12 interstitial.
     */
    public final int kind;

    public MelveLixListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // Vungle: kinds 4 and 13.

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        switch (kind) {
            case 4: {
                BannerViewHolder holder = (BannerViewHolder) target;
                // The banner is attached and counted only while both the slot and the view exist.
                if (holder.container != null && holder.vungleView != null) {
                    ((LinearLayout) holder.container.layout).removeAllViews();
                    ((LinearLayout) holder.container.layout).addView(holder.vungleView);
                    // The page counter rises whenever the banner is attached, but the network
                    // record is only written when adPriority exists.
                    BActivity.pageMrAdCount++;
                    if (BActivity.adPriority != null) {
                        BActivity.adPriority.recordListMrAdDisplayCount(AdNetwork2.VUNGLE);
                    }
                }
                // The slot is dropped after every load, so a later load never reuses it.
                holder.container = null;
                break;
            }
            default: {
                TopperListActivity activity = (TopperListActivity) target;
                // The ad plays only if it still exists and can play; otherwise the exit dialog
                // comes straight away.
                if (activity.vungleInterstitial != null && activity.vungleInterstitial.canPlayAd()) {
                    // The loading indicator is dismissed before play so it is not left over the
                    // ad.
                    activity.dismissProgress();
                    activity.vungleInterstitial.play(activity);
                } else {
                    // The same order as onAdEnd: the interstitial reference is cleared first, then
                    // the exit dialog is shown.
                    activity.destroyVungleInterstitial();
                    activity.showExitDialog();
                }
                break;
            }
        }
    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError adError) {
        // A failure to load and a failure to play take the same fallback.
        nextVungleNetwork();
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {
        nextVungleNetwork();
    }

    @Override
    public void onAdImpression(BaseAd baseAd) {
        // A banner is counted when it is attached; the interstitial when it is seen.
        if (kind == 13) {
            ((TopperListActivity) target).showRewardPrompt = true;
            if (BActivity.adPriority != null) {
                BActivity.adPriority.recordDemandInterstitialAdDisplayCount(AdNetwork2.VUNGLE);
            }
        }
    }

    @Override
    public void onAdEnd(BaseAd baseAd) {
        // Only the interstitial's end matters; a kind 4 banner ending changes nothing.
        if (kind == 13) {
            TopperListActivity activity = (TopperListActivity) target;
            activity.destroyVungleInterstitial();
            activity.showExitDialog();
        }
    }

    /**
     * Start, click and leaving the app need no action for either Vungle kind.
     */
    @Override
    public void onAdStart(BaseAd baseAd) {
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {
    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {
    }

    // MelveLix: kinds 10, 11 and 12.

    @Override
    public void onAdLoaded(LevelPlayAdInfo adInfo) {
        switch (kind) {
            case 10: {
                PdfListFragment fragment = (PdfListFragment) target;
                // Attached, animated and counted only while the view binding and the banner exist.
                if (fragment.binding != null && fragment.melveLixBannerView != null) {
                    fragment.binding.cardView.removeAllViews();
                    fragment.binding.cardView.addView(fragment.melveLixBannerView);
                    // Animated only after the banner is added, so the scale-in runs on the filled
                    // card.
                    AppUtils2.animateViewAndNotify(fragment.getContext(), fragment.binding.cardView, R.anim.anim_scale_in);
                    countLargeBanner();
                }
                break;
            }
            case 11: {
                McqListFragment fragment = (McqListFragment) target;
                if (fragment.binding != null && fragment.melveLixBanner != null) {
                    fragment.binding.cardView.removeAllViews();
                    fragment.binding.cardView.addView(fragment.melveLixBanner);
                    AppUtils2.animateViewAndNotify(fragment.getContext(), fragment.binding.cardView, R.anim.anim_scale_in);
                    countLargeBanner();
                }
                break;
            }
            default: {
                PerformanceActivity activity = (PerformanceActivity) target;
                // Same rule as the Vungle interstitial: a ready ad is shown after the loading view
                // goes; otherwise the ad is cleared and a tip replaces it.
                if (activity.melveLixInterstitialAd != null && activity.melveLixInterstitialAd.isAdReady()) {
                    activity.dismissLoading();
                    activity.melveLixInterstitialAd.showAd(activity);
                } else {
                    activity.destroyMelveLixInterstitial();
                    activity.showRandomTip();
                }
                break;
            }
        }
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError error) {
        // Any exception thrown while falling back ends the callback quietly, and the slot stays
        // empty.
        try {
            switch (kind) {
                case 10: {
                    PdfListFragment fragment = (PdfListFragment) target;
                    if (fragment.binding != null) {
                        fragment.binding.cardView.removeAllViews();
                    }
                    fragment.destroyMelveLixBanner();
                    // Pre-increment: with adNetworkIndex 0, the field becomes 1 and
                    // showBannerAt(1) tries the next network.
                    fragment.showBannerAt(++fragment.adNetworkIndex);
                    break;
                }
                case 11: {
                    McqListFragment fragment = (McqListFragment) target;
                    if (fragment.binding != null) {
                        fragment.binding.cardView.removeAllViews();
                    }
                    fragment.destroyMelveLixBanner();
                    // Here the next index comes from McqListFragment.onAdIndexIncrement(fragment),
                    // not from a field raised in this class.
                    fragment.loadLargeBannerFrom(McqListFragment.onAdIndexIncrement(fragment));
                    break;
                }
                default:
                    // Kind 12 falls back through the same path as a display failure.
                    nextInterstitialNetwork();
                    break;
            }
        } catch (Exception ignored) {
            // A screen torn down while its banner was loading has nothing left to fill.
        }
    }

    @Override
    public void onAdDisplayed(LevelPlayAdInfo adInfo) {
        // Only the interstitial sets the reward flag and records a demand display. The banner
        // kinds were already counted when attached, so their display is only passed to the bridge.
        if (kind == 12) {
            ((PerformanceActivity) target).pendingRewardedAd = true;
            if (BActivity.adPriority != null) {
                BActivity.adPriority.recordDemandInterstitialAdDisplayCount(AdNetwork2.MELVELIX);
            }
        } else {
            MelveLixEventBridge.notifyAdDisplayed(this, adInfo);
        }
    }

    /**
     * The overload that takes the error first drives the kind 12 fallback. The one with the
     * arguments reversed only forwards to the bridge.
     */
    @Override
    public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) {
        nextInterstitialNetwork();
    }

    @Override
    public void onAdDisplayFailed(LevelPlayAdInfo adInfo, LevelPlayAdError error) {
        MelveLixEventBridge.notifyAdDisplayFailed(this, adInfo, error);
    }

    @Override
    public void onAdClosed(LevelPlayAdInfo adInfo) {
        // Handled as the kind 12 interstitial: closing it clears the ad and shows a tip, the same
        // end as when no ad was ready.
        PerformanceActivity activity = (PerformanceActivity) target;
        activity.destroyMelveLixInterstitial();
        activity.showRandomTip();
    }

    @Override
    public void onAdClicked(LevelPlayAdInfo adInfo) {
        // Click, expand, collapse and leaving the app are forwarded to the bridge for every kind,
        // with this listener as the source.
        MelveLixEventBridge.notifyAdClicked(this, adInfo);
    }

    @Override
    public void onAdExpanded(LevelPlayAdInfo adInfo) {
        MelveLixEventBridge.notifyAdExpanded(this, adInfo);
    }

    @Override
    public void onAdCollapsed(LevelPlayAdInfo adInfo) {
        MelveLixEventBridge.notifyAdCollapsed(this, adInfo);
    }

    @Override
    public void onAdLeftApplication(LevelPlayAdInfo adInfo) {
        MelveLixEventBridge.notifyAdLeftApplication(this, adInfo);
    }

    /**
     * Changes to the ad info need no action.
     */
    @Override
    public void onAdInfoChanged(LevelPlayAdInfo adInfo) {
    }

    /** The Vungle banner tries the holder's next network; the interstitial the next demand one. */
    private void nextVungleNetwork() {
        if (kind == 4) {
            BannerViewHolder holder = (BannerViewHolder) target;
            if (holder.container != null) {
                ((LinearLayout) holder.container.layout).removeAllViews();
            }
            // The failed banner is destroyed before the next load, so only one Vungle view belongs
            // to the holder at a time.
            holder.destroyVungleBanner();
            // failCount doubles as the index of the next network to try.
            holder.failCount++;
            // With failCount 0 the first failure loads network 1, and a second failure loads
            // network 2.
            holder.loadNetworkAt(holder.failCount);
        } else {
            TopperListActivity activity = (TopperListActivity) target;
            activity.destroyVungleInterstitial();
            // Pre-increment, as for the banners: index 2 becomes 3 and network 3 is requested.
            activity.loadDemandInterstitial(++activity.interstitialNetworkIndex);
        }
    }

    /**
     * The kind 12 fallback for a load or display failure: the current interstitial is dropped,
     * then the next demand network is loaded.
     */
    private void nextInterstitialNetwork() {
        PerformanceActivity activity = (PerformanceActivity) target;
        activity.destroyMelveLixInterstitial();
        activity.loadDemandInterstitial(++activity.interstitialNetworkIndex);
    }

    /**
     * Shared by kinds 10 and 11. Both fragments' large banners raise one static counter and record
     * under the same network.
     */
    private static void countLargeBanner() {
        BActivity.bottomBannerAdCount++;
        if (BActivity.adPriority != null) {
            BActivity.adPriority.recordLargeBannerAdDisplayCount(AdNetwork2.MELVELIX);
        }
    }
}
