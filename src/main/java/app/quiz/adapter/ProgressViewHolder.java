package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;
import app.progress.ProgressItemBinding;
import listitem.CountryItemBinding;

/**
 * Holder whose ProgressItemBinding stays null until it is assigned.
 */
public final class ProgressViewHolder extends BaseHolder {
    public ProgressItemBinding binding;
    /**
     * The country row MembersAdapter builds in its country-list mode.
     */
    public CountryItemBinding viewBinding;

    public ProgressViewHolder(View view) {
        super(view);
    }
}
