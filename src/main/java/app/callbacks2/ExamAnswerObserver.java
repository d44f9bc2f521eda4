/*
 * Receives the server reply to a question bug report sent from the exam screen. On success it
 * marks the reported question in the list adapter; on failure it reports the error through the
 * activity. The question index is fixed when the observer is built, and the activity keeps this
 * observer in cachedExamList so a later report can cancel it.
 */
package app.callbacks2;

import android.widget.Toast;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Mcq;
import com.valdera.quizyshow.ExamActivity;
import com.valdera.quizyshow.R;

import io.reactivex.observers.DisposableSingleObserver;
import toast.ToastHelper;

public final class ExamAnswerObserver extends DisposableSingleObserver {
    public final int index;
    public final ExamActivity activity;
    public ExamAnswerObserver(ExamActivity activity, int i) {
        super();
        this.activity = activity;
        this.index = i;
    }

    @Override
    public final void onSuccess(Object bugResult) {
        ApiResponse response = (ApiResponse) bugResult;

        ExamActivity A = this.activity;
        // This uses the same condition under which the report path showed the progress dialog, so
        // the dialog is dismissed only in the state where it was opened.
        if (A.answeredCount == A.exam.getTotalQuiz() || A.isSubmitted) A.progressDialog.dismiss();

        if (response.getStatus()) {
            ((Mcq) A.quizAdapter.getItem(this.index)).setBug(true);
            ToastHelper.show(A, R.drawable.ic_done, Toast.LENGTH_LONG, A.getString(R.string.msg_bug_submit));
        } else {
            BActivity.handleStatusResult(A, response);
        }

        // cachedExamList holds this observer, so this line disposes it once the single has
        // delivered its result.
        A.cachedExamList.dispose();
    }

    @Override
    public final void onError(Throwable e) {
        ExamActivity A = this.activity;
        if (A.answeredCount == A.exam.getTotalQuiz() || A.isSubmitted) A.progressDialog.dismiss();

        A.showLoadError(e);
        A.cachedExamList.dispose();
    }
}
