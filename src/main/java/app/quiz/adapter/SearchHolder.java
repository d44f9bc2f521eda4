/*
 * Pairs a search row view with its SearchItemBinding, which SearchAdapter.createItemHolder assigns
 * after construction.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;

import app.firebase.installation.SearchItemBinding;

public final class SearchHolder extends BaseHolder{
    public SearchItemBinding binding;
    public SearchHolder(View itemView) {
        super(itemView);
    }
}
