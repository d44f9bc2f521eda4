package adslot;

import android.view.View;
import android.view.ViewGroup;

import mediation.AdapterListener;

/**
 * A mediation adapter's AdMob banner (an ad-SDK internal merged into the app's callbacks).
 * AdListenerProxy kind 1 forwards the banner's events to listener and, when loading fails,
 * takes the banner view out of its container.
 */
public class AdSlotWrapper {
    public AdapterListener listener;
    public State state;

    /** The banner view and the container it was put in. */
    public static class State {
        public ViewGroup container;
        public View adView;
    }
}
