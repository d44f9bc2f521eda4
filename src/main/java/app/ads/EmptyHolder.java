package app.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.QuizItemBinding;

/**
 * The loading footer of a FeedAdapter list (view type 0). The binding starts null and is assigned
 * by FeedAdapter right after construction.
 */
public final class EmptyHolder extends RecyclerView.ViewHolder {

    public QuizItemBinding binding;

    public EmptyHolder(@NonNull View itemView) {
        super(itemView);
    }
}
