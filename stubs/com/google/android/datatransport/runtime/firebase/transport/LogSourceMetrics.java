package com.google.android.datatransport.runtime.firebase.transport;

import java.util.List;

/**
 * Stand-in for Google's datatransport LogSourceMetrics, not the real library: the dropped-event
 * counts of one log source.
 */
public class LogSourceMetrics {
    private final String logSource;
    private final List<LogEventDropped> logEventDropped;

    public LogSourceMetrics(String logSource, List<LogEventDropped> logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }
}
