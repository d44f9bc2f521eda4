/*
 * Pairs a row view with a QuizItemBinding, which stays null until its creator assigns it.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;

import app.quiz.QuizItemBinding;

public final class TopicHolder extends BaseHolder {
    public QuizItemBinding binding;
    public TopicHolder(View itemView) {
        super(itemView);
    }
}
