/*
 * Pairs a LinearLayout root with one TextView and stores a variant number chosen by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import binding.ActivityBinding;

public final class SimpleTextBinding implements ActivityBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView textView;
    // Which of the layouts this binding was built for
    public final int variant;

    /**
     * constant is stored as is, with no range check.
     */
    public SimpleTextBinding(@NonNull LinearLayout container, @NonNull TextView textView, int constant) {
        variant = constant;
        this.container = container;
        this.textView = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Every branch, including unknown variants, returns container.
        switch (variant) {
            case 0: return container;
            case 1: return container;
            default: return container;
        }
    }
}
