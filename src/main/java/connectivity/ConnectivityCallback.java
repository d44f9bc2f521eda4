package connectivity;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.core.util.Consumer;

/**
 * NetworkMonitor's default network callback (API 24 and later). Reports are dropped once the
 * monitor has stopped, since a late callback can still arrive after onDestroy.
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;
    public final Consumer<Boolean> listener;

    public ConnectivityCallback(NetworkMonitor monitor, Consumer<Boolean> listener) {
        this.monitor = monitor;
        this.listener = listener;
    }

    @Override
    public void onAvailable(Network network) {
        if (monitor.monitoring) listener.accept(true);
    }

    @Override
    public void onLost(Network network) {
        if (monitor.monitoring) listener.accept(false);
    }
}
