/*
 * Holds the SearchItemBinding that NewsAdapter.createItemHolder builds and assigns right after
 * constructing the holder.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;
import app.firebase.installation.SearchItemBinding;

public final class NewsViewHolder extends BaseHolder {

    public SearchItemBinding binding;

    public NewsViewHolder(View itemView) {
        super(itemView);
    }
}
