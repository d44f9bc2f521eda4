/*
 * Places a loaded Unity banner in McqListFragment's large-banner card, or on failure clears the
 * card and hands the choice of the next network back to the fragment.
 */
package app.mcq.ui;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils2;

/**
 * Unity callbacks of McqListFragment's large banner. A failure releases the banner and tries the
 * next network of the large-banner list; a loaded banner takes the card and is counted.
 */
public final class UnityBannerListener implements BannerView.IListener {
    public final McqListFragment fragment;

    public UnityBannerListener(McqListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        // With no binding, the banner is neither added nor counted.
        if (fragment.binding == null || bannerView == null) return;
        // Clearing the card first leaves this banner as its only child.
        fragment.binding.cardView.removeAllViews();
        fragment.binding.cardView.addView(bannerView);
        AppUtils2.animateViewAndNotify(fragment.getContext(), fragment.binding.cardView, R.anim.anim_slide_up_enter);
        BActivity.bottomBannerAdCount++;
        // The display is recorded for the Unity network only while an ad priority is set.
        if (BActivity.adPriority != null) {
            BActivity.adPriority.recordLargeBannerAdDisplayCount(AdNetwork2.UNITY);
        }
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
        // Any exception from the teardown or the next load is dropped, so the card may stay empty.
        try {
            if (fragment.binding != null) fragment.binding.cardView.removeAllViews();
            fragment.destroyUnityBanner();
            // The index returned by onAdIndexIncrement picks the network that loadLargeBannerFrom
            // tries next.
            fragment.loadLargeBannerFrom(McqListFragment.onAdIndexIncrement(fragment));
        } catch (Exception ignored) {
        }
    }

    /**
     * Clicks, leaving the app and shown events change nothing here.
     */
    @Override
    public void onBannerClick(BannerView bannerView) {
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {
    }

    @Override
    public void onBannerShown(BannerView bannerView) {
    }
}
