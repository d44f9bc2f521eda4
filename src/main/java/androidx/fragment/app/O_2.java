package androidx.fragment.app;

import android.view.MenuItem;

import S.q_2;
import n.m_2;

/**
 * The fragment manager's MenuProvider under R8's name: a is the fragment manager, which prepares
 * its fragments' options menu (s) and offers them a chosen item.
 */
public class O_2 implements q_2 {
    public final MenuPreparer a;

    public O_2(MenuPreparer fragmentManager) {
        this.a = fragmentManager;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return a.dispatchOptionsItemSelected(item);
    }

    /** The fragment manager's side of the menu. */
    public interface MenuPreparer {
        void s(m_2 menu);

        boolean dispatchOptionsItemSelected(MenuItem item);
    }
}
