/*
 * Wraps an inflated layout whose root is a CoordinatorLayout and which holds a LinearLayout with
 * the content_layout id; bind checks for that child and fails fast when it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.valdera.quizyshow.R;

import binding.ActivityBinding;

public final class CoordinatorLinearBinding implements ActivityBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final LinearLayout content;

    public CoordinatorLinearBinding(@NonNull CoordinatorLayout root, @NonNull LinearLayout content) {
        this.root = root;
        this.content = content;
    }

    /**
     * Binds an inflated activity_about: the coordinator root and the linear content that
     * AboutActivity fills.
     */
    @NonNull
    public static CoordinatorLinearBinding bind(@NonNull View rootView) {
        // findChildViewById searches the views under rootView and returns null when none carries
        // the id, which is the only failure checked here.
        LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content_layout);
        if (content == null) {
            // getResourceName turns the numeric id into its full package:type/name form, so the
            // exception names the missing view readably.
            String missingId = rootView.getResources().getResourceName(R.id.content_layout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout root to be a CoordinatorLayout.
        return new CoordinatorLinearBinding((CoordinatorLayout) rootView, content);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
