/*
 * Callback contract with two notifications that take no arguments, onFinished and onReset.
 */
package app.ads;

public interface DualCallback {
    void onFinished();

    void onReset();
}
