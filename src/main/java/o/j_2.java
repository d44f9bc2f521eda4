package o;

/**
 * AppCompat's ActionMenuPresenter under R8's name, as app.ui.EventRouter asks it: m() is whether
 * the overflow menu is showing.
 */
public abstract class j_2 {
    public abstract boolean m();
}
