/*
 * Binds a LinearLayout root with a message TextView and records in variant which constructor built
 * it; inflate creates the variant 0 form from a fixed layout resource.
 */
package app.binding;

import static com.bumptech.glide.c_2.e;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import binding.ActivityBinding;

public final class LinearMessageBinding implements ActivityBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView messageView;
    // Which of the two layouts this binding was built for
    public final int variant;

    /**
     * Overload chosen by the argument order (root, TextView, LinearLayout); it records variant 0.
     */
    public LinearMessageBinding(@NonNull LinearLayout root, @NonNull TextView messageView, @NonNull LinearLayout content) {
        variant = 0;
        this.root = root;
        this.messageView = messageView;
        this.content = content;
    }

    /**
     * Takes the same fields with the last two parameters swapped, which Java treats as a separate
     * overload; it records variant 1.
     */
    public LinearMessageBinding(@NonNull LinearLayout root, @NonNull LinearLayout content, @NonNull TextView messageView) {
        variant = 1;
        this.root = root;
        this.content = content;
        this.messageView = messageView;
    }

    @NonNull
    public static LinearMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach the root.
        View rootView = inflater.inflate(2131558489, null, false);
        TextView messageView = (TextView) e(2131362072, rootView);
        if (messageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362072)));
        }
        // rootView is passed as both root and content, so in a binding from inflate those two
        // fields refer to one view.
        return new LinearMessageBinding((LinearLayout) rootView, messageView, (LinearLayout) rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        // Every branch returns root, so variant does not change the result.
        switch (variant) {
            case 0: return root;
            case 1: return root;
            default: return root;
        }
    }
}
