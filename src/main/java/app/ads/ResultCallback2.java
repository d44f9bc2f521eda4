/*
 * Callback contract that delivers a single result to its implementer as an untyped Object.
 */
package app.ads;

public interface ResultCallback2 {
    void onResult(Object obj);
}
