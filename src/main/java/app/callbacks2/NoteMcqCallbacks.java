package app.callbacks2;

import app.ads.RetryCallback;
import com.valdera.quizyshow.NoteMcqActivity;
import listeners.DialogDismisser;

/**
 * On the note screen, dismiss goes to closeDialogs and retry goes to reloadNotes.
 */
public final class NoteMcqCallbacks implements RetryCallback, DialogDismisser {

    public final NoteMcqActivity activity;

    public NoteMcqCallbacks(NoteMcqActivity noteMcqActivity) {
        this.activity = noteMcqActivity;
    }

    @Override
    public void dismiss() {
        this.activity.closeDialogs();
    }

    @Override
    public void retry() {
        this.activity.reloadNotes();
    }
}
