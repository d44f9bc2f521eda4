/*
 * Holder for a simple text row; its SimpleTextBinding field stays null until something assigns it
 * after construction.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;
import app.binding.SimpleTextBinding;

public final class ItemViewHolder extends BaseHolder
{
    public SimpleTextBinding viewBinding;
    
    public ItemViewHolder(final View itemView) {
        super(itemView);
    }
}
