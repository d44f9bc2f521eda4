package fontsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdera.quizyshow.R;

import binding.ActivityBinding;

/**
 * The font size dialog (layout_web_font) as ExamActivity uses it: the size label, read as
 * fontSizeView or sheetTitle, between the decrease and increase buttons.
 */
public final class BottomSheetContentBinding implements ActivityBinding {
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView fontSizeView;

    @NonNull
    public final TextView sheetTitle;

    @NonNull
    public final ImageButton increaseButton;

    @NonNull
    public final ImageButton decreaseButton;

    public BottomSheetContentBinding(@NonNull LinearLayout contentLayout,
                                     @NonNull TextView fontSizeView,
                                     @NonNull ImageButton increaseButton,
                                     @NonNull ImageButton decreaseButton) {
        this.contentLayout = contentLayout;
        this.fontSizeView = fontSizeView;
        this.sheetTitle = fontSizeView;
        this.increaseButton = increaseButton;
        this.decreaseButton = decreaseButton;
    }

    @NonNull
    public static BottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent: the dialog takes the root as its custom view.
        View rootView = inflater.inflate(R.layout.layout_web_font, null, false);
        // id of the view currently looked up, reported if it is missing
        int id = R.id.titleView;
        TextView fontSizeView = ViewBindings.findChildViewById(rootView, id);
        if (fontSizeView != null) {
            id = R.id.zoomInBtn;
            ImageButton increaseButton = ViewBindings.findChildViewById(rootView, id);
            if (increaseButton != null) {
                id = R.id.zoomOutBtn;
                ImageButton decreaseButton = ViewBindings.findChildViewById(rootView, id);
                if (decreaseButton != null) {
                    return new BottomSheetContentBinding((LinearLayout) rootView, fontSizeView, increaseButton, decreaseButton);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return contentLayout;
    }
}
