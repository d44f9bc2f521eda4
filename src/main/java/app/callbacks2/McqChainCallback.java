package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.McqActivity;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * The second step of a McqActivity load, after the callback given as target. Kind 6 follows
 * McqCallback 0: the get-mcq reply for the questions not held yet, stored and shown as
 * McqProgressCallback 5 does. Kind 7 follows McqProgressCallback 6: the question list read again
 * from tbl_mcq, shown at the stored position.
 */
public final class McqChainCallback extends DisposableSingleObserver {
    public final Object target;
    public final int kind;

    public McqChainCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private McqActivity activity() {
        return kind == 6 ? ((McqCallback) target).activity : ((McqProgressCallback) target).activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity().showError(null, throwable);
    }

    @Override
    public void onSuccess(Object object) {
        McqActivity activity = activity();
        switch (kind) {
            case 6:
                ApiResponse response = (ApiResponse) object;
                if (response.getStatus()) {
                    // The search that asked for these questions is done, so it is not repeated.
                    activity.searchKeyword = null;
                    activity.pendingId = null;
                    activity.totalCount = response.getTotalCount();
                    McqActivity.populateMcqs(activity, response.getContent().getMcqList());
                } else {
                    activity.showMcqAt(activity.mcqPosition, false);
                    BActivity.handleStatusResult(activity, response);
                }
                return;
            default:
                activity.showMcqAt(activity.mcqPosition, false);
        }
    }
}
