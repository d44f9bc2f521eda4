package transport;

/**
 * Stand-in for Google's datatransport Encoding under an R8 name (renamed transport.JsonEncoder),
 * not the real library: the name of the format a transport's payloads are encoded in ("json" for
 * the sessions logger in app.ads.callbacks.AdEventHandler).
 */
public final class JsonEncoder {
    private final String name;

    public JsonEncoder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
