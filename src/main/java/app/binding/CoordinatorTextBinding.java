/*
 * Binds an already inflated note editor layout by finding three text labels and one
 * AppCompatEditText under its CoordinatorLayout root, stopping at the first missing id. Unlike the
 * inflate factories, bind does no inflating; the caller supplies a view it has already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.valdera.quizyshow.R;

import binding.ActivityBinding;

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

    /**
     * Binds an inflated activity_add_note: the save, discard and delete labels and the note field.
     */
    @NonNull
    public static CoordinatorTextBinding bind(@NonNull View rootView) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.save_note_button;
        // findChildViewById is generic, so the assignment casts to the target type; a view of
        // another class under this id throws ClassCastException instead of returning null.
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            // Each id is stored before its lookup, so if that lookup fails the exception below
            // names exactly this view.
            id = R.id.discard_note_button;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView != null) {
                id = R.id.delete_note_button;
                TextView detailView = ViewBindings.findChildViewById(rootView, id);
                if (detailView != null) {
                    id = R.id.editText;
                    // An AppCompatEditText is required, so a plain EditText under editText would
                    // fail the implicit cast.
                    AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
                    if (inputField != null) {
                        // The cast requires the layout root to be a CoordinatorLayout.
                        return new CoordinatorTextBinding((CoordinatorLayout) rootView, titleView, subtitleView, detailView, inputField);
                    }
                }
            }
        }
        // Only reached after a null lookup; for example, if the discard label is missing, id is
        // R.id.discard_note_button and its full resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root that bind cast to CoordinatorLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
