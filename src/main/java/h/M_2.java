package h;

import android.view.View;

/**
 * AppCompat's WindowDecorActionBar under R8's name, as app.ui.EventRouter reads it: d is the action
 * bar's container view, whose parent is redrawn on every frame of its show/hide animation.
 */
public class M_2 {
    public View d;
}
