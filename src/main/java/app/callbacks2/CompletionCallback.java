/*
 * Observes a completable source and ignores both outcomes: whatever the kind value, onError and
 * onComplete return at once without touching any state.
 */
package app.callbacks2;

import io.reactivex.observers.DisposableCompletableObserver;

public final class CompletionCallback extends DisposableCompletableObserver {
    /**
     * Chosen at construction to pick a branch in both callbacks; values 0 to 3 and any other value
     * all end the same way.
     */
    public final int kind;

    @Override
    public void onError(Throwable e) {
        switch (kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }

    @Override
    public void onComplete() {
        switch (kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }

    private void reportFailure(Throwable e) {
    }

    private void logFailure(Throwable e) {
    }

    private void resetState() {
    }

    private void clearState() {
    }

    public CompletionCallback(int kind) {
        super();
        this.kind = kind;
    }
}
