package b1;

import android.view.MenuItem;

import n.m_2;

/**
 * The toolbar's menu-builder callback under R8's name, as app.ui.EventRouter forwards chosen items
 * and menu mode changes to it.
 */
public interface f_2 {
    boolean a(m_2 menu, MenuItem item);

    void q(m_2 menu);
}
