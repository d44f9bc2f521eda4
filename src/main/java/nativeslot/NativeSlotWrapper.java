package nativeslot;

import android.view.View;
import android.view.ViewGroup;

import mediation.AdapterListener;

/**
 * A mediation adapter's AdMob native-style banner (an ad-SDK internal merged into the app's
 * callbacks). AdListenerProxy kind 4 forwards its events to listener and, when loading fails,
 * takes the ad view out of its container.
 */
public class NativeSlotWrapper {
    public AdapterListener listener;
    public State state;

    /** The ad view and the container it was put in. */
    public static class State {
        public ViewGroup container;
        public View adView;
    }
}
