/*
 * Holds every view of McqActivity's question screen, each looked up once when activity_mcq is
 * inflated. inflate finds the views by id in layout order and passes them all to the constructor.
 * The constructor gives the root, progress bar and progress text to McqBinding and keeps the rest
 * in final fields. When a lookup fails, no binding is built: inflate stops at the first absent id
 * and throws a NullPointerException naming it. A caller therefore gets either every field set or
 * an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.valdera.comp.BProgressBar;
import com.valdera.comp.QuizTextView;
import com.valdera.comp.ScrollSwipeRefreshLayout;
import com.valdera.quizyshow.R;

import bindings.McqBinding;

/**
 * McqActivity's views (activity_mcq). The progress bar and text come from McqBinding. The button
 * names follow the bottom row from left to right: buttonOne previous, buttonThree topics,
 * buttonFour note, buttonFive bookmark, buttonSix report, buttonSeven share, buttonTwo next;
 * dividerOne follows the topics button and dividerTwo stands before next. cardOne holds the ad
 * above the question and cardSix the native ad shown between questions.
 */
public final class ActivityMcqBinding extends McqBinding {
    /**
     * The inflated root, typed as CoordinatorLayout. The same object is also the first argument
     * passed to McqBinding.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * Bound to R.id.refreshLayout, the only id looked up here that is written in camel case rather
     * than with underscores.
     */
    @NonNull
    public final ScrollSwipeRefreshLayout refreshLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CardView cardOne;

    /**
     * Found under loading_progress. It is a different bar from McqBinding's progress bar, which
     * comes from mcq_progress_bar.
     */
    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final CardView errorCard;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * typeView comes from mcq_type_text, and directionView below comes from mcq_direction_text.
     */
    @NonNull
    public final TextView typeView;

    @NonNull
    public final TextView directionView;

    @NonNull
    public final TextView passageButton;

    /**
     * The passage's spinner and text: progressOne runs while the passage loads and quizView then
     * shows it, or the error.
     */
    @NonNull
    public final BProgressBar progressOne;

    /**
     * quizView is bound to mcq_passage_text and holds the passage, not the question. questionView
     * below is the one bound to question_text.
     */
    @NonNull
    public final QuizTextView quizView;

    @NonNull
    public final QuizTextView questionView;

    /**
     * Bound to mcq_options. The binding only finds this container; nothing in this class adds
     * views to it.
     */
    @NonNull
    public final LinearLayout optionsLayout;

    @NonNull
    public final TextView explanationView;

    @NonNull
    public final TextView noteView;

    /**
     * cardSix is found under mcq_native_card.
     */
    @NonNull
    public final CardView cardSix;

    /**
     * actionBar is found under capture_hidden_layout, so searching the layout for an id named
     * after an action bar finds nothing.
     */
    @NonNull
    public final LinearLayout actionBar;

    /**
     * The bottom row is bound as follows: buttonOne to previous_button, buttonThree to
     * mcq_topics_button, dividerOne to mcq_divider_one, buttonFour to mcq_note_button, buttonFive
     * to mcq_bookmark_button, buttonSix to report_bug_button, buttonSeven to mcq_share_button,
     * dividerTwo to mcq_divider_two and buttonTwo to next_button. The numbers in the names do not
     * follow the row's order.
     */
    @NonNull
    public final ImageButton buttonOne;

    @NonNull
    public final ImageButton buttonThree;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final ImageButton buttonFour;

    @NonNull
    public final ImageButton buttonFive;

    @NonNull
    public final ImageButton buttonSix;

    @NonNull
    public final ImageButton buttonSeven;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final ImageButton buttonTwo;

    /**
     * The arguments follow the layout from top to bottom, so a view added to activity_mcq goes in
     * at its place in the layout.
     */
    public ActivityMcqBinding(@NonNull CoordinatorLayout coordinator,
                              @NonNull ProgressBar progressBar,
                              @NonNull TextView progressText,
                              @NonNull ScrollSwipeRefreshLayout refreshLayout,
                              @NonNull NestedScrollView scrollView,
                              @NonNull CardView cardOne,
                              @NonNull ProgressBar loadingView,
                              @NonNull CardView errorCard,
                              @NonNull ImageView errorImage,
                              @NonNull TextView errorText,
                              @NonNull LinearLayout contentLayout,
                              @NonNull TextView typeView,
                              @NonNull TextView directionView,
                              @NonNull TextView passageButton,
                              @NonNull BProgressBar progressOne,
                              @NonNull QuizTextView quizView,
                              @NonNull QuizTextView questionView,
                              @NonNull LinearLayout optionsLayout,
                              @NonNull TextView explanationView,
                              @NonNull TextView noteView,
                              @NonNull CardView cardSix,
                              @NonNull LinearLayout actionBar,
                              @NonNull ImageButton buttonOne,
                              @NonNull ImageButton buttonThree,
                              @NonNull View dividerOne,
                              @NonNull ImageButton buttonFour,
                              @NonNull ImageButton buttonFive,
                              @NonNull ImageButton buttonSix,
                              @NonNull ImageButton buttonSeven,
                              @NonNull View dividerTwo,
                              @NonNull ImageButton buttonTwo) {
        // McqBinding takes only the root and the top progress pair. The remaining twenty-eight
        // views are stored only by this class.
        super(coordinator, progressBar, progressText);
        // The root is stored again here under its CoordinatorLayout type, so code using this class
        // reads it without a cast.
        this.coordinator = coordinator;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.cardOne = cardOne;
        this.loadingView = loadingView;
        this.errorCard = errorCard;
        this.errorImage = errorImage;
        this.errorText = errorText;
        this.contentLayout = contentLayout;
        this.typeView = typeView;
        this.directionView = directionView;
        this.passageButton = passageButton;
        // progressOne is bound to mcq_passage_progress.
        this.progressOne = progressOne;
        this.quizView = quizView;
        this.questionView = questionView;
        this.optionsLayout = optionsLayout;
        this.explanationView = explanationView;
        this.noteView = noteView;
        this.cardSix = cardSix;
        this.actionBar = actionBar;
        this.buttonOne = buttonOne;
        this.buttonThree = buttonThree;
        this.dividerOne = dividerOne;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.buttonSix = buttonSix;
        this.buttonSeven = buttonSeven;
        this.dividerTwo = dividerTwo;
        this.buttonTwo = buttonTwo;
    }

    /**
     * Requires a layout whose root is a CoordinatorLayout and which contains all thirty ids looked
     * up below. The first id that is absent aborts the whole inflate.
     */
    @NonNull
    public static ActivityMcqBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent: the activity sets the root as its content view.
        View rootView = inflater.inflate(R.layout.activity_mcq, null, false);
        // Each lookup stores its id first, so a missing view is reported by its resource name.
        int id;
        // The labeled block stands in for thirty nested ifs. Each failed lookup breaks out of it,
        // and only the return inside leaves it with a binding, so the code after the block runs
        // only when a view is absent.
        missingId:
        {
            // McqBinding's progress pair is looked up first, matching the constructor's argument
            // order.
            id = R.id.mcq_progress_bar;
            // findChildViewById searches below rootView and returns null rather than throwing when
            // the id is absent. The checks that follow turn that null into one named error.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.mcq_progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) break missingId;
            id = R.id.refreshLayout;
            ScrollSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = R.id.mcq_scroll;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            id = R.id.card_one;
            CardView cardOne = ViewBindings.findChildViewById(rootView, id);
            if (cardOne == null) break missingId;
            id = R.id.loading_progress;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) break missingId;
            id = R.id.error_card;
            CardView errorCard = ViewBindings.findChildViewById(rootView, id);
            if (errorCard == null) break missingId;
            id = R.id.error_image;
            ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
            if (errorImage == null) break missingId;
            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) break missingId;
            id = R.id.mcq_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.mcq_type_text;
            TextView typeView = ViewBindings.findChildViewById(rootView, id);
            if (typeView == null) break missingId;
            id = R.id.mcq_direction_text;
            TextView directionView = ViewBindings.findChildViewById(rootView, id);
            if (directionView == null) break missingId;
            id = R.id.passage_button;
            TextView passageButton = ViewBindings.findChildViewById(rootView, id);
            if (passageButton == null) break missingId;
            id = R.id.mcq_passage_progress;
            BProgressBar progressOne = ViewBindings.findChildViewById(rootView, id);
            if (progressOne == null) break missingId;
            id = R.id.mcq_passage_text;
            QuizTextView quizView = ViewBindings.findChildViewById(rootView, id);
            // Example: if mcq_passage_text were absent, the fourteen lookups before it succeed, id
            // is left at mcq_passage_text, quizView is null, and the break sends that id to the
            // error below.
            if (quizView == null) break missingId;
            id = R.id.question_text;
            QuizTextView questionView = ViewBindings.findChildViewById(rootView, id);
            if (questionView == null) break missingId;
            id = R.id.mcq_options;
            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) break missingId;
            id = R.id.mcq_explanation;
            TextView explanationView = ViewBindings.findChildViewById(rootView, id);
            if (explanationView == null) break missingId;
            id = R.id.note_text;
            TextView noteView = ViewBindings.findChildViewById(rootView, id);
            if (noteView == null) break missingId;
            id = R.id.mcq_native_card;
            CardView cardSix = ViewBindings.findChildViewById(rootView, id);
            if (cardSix == null) break missingId;
            id = R.id.capture_hidden_layout;
            LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) break missingId;
            // From here on, the lookups fill the bottom row in the left-to-right order the class
            // comment gives.
            id = R.id.previous_button;
            ImageButton buttonOne = ViewBindings.findChildViewById(rootView, id);
            if (buttonOne == null) break missingId;
            id = R.id.mcq_topics_button;
            ImageButton buttonThree = ViewBindings.findChildViewById(rootView, id);
            if (buttonThree == null) break missingId;
            id = R.id.mcq_divider_one;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) break missingId;
            id = R.id.mcq_note_button;
            ImageButton buttonFour = ViewBindings.findChildViewById(rootView, id);
            if (buttonFour == null) break missingId;
            id = R.id.mcq_bookmark_button;
            ImageButton buttonFive = ViewBindings.findChildViewById(rootView, id);
            if (buttonFive == null) break missingId;
            id = R.id.report_bug_button;
            ImageButton buttonSix = ViewBindings.findChildViewById(rootView, id);
            if (buttonSix == null) break missingId;
            id = R.id.mcq_share_button;
            ImageButton buttonSeven = ViewBindings.findChildViewById(rootView, id);
            if (buttonSeven == null) break missingId;
            id = R.id.mcq_divider_two;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) break missingId;
            id = R.id.next_button;
            ImageButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
            if (buttonTwo == null) break missingId;
            // The cast assumes activity_mcq's root is a CoordinatorLayout. Any other root type
            // fails here with a ClassCastException instead of the missing-view message.
            return new ActivityMcqBinding((CoordinatorLayout) rootView, progressBar, progressText, refreshLayout,
                    scrollView, cardOne, loadingView, errorCard, errorImage, errorText, contentLayout, typeView,
                    directionView, passageButton, progressOne, quizView, questionView, optionsLayout,
                    explanationView, noteView, cardSix, actionBar, buttonOne, buttonThree, dividerOne, buttonFour,
                    buttonFive, buttonSix, buttonSeven, dividerTwo, buttonTwo);
        }
        // getResourceName turns the failing id into its full package:type/entry name. For example,
        // the name ends in id/next_button when only the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
