/*
 * Drives two screens from one RxJava timer stream, and the mode picks which one. Mode 0 ties the
 * stream to an exam screen: each emitted Long moves the countdown and the time charged to the
 * question on screen, and completion submits the exam and shows its result. Any other mode only
 * refreshes an exam configuration view on each emission, unless a subject save is running. Errors
 * are dropped in both modes, so a failed timer stops without submitting.
 */
package app.callbacks2;

import app.binding.CoordinatorDetailBinding;
import io.reactivex.observers.DisposableObserver;
import com.valdera.comp.BActivity;
import com.valdera.quizyshow.ExamActivity;
import com.valdera.quizyshow.ExamConfigActivity;
import com.valdera.network.pojo.Mcq;

public final class ExamTimerObserver extends DisposableObserver {

    public final BActivity activity;
    /**
     * Chooses the branch in every callback. Mode 0 expects an ExamActivity and every other value
     * an ExamConfigActivity, so a mismatched pair fails with a ClassCastException on the first
     * emission.
     */
    public final int mode;

    public ExamTimerObserver(BActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        switch (mode) {
            case 0:
                Long elapsed = (Long) object;
                ExamActivity examActivity = (ExamActivity) activity;
                // A paused exam returns before both updates, so an emission that arrives during
                // the pause changes neither the countdown nor the question time.
                if (examActivity.isPaused) return;
                // Count the remaining time down on every 100th tick
                if ((elapsed * 10L) % 1000 == 0) {
                    // Elapsed 100 gives 100*10=1000, and 1000%1000 is 0, so one second is taken
                    // off. Elapsed 150 gives 1500%1000=500, which leaves the count as it is.
                    examActivity.elapsedSeconds--;
                    examActivity.updateElapsedText();
                }
                // Update spent time for current quiz if unanswered and seen
                Mcq currentQuiz = examActivity.currentQuiz;
                if (currentQuiz != null && !currentQuiz.isUserAns() && currentQuiz.isSeen()) {
                    // Adds the wall-clock time since questionStartMillis. The mark is then reset,
                    // so the next emission adds only the new interval; without the reset each
                    // interval would be counted again.
                    currentQuiz.setSpendTimeInMilliSeconds(
                            currentQuiz.getSpendTimeInMilliSeconds()
                                    + System.currentTimeMillis() - examActivity.questionStartMillis);
                    examActivity.questionStartMillis = System.currentTimeMillis();
                    ((CoordinatorDetailBinding) examActivity.binding).noteView.setText(ExamActivity.formatDuration(
                            examActivity.currentQuiz.getSpendTimeInMilliSeconds()));
                }
                break;
            default:
                Long tk = (Long) object;
                ExamConfigActivity configActivity = (ExamConfigActivity) activity;
                if (!configActivity.subjectSaving) {
                    ExamConfigActivity.updateExamView(configActivity);
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        switch (mode) {
            case 0:
                // ignore timer errors
                break;
            default:
                // ignore countdown errors
                break;
        }
    }

    @Override
    public void onComplete() {
        switch (mode) {
            case 0:
                ExamActivity examActivity = (ExamActivity) activity;
                // Runs when the timer source completes. It marks the exam submitted first and then
                // updates the title, shows the result and animates the card in.
                examActivity.isSubmitted = true;
                examActivity.setToolbarTitle(examActivity.getString(2131821312));
                examActivity.showResultOrAd();
                examActivity.animateCardIn();
                break;
            default:
                // countdown finished
                break;
        }
    }
}
