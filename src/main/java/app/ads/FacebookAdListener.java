/*
 * Receives Audience Network banner events and sends them, by kind, to the list banner holder or to
 * one of the two list fragments. A usable load shows the banner in the holder or animates the
 * fragment's card. It also records the display in the BActivity counters and ad priority and
 * clears the owner's listener reference. An error empties the slot, destroys the banner and tells
 * the owner to load from its next network index. Click and impression events are ignored.
 */
package app.ads;

import com.valdera.quizyshow.R;
import android.widget.LinearLayout;

import app.mcq.ui.McqListFragment;
import app.mcq.ui.PdfListFragment;
import app.binding.SwipeRecyclerBinding;
import com.valdera.utils.AppUtils2;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class FacebookAdListener implements AdListener {
  // Tells which owner type target is: 0 list banner, 1 MCQ list, anything else PDF list.
  public final int kind;
  public final Object target;

  public FacebookAdListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onAdLoaded(Ad ad) {
    switch (kind) {
      case 0:
        BannerViewHolder owner = (BannerViewHolder) target;
        // A loaded but invalidated ad is not shown. It goes down the failure path instead,
        // destroying the banner and retrying with failCount one higher, so 0 becomes 1.
        if (owner.container != null && owner.facebookView != null
          && !owner.facebookView.isAdInvalidated()) {
          ((LinearLayout) owner.container.layout).removeAllViews();
          ((LinearLayout) owner.container.layout).addView(owner.facebookView);
          BActivity.pageMrAdCount++;
          if (BActivity.adPriority != null) {
            BActivity.adPriority.recordListMrAdDisplayCount(AdNetwork2.FAN);
          }
          // The listener and container are cleared only after a successful show, so a second load
          // callback finds no container and takes the else branch.
          owner.facebookListener = null;
          owner.container = null;
        } else {
          owner.destroyFacebookBanner();
          owner.loadNetworkAt(++owner.failCount);
        }
        break;
      case 1:
        McqListFragment mcqListFragment = (McqListFragment) target;
        // Unlike the holder case, no view is added here; only the card is animated, and
        // fanAdListener is cleared whether or not the binding exists.
        if (mcqListFragment.binding != null) {
          AppUtils2.animateViewAndNotify(mcqListFragment.getContext(),
          ((SwipeRecyclerBinding) mcqListFragment.binding).cardView,
          R.anim.anim_scale_in);
          BActivity.bottomBannerAdCount++;
          if (BActivity.adPriority != null) {
            BActivity.adPriority.recordLargeBannerAdDisplayCount(AdNetwork2.FAN);
          }
        }
        mcqListFragment.fanAdListener = null;
        break;
      default:
        PdfListFragment pdfListFragment = (PdfListFragment) target;
        if (pdfListFragment.binding != null) {
          AppUtils2.animateViewAndNotify(pdfListFragment.getContext(),
          ((SwipeRecyclerBinding) pdfListFragment.binding).cardView,
          R.anim.anim_scale_in);
          BActivity.bottomBannerAdCount++;
          if (BActivity.adPriority != null) {
            BActivity.adPriority.recordLargeBannerAdDisplayCount(AdNetwork2.FAN);
          }
        }
        pdfListFragment.fbListener = null;
        break;
    }
  }

  private final void ignoreListBannerClick(Ad ad) {
  }

  private final void ignoreMcqBannerClick(Ad ad) {
  }

  private final void ignorePdfBannerClick(Ad ad) {
  }

  private final void ignoreListBannerImpression(Ad ad) {
  }

  private final void ignoreMcqBannerImpression(Ad ad) {
  }

  private final void ignorePdfBannerImpression(Ad ad) {
  }

  @Override
  public final void onError(Ad ad, AdError adError) {
    switch (kind) {
      case 0:
        BannerViewHolder owner = (BannerViewHolder) target;
        try {
          // Any exception during teardown or reload is swallowed, so the holder stays empty and
          // the callback does not crash.
          if (owner.container != null) {
            ((LinearLayout) owner.container.layout).removeAllViews();
          }
          owner.destroyFacebookBanner();
          // The next index comes from the static BannerViewHolder.incrementFailCount instead of an
          // inline pre-increment.
          owner.loadNetworkAt(BannerViewHolder.incrementFailCount(owner));
        } catch (Exception exception) {
        }
        break;
      case 1:
        McqListFragment mcqListFragment = (McqListFragment) target;
        if (mcqListFragment.binding != null) {
          ((SwipeRecyclerBinding) mcqListFragment.binding).cardView.removeAllViews();
        }
        if (mcqListFragment.fanBanner != null) {
          mcqListFragment.fanBanner.destroy();
          mcqListFragment.fanBanner = null;
        }
        // The listener reference is dropped before loading starts again: adNetworkIndex 1 becomes
        // 2 and loadLargeBannerFrom(2) runs.
        mcqListFragment.fanAdListener = null;
        mcqListFragment.loadLargeBannerFrom(++mcqListFragment.adNetworkIndex);
        break;
      default:
        PdfListFragment pdfListFragment = (PdfListFragment) target;
        if (pdfListFragment.binding != null) {
          ((SwipeRecyclerBinding) pdfListFragment.binding).cardView.removeAllViews();
        }
        if (pdfListFragment.fbAdView != null) {
          pdfListFragment.fbAdView.destroy();
          pdfListFragment.fbAdView = null;
        }
        pdfListFragment.fbListener = null;
        // The PDF list gets the same fallback: fbAdView is destroyed and nulled, then showBannerAt
        // gets the index one higher.
        pdfListFragment.showBannerAt(++pdfListFragment.adNetworkIndex);
        break;
    }
  }

  @Override
  public final void onAdClicked(Ad ad) {
  }

  @Override
  public final void onLoggingImpression(Ad ad) {
  }
}
