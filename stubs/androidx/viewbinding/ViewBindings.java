package androidx.viewbinding;

import android.view.View;

import com.bumptech.glide.c_2;

/**
 * Stand-in for androidx.viewbinding's ViewBindings (androidx.databinding:viewbinding), not the
 * real library, which is not served here: the lookup generated bindings use for their views.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Looks for the id among the root's children and their descendants, never the root itself,
     * as the real method does; null if it is not there or the root is no ViewGroup. The app's own
     * copy of this lookup, c_2.e, does the search.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return (T) c_2.e(id, rootView);
    }
}
