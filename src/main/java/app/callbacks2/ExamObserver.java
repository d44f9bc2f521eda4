package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.ExamActivity;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

import adapter.McqListAdapter;
import databinding.ExamBinding;
import ui.ToastHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * index selects the handler: 0 passage text, 1 exam loading, 2 pauseDisposable, 3 the
 * progressDialog response, anything else the score update.
 */
public final class ExamObserver extends Q5.a_2 {

    public final int index;

    public final ExamActivity activity;

    public ExamObserver(ExamActivity activity, int index) {
        super(2);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onError(Throwable error) {
        switch (index) {
            case 0: {
                ExamActivity activity = this.activity;
                ((ExamBinding) activity.binding).quizView.setTextColor(G.h_2.getColor(activity, 2131100237));
                ((ExamBinding) activity.binding).progressOne.setVisibility(8);
                ((ExamBinding) activity.binding).quizView.setVisibility(0);
                ((ExamBinding) activity.binding).quizView.setText(activity.getString(error instanceof IOException ? 2131820728 : 2131821127));
                return;
            }
            case 1: {
                ExamActivity activity = this.activity;
                activity.setToolbarTitle(activity.getString(2131821277));
                activity.showExamError(null, error);
                return;
            }
            case 2:
                this.activity.pauseDisposable.b();
                return;
            case 3: {
                ExamActivity activity = this.activity;
                activity.progressDialog.dismiss();
                activity.handleLoadFailure(error);
                return;
            }
            default:
                this.activity.loadDisposable.b();
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (index) {
            case 0: {
                ApiResponse response = (ApiResponse) result;
                ExamActivity activity = this.activity;
                ((ExamBinding) activity.binding).progressOne.setVisibility(8);
                ((ExamBinding) activity.binding).quizView.setVisibility(0);
                if (response.getStatus()) {
                    ((ExamBinding) activity.binding).quizView.setText(response.getPassage());
                    // The passage is saved under the quiz's passage key only on success.
                    AppUtils2.saveKeyString(activity, activity.currentQuiz.getQuizPsg(), response.getPassage());
                } else {
                    // A false status reuses the error display with null, which shows the general
                    // message, then passes the response to handleStatusResult.
                    onError(null);
                    BActivity.handleStatusResult(activity, response);
                }
                return;
            }
            case 1: {
                ApiResponse response = (ApiResponse) result;
                ExamActivity activity = this.activity;
                activity.setToolbarTitle(activity.getString(2131821277));
                // Checks run in order: status, missing exam, empty MCQ list, closed exam. exam is
                // assigned at the closed check, so a closed exam is still stored.
                if (!response.getStatus()) {
                    activity.showExamError(null, null);
                    BActivity.handleStatusResult(activity, response);
                } else if (response.getExam() == null) {
                    activity.showExamError(activity.getString(2131821050), null);
                } else if (response.getExam().getMcqList().isEmpty()) {
                    activity.showExamError(activity.getString(2131821062), null);
                } else if ((activity.exam = response.getExam()).isClosed()) {
                    activity.showExamError(activity.getString(2131821308), null);
                } else {
                    activity.setToolbarTitle(activity.exam.getName());
                    activity.quizAdapter.clear();
                    activity.quizAdapter.items.addAll(response.getExam().getMcqList());
                    McqListAdapter adapter = activity.quizAdapter;
                    adapter.notifyItemRangeChanged(adapter.rangeStart, adapter.rangeCount);
                    ((ExamBinding) activity.binding).examContent.setVisibility(0);
                    // Starts at question 0 before the timer is replaced.
                    activity.currentPosition = 0;
                    activity.showQuestion(0);
                    Q5.a_2 timerDisposable = activity.timerDisposable;
                    // Calls b() on an earlier timerDisposable when c() is false, before a new
                    // observer takes the field.
                    if (timerDisposable != null && !timerDisposable.c()) {
                        activity.timerDisposable.b();
                    }
                    // remainingSeconds is reset from the exam's total before the view updates, so
                    // the first display shows the full time.
                    activity.remainingSeconds = activity.exam.getTotalTimeInSeconds();
                    activity.updateTimerView();
                    // ticks every 10 ms for the exam countdown
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    A5.j_2 computation = S5.f_2.a;
                    G5.b_2.a(unit, "unit is null");
                    G5.b_2.a(computation, "scheduler is null");
                    L5.h_2 interval = new L5.h_2(Math.max(0L, 10L), Math.max(0L, 10L), unit, computation);
                    ExamTimerMapper mapper = new ExamTimerMapper(activity);
                    L5.d_2 mapped = new L5.d_2(interval, mapper, 2);
                    A5.j_2 io = S5.f_2.b;
                    G5.b_2.a(io, "scheduler is null");
                    A5.d_2 flow = new L5.d_2(mapped, io, 1).l(B5.b_2.a());
                    ExamTimerObserver observer = new ExamTimerObserver(activity, 0);
                    flow.s(observer);
                    activity.timerDisposable = observer;
                }
                return;
            }
            case 2: {
                ExamActivity activity = this.activity;
                // Success also resets adRetryCount; an error only calls b().
                activity.adRetryCount = 0;
                activity.pauseDisposable.b();
                return;
            }
            case 3: {
                ApiResponse response = (ApiResponse) result;
                ExamActivity activity = this.activity;
                // When w returns false the user gets a toast and handleStatusResult. showResult
                // runs only otherwise.
                if (!com.google.android.gms.measurement.internal.a_2.w(activity.progressDialog, response)) {
                    ToastHelper.show(activity, 2131231021, 1, activity.getString(2131821276));
                    BActivity.handleStatusResult(activity, response);
                } else {
                    activity.showResult();
                }
                return;
            }
            default: {
                ApiResponse response = (ApiResponse) result;
                ExamActivity activity = this.activity;
                // Score and performance are stored only when the exam's language matches the
                // profile's, the status is true, and both values are present. userProfile must be
                // non-null here.
                if (activity.exam.getLangId().equals(BActivity.userProfile.getLangId()) && response.getStatus()
                        && response.getPerformance() != null && response.getScore() != null) {
                    activity.exam.setScore(response.getScore());
                    BActivity.userProfile.setPerformance(response.getPerformance());
                    BActivity.userProfile.setTopSubjectList(response.getTopSubjectList());
                    // The challenge time is updated only for a positive examChallengeId whose last
                    // recipient is this exam's admin.
                    if (AppUtils.parseIntOrZero(activity.examChallengeId) > 0
                            && BActivity.userProfile.getLastChallengeSendTo().equals(activity.exam.getAdminId())) {
                        BActivity.userProfile.setLastChallengeExamAt(response.getUtcCurrentTime());
                    }
                    activity.saveExamResult();
                }
                // b() runs on every path, including when the save is skipped.
                activity.loadDisposable.b();
                return;
            }
        }
    }
}
