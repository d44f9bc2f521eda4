package app.callbacks2;

import com.valdera.quizyshow.ExamActivity;

import io.reactivex.functions.Predicate;

/**
 * Gate of ExamActivity's 10 ms exam ticker: ticks pass while time is left on the exam clock
 * (elapsedSeconds counts down). The first tick after it reaches 0 ends the stream, and
 * ExamTimerObserver.onComplete then closes the exam.
 */
public final class ExamTimerMapper implements Predicate<Long> {
    public final ExamActivity activity;

    public ExamTimerMapper(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(Long tick) {
        return activity.elapsedSeconds > 0;
    }
}
