/*
 * Runnable that, in every mode, resets the start button on the owning ExamConfigCallback's
 * activity and then passes the stored ApiResponse to BActivity.handleStatusResult on that
 * activity.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;

public final class ExamConfigRunnable implements Runnable {
    public final int mode;
    public final ExamConfigCallback owner;
    public final ApiResponse response;

    public ExamConfigRunnable(final ExamConfigCallback owner, final ApiResponse response, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        // Both branches run the same two steps in the same order, so the value of mode does not
        // change what happens.
        switch (mode) {
            case 0:
                owner.activity.resetStartButton();
                BActivity.handleStatusResult(owner.activity, response);
                break;
            default:
                owner.activity.resetStartButton();
                BActivity.handleStatusResult(owner.activity, response);
                break;
        }
    }
}
