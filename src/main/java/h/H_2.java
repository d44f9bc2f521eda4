package h;

import android.view.Window;

/**
 * AppCompat's ToolbarActionBar under R8's name, as app.ui.EventRouter reads it: b holds the window
 * callback (a) that a toolbar menu item is passed to.
 */
public class H_2 {
    public WindowCallbackHolder b;

    /** Holds the window's callback. */
    public static class WindowCallbackHolder {
        public Window.Callback a;
    }
}
