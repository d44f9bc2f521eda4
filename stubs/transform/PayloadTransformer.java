package transform;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a lambda class of Firebase Sessions that R8 merged with others (renamed
 * transform.PayloadTransformer; kind picks the lambda), not the real SDK: a datatransport
 * Transformer that turns an event payload into the bytes to upload. Only kind 7 is created, by the
 * sessions logger in app.ads.callbacks.AdEventHandler (target): the real one encodes the session
 * event as JSON with the SDK's generated encoder, for which Gson stands in here.
 */
public final class PayloadTransformer {
    // kind is always 7 here, and the encoding does not depend on the logger passed as target.
    public PayloadTransformer(Object target, int kind) {
    }

    public byte[] apply(Object payload) {
        return new Gson().toJson(payload).getBytes(StandardCharsets.UTF_8);
    }
}
