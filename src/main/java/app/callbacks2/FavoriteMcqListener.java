package app.callbacks2;

import app.ads.RetryCallback;
import com.valdera.quizyshow.FavoriteMcqActivity;
import ui.DialogDismisser;

/**
 * A single object serves FavoriteMcqActivity as both the retry callback and the dialog callback.
 */
public final class FavoriteMcqListener implements RetryCallback,
        DialogDismisser {

    public final FavoriteMcqActivity activity;

    public FavoriteMcqListener(FavoriteMcqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshContent();
    }

    @Override
    public void retry() {
        activity.loadFavorites();
    }
}
