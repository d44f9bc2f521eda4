package n;

import android.view.MenuItem;

/**
 * AppCompat's MenuBuilder.Callback under R8's names: a is called when a menu item is chosen (true
 * when it was handled), q when the menu's mode changes.
 */
public interface k_2 {
    boolean a(m_2 menu, MenuItem item);

    void q(m_2 menu);
}
