/*
 * Handles Unity Ads banner events for one list banner holder. A loaded banner is put into the
 * holder's container and counted in the shared BActivity counter and ad priority. A failure
 * empties the container, destroys any Unity view and moves on to the next network. Click,
 * leaving-the-app and shown events are ignored.
 */
package app.ads;

import android.widget.LinearLayout;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import views.AdContainer;

public final class UnityBannerListener implements BannerView.IListener {
  public final BannerViewHolder owner;

  public UnityBannerListener(BannerViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public final void onBannerLoaded(BannerView bannerView) {
    AdContainer adContainer = owner.container;
    if (adContainer != null && bannerView != null) {
      ((LinearLayout) adContainer.layout).removeAllViews();
      ((LinearLayout) owner.container.layout).addView(bannerView);
      BActivity.pageMrAdCount++;
      if (BActivity.adPriority != null) {
        BActivity.adPriority.recordListMrAdDisplayCount(AdNetwork2.UNITY);
      }
    }
    // Nulling the container after either branch keeps a later load callback from adding the banner
    // again.
    owner.container = null;
  }

  @Override
  public final void onBannerClick(BannerView bannerView) {
  }

  @Override
  public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
    try {
      AdContainer adContainer = owner.container;
      if (adContainer != null) {
        ((LinearLayout) adContainer.layout).removeAllViews();
      }
      if (owner.unityView != null) {
        // The listener is detached before destroy, so this listener gets no further events from
        // that view.
        owner.unityView.setListener(null);
        owner.unityView.destroy();
        owner.unityView = null;
      }
      // failCount is pre-incremented: 1 becomes 2, and loadNetworkAt(2) is called.
      owner.loadNetworkAt(++owner.failCount);
    } catch (Exception exception) {
    }
  }

  @Override
  public final void onBannerLeftApplication(BannerView bannerView) {
  }

  @Override
  public final void onBannerShown(BannerView bannerView) {
  }
}
