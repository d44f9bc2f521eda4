/*
 * Holds PerformanceActivity's views in final fields. The constructor stores each view it is given,
 * and getRoot returns the coordinator passed first. appBar and appBarInclude point to one
 * AppBarBinding, and swipeRefresh and refreshLayout point to one SwipeRefreshLayout, so code that
 * reads either name of a pair reaches the same object. Nothing here looks up a view, so the caller
 * must have found every one of them before construction.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.valdera.comp.BRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import appbar.AppBarBinding;
import binding.ActivityBinding;

/**
 * PerformanceActivity's holder. The activity finds the views itself and passes the ones it keeps.
 * Its callbacks read the app bar also as appBarInclude and the refresh layout also as
 * refreshLayout.
 */
public final class PerformanceBinding implements ActivityBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarBinding appBar;

    /**
     * Same object as appBar, kept under a second name for the activity's callbacks.
     */
    @NonNull
    public final AppBarBinding appBarInclude;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final CircleImageView rankBadge;

    @NonNull
    public final ImageView detailsIcon;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final BRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Same object as swipeRefresh, under the name the callbacks read.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView gradeText;

    @NonNull
    public final TextView toppersTitle;

    @NonNull
    public final TextView pointsText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView avgTimeText;

    @NonNull
    public final TextView examCountText;

    /**
     * The parameters follow the field order, minus the two aliases. The NonNull marks are
     * annotations only, and nothing here checks for null.
     */
    public PerformanceBinding(@NonNull CoordinatorLayout root,
                              @NonNull AppBarBinding appBar,
                              @NonNull FrameLayout adContainer,
                              @NonNull CircleImageView rankBadge,
                              @NonNull ImageView detailsIcon,
                              @NonNull NestedScrollView scrollView,
                              @NonNull PieChart pieChart,
                              @NonNull BRecyclerView recyclerView,
                              @NonNull SwipeRefreshLayout swipeRefresh,
                              @NonNull TextView gradeText,
                              @NonNull TextView toppersTitle,
                              @NonNull TextView pointsText,
                              @NonNull TextView rankText,
                              @NonNull TextView avgTimeText,
                              @NonNull TextView examCountText) {
        this.root = root;
        this.appBar = appBar;
        // Both fields come from one argument, so changing which app bar is held means updating
        // both fields together.
        this.appBarInclude = appBar;
        this.adContainer = adContainer;
        this.rankBadge = rankBadge;
        this.detailsIcon = detailsIcon;
        this.scrollView = scrollView;
        this.pieChart = pieChart;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        // Assigned from the same argument as swipeRefresh, so the two names can never refer to
        // different layouts.
        this.refreshLayout = swipeRefresh;
        this.gradeText = gradeText;
        this.toppersTitle = toppersTitle;
        this.pointsText = pointsText;
        this.rankText = rankText;
        this.avgTimeText = avgTimeText;
        this.examCountText = examCountText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the root that ActivityBinding requires, here the coordinator passed first to the
        // constructor.
        return root;
    }
}
