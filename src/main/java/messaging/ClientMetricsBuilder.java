package messaging;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;

import java.util.List;

/**
 * datatransport's ClientMetrics builder, which R8 merged with other small classes (kind and flag
 * are the merged constructor's arguments). The event store code in
 * app.firebase.installation.DispatchingCallback and callbacks.StoreCallback fills it in.
 */
public class ClientMetricsBuilder {
    public final int kind;
    public final boolean flag;
    public Object window;
    public List<LogSourceMetrics> logSourceMetrics;
    public Object globalMetrics;
    public String appNamespace;

    public ClientMetricsBuilder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public ClientMetrics build() {
        return new ClientMetrics(window, logSourceMetrics, globalMetrics, appNamespace);
    }
}
