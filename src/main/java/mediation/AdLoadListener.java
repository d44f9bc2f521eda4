package mediation;

/**
 * Optional second listener of the interstitial adapter wrappers, told once the AdMob interstitial
 * is stored and ready to show.
 */
public interface AdLoadListener {
    void onAdLoaded();
}
