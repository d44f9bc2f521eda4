package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import binding.ActivityBinding;

/**
 * The binding LanguageHolder is made from. Nothing in the tree builds one or names its layout;
 * the holder reads only its root.
 */
public final class McqOptionBinding implements ActivityBinding {
    @NonNull
    public final View root;

    public McqOptionBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
