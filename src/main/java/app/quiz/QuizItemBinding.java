package app.quiz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.valdera.comp.BProgressBar;
import com.valdera.comp.QuizTextView;
import com.valdera.quizyshow.R;

import binding.ActivityBinding;

/**
 * Four small rows share this class, told apart by the number their callers pass: the category
 * card of SubjectListAdapter (item_subject, 3), the loading footer of FeedAdapter
 * (item_feed_progress, 5), the question-with-note card of QuizListAdapter (item_quiz_note, 6) and
 * the language row that inflate builds for SelectionAdapter (item_language, 0). Fields of the
 * other rows stay null.
 */
public final class QuizItemBinding implements ActivityBinding {
    // Root of every row except the loading footer
    public final CardView card;

    public final TextView nameView;

    public final ImageView iconView;

    public final QuizTextView quizView;

    public final QuizTextView noteView;

    /**
     * The loading footer's root. The adapters reach it as container, content or mainLayout, so
     * all three hold it.
     */
    public final LinearLayout container;

    public final LinearLayout content;

    public final LinearLayout mainLayout;

    public final BProgressBar progressBar;
    // Which of the layouts this binding was built for
    public final int variant;

    /**
     * The category card; root and card are the same view.
     */
    public QuizItemBinding(@NonNull CardView root, @NonNull CardView card, @NonNull TextView nameView, int constant) {
        variant = constant;
        this.card = card;
        this.nameView = nameView;
        iconView = null;
        quizView = null;
        noteView = null;
        container = null;
        content = null;
        mainLayout = null;
        progressBar = null;
    }

    /**
     * The loading footer; root and content are the same view.
     */
    public QuizItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout content, @NonNull BProgressBar progressBar, int constant) {
        variant = constant;
        this.container = root;
        this.content = content;
        this.mainLayout = root;
        this.progressBar = progressBar;
        card = null;
        nameView = null;
        iconView = null;
        quizView = null;
        noteView = null;
    }

    public QuizItemBinding(@NonNull CardView card, @NonNull QuizTextView noteView, @NonNull QuizTextView quizView, int constant) {
        variant = constant;
        this.card = card;
        this.noteView = noteView;
        this.quizView = quizView;
        nameView = null;
        iconView = null;
        container = null;
        content = null;
        mainLayout = null;
        progressBar = null;
    }

    private QuizItemBinding(@NonNull CardView card, @NonNull ImageView iconView, @NonNull TextView nameView) {
        variant = 0;
        this.card = card;
        this.iconView = iconView;
        this.nameView = nameView;
        quizView = null;
        noteView = null;
        container = null;
        content = null;
        mainLayout = null;
        progressBar = null;
    }

    /**
     * Builds the language row of SelectionAdapter.
     */
    @NonNull
    public static QuizItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id of the view currently looked up, reported if it is missing
        int id = R.id.check_icon;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = R.id.name_text;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView != null) {
                return new QuizItemBinding((CardView) rootView, iconView, nameView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Only the loading footer has no card; its root is container.
        if (card == null) {
            return container;
        }
        return card;
    }
}
