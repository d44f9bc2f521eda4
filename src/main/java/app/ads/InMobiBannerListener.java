/*
 * Receives InMobi banner events and sends them, by kind, to the list banner holder or to one of
 * the two list fragments. The holder's banner is inserted when the load succeeds, while the
 * fragments insert theirs when the fetch succeeds. Each insert raises the shared BActivity counter
 * and records the INMOBI display in ad priority. Load and fetch failures both empty the visible
 * slot, destroy the InMobi banner and ask the owner to load from its next network index,
 * swallowing any exception.
 */
package app.ads;

import com.valdera.quizyshow.R;
import android.widget.LinearLayout;

import app.binding.SwipeRecyclerBinding;
import app.mcq.ui.McqListFragment;
import app.mcq.ui.PdfListFragment;
import com.valdera.utils.AppUtils2;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import views.AdContainer;

public final class InMobiBannerListener extends BannerAdEventListener {
  // Tells which owner type target is: 0 list banner, 1 MCQ list, otherwise PDF list.
  public final int kind;
  public final Object target;

  public InMobiBannerListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onAdLoadSucceeded(InMobiBanner ad, AdMetaInfo info) {
    switch (kind) {
      case 0:
        BannerViewHolder holder = (BannerViewHolder) target;
        AdContainer container = holder.container;
        // The view is added only while the holder still has a container and an InMobi view. The
        // container is then cleared in either branch, so repeated success callbacks add nothing.
        if (container != null && holder.inMobiView != null) {
          ((LinearLayout) container.layout).removeAllViews();
          ((LinearLayout) holder.container.layout).addView(holder.inMobiView);
          BActivity.pageMrAdCount++;
          if (BActivity.adPriority != null) {
            BActivity.adPriority.recordListMrAdDisplayCount(AdNetwork2.INMOBI);
          }
        }
        holder.container = null;
        break;
      default:
        // Fragment kinds do nothing on load success, because their banner is shown from
        // onAdFetchSuccessful.
        super.onAdLoadSucceeded(ad, info);
        break;
    }
  }

  @Override
  public void onAdFetchSuccessful(InMobiBanner ad, AdMetaInfo info) {
    switch (kind) {
      case 1:
        McqListFragment fragment = (McqListFragment) target;
        // The fragment's own InMobi banner goes into the card, which is emptied first so it holds
        // only one ad view, and the card is then animated in.
        if (fragment.binding != null && fragment.inMobiBanner != null) {
          ((SwipeRecyclerBinding) fragment.binding).cardView.removeAllViews();
          ((SwipeRecyclerBinding) fragment.binding).cardView.addView(fragment.inMobiBanner);
          AppUtils2.animateViewAndNotify(fragment.getContext(),
          ((SwipeRecyclerBinding) fragment.binding).cardView,
          R.anim.anim_scale_in);
          BActivity.bottomBannerAdCount++;
          if (BActivity.adPriority != null) {
            BActivity.adPriority.recordLargeBannerAdDisplayCount(AdNetwork2.INMOBI);
          }
        }
        break;
      // Here the PDF list is matched by kind 2; kind 0 and any other value fall to the default and
      // only call the base method.
      case 2:
        PdfListFragment pdfListFragment = (PdfListFragment) target;
        if (pdfListFragment.binding != null && pdfListFragment.inMobiBannerView != null) {
          ((SwipeRecyclerBinding) pdfListFragment.binding).cardView.removeAllViews();
          ((SwipeRecyclerBinding) pdfListFragment.binding).cardView
            .addView(pdfListFragment.inMobiBannerView);
          AppUtils2.animateViewAndNotify(pdfListFragment.getContext(),
          ((SwipeRecyclerBinding) pdfListFragment.binding).cardView,
          R.anim.anim_scale_in);
          BActivity.bottomBannerAdCount++;
          if (BActivity.adPriority != null) {
            BActivity.adPriority.recordLargeBannerAdDisplayCount(AdNetwork2.INMOBI);
          }
        }
        break;
      default:
        super.onAdFetchSuccessful(ad, info);
        break;
    }
  }

  @Override
  public final void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
    // Any kind other than 0 and 1 is handled as the PDF list, so failures from a kind 2 listener
    // reach the PDF fragment.
    switch (kind) {
      case 0:
        BannerViewHolder holder = (BannerViewHolder) target;
        status.getMessage();
        try {
          if (holder.container != null) {
            ((LinearLayout) holder.container.layout).removeAllViews();
          }
          holder.destroyInMobiBanner();
          // The holder's next network index comes from the static incrementFailCount helper before
          // loadNetworkAt runs.
          holder.loadNetworkAt(BannerViewHolder.incrementFailCount(holder));
        } catch (Exception exception) {
        }
        break;
      case 1:
        McqListFragment fragment = (McqListFragment) target;
        status.getMessage();
        try {
          // The card is emptied before the banner is destroyed and the next load starts.
          if (fragment.binding != null) {
            ((SwipeRecyclerBinding) fragment.binding).cardView.removeAllViews();
          }
          fragment.destroyInMobiBanner();
          // McqListFragment.onAdIndexIncrement supplies the index passed to loadLargeBannerFrom,
          // after the InMobi banner is destroyed.
          fragment.loadLargeBannerFrom(McqListFragment.onAdIndexIncrement(fragment));
        } catch (Exception exception) {
        }
        break;
      default:
        PdfListFragment pdfListFragment = (PdfListFragment) target;
        status.getMessage();
        try {
          if (pdfListFragment.binding != null) {
            ((SwipeRecyclerBinding) pdfListFragment.binding).cardView.removeAllViews();
          }
          pdfListFragment.destroyInMobiBanner();
          // The PDF fragment gets its next index from incrementAdNetworkIndex and shows the banner
          // at that position.
          pdfListFragment.showBannerAt(PdfListFragment.incrementAdNetworkIndex(pdfListFragment));
        } catch (Exception exception) {
        }
        break;
    }
  }

  @Override
  public final void onAdFetchFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
    // A fetch failure gets the same handling, kind by kind, as a load failure above.
    switch (kind) {
      case 0:
        BannerViewHolder holder = (BannerViewHolder) target;
        try {
          if (holder.container != null) {
            ((LinearLayout) holder.container.layout).removeAllViews();
          }
          holder.destroyInMobiBanner();
          holder.loadNetworkAt(BannerViewHolder.incrementFailCount(holder));
        } catch (Exception exception) {
        }
        break;
      case 1:
        McqListFragment fragment = (McqListFragment) target;
        try {
          if (fragment.binding != null) {
            ((SwipeRecyclerBinding) fragment.binding).cardView.removeAllViews();
          }
          fragment.destroyInMobiBanner();
          fragment.loadLargeBannerFrom(McqListFragment.onAdIndexIncrement(fragment));
        } catch (Exception exception) {
        }
        break;
      default:
        PdfListFragment pdfListFragment = (PdfListFragment) target;
        try {
          if (pdfListFragment.binding != null) {
            ((SwipeRecyclerBinding) pdfListFragment.binding).cardView.removeAllViews();
          }
          pdfListFragment.destroyInMobiBanner();
          pdfListFragment.showBannerAt(PdfListFragment.incrementAdNetworkIndex(pdfListFragment));
        } catch (Exception exception) {
        }
        break;
    }
  }
}
