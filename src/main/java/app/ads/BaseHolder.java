package app.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of every item row holder in a FeedAdapter list; FeedAdapter sends holders of this type to
 * bindItem. Each subclass keeps its own binding.
 */
public abstract class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }
}
