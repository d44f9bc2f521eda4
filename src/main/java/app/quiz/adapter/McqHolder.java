/*
 * Holds one McqTypeAdapter row; createItemHolder there assigns its SearchItemBinding right after
 * construction.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;
import app.firebase.installation.SearchItemBinding;

public final class McqHolder extends BaseHolder {
    public SearchItemBinding binding;
    public McqHolder(View itemView) {
        super(itemView);
    }
}
