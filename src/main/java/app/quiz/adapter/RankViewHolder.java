/*
 * View holder for ranking rows; RankingAdapter sets its RankItemBinding right after constructing
 * it.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;
import app.rank.RankItemBinding;

public final class RankViewHolder extends BaseHolder {
    public RankItemBinding binding;

    public RankViewHolder(View view) {
        super(view);
    }
}
