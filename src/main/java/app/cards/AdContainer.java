package app.cards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.valdera.comp.QuizTextView;

import binding.ActivityBinding;

/**
 * QuizListAdapter's question card (item_quiz_text): a card holding only the question text.
 */
public final class AdContainer implements ActivityBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final QuizTextView quizText;
    // Which of the layouts this binding was built for
    public final int variant;

    public AdContainer(int constant, @NonNull CardView root, @NonNull QuizTextView quizText) {
        variant = constant;
        this.root = root;
        this.quizText = quizText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
