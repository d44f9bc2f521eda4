package app.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.push.FooterBinding;

/**
 * The empty-message footer of a FeedAdapter list (view type -1), with its retry row. The binding
 * starts null and is assigned by FeedAdapter right after construction.
 */
public final class FooterHolder extends RecyclerView.ViewHolder {

    public FooterBinding binding;

    public FooterHolder(@NonNull View itemView) {
        super(itemView);
    }
}
