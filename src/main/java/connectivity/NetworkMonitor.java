package connectivity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.core.util.Consumer;

/**
 * Watches the device's connection for MainActivity, which starts it in onCreate and stops it in
 * onDestroy by reading these fields. From API 24 the default network callback is used; earlier
 * levels listen for the connectivity broadcast.
 */
public final class NetworkMonitor {
    public final Context context;
    public final ConnectivityManager connectivityManager;
    public ConnectivityCallback callback;
    public ConnectivityReceiver receiver;
    public boolean monitoring;

    public NetworkMonitor(Context context) {
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The listener hears true when a network becomes available and false when it is lost.
     */
    @SuppressWarnings("deprecation")
    public void register(Consumer<Boolean> listener) {
        monitoring = true;
        if (Build.VERSION.SDK_INT >= 24) {
            callback = new ConnectivityCallback(this, listener);
            connectivityManager.registerDefaultNetworkCallback(callback);
        } else {
            receiver = new ConnectivityReceiver(this, listener);
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }
}
