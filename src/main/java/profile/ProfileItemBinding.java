/*
 * Holds the views of one category card that the caller has already found and passed in; nothing is
 * looked up here.
 */
package profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.valdera.comp.BProgressBar;

import binding.ActivityBinding;

/**
 * NewsCategoryAdapter's category card (item_news_article): cover image, "new" badge, name,
 * description and progress bar.
 */
public final class ProfileItemBinding implements ActivityBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView newBadge;

    @NonNull
    public final ImageView image;

    @NonNull
    public final BProgressBar progressBar;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView name;

    /**
     * root and card are the same view.
     */
    public ProfileItemBinding(@NonNull CardView root, @NonNull CardView card, @NonNull ImageView newBadge, @NonNull ImageView image, @NonNull BProgressBar progressBar, @NonNull TextView description, @NonNull TextView name) {
        // root is never stored; card stands in for it everywhere.
        this.card = card;
        this.newBadge = newBadge;
        this.image = image;
        this.progressBar = progressBar;
        this.description = description;
        this.name = name;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Because root was not kept, passing different views as root and card would make this
        // return card, not the real root.
        return card;
    }
}
