/*
 * View holder exposing a public ItemBinding field, which stays null until code assigns it.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;
import app.binding.ItemBinding;

public final class SectionViewHolder2 extends BaseHolder {
    public ItemBinding binding;

    public SectionViewHolder2(View view) {
        super(view);
    }
}
