package h;

import android.content.Context;

/**
 * AppCompat's AppCompatDelegateImpl under R8's name (package-private in the served appcompat), as
 * app.ui.EventRouter's drawer-toggle delegate and app.callbacks.StartupRunner read it: A() the
 * action bar's themed context, E() sets up the window's action bar, o_3 that action bar (null when
 * there is none), k the delegate's context.
 */
public abstract class z_2 extends m_2 {
    public a_2 o_3;
    public Context k;

    public abstract Context A();

    public abstract void E();
}
