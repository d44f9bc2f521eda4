package tasks;

import com.valdera.network.pojo.NotificationData;
import com.valdera.quizyshow.ScoreCardActivity;

/**
 * A score card step posted to the main thread, picked by kind. Kind 10 follows a push carrying
 * another member's score for the exam on screen (ScoreCardActivity.handleScoreProfile has checked
 * the exam id): the card is bound again, which asks for the user's rank afresh and reloads the
 * ranked list from its first page, now with that member's result.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final ScoreCardActivity activity;
    public final NotificationData data;

    public MainThreadTask(int kind, ScoreCardActivity activity, NotificationData data) {
        this.kind = kind;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        // The push may be handled after the screen has closed.
        if (kind != 10 || activity.finishing || activity.binding == null) {
            return;
        }
        // As in onAdsRefresh: a card shown from its exam is bound again, one opened by id asks
        // for the score again.
        if (activity.exam != null) {
            activity.bindExamResult();
        } else {
            activity.loadExamScore();
        }
    }
}
