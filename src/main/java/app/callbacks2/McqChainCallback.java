package app.callbacks2;

import com.valdera.quizyshow.McqActivity;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * The second step of a McqActivity load, after the callback given as target. Kind 7 follows
 * McqProgressCallback 6: the question list read again from tbl_mcq, shown at the stored position.
 */
public final class McqChainCallback extends DisposableSingleObserver {
    public final Object target;
    public final int kind;

    public McqChainCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private McqActivity activity() {
        return ((McqProgressCallback) target).activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity().showError(null, throwable);
    }

    @Override
    public void onSuccess(Object object) {
        McqActivity activity = activity();
        activity.showMcqAt(activity.mcqPosition, false);
    }
}
