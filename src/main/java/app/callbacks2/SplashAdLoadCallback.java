/*
 * Receives app open ad load results for SplashActivity: a failure moves on to the next ad network,
 * and a successful load marks the ad as loaded and shows it at once.
 */
package app.callbacks2;

import com.valdera.quizyshow.SplashActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.FullScreenAdCallback;

public final class SplashAdLoadCallback
    extends AppOpenAd.AppOpenAdLoadCallback {
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        int flags = SplashActivity.NO_FLAGS;
        error.getMessage();
        SplashActivity activity = this.activity;
        activity.appOpenAdListener = null;
        // Try the next ad network
        activity.loadAppOpenAd(++activity.networkIndex);
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        // Setting adLoaded stops the time-out step in SplashActivityRunnable from leaving the
        // splash screen.
        this.activity.adLoaded = true;
        // FullScreenAdCallback mode 13 receives the ad's full-screen events.
        ad.setFullScreenContentCallback(new FullScreenAdCallback(
            this, 13
        ));
        ad.show(this.activity);
    }
}
