package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding's ViewBinding (androidx.databinding:viewbinding), not the
 * real library, which is not served here: a generated binding's access to its root view.
 */
public interface ViewBinding {
    View getRoot();
}
