package app.ads;

import android.view.ViewGroup;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils2;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

/**
 * Shows Unity banners in the top banner slot and moves to the next top banner network on failure.
 */
public final class UnityBannerListener3 implements BannerView.IListener {

    public final BActivity activity;

    public UnityBannerListener3(BActivity activity) {
        this.activity = activity;
    }

    /**
     * When the banner has successfully loaded, it is shown in the top banner container.
     *
     * @param banner The loaded banner
     */
    @Override
    public void onBannerLoaded(BannerView banner) {
        if (!activity.finishing) {
            ViewGroup container = activity.topBannerContainer;
            // The banner handed to the callback is the one added, so only the container needs a
            // null check.
            if (container != null) {
                container.removeAllViews();
                activity.topBannerContainer.addView(banner);
                AppUtils2.animateViewAndNotify(activity, activity.topBannerContainer,
                        R.anim.screen_fade_in_a);
                BActivity.bottomBannerAdCount++;

                AdPriority adPriority = BActivity.adPriority;
                if (adPriority != null) {
                    adPriority.recordTopBannerAdDisplayCount(AdNetwork2.UNITY);
                }
            }
        }
    }

    /**
     * When the banner click is detected.
     *
     * @param banner The banner which was clicked.
     */
    @Override
    public void onBannerClick(BannerView banner) {
    }

    /**
     * When the banner has failed to load.
     *
     * @param banner The banner which failed to load.
     * @param error  The error returned by the Banner.
     */
    @Override
    public void onBannerFailedToLoad(BannerView banner, BannerErrorInfo error) {
        try {
            // Here the container is cleared before the destroyed check. Views are removed even
            // after destroy, but the fallback load is skipped.
            ViewGroup container = activity.topBannerContainer;
            if (container != null)
                container.removeAllViews();

            if (activity.finishing)
                return;

            activity.destroyUnityTopBanner();
            // The index is incremented before the call, so index 1 requests network 2.
            activity.loadTopBannerNetwork(++activity.topBannerNetworkIndex);
        } catch (Exception ignored) {
        }
    }

    /**
     * When the banner has left the application.
     *
     * @param banner The banner that was tapped.
     */
    @Override
    public void onBannerLeftApplication(BannerView banner) {
    }

    /**
     * When the banner has shown
     *
     * @param bannerView The banner that was shown
     */
    @Override
    public void onBannerShown(BannerView bannerView) {
    }
}
