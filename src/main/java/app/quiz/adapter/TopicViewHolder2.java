/*
 * View holder exposing a public ProfileCardBinding field, which stays null until code assigns it.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;
import app.binding.ProfileCardBinding;

public final class TopicViewHolder2 extends BaseHolder {
    public ProfileCardBinding binding;

    public TopicViewHolder2(View view) {
        super(view);
    }
}
