package app.mediation;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import mediation.AdLoadListener;
import mediation.AdapterListener;

/**
 * A mediation adapter's AdMob interstitial request (an ad-SDK internal merged into the app's
 * callbacks). InterstitialLoadCallback kind 1 stores the loaded ad in adHolder and attaches
 * contentCallback; FullScreenAdCallback kind 1 forwards the shown ad's events to listener.
 */
public class InterstitialAdForwarder {
    public AdapterListener listener;
    public FullScreenContentCallback contentCallback;
    public AdHolder adHolder;
    public AdLoadListener loadListener;

    /** Keeps the loaded interstitial until the adapter shows it. */
    public static class AdHolder {
        public InterstitialAd interstitialAd;
    }
}
