package startup;

import androidx.core.util.Consumer;

import com.valdera.comp.BActivity;
import com.valdera.quizyshow.MainActivity;

/**
 * Connection reports for MainActivity's network monitor (kind 1, the only one created). The
 * screens keep the connection state in BActivity.isOnline, which gates refreshes and ads.
 */
public final class StartupCallback implements Consumer<Boolean> {
    public final MainActivity activity;
    public final int kind;

    public StartupCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Boolean online) {
        BActivity.isOnline = online;
    }
}
