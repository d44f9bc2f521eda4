/*
 * Inflates a fixed layout resource under a given parent, checks five required children in a fixed
 * order and returns a binding whose root is the SwipeRefreshLayout itself. That root is the only
 * pull-to-refresh view and fills both refreshLayout and secondRefreshLayout. A missing child stops
 * the chain, and its resource name becomes the NullPointerException message.
 */
package app.binding;

import static com.bumptech.glide.c_2.e;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdera.comp.BRecyclerView;

import binding.ActivityBinding;

public final class SwipeRecyclerBinding implements ActivityBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final BRecyclerView listOne;

    @NonNull
    public final BRecyclerView listTwo;

    /**
     * Set from the same rootView as refreshLayout by inflate, so both fields refer to one object
     * when built there.
     */
    @NonNull
    public final SwipeRefreshLayout secondRefreshLayout;

    public SwipeRecyclerBinding(@NonNull SwipeRefreshLayout refreshLayout,
                                @NonNull CardView cardView,
                                @NonNull LinearLayout contentLayout,
                                @NonNull NestedScrollView scrollView,
                                @NonNull BRecyclerView listOne,
                                @NonNull BRecyclerView listTwo,
                                @NonNull SwipeRefreshLayout secondRefreshLayout) {
        this.refreshLayout = refreshLayout;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.secondRefreshLayout = secondRefreshLayout;
    }

    @NonNull
    public static SwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                               ViewGroup parent) {
        // parent supplies layout parameters for the root but attachToRoot is false, so the caller
        // must add the view; a null parent is accepted and simply leaves those parameters unset.
        View rootView = inflater.inflate(2131558494, parent, false);
        // id of the view currently looked up, reported if it is missing
        int id = 2131361991;
        // id is set before each lookup, so a null result leaves it naming the view that was not
        // found.
        CardView cardView = (CardView) e(2131361991, rootView);
        if (cardView != null) {
            id = 2131362254;
            LinearLayout contentLayout = (LinearLayout) e(2131362254, rootView);
            if (contentLayout != null) {
                id = 2131362326;
                NestedScrollView scrollView = (NestedScrollView) e(2131362326, rootView);
                if (scrollView != null) {
                    id = 2131362405;
                    // listOne and listTwo must be the project's BRecyclerView or a subclass for
                    // these casts to hold.
                    BRecyclerView listOne = (BRecyclerView) e(2131362405, rootView);
                    if (listOne != null) {
                        id = 2131362407;
                        BRecyclerView listTwo = (BRecyclerView) e(2131362407, rootView);
                        if (listTwo != null) {
                            // The root is cast only after all five children are found; a root of
                            // another type throws ClassCastException here rather than the
                            // missing-view error.
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
                            return new SwipeRecyclerBinding(refreshLayout,
                                    cardView,
                                    contentLayout,
                                    scrollView,
                                    listOne,
                                    listTwo,
                                    refreshLayout);
                        }
                    }
                }
            }
        }
        // For example, when the card, content layout and scroll view exist but the first list does
        // not, id holds 2131362405 and that resource's name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the root SwipeRefreshLayout that inflate stored.
        return refreshLayout;
    }
}
