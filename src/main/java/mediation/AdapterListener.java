package mediation;

/**
 * Listener of an ad-SDK mediation adapter that loads AdMob ads for another network (an SDK
 * internal the shrinker merged into the app's ad callbacks). The adapter wrappers (AdSlotWrapper,
 * NativeSlotWrapper, InterstitialAdForwarder, InterstitialHolder, BannerAdForwarder,
 * RewardedAdForwarder) hold one and AdListenerProxy, InterstitialLoadCallback and
 * FullScreenAdCallback pass AdMob's events on to it, errors as code and message.
 */
public interface AdapterListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);

    void onAdFailedToShow(int code, String message);

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();

    void onAdImpression();
}
