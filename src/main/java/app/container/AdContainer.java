package app.container;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import binding.ActivityBinding;

/**
 * SubjectListAdapter's subject label row (item_subject_header): a card holding one label.
 */
public final class AdContainer implements ActivityBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final TextView label;
    // Which of the layouts this binding was built for
    public final int variant;

    public AdContainer(int constant, @NonNull CardView root, @NonNull TextView label) {
        variant = constant;
        this.root = root;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
