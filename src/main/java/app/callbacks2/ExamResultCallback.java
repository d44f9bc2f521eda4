/*
 * Handles the positive button of two exam dialogs, with the constructor's mode choosing the
 * action. Mode 0 sends a typed question bug report to the server. Any other mode saves the exam
 * score, uploads it when needed and leaves the exam. Each network request stores its observer on
 * the activity, in cachedExamList or loadDisposable, after disposing the previous one, so only the
 * newest request of each kind is tracked.
 */
package app.callbacks2;

import android.widget.Toast;

import com.valdera.app.App;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.ExamActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import listeners.InputDialogListener;
import toast.ToastHelper;

public final class ExamResultCallback extends InputDialogListener {
    public final int mode;
    public final ExamActivity activity;

    public ExamResultCallback(ExamActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(Object answer) {
        switch (mode) {
            case 0: {
                String s = (String) answer;
                ExamActivity activity = this.activity;

                String[] words = {s};

                int currentIndex = activity.currentIndex;

                // A blank report sends nothing.
                if (!AppUtils.isAnyBlank(words)) {
                    // The progress dialog appears only once all questions are answered or the exam
                    // is submitted. Otherwise a warning toast is shown, and the report below is
                    // sent in both cases.
                    if (activity.answeredCount == activity.exam.getTotalQuiz() || activity.isSubmitted) {
                        activity.progressDialog.showWithCancelable(true);
                    } else {
                        ToastHelper.show(activity, R.drawable.ic_warning, Toast.LENGTH_LONG, activity.getString(R.string.err_not_done));
                    }

                    if (activity.cachedExamList != null && !activity.cachedExamList.isDisposed())
                        activity.cachedExamList.dispose();

                    // The subject id is joined with an empty string to pass it as text. The call
                    // runs on the io scheduler and its result comes back on the main thread, where
                    // the observer updates views.
                    Single<ApiResponse> single = App.getInstance().getApiService().setUserMcqBug(
                            activity.exam.getSubjectId() + "",
                            activity.currentQuiz.getMcqId(),
                            activity.currentQuiz.getLangId(),
                            s)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());

                    // currentIndex was read before the request, so the reply marks the question
                    // that was on screen when the report was sent.
                    ExamAnswerObserver pageCall = new ExamAnswerObserver(activity, currentIndex);

                    single.subscribe(pageCall);
                    activity.cachedExamList = pageCall;
                }
                return;
            }

            default: {
                AlertDialog response = (AlertDialog) answer;

                ExamActivity activity = this.activity;
                if (activity.exam != null) {
                    // A score is computed only when none is set yet, so an earlier score is kept.
                    if (activity.exam.getScore() == null) {
                        activity.exam.setScore(activity.calculateScore(true));
                    }

                    // Only a score with a global rank of zero or below is uploaded. Before the
                    // upload, the exam is marked as quit and given a copy of the question list.
                    if (activity.exam.getScore() != null && activity.exam.getScore().getGlobalRank()
                            <= 0) {
                        activity.exam.setQuit(true);
                        activity.applyChallengeInfo();
                        activity.exam.setMcqList(activity.copyQuizList());

                        if (activity.loadDisposable != null && !activity.loadDisposable.isDisposed())
                            activity.loadDisposable.dispose();

                        Single<ApiResponse> singleExamResult = App.getInstance().getApiService().setUserExamAnswerScore(activity.exam);

                        // The request both subscribes and observes on io, so ExamObserver mode 4
                        // receives its result off the main thread.
                        Single<ApiResponse> single = singleExamResult
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io());

                        ExamObserver observer = new ExamObserver(activity, 4);
                        single.subscribe(observer);

                        activity.loadDisposable = observer;
                    }
                }

                // examVisitCount is reset to zero only when the back interstitial is actually
                // shown.
                if (activity.isBackInterstitialReady()) {
                    ExamActivity.examVisitCount = 0;
                    activity.showBackInterstitial();
                }

                // Exit runs without waiting for the upload, which carries on under loadDisposable.
                activity.exitToHome();
            }
        }
    }
}
