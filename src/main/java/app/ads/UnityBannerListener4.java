/*
 * Drives the BActivity bottom banner from Unity Ads banner events. A failed load clears the
 * container, destroys the Unity banner and tries the next bottom-banner network through the
 * pre-incremented network index. A loaded banner replaces the container's contents, slides up,
 * bumps the shared bottom-banner count and records the display against UNITY. Click,
 * left-application and shown events are ignored.
 */
package app.ads;

import android.view.ViewGroup;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils2;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class UnityBannerListener4 implements BannerView.IListener {
    public final BActivity activity;

    public UnityBannerListener4(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBannerClick(BannerView bannerAdView) {
    }

    @Override
    public final void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        BActivity activity = this.activity;
        try {
            // A finishing activity ends the fallback chain here; any exception in cleanup or in
            // starting the next load is swallowed.
            if (activity.finishing) {
                return;
            }
            ViewGroup container = activity.bottomBannerContainer;
            if (container != null) {
                container.removeAllViews();
            }
            activity.destroyUnityBottomBanner();
            // Try next network
            activity.loadBottomBannerNetwork(++activity.bottomBannerNetworkIndex);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onBannerLeftApplication(BannerView bannerAdView) {
    }

    @Override
    public final void onBannerLoaded(BannerView bannerAdView) {
        BActivity activity = this.activity;
        // Unlike the InMobi listener, the view added is the banner passed in, so a null banner is
        // ignored along with a finishing activity or a missing container.
        if (activity.finishing || activity.bottomBannerContainer == null || bannerAdView == null) {
            return;
        }
        activity.bottomBannerContainer.removeAllViews();
        activity.bottomBannerContainer.addView(bannerAdView);
        AppUtils2.animateViewAndNotify(activity, activity.bottomBannerContainer, R.anim.slide_up_bottom);
        BActivity.bottomBannerAdCount++;
        AdPriority adPriority = BActivity.adPriority;
        if (adPriority != null) {
            adPriority.recordBottomBannerAdDisplayCount(AdNetwork2.UNITY);
        }
    }

    @Override
    public final void onBannerShown(BannerView bannerAdView) {
    }
}
