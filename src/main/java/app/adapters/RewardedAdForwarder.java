package app.adapters;

import mediation.AdapterListener;

/**
 * A mediation adapter's AdMob rewarded ad (an ad-SDK internal merged into the app's callbacks);
 * FullScreenAdCallback kind 4 forwards the shown ad's events to listener.
 */
public class RewardedAdForwarder {
    public AdapterListener listener;
}
