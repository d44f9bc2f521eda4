/*
 * Binds one item_goal row: inflate builds the layout, looks up its four required children by id
 * and keeps them with the CardView root as final fields, and getRoot hands the root back to
 * whoever adds it to a list. The lookups run in a fixed order and stop at the first missing view,
 * so the thrown error names exactly that view's id.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.valdera.quizyshow.R;

import binding.ActivityBinding;

/**
 * GoalAdapter's goal row (item_goal): the goal name and its check box in moreContainer, and the
 * wrap of sub-category chips in flexLayout.
 */
public final class ActionItem implements ActivityBinding {
    /**
     * The layout's top view; inflate casts it to CardView, so item_goal must keep a CardView at
     * its root or the cast fails.
     */
    @NonNull
    public final CardView root;

    @NonNull
    public final LinearLayout moreContainer;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final FlexboxLayout flexLayout;

    /**
     * Private, so every instance comes from inflate, where all four child views have been checked
     * non-null.
     */
    private ActionItem(@NonNull CardView root, @NonNull LinearLayout moreContainer, @NonNull TextView titleView, @NonNull CheckBox checkBox, @NonNull FlexboxLayout flexLayout) {
        this.root = root;
        this.moreContainer = moreContainer;
        this.titleView = titleView;
        this.checkBox = checkBox;
        this.flexLayout = flexLayout;
    }

    @NonNull
    public static ActionItem inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so parent only supplies layout params; the row joins parent
        // through addView below only when attachToParent asks for it.
        View rootView = inflater.inflate(R.layout.item_goal, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id of the view currently looked up, reported if it is missing
        int id = R.id.more_container;
        LinearLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
        if (moreContainer != null) {
            id = R.id.goal_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = R.id.goal_check;
                CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
                if (checkBox != null) {
                    id = R.id.goal_chips;
                    FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
                    if (flexLayout != null) {
                        return new ActionItem((CardView) rootView, moreContainer, titleView, checkBox, flexLayout);
                    }
                }
            }
        }
        // id still holds the last id tried, the one whose lookup returned null; getResourceName
        // turns it into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
