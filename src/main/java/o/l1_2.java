package o;

/**
 * AppCompat's Toolbar.OnMenuItemClickListener under R8's name. R8 moved its one method out, so
 * app.ui.EventRouter, which implements it, owes it nothing.
 */
public interface l1_2 {
}
