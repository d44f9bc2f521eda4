/*
 * Single-result observer serving several ExamActivity requests, with the index choosing the branch
 * in both onSuccess and onError. Index 0 fills the passage view. Index 1 validates a loaded exam,
 * refills the question list and starts the countdown. Index 2 ends pauseDisposable. Index 3 checks
 * a response against the progress dialog before moving on to the result. Any other index copies
 * score and performance into the shared user profile and then disposes loadDisposable. Every
 * branch writes to the activity's views or fields.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.ExamActivity;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

import androidx.core.content.ContextCompat;

import app.binding.CoordinatorDetailBinding;
import app.quiz.adapter.QuizListAdapter;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import toast.ToastHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class ExamObserver extends DisposableSingleObserver {

    /**
     * Picks the branch in both callbacks; every value other than 0 to 3 takes the default branch.
     */
    public final int index;

    public final ExamActivity activity;

    public ExamObserver(ExamActivity activity, int index) {
        super();
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onError(Throwable error) {
        switch (index) {
            case 0: {
                // Hides progressOne and shows quizView with an error string. An IOException
                // selects one resource; any other error, including the null passed from onSuccess,
                // selects the other.
                ExamActivity activity = this.activity;
                ((CoordinatorDetailBinding) activity.binding).quizView.setTextColor(ContextCompat.getColor(activity, 2131100237));
                ((CoordinatorDetailBinding) activity.binding).progressOne.setVisibility(8);
                ((CoordinatorDetailBinding) activity.binding).quizView.setVisibility(0);
                ((CoordinatorDetailBinding) activity.binding).quizView.setText(activity.getString(error instanceof IOException ? 2131820728 : 2131821127));
                return;
            }
            case 1: {
                ExamActivity activity = this.activity;
                // The title is set before the error screen, so a failed exam load still shows a
                // title.
                activity.setToolbarTitle(activity.getString(2131821277));
                // Here the message is null and the throwable is given; the success path passes the
                // reverse, a message with no throwable.
                activity.showLoadError(null, error);
                return;
            }
            case 2:
                this.activity.pauseDisposable.dispose();
                return;
            case 3: {
                ExamActivity activity = this.activity;
                // The progress dialog is dismissed first, so it is gone by the time the error is
                // shown.
                activity.progressDialog.dismiss();
                activity.showLoadError(error);
                return;
            }
            default:
                // The default error path only disposes; it does not touch the profile.
                this.activity.loadDisposable.dispose();
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (index) {
            case 0: {
                // The cast relies on index 0 being used only with an ApiResponse source; any other
                // type would throw ClassCastException.
                ApiResponse response = (ApiResponse) result;
                // The spinner is hidden and quizView shown before the status check, so both
                // outcomes end with quizView visible.
                ExamActivity activity = this.activity;
                ((CoordinatorDetailBinding) activity.binding).progressOne.setVisibility(8);
                ((CoordinatorDetailBinding) activity.binding).quizView.setVisibility(0);
                if (response.getStatus()) {
                    ((CoordinatorDetailBinding) activity.binding).quizView.setText(response.getPassage());
                    // Caches the passage text, using the current quiz's getQuizPsg() value as the
                    // key.
                    AppUtils2.saveKeyString(activity, activity.currentQuiz.getQuizPsg(), response.getPassage());
                } else {
                    // Reuses the index-0 error view, then hands the failed status to
                    // handleStatusResult.
                    onError(null);
                    BActivity.handleStatusResult(activity, response);
                }
                return;
            }
            case 1: {
                ApiResponse response = (ApiResponse) result;
                ExamActivity activity = this.activity;
                // This default title is replaced by the exam name only when every check below
                // passes.
                activity.setToolbarTitle(activity.getString(2131821277));
                // Checks run in order: bad status, no exam, empty MCQ list, closed exam. The first
                // one that matches shows its message and stops. For example, an exam with no MCQs
                // stops at the third check, before activity.exam is assigned.
                if (!response.getStatus()) {
                    activity.showLoadError(null, null);
                    BActivity.handleStatusResult(activity, response);
                } else if (response.getExam() == null) {
                    activity.showLoadError(activity.getString(2131821050), null);
                } else if (response.getExam().getMcqList().isEmpty()) {
                    activity.showLoadError(activity.getString(2131821062), null);
                } else if ((activity.exam = response.getExam()).isClosed()) {
                    activity.showLoadError(activity.getString(2131821308), null);
                } else {
                    activity.setToolbarTitle(activity.exam.getName());
                    activity.quizAdapter.reset();
                    activity.quizAdapter.items.addAll(response.getExam().getMcqList());
                    QuizListAdapter adapter = activity.quizAdapter;
                    // items.addAll goes past the adapter, so the whole list is reported changed.
                    adapter.notifyDataSetChanged();
                    activity.findViewById(2131362234).setVisibility(0);
                    // currentIndex and showQuestion both start at question 0, which keeps them in
                    // step.
                    activity.currentIndex = 0;
                    activity.showQuestion(0);
                    ExamTimerObserver timerDisposable = activity.answerDisposable;
                    // Disposes an earlier timer that is still running, before a new observer takes
                    // the field.
                    if (timerDisposable != null && !timerDisposable.isDisposed()) {
                        activity.answerDisposable.dispose();
                    }
                    // The countdown starts from the exam's total seconds, and updateElapsedText
                    // shows that value before the first tick arrives.
                    activity.elapsedSeconds = activity.exam.getTotalTimeInSeconds();
                    activity.updateElapsedText();
                    // ticks every 10 ms for the exam countdown
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    Scheduler computation = Schedulers.computation();
                    ObjectHelper.requireNonNull(unit, "unit is null");
                    ObjectHelper.requireNonNull(computation, "scheduler is null");
                    // Both the initial delay and the period are clamped to at least 0. With 10
                    // each, the first tick comes 10 ms after subscription, on the computation
                    // scheduler named here.
                    Observable<Long> interval = Observable.interval(Math.max(0L, 10L), Math.max(0L, 10L), unit, computation);
                    ExamTimerMapper mapper = new ExamTimerMapper(activity);
                    // Ticks pass while time is left; the stream then completes and
                    // ExamTimerObserver.onComplete ends the exam.
                    Observable<Long> mapped = interval.takeWhile(mapper);
                    Scheduler io = Schedulers.io();
                    ObjectHelper.requireNonNull(io, "scheduler is null");
                    // Because interval already names its scheduler, subscribeOn(io) does not move
                    // the ticks. observeOn hands each tick to the Android main thread.
                    Observable<Long> flow = mapped.subscribeOn(io).observeOn(AndroidSchedulers.mainThread());
                    // Index 0 selects the timer observer's branch. The observer is stored in
                    // answerDisposable after subscribing, so the check above can find it and
                    // dispose it on a later load.
                    ExamTimerObserver observer = new ExamTimerObserver(activity, 0);
                    flow.subscribe(observer);
                    activity.answerDisposable = observer;
                }
                return;
            }
            case 2: {
                ExamActivity activity = this.activity;
                // Success also resets adRetryCount; an error only calls dispose().
                activity.adRetryCount = 0;
                activity.pauseDisposable.dispose();
                return;
            }
            case 3: {
                ApiResponse response = (ApiResponse) result;
                ExamActivity activity = this.activity;
                // When w returns false the user gets a toast and handleStatusResult. showResultOrAd
                // runs only otherwise.
                if (!com.google.android.gms.measurement.internal.a_2.w(activity.progressDialog, response)) {
                    ToastHelper.show(activity, 2131231021, 1, activity.getString(2131821276));
                    BActivity.handleStatusResult(activity, response);
                } else {
                    activity.showResultOrAd();
                }
                return;
            }
            default: {
                // The save needs four things: the exam's language matches the profile's, the
                // status is true, and both performance and score are non-null. Otherwise nothing
                // is saved.
                ApiResponse response = (ApiResponse) result;
                ExamActivity activity = this.activity;
                // Assumes BActivity.userProfile and activity.exam are both non-null.
                if (activity.exam.getLangId().equals(BActivity.userProfile.getLangId()) && response.getStatus()
                        && response.getPerformance() != null && response.getScore() != null) {
                    activity.exam.setScore(response.getScore());
                    BActivity.userProfile.setPerformance(response.getPerformance());
                    BActivity.userProfile.setTopSubjectList(response.getTopSubjectList());
                    // The challenge time is stamped with the server's current UTC time only when
                    // examChallengeId parses to a positive number and the exam's admin matches the
                    // profile's last challenge recipient.
                    if (AppUtils.parseIntOrZero(activity.examChallengeId) > 0
                            && BActivity.userProfile.getLastChallengeSendTo().equals(activity.exam.getAdminId())) {
                        BActivity.userProfile.setLastChallengeExamAt(response.getUtcCurrentTime());
                    }
                    // Written once, after all profile changes, so the stored copy matches the
                    // in-memory profile.
                    activity.saveProfileToPrefs();
                }
                // dispose() runs on every path, including when the save is skipped.
                activity.loadDisposable.dispose();
                return;
            }
        }
    }
}
