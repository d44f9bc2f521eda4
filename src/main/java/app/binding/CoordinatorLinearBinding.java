package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import binding.ActivityBinding;

/**
 * Holds the coordinator root and its linear content. Both references are final and marked
 * non-null.
 */
public final class CoordinatorLinearBinding implements ActivityBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final LinearLayout content;

    public CoordinatorLinearBinding(@NonNull CoordinatorLayout root, @NonNull LinearLayout content) {
        this.root = root;
        this.content = content;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
