package app.callbacks2;

import databinding.ActivityMcqBinding;
import com.valdera.network.pojo.LoadState;
import com.valdera.quizyshow.McqActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public final class McqAdListener3 implements NativeAdListener {

    /**
     * Parent
     */
    public final McqActivity activity;

    /**
     * Constructor
     */
    public McqAdListener3(final McqActivity activity) {
        this.activity = activity;
    }

    /**
     * A null or invalidated ad counts as a failure: state becomes FAILED, handleAdFailure runs,
     * and the next load starts.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Results arriving after destroy are ignored, so no state or view is touched.
        if (this.activity.finishing) {
            return;
        }

        // Validate
        if (ad == null || ad.isAdInvalidated()) {
            // Update-load state
            this.activity.nativeAdState = LoadState.FAILED;

            // Notify
            this.activity.handleAdFailure();

            // Load new advert
            this.activity.loadNativeAd(++this.activity.nativeNetworkIndex);

            // Stop
            return;
        }

        // Update-load state
        this.activity.nativeAdState = LoadState.SUCCESS;
    }

    /**
     * nativeNetworkIndex is incremented before loadNativeAd receives it, so the first retry gets 1.
     * cardSix is cleared first so no stale ad view stays shown.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // The whole body is wrapped, so no Throwable escapes this ad SDK callback.
        try {
            if (this.activity.finishing) {
                return;
            }

            // Remove any previous view
            if (this.activity.binding != null) {
                ((ActivityMcqBinding) this.activity.binding).cardSix.removeAllViews();
            }

            // Update-load state
            this.activity.nativeAdState = LoadState.FAILED;

            // Notify
            this.activity.handleAdFailure();

            // Load new advert
            this.activity.loadNativeAd(++this.activity.nativeNetworkIndex);

        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onAdClicked(final Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

}
