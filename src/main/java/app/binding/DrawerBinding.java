/*
 * Holds the views of a screen rooted in a DrawerLayout: a ToolbarBinding, a second DrawerLayout
 * field, a content LinearLayout, an AppBarBinding and a BRecyclerView list, all passed in and
 * stored by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valdera.comp.BRecyclerView;

import binding.ActivityBinding;
import toolbar.ToolbarBinding;
import appbar.AppBarBinding;

public final class DrawerBinding implements ActivityBinding {
    @NonNull
    public final DrawerLayout root;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    /**
     * Kept separately from root; the constructor does not check whether both arguments are the
     * same DrawerLayout.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Typed as AppBarBinding, not ToolbarBinding, so it is a different nested binding class from
     * toolbarBinding.
     */
    @NonNull
    public final AppBarBinding navBinding;

    @NonNull
    public final BRecyclerView listView;

    public DrawerBinding(@NonNull DrawerLayout root,
                         @NonNull ToolbarBinding toolbarBinding,
                         @NonNull DrawerLayout drawerLayout,
                         @NonNull LinearLayout contentLayout,
                         @NonNull AppBarBinding navBinding,
                         @NonNull BRecyclerView listView) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.drawerLayout = drawerLayout;
        this.contentLayout = contentLayout;
        this.navBinding = navBinding;
        this.listView = listView;
    }

    /**
     * Returns root, not drawerLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
