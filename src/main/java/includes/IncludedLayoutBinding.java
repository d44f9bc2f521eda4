package includes;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

import binding.ActivityBinding;

/**
 * The app bar that PdfActivity includes under the id appBar. PdfActivity only checks that it is
 * there, so the binding holds just its root.
 */
public final class IncludedLayoutBinding implements ActivityBinding {
    @NonNull
    public final AppBarLayout root;

    public IncludedLayoutBinding(@NonNull AppBarLayout root) {
        this.root = root;
    }

    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View rootView) {
        // The cast requires the include to be an AppBarLayout, as the app bar layout's root is.
        return new IncludedLayoutBinding((AppBarLayout) rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
