/*
 * Holds one ad slot in a RecyclerView list and loads an MREC-sized banner into it from
 * BActivity.adPriority's list-MREC network list. loadNetworkAt walks that list from a given index,
 * skipping entries that cannot show or have reached their cap, and calls the matching loader. Each
 * loader replaces any earlier view of its network and attaches a listener given this holder.
 * AppLovinBannerListener, for example, places the ad into container on success and calls
 * loadNetworkAt with ++failCount on failure. Every loader returns early unless container has been
 * set first.
 */
package app.ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.valdera.quizyshow.R;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.AdNetwork;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.inmobi.ads.InMobiBanner;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.services.banners.BannerView;
import com.vungle.ads.VungleAdSize;
import com.vungle.ads.VungleBannerView;

import java.util.List;

import app.ui.EventRouter;
import app.ui.MelveLixListener;
import views.AdContainer;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Index of the network currently being tried. loadNetworkAt writes it, and failure handlers
     * pre-increment it to fall back.
     */
    public int failCount;

    /**
     * Slot the ad is placed into. Loaders do nothing while it is null, and AppLovinBannerListener
     * clears it after a load.
     */
    public AdContainer container;

    /**
     * One view field per network; each loader destroys and nulls its own field before creating a
     * new view.
     */
    public InMobiBanner inMobiView;

    public AdView adMobView;
    public MaxAdView appLovinView;
    public com.facebook.ads.AdView facebookView;
    public BannerView unityView;
    public VungleBannerView vungleView;
    public LevelPlayBannerAdView melveLixView;

    /**
     * Kept so destroyFacebookBanner can drop the listener together with the view.
     */
    public FacebookAdListener facebookListener;

    public BannerViewHolder(View v) {
        super(v);
    }

    /**
     * Pre-increments and returns the holder's failCount: with failCount 2 it stores and returns 3.
     */
    public static int incrementFailCount(BannerViewHolder holder) {

        return ++holder.failCount;
    }
    
    public void destroyInMobiBanner() {
        
        if (inMobiView != null) {
    
            inMobiView.destroy();
    
            inMobiView = null;
        }
    }

    public void destroyAppLovinBanner() {

        if (appLovinView != null) {

            // The listener is detached before destroy so AppLovinBannerListener, whose failure
            // path loads the next network, gets no more events from this view.
            appLovinView.setListener(null);

            appLovinView.destroy();

            appLovinView = null;
        }
    }

    public void destroyFacebookBanner() {

        if (facebookView != null) {

            facebookView.destroy();

            facebookView = null;
        }

        // The listener is cleared even when there was no view to destroy.
        facebookListener = null;
    }

    public void destroyVungleBanner() {
        
        if (vungleView != null) {
    
            vungleView.setAdListener(null);
    
            // Vungle views are released with finishAd after their listener is removed.
            vungleView.finishAd();
    
            vungleView = null;
        }
    }
    
    // Loads the list MREC from the network at the given priority index, moving on to the next one when it can't be used.
    public void loadNetworkAt(int index) {
        
        
        // With no priority list, no network list, or an index at or past the end of the list,
        // nothing loads; the end of the list is where the fallback chain stops.
        if (BActivity.adPriority == null) {

            return;
        }

        List<AdNetwork> networks = BActivity.adPriority.getListMrNetworkList();

        if (networks == null) {

            return;
        }

        if (index >= networks.size()) {

            return;
        }

        try {

            // Storing the index lets listener failure paths resume from here with ++failCount.
            failCount = index;

            // A negative index makes get throw; the Throwable catch below swallows it and nothing
            // loads.
            AdNetwork network = networks.get(failCount);

            // A null entry or a null type ends the chain here rather than moving on to the next
            // index.
            if (network == null || network.getType() == null) {

                return;
            }

            // Example: with three networks and canShowAd false at index 0, this calls
            // loadNetworkAt(1), which overwrites failCount with 1 and tries again.
            if (!network.canShowAd()) {

                loadNetworkAt(++failCount);

                return;
            }

            switch (network.getType()) {

                case ADMOB -> {

                    // Every network type uses the same gate. No user profile, or a display count
                    // at or above the max count, skips to the next index: count 5 with max 5
                    // skips, count 4 loads.
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount()) {

                        loadNetworkAt(++failCount);
                    }

                    else {

                        loadAdMobBanner(network.getAdUnitId());
                    }
                }

                case FAN -> {

                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount()) {

                        loadNetworkAt(++failCount);
                    }

                    else {

                        loadFacebookBanner(network.getAdUnitId());
                    }
                }

                case UNITY -> {

                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount()) {

                        loadNetworkAt(++failCount);
                    }

                    else {

                        loadUnityBanner(network.getAdUnitId());
                    }
                }

                case APPLOVIN -> {

                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount()) {

                        loadNetworkAt(++failCount);
                    }

                    else {

                        loadAppLovinBanner(network.getAdUnitId());
                    }
                }
                
                case VUNGLE -> {
                    
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount()) {
                        
                        loadNetworkAt(++failCount);
                    }

                    else {
                        
                        loadVungleBanner(network.getAdUnitId());
                    }
                }
                
                case INMOBI -> {
    
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount()) {
        
                        loadNetworkAt(++failCount);
                    }
                    else {
            
                        loadInMobiBanner(network.getAdUnitId());
                    }
                }
                
                case MELVELIX -> {
    
                    if (BActivity.userProfile == null || network.getAdDisplayCount() >= network.getMaxAdCount()) {
        
                        loadNetworkAt(++failCount);
                    }
                    else {
            
                        loadMelveLixBanner(network.getAdUnitId());
                    }
                }
                
                // Types without a loader are skipped the same way.
                default -> loadNetworkAt(++failCount);
            }
        }
        catch (Throwable ignored) {


        }
    }
    
    public void loadAdMobBanner(String adUnitId) {
    
        // A holder without a container creates no view, so no listener fires and the chain stops
        // here.
        if (container == null) {
        
            return;
        }
    
        try {
        
            if (adMobView != null) {
            
                adMobView.destroy();
            
                adMobView = null;
            }
        
            adMobView = new AdView(itemView.getContext());
        
            adMobView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
        
            // A blank unit id falls back to an id from string resources; every loader follows the
            // same pattern with its own resource.
            adMobView.setAdUnitId(AppUtils.isAnyBlank(adUnitId) ? itemView.getContext().getString(R.string.admob_mrec_ad_unit_id) : adUnitId);
        
            adMobView.setAdListener(new AdListenerProxy(this, 0));
        
            adMobView.loadAd(App.getInstance().getAdRequest());
        }
        catch (Exception ignored) {


        }
    }

    public void loadAppLovinBanner(String adUnitId) {

        if (container == null) {

            return;
        }

        try {

            destroyAppLovinBanner();

            appLovinView = new MaxAdView(AppUtils.isAnyBlank(adUnitId) ? itemView.getContext().getString(R.string.applovin_page_mr_banner) : adUnitId, MaxAdFormat.MREC);

            appLovinView.setLayoutParams(
                    AppUtils2.getMrecLayoutParams(itemView.getContext())
            );

            // Index 0 makes AppLovinBannerListener treat this holder as its owner.
            appLovinView.setListener(new AppLovinBannerListener(this, 0));

            appLovinView.loadAd();
        }

        catch (Exception ignored) {


        }
    }

    public void loadFacebookBanner(String adUnitId) {

        if (container == null) {

            return;
        }

        try {

            destroyFacebookBanner();

            facebookView = new com.facebook.ads.AdView(itemView.getContext(), AppUtils.isAnyBlank(adUnitId) ? itemView.getContext().getString(R.string.fan_page_mr_ad_unit_id) : adUnitId, AdSize.RECTANGLE_HEIGHT_250);

            facebookListener = new FacebookAdListener(this, 0);

            facebookView.loadAd(facebookView.buildLoadAdConfig().withAdListener(facebookListener).build());
        }

        catch (Exception ignored) {


        }
    }

    public void loadUnityBanner(String adUnitId) {

        if (container == null) {

            return;
        }

        try {

            if (unityView != null) {

                unityView.setListener(null);

                unityView.destroy();

                unityView = null;
            }

            // The item's context must be a BActivity; otherwise the cast throws, the catch
            // swallows it and the slot stays empty.
            unityView = new BannerView((BActivity) itemView.getContext(), AppUtils.isAnyBlank(adUnitId) ? itemView.getContext().getString(R.string.unity_page_mr_placement_id) : adUnitId, AppConstants.bannerSize);

            unityView.setListener(new UnityBannerListener(this));

            unityView.load();
        }

        catch (Exception ignored) {


        }
    }
    
    public void loadVungleBanner(String adUnitId) {
    
        if (container == null) {
        
            return;
        }
    
        try {
        
            destroyVungleBanner();
        
            vungleView = new VungleBannerView(itemView.getContext(), AppUtils.isAnyBlank(adUnitId) ? itemView.getContext().getString(R.string.vungle_banner_ad_unit_id) : adUnitId, VungleAdSize.MREC);
        
            vungleView.setAdListener(new MelveLixListener(this, 4));
        
            vungleView.load(null);
        }
    
        catch (Exception ignored) {
    
        
        }
    }
    
    public void loadInMobiBanner(String adUnitId) {
        
        if (container == null) {
            
            return;
        }
        
        try {
            
            destroyInMobiBanner();
            
            // InMobi takes a numeric placement id, so both the resource fallback and the given id
            // go through AppUtils.parseLongOrZero.
            inMobiView = new InMobiBanner(
                itemView.getContext(),
                AppUtils.isAnyBlank(adUnitId) ? AppUtils.parseLongOrZero(itemView.getContext().getString(R.string.inmobi_page_mr_placement_id)) : AppUtils.parseLongOrZero(adUnitId)
            );
            
            inMobiView.setLayoutParams(
                AppUtils2.getMrecLayoutParams(itemView.getContext())
            );
            
            inMobiView.setListener(new InMobiBannerListener(this, 0));
            
            inMobiView.load();
        }
        catch (Exception ignored) {


        }
    }
    
    public void loadMelveLixBanner(String adUnitId) {
    
        if (container == null) {
        
            return;
        }
    
        try {
        
            if (melveLixView != null) {
            
                melveLixView.setBannerListener(null);
            
                melveLixView.destroy();
            
                melveLixView = null;
            }
        
            melveLixView = new LevelPlayBannerAdView(itemView.getContext(), AppUtils.isAnyBlank(adUnitId) ? itemView.getContext().getString(R.string.melvelix_page_mr_ad_unit_id) : adUnitId);
        
            melveLixView.setAdSize(LevelPlayAdSize.MEDIUM_RECTANGLE);
        
            melveLixView.setBannerListener(new EventRouter(this, 6));
        
            melveLixView.loadAd();
        }
        catch (Exception ignored) {
    
        
        }
    }
}
