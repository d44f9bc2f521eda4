/*
 * Row holder carrying a TopicItemBinding; the constructor leaves binding null, so it must be
 * assigned afterwards.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;

import app.topics.TopicItemBinding;

public final class HeaderHolder extends BaseHolder {
    public  TopicItemBinding binding;
    public HeaderHolder(View itemView) {
        super(itemView);
    }
}
