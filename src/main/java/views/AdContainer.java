package views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a banner slot row: the row and, inside it, the layout a loaded banner view is put
 * into. BannerViewHolder keeps it while a banner loads; the banner listeners fill layout and then
 * drop it. variant is the layout it was built for, as the callers pass it.
 */
public final class AdContainer implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout layout;

    public final int variant;

    public AdContainer(int variant, @NonNull LinearLayout root, @NonNull LinearLayout layout) {
        this.variant = variant;
        this.root = root;
        this.layout = layout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
