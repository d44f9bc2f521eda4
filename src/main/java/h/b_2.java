package h;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * AppCompat's ActionBarDrawerToggle.Delegate under R8's names, as app.ui.EventRouter implements it
 * (the served appcompat's delegate is the same contract under its real names): b the action bar's
 * themed context, d whether navigation is visible, h the theme's up indicator, i and j set the
 * home button's description and indicator.
 */
public interface b_2 {
    Context b();

    boolean d();

    Drawable h();

    void i(int contentDescriptionRes);

    void j(Drawable upIndicator, int contentDescriptionRes);
}
