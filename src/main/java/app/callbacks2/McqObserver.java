/*
 * Completion handler for McqActivity tasks, and caseIndex picks what runs next. Case 0 reloads the
 * current question or finishes, case 1 hands currentMcq to onMcqReady and clears pending data, and
 * case 2 resets answers. Every other value moves to the next question unless a batch checkpoint
 * finishes first. All state read and written here, such as currentIndex, currentMcq, streakCount
 * and batchSize, lives in the activity, so each branch depends on those values at completion time.
 */
package app.callbacks2;

import android.view.View;

import databinding.ActivityMcqBinding;
import toast.ToastHelper;
import com.valdera.comp.BActivity;
import com.valdera.quizyshow.McqActivity;
import io.reactivex.observers.DisposableCompletableObserver;

public final class McqObserver extends DisposableCompletableObserver {

    /**
     * Fields
     */
    public final int caseIndex;

    /**
     * Parent
     */
    public final McqActivity activity;

    /**
     * Constructor
     */
    public McqObserver(final McqActivity activity,
                       final int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * OnError
     */
    @Override
    public void onError(final Throwable e) {
        // Case 2 ignores errors. Cases 0 and 1 pass them to handleLoadError with a null first
        // argument. Every other case shows a toast.
        switch (this.caseIndex) {
            case 0: {
                this.activity.handleLoadError(null, e);
                break;
            }
            case 1: {
                this.activity.handleLoadError(null, e);
                break;
            }
            case 2: {
                // Do nothing
                break;
            }
            default: {
                // Show message
                ToastHelper.show(this.activity, 2131231021, 1,
                        this.activity.getString(!BActivity.isOnline ? 2131820728 : 2131821276));
                break;
            }
        }
    }

    /**
     * OnComplete
     */
    @Override
    public void onComplete() {
        switch (this.caseIndex) {
            case 0: {
                // Example: with questionCount 10, currentIndex 8 passes 8 < 9, and loadMcq(8,
                // true) runs on the same index. At index 9, or with a null currentMcq, the
                // activity finishes with a null type. currentMcq is cleared after either branch.
                if (this.activity.currentMcq != null
                        && this.activity.currentIndex < this.activity.questionCount - 1) {
                    this.activity.loadMcq(this.activity.currentIndex, true);
                } else {
                    McqActivity.finishWithType(this.activity, null);
                }

                // Clear current question
                this.activity.currentMcq = null;
                break;
            }
            case 1: {
                // onMcqReady receives currentMcq before clearPending is called.
                McqActivity.onMcqReady(this.activity, this.activity.currentMcq);

                // Clear pending data
                this.activity.clearPending();
                break;
            }
            case 2: {
                /** Reset */
                this.activity.resetAnswers();
                break;
            }
            // Checkpoint example: batchSize 5, batchLimit 10 and streakCount 4 give 5 >= 5 and 5 <
            // 10, so the activity finishes with the current question's type. Once batchSize
            // reaches batchLimit, the checkpoint no longer fires, and a null currentMcq skips it.
            default: {
                /** Goto next MCQ */
                if (this.activity.currentMcq != null) {
                    // Check-point
                    if ((this.activity.streakCount + 1) >= this.activity.batchSize &&
                            this.activity.batchSize < this.activity.batchLimit) {
                        // Clear answers
                        this.activity.clearAnswerState();

                        // Hide skip on the last question
                        ((ActivityMcqBinding) this.activity.binding).buttonTwo.setVisibility((this.activity.currentIndex >= (this.activity.questionCount - 1)) ?
                                View.GONE : View.VISIBLE);
                        ((ActivityMcqBinding) this.activity.binding).dividerTwo.setVisibility(((ActivityMcqBinding) this.activity.binding).buttonTwo.getVisibility());

                        // Finish with the current question type
                        McqActivity.finishWithType(this.activity, this.activity.currentMcq.getType());
                        // Returning skips the index advance and leaves currentMcq set. Before
                        // this, buttonTwo is hidden on the last index, and dividerTwo copies its
                        // visibility.
                        return;
                    }
                }

                // Without a checkpoint, the index advances and loadMcq gets false as its flag,
                // unlike case 0. On the last question, answers are cleared, the activity finishes
                // with a null type, and currentMcq is cleared.
                if (this.activity.currentIndex < (this.activity.questionCount - 1)) {
                    // Update index
                    this.activity.currentIndex++;

                    // Process info
                    this.activity.loadMcq(this.activity.currentIndex, false);
                } else {
                    // Clear answers
                    this.activity.clearAnswerState();

                    // Goto summary
                    McqActivity.finishWithType(this.activity, null);

                    // Clear current question
                    this.activity.currentMcq = null;
                }
                break;
            }
        }
    }
}
