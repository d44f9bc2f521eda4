package h;

import android.graphics.drawable.Drawable;

/**
 * AppCompat's ActionBar under R8's names, as app.ui.EventRouter reads it: d() the display
 * options, o sets the home button's description, p its up indicator.
 */
public abstract class a_2 {
    public abstract int d();

    public abstract void o(int contentDescriptionRes);

    public abstract void p(Drawable indicator);
}
