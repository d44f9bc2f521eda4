package b1;

import n.m_2;

/**
 * The toolbar's menu-builder callback under R8's name, as app.ui.EventRouter forwards menu mode
 * changes to it.
 */
public interface f_2 {
    void q(m_2 menu);
}
