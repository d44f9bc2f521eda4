package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;
import app.progress.ProgressItemBinding;

/**
 * Holder whose ProgressItemBinding stays null until it is assigned.
 */
public final class ProgressViewHolder extends BaseHolder {
    public ProgressItemBinding binding;

    public ProgressViewHolder(View view) {
        super(view);
    }
}
