/*
 * View holder whose public QuizItemBinding field starts null; the constructor only hands the view
 * to BaseHolder.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;

import app.quiz.QuizItemBinding;

public final class ItemViewHolder2 extends BaseHolder {
	public QuizItemBinding binding;
	
	public ItemViewHolder2 (View view) {
		super(view);
	}
}
