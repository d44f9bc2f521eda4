package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import binding.ActivityBinding;

/**
 * View holder for a coordinator screen with three text views and one input field. Every reference
 * is final and marked non-null.
 */
public final class CoordinatorTextBinding implements ActivityBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final AppCompatEditText inputField;

    /**
     * The three TextView parameters share one type, so swapping their order still compiles and
     * binds the wrong views.
     */
    public CoordinatorTextBinding(@NonNull CoordinatorLayout root,
                                  @NonNull TextView titleView,
                                  @NonNull TextView subtitleView,
                                  @NonNull TextView detailView,
                                  @NonNull AppCompatEditText inputField) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.inputField = inputField;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
