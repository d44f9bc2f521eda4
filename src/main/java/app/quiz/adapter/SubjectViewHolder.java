package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;
import app.binding.ItemBinding;
import app.container.AdContainer;

/**
 * Holder whose bindings stay null until its adapter assigns one.
 */
public final class SubjectViewHolder extends BaseHolder {
    // ItemAdapter's subject card
    public ItemBinding binding;
    // SubjectListAdapter's label row, which has a layout of its own
    public AdContainer labelBinding;

    public SubjectViewHolder(View view) {
        super(view);
    }
}
