package app.callbacks2;

import app.ads.RetryCallback;
import com.valdera.quizyshow.ExamGroupRecentMembersActivity;
import widget.DialogDismisser;

public final class ExamGroupRecentMembersListener implements RetryCallback,
        DialogDismisser {

    /**
     * Parent
     */
    public final ExamGroupRecentMembersActivity activity;

    /**
     * Constructor
     */
    public ExamGroupRecentMembersListener(final ExamGroupRecentMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // Refreshes the whole screen, while retry below reloads only the member list.
        this.activity.refreshContent();
    }

    @Override
    public void retry() {
        this.activity.loadMembers();
    }
}
