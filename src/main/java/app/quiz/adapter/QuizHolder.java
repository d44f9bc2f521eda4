/*
 * Pairs a row view with its AdContainer binding, which QuizListAdapter's mode 1 assigns right
 * after construction.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;

import app.cards.AdContainer;

public final class QuizHolder extends BaseHolder {
    public AdContainer binding;
    public QuizHolder(View itemView) {
        super(itemView);
    }
}
