/*
 * Holds the views of one card row, with variant recording the layout number its creator gave. Two
 * public constructors take views a caller has already found and set every field of the other rows
 * to null. The private constructor is reached only through inflate, which looks the question-type
 * views up by id and throws, naming the first one missing. getRoot returns card in every case.
 */
package app.firebase.installation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valdera.comp.CircleProgressBar;
import com.valdera.quizyshow.R;

import de.hdodenhof.circleimageview.CircleImageView;

import binding.ActivityBinding;

/**
 * Three card rows share this class: the notification row of NewsAdapter (item_news, variant 1),
 * the search result of SearchAdapter (item_search_result, variant 3) and the question-type row
 * that inflate builds for McqTypeAdapter (item_mcq_type). Every row's root is a CardView, held in
 * card and cardView. The other fields belong to one row each and stay null in the others.
 */
public final class SearchItemBinding implements ActivityBinding {
    /**
     * Returned by getRoot; in the search constructor it comes from the card argument, in the
     * others from root.
     */
    @NonNull
    public final CardView card;

    // McqTypeAdapter reaches the root under this name.
    @NonNull
    public final CardView cardView;

    // item_news
    public final FrameLayout bigPictureContainer;
    public final CircleImageView icon;
    public final RoundedImageView bigPicture;
    public final TextView topicName;
    public final TextView message;
    public final TextView time;
    public final TextView title;

    // item_search_result
    public final ImageView pageIcon;
    public final ImageView newIcon;
    public final ImageView background;
    public final TextView pageCount;
    public final TextView name;
    public final TextView parentName;

    // item_mcq_type
    public final TextView rankView;
    public final TextView typeView;
    public final TextView countView;
    public final CircleProgressBar progressView;
    public final TextView percentView;
    // Which of the layouts this binding was built for
    public final int variant;

    /**
     * The news row: variant is whatever number the caller passes, and card and cardView both point
     * to root.
     */
    public SearchItemBinding(@NonNull CardView root, @NonNull FrameLayout bigPictureContainer, @NonNull CircleImageView icon, @NonNull RoundedImageView bigPicture, @NonNull TextView topicName, @NonNull TextView message, @NonNull TextView time, @NonNull TextView title, int constant) {
        variant = constant;
        this.card = root;
        this.cardView = root;
        this.bigPictureContainer = bigPictureContainer;
        this.icon = icon;
        this.bigPicture = bigPicture;
        this.topicName = topicName;
        this.message = message;
        this.time = time;
        this.title = title;
        // Every final field must be assigned in each constructor, so the fields of the other two
        // rows get explicit nulls.
        pageIcon = null;
        newIcon = null;
        background = null;
        pageCount = null;
        name = null;
        parentName = null;
        rankView = null;
        typeView = null;
        countView = null;
        progressView = null;
        percentView = null;
    }

    /**
     * root and card are the same view: the search row's card is its root.
     */
    public SearchItemBinding(@NonNull CardView root, @NonNull CardView card, @NonNull ImageView pageIcon, @NonNull ImageView newIcon, @NonNull ImageView background, @NonNull TextView pageCount, @NonNull TextView name, @NonNull TextView parentName, int constant) {
        variant = constant;
        // getRoot reads card while cardView gets root, so both must be given the same view for the
        // two names to agree.
        this.card = card;
        this.cardView = root;
        this.pageIcon = pageIcon;
        this.newIcon = newIcon;
        this.background = background;
        this.pageCount = pageCount;
        this.name = name;
        this.parentName = parentName;
        bigPictureContainer = null;
        icon = null;
        bigPicture = null;
        topicName = null;
        message = null;
        time = null;
        title = null;
        rankView = null;
        typeView = null;
        countView = null;
        progressView = null;
        percentView = null;
    }

    /**
     * Called only from inflate, once all five lookups have found their views.
     */
    private SearchItemBinding(@NonNull CardView root, @NonNull TextView rankView, @NonNull TextView typeView, @NonNull TextView countView, @NonNull CircleProgressBar progressView, @NonNull TextView percentView) {
        // No caller passes a number for this row, so it keeps 0.
        variant = 0;
        this.card = root;
        this.cardView = root;
        this.rankView = rankView;
        this.typeView = typeView;
        this.countView = countView;
        this.progressView = progressView;
        this.percentView = percentView;
        bigPictureContainer = null;
        icon = null;
        bigPicture = null;
        topicName = null;
        message = null;
        time = null;
        title = null;
        pageIcon = null;
        newIcon = null;
        background = null;
        pageCount = null;
        name = null;
        parentName = null;
    }

    /**
     * Builds the question-type row of McqTypeAdapter.
     */
    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand, because passing true would make
        // inflate return parent instead of the row. The lookups and the CardView cast below need
        // the row itself. parent must not be null when attachToParent is true.
        View rootView = inflater.inflate(R.layout.item_mcq_type, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id of the view currently looked up, reported if it is missing
        int id = R.id.rank_text;
        // Each lookup runs only if the one before found its view, and id is set just before it, so
        // on failure id names the first missing view: without count_text the chain stops there and
        // id stays R.id.count_text.
        TextView rankView = ViewBindings.findChildViewById(rootView, id);
        if (rankView != null) {
            id = R.id.type_text;
            TextView typeView = ViewBindings.findChildViewById(rootView, id);
            if (typeView != null) {
                id = R.id.count_text;
                TextView countView = ViewBindings.findChildViewById(rootView, id);
                if (countView != null) {
                    id = R.id.circle_progress;
                    CircleProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
                    if (progressView != null) {
                        id = R.id.percent_text;
                        TextView percentView = ViewBindings.findChildViewById(rootView, id);
                        if (percentView != null) {
                            // The layout's root must be a CardView, or this cast throws once all
                            // lookups have passed.
                            return new SearchItemBinding((CardView) rootView, rankView, typeView, countView, progressView, percentView);
                        }
                    }
                }
            }
        }
        // When attachToParent was true, the row is already in parent by the time this throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Reads card, not cardView; the two differ only if the search constructor was given two
        // different views.
        return card;
    }
}
