/*
 * Reports the device's connection state to NetworkMonitor's listener on each connectivity
 * broadcast. It reads the state from the monitor's ConnectivityManager rather than from the
 * intent.
 */
package connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import androidx.core.util.Consumer;

/**
 * NetworkMonitor's connectivity broadcast receiver, used below API 24.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final NetworkMonitor monitor;
    public final Consumer<Boolean> listener;

    public ConnectivityReceiver(NetworkMonitor monitor, Consumer<Boolean> listener) {
        this.monitor = monitor;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context context, Intent intent) {
        if (!monitor.monitoring) return;
        NetworkInfo network = monitor.connectivityManager.getActiveNetworkInfo();
        // Both a null active network (none at all) and a network that exists but is not yet
        // connected report false.
        listener.accept(network != null && network.isConnected());
    }
}
