package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;
import app.container.AdContainer;

/**
 * Holder whose AdContainer binding stays null until it is assigned.
 */
public final class SubjectViewHolder extends BaseHolder {
    public AdContainer binding;

    public SubjectViewHolder(View view) {
        super(view);
    }
}
