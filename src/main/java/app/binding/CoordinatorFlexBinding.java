/*
 * Holds final references to the views of a larger coordinator-rooted screen that combines cards,
 * icon buttons, LinearLayout rows, a FlexboxLayout, linear and circular progress bars, two lists
 * and quiz text views. As with the other constructor-only bindings, it contains no lookup code:
 * the creator locates every view and passes all 54 in parameter order, and the class only stores
 * them. getRoot then returns the coordinator through the ActivityBinding interface. Because many
 * parameters share a type, argument order is the only thing tying each view to its field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.valdera.comp.BProgressBar;
import com.valdera.comp.BRecyclerView;
import com.valdera.comp.CircleProgressBar;
import com.valdera.comp.QuizTextView;
import com.valdera.comp.ScrollSwipeRefreshLayout;
import com.google.android.flexbox.FlexboxLayout;

import binding.ActivityBinding;

public final class CoordinatorFlexBinding implements ActivityBinding {
    /**
     * The object getRoot returns; whatever is passed first to the constructor is what the binding
     * reports as its root.
     */
    @NonNull
    public final CoordinatorLayout root;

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
     * labelView, valueView, hintView and footerView are consecutive TextView parameters, so a
     * caller that misorders them still compiles and fills the wrong fields.
     */
    @NonNull
    public final TextView footerView;

    /**
     * Nine CardView fields numbered one through nine; their mapping to the layout is fixed only by
     * the constructor's argument order.
     */
    @NonNull
    public final CardView cardOne;

    @NonNull
    public final CardView cardTwo;

    @NonNull
    public final CardView cardThree;

    @NonNull
    public final CardView cardFour;

    @NonNull
    public final CardView cardFive;

    @NonNull
    public final CardView cardSix;

    @NonNull
    public final CardView cardSeven;

    @NonNull
    public final CardView cardEight;

    @NonNull
    public final CardView cardNine;

    /**
     * dividerOne and dividerTwo are typed as plain View, so any view class fits and callers get
     * only View methods; dividerThree and dividerFour at the end of the list work the same way.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    /**
     * Eight ImageButton fields numbered in parameter order; this class attaches no click listener
     * to any of them.
     */
    @NonNull
    public final ImageButton buttonOne;

    @NonNull
    public final ImageButton buttonTwo;

    @NonNull
    public final ImageButton buttonThree;

    @NonNull
    public final ImageButton buttonFour;

    @NonNull
    public final ImageButton buttonFive;

    @NonNull
    public final ImageButton buttonSix;

    @NonNull
    public final ImageButton buttonSeven;

    @NonNull
    public final ImageButton buttonEight;

    /**
     * Three ImageView slots, again told apart purely by argument order.
     */
    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    /**
     * rowOne through rowFour are LinearLayouts, but tagLayout sits between rowOne and rowTwo in
     * the parameter list, so that order must be kept when building the binding.
     */
    @NonNull
    public final LinearLayout rowOne;

    /**
     * A FlexboxLayout from the flexbox library, which wraps its children onto new lines when space
     * runs out; this binding only stores it and adds no children.
     */
    @NonNull
    public final FlexboxLayout tagLayout;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final LinearLayout rowFour;

    /**
     * Two linear progress bars of the project's BProgressBar type, stored without any initial
     * value set.
     */
    @NonNull
    public final BProgressBar progressOne;

    @NonNull
    public final BProgressBar progressTwo;

    /**
     * A CircleProgressBar, a different class from the two BProgressBar fields, so it cannot be
     * passed in their place.
     */
    @NonNull
    public final CircleProgressBar circleProgress;

    /**
     * Two BRecyclerView lists; adapters and layout managers are left for the caller to set.
     */
    @NonNull
    public final BRecyclerView listOne;

    @NonNull
    public final BRecyclerView listTwo;

    /**
     * NestedScrollView takes part in nested scrolling, so scrolling children placed inside it can
     * pass scroll distance on to it.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Pull-to-refresh container of the project's ScrollSwipeRefreshLayout type; no refresh
     * listener is attached here.
     */
    @NonNull
    public final ScrollSwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView headerView;

    /**
     * quizView and quizTwoView are the two QuizTextView slots, separated in the parameter list by
     * textOne through textFour.
     */
    @NonNull
    public final QuizTextView quizView;

    /**
     * textOne to textSix are plain TextViews numbered in parameter order, with quizTwoView placed
     * between textFour and textFive.
     */
    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final QuizTextView quizTwoView;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final TextView textSix;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final View dividerFour;

    public CoordinatorFlexBinding(@NonNull CoordinatorLayout root,
                                  @NonNull FrameLayout frame,
                                  @NonNull TextView titleView,
                                  @NonNull TextView subtitleView,
                                  @NonNull ImageView iconView,
                                  @NonNull TextView labelView,
                                  @NonNull TextView valueView,
                                  @NonNull TextView hintView,
                                  @NonNull TextView footerView,
                                  @NonNull CardView cardOne,
                                  @NonNull CardView cardTwo,
                                  @NonNull CardView cardThree,
                                  @NonNull CardView cardFour,
                                  @NonNull CardView cardFive,
                                  @NonNull CardView cardSix,
                                  @NonNull CardView cardSeven,
                                  @NonNull CardView cardEight,
                                  @NonNull CardView cardNine,
                                  @NonNull View dividerOne,
                                  @NonNull View dividerTwo,
                                  @NonNull ImageButton buttonOne,
                                  @NonNull ImageButton buttonTwo,
                                  @NonNull ImageButton buttonThree,
                                  @NonNull ImageButton buttonFour,
                                  @NonNull ImageButton buttonFive,
                                  @NonNull ImageButton buttonSix,
                                  @NonNull ImageButton buttonSeven,
                                  @NonNull ImageButton buttonEight,
                                  @NonNull ImageView imageOne,
                                  @NonNull ImageView imageTwo,
                                  @NonNull ImageView imageThree,
                                  @NonNull LinearLayout rowOne,
                                  @NonNull FlexboxLayout tagLayout,
                                  @NonNull LinearLayout rowTwo,
                                  @NonNull LinearLayout rowThree,
                                  @NonNull LinearLayout rowFour,
                                  @NonNull BProgressBar progressOne,
                                  @NonNull BProgressBar progressTwo,
                                  @NonNull CircleProgressBar circleProgress,
                                  @NonNull BRecyclerView listOne,
                                  @NonNull BRecyclerView listTwo,
                                  @NonNull NestedScrollView scrollView,
                                  @NonNull ScrollSwipeRefreshLayout refreshLayout,
                                  @NonNull TextView headerView,
                                  @NonNull QuizTextView quizView,
                                  @NonNull TextView textOne,
                                  @NonNull TextView textTwo,
                                  @NonNull TextView textThree,
                                  @NonNull TextView textFour,
                                  @NonNull QuizTextView quizTwoView,
                                  @NonNull TextView textFive,
                                  @NonNull TextView textSix,
                                  @NonNull View dividerThree,
                                  @NonNull View dividerFour) {
        // Assignments follow the parameter list exactly, which makes a missing or misplaced field
        // easy to spot when a view is added.
        this.root = root;
        this.frame = frame;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.footerView = footerView;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.cardSeven = cardSeven;
        this.cardEight = cardEight;
        this.cardNine = cardNine;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.buttonSix = buttonSix;
        this.buttonSeven = buttonSeven;
        this.buttonEight = buttonEight;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.rowOne = rowOne;
        this.tagLayout = tagLayout;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.circleProgress = circleProgress;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.headerView = headerView;
        this.quizView = quizView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.quizTwoView = quizTwoView;
        this.textFive = textFive;
        this.textSix = textSix;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
    }

    /**
     * Returns root on every call with no branching, unlike the bindings that keep a variant
     * number.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
