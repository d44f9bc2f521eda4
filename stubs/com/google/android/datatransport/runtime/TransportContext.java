package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

/**
 * Stand-in for Google's datatransport TransportContext, not the real library: the backend an
 * event goes to, its extras and its priority.
 */
public class TransportContext {
    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
