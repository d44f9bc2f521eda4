/*
 * Receives AdMob banner and native ad events and sends each one, by the kind code given at
 * construction, to the screen or wrapper that asked for the ad. On load, kind 0 puts the view into
 * the list banner container and kinds 2 and 3 animate the fragment's card in, each raising the
 * shared BActivity counters and ad priority records. Wrapper kinds 1 and 4 only forward events to
 * their own listener. On failure, wrappers detach the view and report the error, while other kinds
 * empty the slot, destroy the ad and ask the owner to load again with its network index one
 * higher.
 */
package app.ads;

import com.valdera.quizyshow.R;
import android.widget.LinearLayout;

import databinding.ActivityMcqBinding;
import app.binding.SwipeRecyclerBinding;
import app.mcq.ui.McqListFragment;
import app.mcq.ui.PdfListFragment;
import com.valdera.utils.AppUtils2;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.LoadState;
import com.valdera.quizyshow.McqActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import adslot.AdSlotWrapper;
import nativeslot.NativeSlotWrapper;
import views.AdContainer;

/**
 * One proxy serves one owner, and the kind passed in must match the real class of target, or the
 * casts in the callbacks throw ClassCastException.
 */
public final class AdListenerProxy extends AdListener {

  // Tells which owner type target is: 0 list banner, 1 and 4 slot wrappers,
  // 2 and 3 list screens, anything else the MCQ activity.
  public final int kind;
  public final Object target;

  public AdListenerProxy(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onAdLoaded() {
    switch (kind) {
      case 0:
        BannerViewHolder bannerViewHolder = (BannerViewHolder) target;
        AdContainer container = bannerViewHolder.container;
        // The banner is placed only while both the container and the AdMob view are still present,
        // and the counters rise only when a view is actually shown.
        if (container != null && bannerViewHolder.adMobView != null) {
          ((LinearLayout) container.layout).removeAllViews();
          ((LinearLayout) bannerViewHolder.container.layout)
            .addView(bannerViewHolder.adMobView);
          BActivity.pageMrAdCount++;
          if (BActivity.adPriority != null) {
            BActivity.adPriority.recordListMrAdDisplayCount(AdNetwork2.ADMOB);
          }
        }
        // Clearing the container after either branch means a repeated load callback for this
        // holder finds it null and adds nothing.
        bannerViewHolder.container = null;
        break;
      case 1:
        // Wrapper kinds call the base method and then hand the event to the wrapper's own listener
        // unchanged.
        super.onAdLoaded();
        ((AdSlotWrapper) target).listener.onAdLoaded();
        break;
      case 2:
        McqListFragment mcqListFragment = (McqListFragment) target;
        // With a null binding the card is not animated, and neither the counter nor the priority
        // record changes.
        if (mcqListFragment.binding != null) {
          AppUtils2.animateViewAndNotify(mcqListFragment.getContext(),
          ((SwipeRecyclerBinding) mcqListFragment.binding).cardView, R.anim.anim_scale_in);
          BActivity.bottomBannerAdCount++;
          if (BActivity.adPriority != null) {
            BActivity.adPriority.recordLargeBannerAdDisplayCount(AdNetwork2.ADMOB);
          }
        }
        break;
      case 3:
        PdfListFragment pdfListFragment = (PdfListFragment) target;
        if (pdfListFragment.binding != null) {
          AppUtils2.animateViewAndNotify(pdfListFragment.getContext(),
          ((SwipeRecyclerBinding) pdfListFragment.binding).cardView, R.anim.anim_scale_in);
          BActivity.bottomBannerAdCount++;
          if (BActivity.adPriority != null) {
            BActivity.adPriority.recordLargeBannerAdDisplayCount(AdNetwork2.ADMOB);
          }
        }
        break;
      case 4:
        super.onAdLoaded();
        ((NativeSlotWrapper) target).listener.onAdLoaded();
        break;
      default:
        super.onAdLoaded();
        break;
    }
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError adError) {
    switch (kind) {
      case 0:
        BannerViewHolder bannerViewHolder = (BannerViewHolder) target;
        try {
          // Destroying and nulling adMobView makes a late load callback for this holder skip the
          // add, since case 0 of onAdLoaded needs a non-null view.
          if (bannerViewHolder.adMobView != null) {
            bannerViewHolder.adMobView.destroy();
            bannerViewHolder.adMobView = null;
          }
          // Pre-increment stores and passes the new value: with failCount 2 the holder becomes 3
          // and loadNetworkAt(3) runs. Any exception here is swallowed, leaving the slot empty.
          bannerViewHolder.loadNetworkAt(++bannerViewHolder.failCount);
        } catch (Exception exception) {
        }
        break;
      case 1:
        super.onAdFailedToLoad(adError);
        AdSlotWrapper adSlotWrapper = (AdSlotWrapper) target;
        // The failed view is detached only if both container and view are set, but the wrapper
        // listener is told in either case, with the error's code and message.
        if (adSlotWrapper.state.container != null && adSlotWrapper.state.adView != null) {
          adSlotWrapper.state.container.removeView(adSlotWrapper.state.adView);
        }
        adSlotWrapper.listener.onAdFailedToLoad(adError.getCode(),
        adError.getMessage());
        break;
      case 2:
        McqListFragment mcqListFragment = (McqListFragment) target;
        try {
          if (mcqListFragment.binding != null) {
            ((SwipeRecyclerBinding) mcqListFragment.binding).cardView.removeAllViews();
          }
          if (mcqListFragment.adMobBanner != null) {
            mcqListFragment.adMobBanner.destroy();
            mcqListFragment.adMobBanner = null;
          }
          // This is the same fallback as case 0: adNetworkIndex 0 becomes 1, and the large banner
          // load starts again from index 1.
          mcqListFragment.loadLargeBannerFrom(++mcqListFragment.adNetworkIndex);
        } catch (Exception exception) {
        }
        break;
      case 3:
        PdfListFragment pdfListFragment = (PdfListFragment) target;
        try {
          if (pdfListFragment.binding != null) {
            ((SwipeRecyclerBinding) pdfListFragment.binding).cardView.removeAllViews();
          }
          if (pdfListFragment.adView != null) {
            pdfListFragment.adView.destroy();
            pdfListFragment.adView = null;
          }
          pdfListFragment.showBannerAt(++pdfListFragment.adNetworkIndex);
        } catch (Exception exception) {
        }
        break;
      case 4:
        super.onAdFailedToLoad(adError);
        NativeSlotWrapper nativeSlotWrapper = (NativeSlotWrapper) target;
        if (nativeSlotWrapper.state.container != null && nativeSlotWrapper.state.adView != null) {
          nativeSlotWrapper.state.container.removeView(nativeSlotWrapper.state.adView);
        }
        nativeSlotWrapper.listener.onAdFailedToLoad(adError.getCode(),
        adError.getMessage());
        break;
      default:
        McqActivity mcqActivity = (McqActivity) target;
        try {
          // Nothing is torn down or reloaded once the activity is marked finishing.
          if (!mcqActivity.finishing) {
            if (mcqActivity.binding != null) {
              ((ActivityMcqBinding) mcqActivity.binding).cardOne.removeAllViews();
            }
            // The state is set to FAILED before the native ad is torn down and reloaded with the
            // advanced nativeNetworkIndex.
            mcqActivity.nativeAdState = LoadState.FAILED;
            if (((McqActivity) target).nativeAd != null) {
              ((McqActivity) target).nativeAd.destroy();
              ((McqActivity) target).nativeAd = null;
            }
            mcqActivity.nativeAdView = null;
            // nativeNetworkIndex is raised before loadNativeAd reads it, so each failure moves on
            // to the next network index. Throwable is caught, so even errors stop here.
            mcqActivity.loadNativeAd(++mcqActivity.nativeNetworkIndex);
          }
        } catch (Throwable throwable) {
        }
        break;
    }
  }

  @Override
  public void onAdOpened() {
    // Only wrapper kinds 1 and 4 forward opened, closed, clicked and impression events; every
    // other kind just runs the base method.
    switch (kind) {
      case 1:
        super.onAdOpened();
        ((AdSlotWrapper) target).listener.onAdOpened();
        break;
      case 4:
        super.onAdOpened();
        ((NativeSlotWrapper) target).listener.onAdOpened();
        break;
      default:
        super.onAdOpened();
        break;
    }
  }

  @Override
  public void onAdClosed() {
    switch (kind) {
      case 1:
        super.onAdClosed();
        ((AdSlotWrapper) target).listener.onAdClosed();
        break;
      case 4:
        super.onAdClosed();
        ((NativeSlotWrapper) target).listener.onAdClosed();
        break;
      default:
        super.onAdClosed();
        break;
    }
  }

  @Override
  public void onAdClicked() {
    switch (kind) {
      case 1:
        super.onAdClicked();
        ((AdSlotWrapper) target).listener.onAdClicked();
        break;
      case 4:
        super.onAdClicked();
        ((NativeSlotWrapper) target).listener.onAdClicked();
        break;
      default:
        super.onAdClicked();
        break;
    }
  }

  @Override
  public void onAdImpression() {
    switch (kind) {
      case 1:
        super.onAdImpression();
        ((AdSlotWrapper) target).listener.onAdImpression();
        break;
      case 4:
        super.onAdImpression();
        ((NativeSlotWrapper) target).listener.onAdImpression();
        break;
      default:
        super.onAdImpression();
        break;
    }
  }
}
