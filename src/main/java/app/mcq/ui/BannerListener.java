/*
 * Handles Unity banner events for a PdfListFragment. A loaded banner replaces whatever is in the
 * fragment's card view, slides up into place and is counted. A failed load clears the card,
 * destroys the Unity banner and asks the fragment to show the banner at the next network index.
 * Click, shown and left-application events do nothing.
 */
package app.mcq.ui;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.network.pojo.AdPriority;
import com.valdera.utils.AppUtils2;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

import app.binding.SwipeRecyclerBinding;
import binding.ActivityBinding;
import com.valdera.quizyshow.R;

public final class BannerListener implements BannerView.IListener {

    public final PdfListFragment fragment;

    public BannerListener(PdfListFragment pdfListFragment) {
        this.fragment = pdfListFragment;
    }

    @Override
    public final void onBannerClick(BannerView bannerView) {
    }

    @Override
    public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
        PdfListFragment pdfListFragment = this.fragment;
        // Any exception during this fallback is swallowed, so a failure leaves the card empty
        // instead of escaping the callback.
        try {
            ActivityBinding activityBinding = pdfListFragment.binding;
            if (activityBinding != null) {
                ((SwipeRecyclerBinding) activityBinding).cardView.removeAllViews();
            }
            // Runs before the index is advanced, so the next banner attempt starts only after the
            // Unity banner is torn down.
            pdfListFragment.destroyUnityBanner();
            // Passes the value returned by incrementAdNetworkIndex to the next network.
            pdfListFragment.showBannerAt(PdfListFragment.incrementAdNetworkIndex(pdfListFragment));
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onBannerLeftApplication(BannerView bannerView) {
    }

    @Override
    public final void onBannerLoaded(BannerView bannerView) {
        PdfListFragment pdfListFragment = this.fragment;
        ActivityBinding activityBinding = pdfListFragment.binding;
        // Needs both a live binding and a view. If the fragment's binding has been cleared, the
        // loaded banner is dropped and nothing is counted.
        if (activityBinding != null && bannerView != null) {
            ((SwipeRecyclerBinding) activityBinding).cardView.removeAllViews();
            ((SwipeRecyclerBinding) pdfListFragment.binding).cardView.addView(bannerView);
            AppUtils2.animateViewAndNotify(pdfListFragment.getContext(), ((SwipeRecyclerBinding) pdfListFragment.binding).cardView, R.anim.anim_slide_up_enter);
            // The global bottom-banner counter rises only once the view is attached. The Unity
            // large-banner count rises too, but only when a priority tracker exists.
            BActivity.bottomBannerAdCount++;
            AdPriority adPriority = BActivity.adPriority;
            if (adPriority != null) {
                adPriority.recordLargeBannerAdDisplayCount(AdNetwork2.UNITY);
            }
        }
    }

    @Override
    public final void onBannerShown(BannerView bannerView) {
    }
}
