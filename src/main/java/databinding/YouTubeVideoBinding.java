/*
 * Keeps the YouTube video screen's root CoordinatorLayout, the adView and actionLayout containers
 * and the player view as final fields, and hands the root to code that works through
 * ActivityBinding.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import binding.ActivityBinding;

/**
 * YouTubeVideoActivity's holder. The activity finds the views itself and passes the ones it keeps.
 */
public final class YouTubeVideoBinding implements ActivityBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final LinearLayout adView;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final YouTubePlayerView youtubePlayer;

    /**
     * Does no lookup and no null check, so each argument must already be a view found in the
     * screen.
     */
    public YouTubeVideoBinding(@NonNull CoordinatorLayout root,
                               @NonNull LinearLayout adView,
                               @NonNull LinearLayout actionLayout,
                               @NonNull YouTubePlayerView youtubePlayer) {
        this.root = root;
        this.adView = adView;
        this.actionLayout = actionLayout;
        this.youtubePlayer = youtubePlayer;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Always the same object, the layout given to the constructor.
        return root;
    }
}
