package S;

import android.view.MenuItem;

/**
 * androidx.core's MenuProvider under R8's name, as MenuHostHelper offers it a chosen menu item;
 * the one app.ui.EventRouter walks is the fragment manager's (androidx.fragment.app.O_2).
 */
public interface q_2 {
    boolean onMenuItemSelected(MenuItem item);
}
