/*
 * Bundles the already found views of one ranking row so the adapter can fill them without looking
 * each one up again. The caller passes every view in, and the binding only stores them with the
 * layout number. It hands back the card as the row's root.
 */
package app.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.valdera.comp.BProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import binding.ActivityBinding;

/**
 * RankingAdapter's row (item_ranking): rank, avatar, name, average-score bar, points, rank badge
 * and the challenge icon.
 */
public final class RankItemBinding implements ActivityBinding {
    /**
     * The constructor keeps card and drops its root argument, so getRoot returns the real row root
     * only when the caller passes the same view for both.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final ImageView challengeIcon;

    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final BProgressBar progressBar;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView pointsView;

    @NonNull
    public final TextView rankView;
    // Which of the layouts this binding was built for
    public final int variant;

    /**
     * root and card are the same view.
     */
    public RankItemBinding(@NonNull CardView root, @NonNull CardView card, @NonNull ImageView badgeView, @NonNull ImageView challengeIcon, @NonNull CircleImageView avatarView, @NonNull BProgressBar progressBar, @NonNull TextView nameView, @NonNull TextView pointsView, @NonNull TextView rankView, int constant) {
        // Stored as given; nothing in this class branches on it.
        variant = constant;
        this.card = card;
        this.badgeView = badgeView;
        this.challengeIcon = challengeIcon;
        this.avatarView = avatarView;
        this.progressBar = progressBar;
        this.nameView = nameView;
        this.pointsView = pointsView;
        this.rankView = rankView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return card;
    }
}
