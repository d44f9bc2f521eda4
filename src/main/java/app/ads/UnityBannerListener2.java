/*
 * Handles Unity banner events for a BActivity's page MREC slot. On load it attaches the view
 * passed to the callback to pageMrContainer and animates it. It then updates a static BActivity
 * counter and the Unity page-MR record. On failure it clears the container, has the activity
 * destroy its Unity view, and advances pageMrNetworkIndex to try the next network. Both paths do
 * nothing once the activity is finishing.
 */
package app.ads;

import com.valdera.quizyshow.R;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.utils.AppUtils2;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class UnityBannerListener2 implements BannerView.IListener {

    public final BActivity activity;

    public UnityBannerListener2(BActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {

        if (!activity.finishing) {

            // The view comes from the callback argument, not an activity field, so only the
            // container has to exist.
            if (activity.pageMrContainer != null && bannerView != null) {

                activity.pageMrContainer.removeAllViews();

                activity.pageMrContainer.addView(bannerView);

                AppUtils2.animateViewAndNotify(activity, activity.pageMrContainer, R.anim.ad_anim_top_right);

                BActivity.bottomBannerAdCount++;

                if (BActivity.adPriority != null) {

                    BActivity.adPriority.recordPageMrAdDisplayCount(AdNetwork2.UNITY);
                }
            }
        }
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {

        try {

            if (!activity.finishing) {

                if (activity.pageMrContainer != null) {

                    activity.pageMrContainer.removeAllViews();
                }

                activity.destroyUnityPageMrAd();

                // The pre-increment stores the advanced index on the activity before loading: an
                // index of 0 becomes 1.
                activity.loadPageMrNetwork(++activity.pageMrNetworkIndex);
            }
        }
        catch (Exception ignored) {


        }
    }

    @Override
    public void onBannerClick(BannerView bannerView) {

    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {

    }

    @Override
    public void onBannerShown(BannerView view) {
        
    }
}
