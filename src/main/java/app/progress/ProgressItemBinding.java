package app.progress;

import android.view.View;

import androidx.annotation.NonNull;

import binding.ActivityBinding;

/**
 * Binding of a plain progress row: only its root view.
 */
public final class ProgressItemBinding implements ActivityBinding {
    @NonNull
    public final View root;

    public ProgressItemBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
