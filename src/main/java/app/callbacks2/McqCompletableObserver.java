package app.callbacks2;

import io.reactivex.observers.DisposableCompletableObserver;

/**
 * Result of McqActivityAction's background work (kind 1, the reset: the subject's questions were
 * deleted by McqTaskAction 25).
 */
public final class McqCompletableObserver extends DisposableCompletableObserver {
    public final McqActivityAction action;
    public final int kind;

    public McqCompletableObserver(McqActivityAction action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        action.activity.onActionComplete();
    }

    /**
     * The rows are left as they were; the error is shown and the reload that prepareReset left in
     * pendingTask brings the quiz back on retry.
     */
    @Override
    public void onError(Throwable throwable) {
        action.activity.handleLoadError(null, throwable);
    }
}
