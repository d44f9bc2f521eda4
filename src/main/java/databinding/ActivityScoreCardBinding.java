/*
 * Bundles the views ScoreCardActivity keeps for its score screen, so they can be passed around as
 * one ActivityBinding whose getRoot is the CoordinatorLayout. The constructor only stores what it
 * is given and looks up no view, so a wrong view shows up only when a callback uses it. Two of the
 * eighteen fields have no parameter and are filled from other arguments.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.valdera.comp.BRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import binding.ActivityBinding;
import toolbar.ToolbarBinding;

/**
 * ScoreCardActivity's holder. The activity finds the views itself and passes the ones it keeps.
 * Its callbacks read the score card frame also as cardLayout (the part captured for sharing) and
 * the refresh layout also as refreshLayout.
 */
public final class ActivityScoreCardBinding implements ActivityBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final ToolbarBinding toolbarLayout;

    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Never receives a view of its own: the constructor copies contentLayout into it.
     */
    @NonNull
    public final FrameLayout cardLayout;

    @NonNull
    public final CircleImageView rankBadgeImage;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final BRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Follows the same copy rule as cardLayout: it always holds the swipeRefreshLayout argument.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView gradeText;

    @NonNull
    public final TextView rankTitleText;

    @NonNull
    public final TextView pointsText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView spendTimeText;

    @NonNull
    public final TextView timePerQuizText;

    @NonNull
    public final TextView totalQuizText;

    @NonNull
    public final TextView totalTimeText;

    /**
     * Sixteen views arrive in the order of the fields, skipping the two copies.
     */
    public ActivityScoreCardBinding(@NonNull CoordinatorLayout root,
                                    @NonNull ToolbarBinding toolbarLayout,
                                    @NonNull FrameLayout contentLayout,
                                    @NonNull CircleImageView rankBadgeImage,
                                    @NonNull NestedScrollView scrollView,
                                    @NonNull PieChart pieChart,
                                    @NonNull BRecyclerView recyclerView,
                                    @NonNull SwipeRefreshLayout swipeRefreshLayout,
                                    @NonNull TextView gradeText,
                                    @NonNull TextView rankTitleText,
                                    @NonNull TextView pointsText,
                                    @NonNull TextView rankText,
                                    @NonNull TextView spendTimeText,
                                    @NonNull TextView timePerQuizText,
                                    @NonNull TextView totalQuizText,
                                    @NonNull TextView totalTimeText) {
        this.root = root;
        this.toolbarLayout = toolbarLayout;
        this.contentLayout = contentLayout;
        // Copying here, rather than taking a second argument, keeps both names on one frame.
        // Passing a different frame changes what is captured for sharing as well as contentLayout.
        this.cardLayout = contentLayout;
        this.rankBadgeImage = rankBadgeImage;
        this.scrollView = scrollView;
        this.pieChart = pieChart;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        // Likewise, refreshLayout and swipeRefreshLayout cannot point at different layouts; a call
        // through either name reaches the same one.
        this.refreshLayout = swipeRefreshLayout;
        this.gradeText = gradeText;
        this.rankTitleText = rankTitleText;
        this.pointsText = pointsText;
        this.rankText = rankText;
        this.spendTimeText = spendTimeText;
        this.timePerQuizText = timePerQuizText;
        this.totalQuizText = totalQuizText;
        this.totalTimeText = totalTimeText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the root passed to the constructor. The field is final, so this is the same view
        // for the object's whole life.
        return root;
    }
}
