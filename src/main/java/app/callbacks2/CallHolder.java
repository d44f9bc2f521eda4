/*
 * Keeps one OkHttp RealCall, fixed at construction, so it can be passed along as a single object.
 */
package app.callbacks2;

import okhttp3.internal.connection.RealCall;

public final class CallHolder {

    public final RealCall call;

    public CallHolder(RealCall call) {
        this.call = call;
    }
}
