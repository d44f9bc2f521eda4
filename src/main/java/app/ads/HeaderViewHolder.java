package app.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SimpleTextBinding;

/**
 * The error footer of a FeedAdapter list (view type 4). It is not an item row, so unlike
 * app.quiz.adapter.HeaderViewHolder it does not extend BaseHolder. The binding starts null and is
 * assigned by FeedAdapter right after construction.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public SimpleTextBinding binding;

    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
