package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.viewbinding's ViewBindings (androidx.databinding:viewbinding), not the
 * real library, which is not served here: the lookup generated bindings use for their views.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Looks for the id among the root's children and their descendants, never the root itself,
     * as the real method does; null if it is not there or the root is no ViewGroup.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
