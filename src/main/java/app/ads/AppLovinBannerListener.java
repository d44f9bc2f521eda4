/*
 * Receives AppLovin MAX banner events for three kinds of owner, picked by index: a list
 * BannerViewHolder, an McqListFragment or a PdfListFragment. On load it moves the owner's
 * MaxAdView into the owner's container and animates it for the fragments. It then updates the
 * static counters on BActivity and the AppLovin entry in BActivity.adPriority. Load failures and
 * display failures share one path: empty the container, destroy the owner's AppLovin view, then
 * ask the owner to load from its next network index. The index is kept in an owner field that the
 * pre-increment advances. The remaining events are ignored.
 */
package app.ads;

import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.valdera.quizyshow.R;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork2;
import com.valdera.utils.AppUtils2;
import app.binding.SwipeRecyclerBinding;
import app.mcq.ui.McqListFragment;
import app.mcq.ui.PdfListFragment;

public final class AppLovinBannerListener implements MaxAdViewAdListener {

    // 0: list view holder, 1: MCQ list fragment, anything else: PDF list fragment.
    public final int index;

    /**
     * Must be the type that index selects. Each branch casts it unchecked, and in the failure
     * handlers the cast sits outside the try, so a mismatch throws ClassCastException.
     */
    public final Object owner;

    public AppLovinBannerListener(Object owner, int index) {

        this.index = index;

        this.owner = owner;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        
        switch (index) {
        
            case 0 -> {
                
                BannerViewHolder holder = (BannerViewHolder) owner;
            
                // The list branch has no activity-state check. It needs only the holder's
                // container, whose layout must be a LinearLayout for the casts below, and the
                // holder's AppLovin view.
                if (holder.container != null && holder.appLovinView != null) {
        
                    ((LinearLayout) holder.container.layout).removeAllViews();
    
                    ((LinearLayout) holder.container.layout).addView(holder.appLovinView);
    
                    BActivity.pageMrAdCount++;
    
                    if (BActivity.adPriority != null) {
    
                        BActivity.adPriority.recordListMrAdDisplayCount(AdNetwork2.APPLOVIN);
                    }
                }
                
                // Runs after every load event, even when nothing was attached. The holder's load
                // methods then return early until container is set again.
                holder.container = null;
            }
            
            case 1 -> {
                
                McqListFragment fragment = (McqListFragment) owner;
            
                // Fragment branches need a non-null binding; its cardView serves as the ad
                // container.
                if (fragment.binding != null && fragment.appLovinBanner != null) {
    
                    ((SwipeRecyclerBinding) fragment.binding).cardView.removeAllViews();
    
                    ((SwipeRecyclerBinding) fragment.binding).cardView.addView(fragment.appLovinBanner);
    
                    AppUtils2.animateViewAndNotify(fragment.getContext(), ((SwipeRecyclerBinding) fragment.binding).cardView, R.anim.ad_anim_top_right);
    
                    BActivity.bottomBannerAdCount++;
    
                    if (BActivity.adPriority != null) {
    
                        // Both fragment slots record as a large banner, separate from the list
                        // MREC record kept for the holder.
                        BActivity.adPriority.recordLargeBannerAdDisplayCount(AdNetwork2.APPLOVIN);
                    }
                }
            }
            
            default -> {
                
                PdfListFragment fragment = (PdfListFragment) owner;
            
                if (fragment.binding != null && fragment.maxAdView != null) {
    
                    ((SwipeRecyclerBinding) fragment.binding).cardView.removeAllViews();
    
                    ((SwipeRecyclerBinding) fragment.binding).cardView.addView(fragment.maxAdView);
    
                    AppUtils2.animateViewAndNotify(fragment.getContext(), ((SwipeRecyclerBinding) fragment.binding).cardView, R.anim.ad_anim_top_right);
    
                    BActivity.bottomBannerAdCount++;
    
                    if (BActivity.adPriority != null) {
    
                        BActivity.adPriority.recordLargeBannerAdDisplayCount(AdNetwork2.APPLOVIN);
                    }
                }
            }
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    
        switch (index) {
        
            case 0 -> {
    
                BannerViewHolder holder = (BannerViewHolder) owner;
    
                error.getMessage();
    
                try {
    
                    if (holder.container != null) {
            
                        ((LinearLayout) holder.container.layout).removeAllViews();
                    }
        
                    // destroyAppLovinBanner detaches this listener before destroying the view, so
                    // the failed view sends no further events here.
                    holder.destroyAppLovinBanner();
        
                    // holder.loadNetworkAt stores the index it tries in failCount, so ++failCount
                    // resumes after the failed network. With failCount 0 the holder tries index 1.
                    holder.loadNetworkAt(++holder.failCount);
                }
                catch (Exception e) {
        
                
                }
            }
            
            case 1 -> {
                
                McqListFragment fragment = (McqListFragment) owner;
            
                error.getMessage();
    
                try {
    
                    if (fragment.binding != null) {
            
                        ((SwipeRecyclerBinding) fragment.binding).cardView.removeAllViews();
                    }
        
                    fragment.destroyAppLovinBanner();
        
                    // Advances the fragment's own adNetworkIndex, the same counter that the
                    // display-failure path advances.
                    fragment.loadLargeBannerFrom(++fragment.adNetworkIndex);
                }
                catch (Exception e) {
        
            
                }
            }
            
            default -> {
    
                PdfListFragment fragment = (PdfListFragment) owner;
    
                error.getMessage();
    
                try {
        
                    if (fragment.binding != null) {
            
                        ((SwipeRecyclerBinding) fragment.binding).cardView.removeAllViews();
                    }
        
                    fragment.destroyAppLovinBanner();
        
                    // The PDF fragment's fallback entry point is showBannerAt, driven by its own
                    // adNetworkIndex.
                    fragment.showBannerAt(++fragment.adNetworkIndex);
                }
                catch (Exception e) {
        
        
                }
            }
        }

    }

    /**
     * Click, display, hide, expand and collapse events need no handling here.
     */
    @Override
    public void onAdClicked(MaxAd ad) {
        
    }

    /**
     * A display failure is treated like a load failure: the same cleanup and the same next-index
     * fallback for each owner.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        
        switch (index) {
        
            case 0 -> {
    
                BannerViewHolder holder = (BannerViewHolder) owner;
    
                error.getMessage();
    
                try {
    
                    if (holder.container != null) {
            
                        ((LinearLayout) holder.container.layout).removeAllViews();
                    }
        
                    holder.destroyAppLovinBanner();
        
                    holder.loadNetworkAt(++holder.failCount);
                }
                catch (Exception e) {
        
        
                }
            }
            
            case 1 -> {
                
                McqListFragment fragment = (McqListFragment) owner;
            
                error.getMessage();
    
                try {
    
                    if (fragment.binding != null) {
            
                        ((SwipeRecyclerBinding) fragment.binding).cardView.removeAllViews();
                    }
        
                    fragment.destroyAppLovinBanner();
        
                    fragment.loadLargeBannerFrom(++fragment.adNetworkIndex);
                }
                catch (Exception e) {
        
        
                }
            }
            
            default -> {
    
                PdfListFragment fragment = (PdfListFragment) owner;
    
                error.getMessage();
    
                try {
        
                    if (fragment.binding != null) {
            
                        ((SwipeRecyclerBinding) fragment.binding).cardView.removeAllViews();
                    }
        
                    fragment.destroyAppLovinBanner();
        
                    fragment.showBannerAt(++fragment.adNetworkIndex);
                }
                catch (Exception e) {
        
        
                }
            }
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        
    }

}
