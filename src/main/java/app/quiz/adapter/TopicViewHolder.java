/*
 * Holds the SimpleTextBinding that TopicAdapter.createItemHolder creates and assigns immediately
 * after building the holder.
 */
package app.quiz.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import app.ads.BaseHolder;
import app.binding.SimpleTextBinding;

public final class TopicViewHolder extends BaseHolder {

    public SimpleTextBinding binding;

    public TopicViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
