package app.callbacks2;

import android.content.DialogInterface;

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

/**
 * Cancel listener shared by several screens. The mode decides the activity cast, so a mode paired
 * with another activity throws ClassCastException. The modes are 0 About, 1 Exam, 2 ExamConfig, 3
 * ExamGroupMembers, 4 ExamGroupRecentMembers, 5 Main, 6 Mcq, 7 Pdf, 8 Performance, 9 ScoreCard,
 * and anything else TopperList.
 */
public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final BActivity activity;
    public final int mode;

    public CancelDialogListener(BActivity activity, int i) {
        this.activity = activity;
        this.mode = i;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.mode) {
            case 0: {
                AboutActivity aboutActivity = (AboutActivity) this.activity;
                Q5.a_2 disposable3 = aboutActivity.disposable;
                // Here and in mode 5, b() is called only when c() returns false. The other modes
                // call b() whenever the field is non-null.
                if (disposable3 != null && !disposable3.c()) {
                    aboutActivity.disposable.b();
                    return;
                }
                return;
            }
            case 1: {
                // Modes 1, 6 and 7 hold a C5.b_2 rather than a Q5.a_2.
                C5.b_2 disposable4 = ((ExamActivity) this.activity).loadDisposable;
                if (disposable4 != null) {
                    disposable4.b();
                    return;
                }
                return;
            }
            case 2: {
                Q5.a_2 pendingDisposable = ((ExamConfigActivity) this.activity).pendingDisposable;
                if (pendingDisposable != null) {
                    pendingDisposable.b();
                    return;
                }
                return;
            }
            case 3: {
                Q5.a_2 disposable2 = ((ExamGroupMembersActivity) this.activity).pendingActionRequest;
                if (disposable2 != null) {
                    disposable2.b();
                    return;
                }
                return;
            }
            case 4: {
                Q5.a_2 disposable2 = ((ExamGroupRecentMembersActivity) this.activity).refreshRequest;
                if (disposable2 != null) {
                    disposable2.b();
                    return;
                }
                return;
            }
            case 5: {
                MainActivity mainActivity = (MainActivity) this.activity;
                Q5.a_2 disposable5 = mainActivity.pendingRequest;
                if (disposable5 != null && !disposable5.c()) {
                    // pendingRequest is the same field SearchDialogListener fills when it sends
                    // feedback.
                    mainActivity.pendingRequest.b();
                    return;
                }
                return;
            }
            case 6: {
                C5.b_2 disposable6 = ((McqActivity) this.activity).disposable;
                if (disposable6 != null) {
                    disposable6.b();
                    return;
                }
                return;
            }
            case 7: {
                C5.b_2 disposable2 = ((PdfActivity) this.activity).loadingDisposable;
                if (disposable2 != null) {
                    disposable2.b();
                    return;
                }
                return;
            }
            case 8: {
                Q5.a_2 disposable = ((PerformanceActivity) this.activity).challengeDisposable;
                if (disposable != null) {
                    disposable.b();
                    return;
                }
                return;
            }
            case 9: {
                Q5.a_2 disposable2 = ((ScoreCardActivity) this.activity).sendDisposable;
                if (disposable2 != null) {
                    disposable2.b();
                    return;
                }
                return;
            }
            default: {
                Q5.a_2 disposable = ((TopperListActivity) this.activity).sendChallengeDisposable;
                if (disposable != null) {
                    disposable.b();
                    return;
                }
                return;
            }
        }
    }
}
