package transport;

import com.google.android.datatransport.Priority;

/**
 * Stand-in for Google's datatransport Event (its AutoValue class) under an R8 name (renamed
 * transport.SessionCallback), not the real library: one payload to send, with its priority and
 * product data. The sessions logger in app.ads.callbacks.AdEventHandler builds one per session
 * event, with DEFAULT priority and no product data, which nothing here reads.
 */
public final class SessionCallback {
    private final Object payload;
    private final Priority priority;

    public SessionCallback(Object payload, Priority priority, Object productData) {
        this.payload = payload;
        this.priority = priority;
    }

    public Object getPayload() {
        return payload;
    }

    public Priority getPriority() {
        return priority;
    }
}
