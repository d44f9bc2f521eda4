/*
 * Cancels the background work an activity has in flight when one of its dialogs is cancelled. The
 * listener is built with an activity and a mode number. onCancel uses the mode to choose which
 * activity class to cast to and which Disposable field of it to dispose: one field per mode from 0
 * to 9, and the default for every other number. A null field is skipped, and each case returns
 * straight after, so one cancel touches at most one field.
 */
package app.callbacks2;

import android.content.DialogInterface;

import io.reactivex.disposables.Disposable;

import com.valdera.comp.BActivity;
import com.valdera.quizyshow.AboutActivity;
import com.valdera.quizyshow.ExamActivity;
import com.valdera.quizyshow.ExamConfigActivity;
import com.valdera.quizyshow.ExamGroupMembersActivity;
import com.valdera.quizyshow.ExamGroupRecentMembersActivity;
import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.quizyshow.PerformanceActivity;
import com.valdera.quizyshow.ScoreCardActivity;
import com.valdera.quizyshow.TopperListActivity;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final BActivity activity;
    public final int mode;

    /**
     * The mode must match the concrete activity passed in, because each case casts activity to one
     * class. A mismatched pair throws ClassCastException only when the dialog is cancelled, not
     * here.
     */
    public CancelDialogListener(BActivity activity, int i) {
        this.activity = activity;
        this.mode = i;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Every case ends in a return, so no case falls through into the next one.
        switch (this.mode) {
            case 0: {
                AboutActivity aboutActivity = (AboutActivity) this.activity;
                Disposable disposable3 = aboutActivity.responseHandler;
                // Here and in mode 5, dispose() runs only when the field is not yet disposed. The
                // other modes call dispose() whenever the field is non-null.
                if (disposable3 != null && !disposable3.isDisposed()) {
                    aboutActivity.responseHandler.dispose();
                    return;
                }
                return;
            }
            case 1: {
                // Modes 1, 6 and 7 hold a plain Disposable rather than an observer.
                Disposable disposable4 = ((ExamActivity) this.activity).loadDisposable;
                if (disposable4 != null) {
                    // RxJava expects dispose() to tolerate repeated calls, so disposing an already
                    // disposed field here does no harm; that is why these modes skip the
                    // isDisposed check.
                    disposable4.dispose();
                    return;
                }
                return;
            }
            case 2: {
                Disposable pendingDisposable = ((ExamConfigActivity) this.activity).pendingDisposable;
                if (pendingDisposable != null) {
                    pendingDisposable.dispose();
                    return;
                }
                return;
            }
            case 3: {
                Disposable disposable2 = ((ExamGroupMembersActivity) this.activity).pendingActionRequest;
                if (disposable2 != null) {
                    disposable2.dispose();
                    return;
                }
                return;
            }
            case 4: {
                Disposable disposable2 = ((ExamGroupRecentMembersActivity) this.activity).refreshRequest;
                if (disposable2 != null) {
                    disposable2.dispose();
                    return;
                }
                return;
            }
            case 5: {
                // pendingRequest is where SearchDialogListener stores the MainResultCallback of
                // its feedback request, so a mode-5 cancel disposes that request.
                MainActivity mainActivity = (MainActivity) this.activity;
                Disposable disposable5 = mainActivity.pendingRequest;
                if (disposable5 != null && !disposable5.isDisposed()) {
                    mainActivity.pendingRequest.dispose();
                    return;
                }
                return;
            }
            case 6: {
                Disposable disposable6 = ((McqActivity) this.activity).disposable;
                if (disposable6 != null) {
                    disposable6.dispose();
                    return;
                }
                return;
            }
            case 7: {
                Disposable disposable2 = ((PdfActivity) this.activity).loadingDisposable;
                if (disposable2 != null) {
                    disposable2.dispose();
                    return;
                }
                return;
            }
            case 8: {
                Disposable disposable = ((PerformanceActivity) this.activity).challengeDisposable;
                if (disposable != null) {
                    disposable.dispose();
                    return;
                }
                return;
            }
            case 9: {
                Disposable disposable2 = ((ScoreCardActivity) this.activity).sendDisposable;
                if (disposable2 != null) {
                    disposable2.dispose();
                    return;
                }
                return;
            }
            // The default covers every mode outside 0 to 9, including negative ones, and always
            // treats the activity as a TopperListActivity.
            default: {
                Disposable disposable = ((TopperListActivity) this.activity).sendChallengeDisposable;
                if (disposable != null) {
                    disposable.dispose();
                    return;
                }
                return;
            }
        }
    }
}
