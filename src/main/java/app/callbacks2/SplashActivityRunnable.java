/*
 * Runs one splash-screen step, chosen by mode, when posted: starting the app open ad or moving on,
 * playing the entry animations, handling the ad time-out, or going to the start screen.
 */
package app.callbacks2;

import com.valdera.quizyshow.R;
import com.valdera.quizyshow.SplashActivity;
import com.valdera.utils.AppUtils2;

public final class SplashActivityRunnable
    implements Runnable {

    public final int mode;
    public final SplashActivity activity;

    public SplashActivityRunnable(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // When the ad is enabled, the network index resets to 0 so that
                // SplashAdLoadCallback steps through the networks from the first one.
                if (activity.showAppOpenAd) {
                    activity.networkIndex = 0;
                    activity.loadAppOpenAd(0);
                } else activity.goToStartScreen();
                break;
            }
            case 1: {
                AppUtils2.animateViewById(activity, R.id.img_affirm_slide, R.anim.anim_fade_in);
                AppUtils2.animateViewById(activity, R.id.txt_affirm_slide, R.anim.slide_up);
                break;
            }
            case 2: {
                AppUtils2.animateViewById(activity, R.id.txt_author_signature, R.anim.anim_fade_in_slow);
                break;
            }
            case 3: {
                // Time-out: continue only if no app open ad has been loaded
                if (!activity.adLoaded) {
                    // Everything still queued on the main handler is removed before leaving, so no
                    // pending step runs afterwards.
                    activity.getMainHandler().removeCallbacksAndMessages(null);
                    activity.goToStartScreen();
                }
                break;
            }
            default: {
                int flags = SplashActivity.NO_FLAGS;
                activity.goToStartScreen();
                break;
            }
        }
    }
}
