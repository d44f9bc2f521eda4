package com.google.android.datatransport.runtime.firebase.transport;

import java.util.List;

/**
 * Stand-in for Google's datatransport ClientMetrics, not the real library: the health report of
 * the event store (its time window, the dropped events per log source, global metrics and the
 * app's namespace), built by the glue class messaging.ClientMetricsBuilder.
 */
public class ClientMetrics {
    private final Object window;
    private final List<LogSourceMetrics> logSourceMetrics;
    private final Object globalMetrics;
    private final String appNamespace;

    public ClientMetrics(Object window, List<LogSourceMetrics> logSourceMetrics, Object globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
