/*
 * Holds final references to the views of one coordinator-rooted screen so callers can reach them
 * without repeated lookups. The class has no bind or inflate factory, so whoever creates it must
 * find every view first and pass all 32 to the constructor in the declared order. Once built, no
 * field is reassigned, and getRoot hands back the coordinator through the ActivityBinding
 * interface.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.valdera.comp.BProgressBar;
import com.valdera.comp.BRecyclerView;
import com.valdera.comp.QuizTextView;
import com.valdera.comp.ScrollSwipeRefreshLayout;

import binding.ActivityBinding;

public final class CoordinatorDetailBinding implements ActivityBinding {
    /**
     * getRoot returns this exact object, so whatever the caller passes first is what the binding
     * reports as its root.
     */
    @NonNull
    public final CoordinatorLayout root;

    /**
     * The only FrameLayout slot, typed precisely so callers can use FrameLayout methods without a
     * cast.
     */
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView hintView;

    /**
     * Four CardView slots of identical type; only the constructor's argument order decides which
     * card lands in which field, so swapped arguments still compile and bind the wrong card.
     */
    @NonNull
    public final CardView cardOne;

    @NonNull
    public final CardView cardTwo;

    @NonNull
    public final CardView cardThree;

    @NonNull
    public final CardView cardFour;

    /**
     * Five ImageButton slots in a row of the parameter list; because their types match, a
     * misordered argument compiles silently and binds the wrong button.
     */
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final ImageButton favoriteButton;

    @NonNull
    public final ImageButton playButton;

    @NonNull
    public final ImageButton moreButton;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    /**
     * Both progress slots use the project's BProgressBar type, so any view passed must be that
     * class or a subclass.
     */
    @NonNull
    public final BProgressBar progressOne;

    @NonNull
    public final BProgressBar progressTwo;

    /**
     * Two list slots of the project's BRecyclerView type; the binding only stores them and sets no
     * adapter or layout manager.
     */
    @NonNull
    public final BRecyclerView listOne;

    @NonNull
    public final BRecyclerView listTwo;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Pull-to-refresh container of the project's ScrollSwipeRefreshLayout type, stored with no
     * listener wired here.
     */
    @NonNull
    public final ScrollSwipeRefreshLayout refreshLayout;

    /**
     * quizView and secondQuizView are the two QuizTextView slots; their type sets them apart from
     * the plain TextViews, but only argument order sets them apart from each other.
     */
    @NonNull
    public final QuizTextView quizView;

    @NonNull
    public final TextView questionView;

    @NonNull
    public final TextView answerView;

    @NonNull
    public final QuizTextView secondQuizView;

    @NonNull
    public final TextView summaryView;

    @NonNull
    public final TextView noteView;

    /**
     * Typed as plain View, so any view class is accepted here and callers get only View methods
     * without a cast.
     */
    @NonNull
    public final View dividerView;

    public CoordinatorDetailBinding(@NonNull CoordinatorLayout root,
                                    @NonNull FrameLayout frame,
                                    @NonNull TextView titleView,
                                    @NonNull TextView subtitleView,
                                    @NonNull ImageView iconView,
                                    @NonNull TextView labelView,
                                    @NonNull TextView valueView,
                                    @NonNull TextView hintView,
                                    @NonNull CardView cardOne,
                                    @NonNull CardView cardTwo,
                                    @NonNull CardView cardThree,
                                    @NonNull CardView cardFour,
                                    @NonNull ImageButton backButton,
                                    @NonNull ImageButton shareButton,
                                    @NonNull ImageButton favoriteButton,
                                    @NonNull ImageButton playButton,
                                    @NonNull ImageButton moreButton,
                                    @NonNull ImageView imageOne,
                                    @NonNull ImageView imageTwo,
                                    @NonNull BProgressBar progressOne,
                                    @NonNull BProgressBar progressTwo,
                                    @NonNull BRecyclerView listOne,
                                    @NonNull BRecyclerView listTwo,
                                    @NonNull NestedScrollView scrollView,
                                    @NonNull ScrollSwipeRefreshLayout refreshLayout,
                                    @NonNull QuizTextView quizView,
                                    @NonNull TextView questionView,
                                    @NonNull TextView answerView,
                                    @NonNull QuizTextView secondQuizView,
                                    @NonNull TextView summaryView,
                                    @NonNull TextView noteView,
                                    @NonNull View dividerView) {
        this.root = root;
        this.frame = frame;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.favoriteButton = favoriteButton;
        this.playButton = playButton;
        this.moreButton = moreButton;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.quizView = quizView;
        this.questionView = questionView;
        this.answerView = answerView;
        this.secondQuizView = secondQuizView;
        this.summaryView = summaryView;
        this.noteView = noteView;
        this.dividerView = dividerView;
    }

    /**
     * Returns root unchanged on every call, never a new or wrapped view.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
