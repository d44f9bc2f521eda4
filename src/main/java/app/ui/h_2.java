package app.ui;

import o.m_2;

/**
 * The toolbar's own menu-item listener under R8's name: b is the Toolbar whose menu was clicked
 * (see app.ui.EventRouter kind 8).
 */
public class h_2 implements m_2 {
    public final Object b;

    public h_2(Object toolbar) {
        this.b = toolbar;
    }
}
