package app.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LinearMessageBinding;

/**
 * The section header row of a FeedAdapter list (view type 2). The binding starts null and is
 * assigned by FeedAdapter right after construction.
 */
public final class CategoryHolder extends RecyclerView.ViewHolder {

    public LinearMessageBinding binding;

    public CategoryHolder(@NonNull View itemView) {
        super(itemView);
    }
}
