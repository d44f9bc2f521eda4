package S;

import android.view.MenuItem;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * androidx.core's MenuHostHelper (core 1.7; the served core 1.5 and appcompat 1.3 have none), under
 * the member names app.ui.EventRouter uses: b lists the menu providers, a offers a chosen item to
 * each in turn until one handles it.
 */
public class MenuHostHelper {
    public final CopyOnWriteArrayList<q_2> b = new CopyOnWriteArrayList<>();

    public boolean a(MenuItem item) {
        for (q_2 provider : b) {
            if (provider.onMenuItemSelected(item)) {
                return true;
            }
        }
        return false;
    }
}
