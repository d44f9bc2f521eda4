/*
 * Routes two user events on a favourites screen back to its activity: a swipe-to-refresh gesture
 * calls refreshAds, and a retry request reloads the favourites.
 */
package app.callbacks2;

import app.ads.RetryCallback;
import com.valdera.quizyshow.FavoriteMcqActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public final class FavoriteMcqListener implements RetryCallback,
        OnRefreshListener {

    public final FavoriteMcqActivity activity;

    public FavoriteMcqListener(FavoriteMcqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshAds();
    }

    @Override
    public void retry() {
        activity.loadFavorites();
    }
}
