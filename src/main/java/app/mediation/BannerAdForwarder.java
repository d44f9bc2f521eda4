package app.mediation;

import mediation.AdapterListener;

/**
 * A mediation adapter's full-screen AdMob ad (an ad-SDK internal merged into the app's
 * callbacks); FullScreenAdCallback kind 2 forwards the shown ad's events to listener.
 */
public class BannerAdForwarder {
    public AdapterListener listener;
}
