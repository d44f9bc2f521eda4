/*
 * Holds the views of one content card so an adapter can fill them without looking them up again.
 * The constructor is private, so inflate is the only way to get one. inflate inflates the card
 * layout and finds its twelve child views by id in a fixed order. It stops at the first view that
 * is absent and throws an exception naming that view's resource. getRoot returns the card that is
 * the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.valdera.comp.BProgressBar;
import com.valdera.quizyshow.R;

import binding.ActivityBinding;

/**
 * ItemAdapter's card for a book or a subject quiz (item_content_card). In compact lists, cards
 * from position 10 on hide detailsView and show moreIndicator, and moreView takes the click.
 */
public final class ItemBinding implements ActivityBinding {
    /**
     * The inflated root itself, cast from it in inflate; getRoot returns this view.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout moreView;

    @NonNull
    public final LinearLayout detailsView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView newBadge;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView groupView;

    @NonNull
    public final TextView metaView;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final ImageView actionBadge;

    @NonNull
    public final TextView percentView;

    @NonNull
    public final BProgressBar progressBar;

    @NonNull
    public final TextView moreIndicator;

    /**
     * Private, and reached only from inflate after every lookup has returned a view, so none of
     * the fields is ever null.
     */
    private ItemBinding(@NonNull CardView cardView, @NonNull FrameLayout moreView, @NonNull LinearLayout detailsView, @NonNull ImageView coverImage, @NonNull ImageView newBadge, @NonNull TextView titleView, @NonNull TextView groupView, @NonNull TextView metaView, @NonNull RatingBar ratingBar, @NonNull ImageView actionBadge, @NonNull TextView percentView, @NonNull BProgressBar progressBar, @NonNull TextView moreIndicator) {
        this.cardView = cardView;
        this.moreView = moreView;
        this.detailsView = detailsView;
        this.coverImage = coverImage;
        this.newBadge = newBadge;
        this.titleView = titleView;
        this.groupView = groupView;
        this.metaView = metaView;
        this.ratingBar = ratingBar;
        this.actionBadge = actionBadge;
        this.percentView = percentView;
        this.progressBar = progressBar;
        this.moreIndicator = moreIndicator;
    }

    /**
     * Builds a row for a RecyclerView, so the root is never attached to parent here.
     */
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // parent is still passed so the inflater can build the root's layout params from it; with
        // a null parent the root gets none.
        View rootView = inflater.inflate(R.layout.item_content_card, parent, false);
        // id of the view currently looked up, reported if it is missing
        int id = R.id.more_view;
        // findChildViewById searches only below rootView. Each lookup runs only if every earlier
        // one found its view, and id is updated just before it, so when the chain falls through id
        // holds the first missing view: if details_view is absent, the lookups stop there and id
        // stays R.id.details_view.
        FrameLayout moreView = ViewBindings.findChildViewById(rootView, id);
        if (moreView != null) {
            id = R.id.details_view;
            LinearLayout detailsView = ViewBindings.findChildViewById(rootView, id);
            if (detailsView != null) {
                id = R.id.cover_image;
                ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                if (coverImage != null) {
                    id = R.id.new_badge_icon;
                    ImageView newBadge = ViewBindings.findChildViewById(rootView, id);
                    if (newBadge != null) {
                        id = R.id.titleText;
                        TextView titleView = ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            id = R.id.parent_name;
                            TextView groupView = ViewBindings.findChildViewById(rootView, id);
                            if (groupView != null) {
                                id = R.id.caption_text;
                                TextView metaView = ViewBindings.findChildViewById(rootView, id);
                                if (metaView != null) {
                                    id = R.id.rating_bar;
                                    RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
                                    if (ratingBar != null) {
                                        id = R.id.action_badge;
                                        ImageView actionBadge = ViewBindings.findChildViewById(rootView, id);
                                        if (actionBadge != null) {
                                            id = R.id.percent_text;
                                            TextView percentView = ViewBindings.findChildViewById(rootView, id);
                                            if (percentView != null) {
                                                id = R.id.progressBar;
                                                // The generic return of findChildViewById is
                                                // inferred from the variable, so a view with this id
                                                // but of another class fails here with a
                                                // ClassCastException, not with the missing-view
                                                // exception.
                                                BProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                if (progressBar != null) {
                                                    id = R.id.more_indicator;
                                                    TextView moreIndicator = ViewBindings.findChildViewById(rootView, id);
                                                    if (moreIndicator != null) {
                                                        // The layout's root must be a CardView; any other
                                                        // root makes this cast throw after all lookups have
                                                        // passed.
                                                        return new ItemBinding((CardView) rootView, moreView, detailsView, coverImage, newBadge, titleView, groupView, metaView, ratingBar, actionBadge, percentView, progressBar, moreIndicator);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned; the inflated view is dropped with the exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Same object as cardView; nothing else is stored as the root.
        return cardView;
    }
}
