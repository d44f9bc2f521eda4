/*
 * Holds a QuizItemBinding for a row; the constructor leaves it null, so callers must assign it.
 */
package app.quiz.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import app.ads.BaseHolder;

import app.quiz.QuizItemBinding;

public final class SectionViewHolder extends BaseHolder {

    public QuizItemBinding binding;

    public SectionViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
