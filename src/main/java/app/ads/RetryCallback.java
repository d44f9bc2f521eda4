/*
 * A single-method retry hook, held by FeedAdapter in retryCallback.
 */
package app.ads;

public interface RetryCallback {
    void retry();
}
