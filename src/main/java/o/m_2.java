package o;

/**
 * AppCompat's ActionMenuView.OnMenuItemClickListener under R8's name (its method moved out by R8).
 * app.ui.h_2, the toolbar's listener, implements it.
 */
public interface m_2 {
}
