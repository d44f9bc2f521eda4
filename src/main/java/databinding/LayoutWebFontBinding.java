/*
 * Binds the text-size dialog's layout. inflate looks up the decrease button, the label and the
 * increase button in that order, and hands them with the LinearLayout root to the constructor. A
 * binding is returned only when all three are found; otherwise a NullPointerException names the
 * first absent id.
 */
package databinding;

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
 * The text size dialog (layout_web_font) as McqActivity uses it: label shows the size between the
 * decrease and increase buttons.
 */
public final class LayoutWebFontBinding implements ActivityBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageButton decreaseButton;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageButton increaseButton;

    public LayoutWebFontBinding(@NonNull LinearLayout root,
                                @NonNull ImageButton decreaseButton,
                                @NonNull TextView label,
                                @NonNull ImageButton increaseButton) {
        this.root = root;
        this.decreaseButton = decreaseButton;
        this.label = label;
        this.increaseButton = increaseButton;
    }

    @NonNull
    public static LayoutWebFontBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent: the dialog takes the root as its custom view.
        View rootView = inflater.inflate(R.layout.layout_web_font, null, false);
        // The ids differ from the field names: decreaseButton is zoomOutBtn, label is titleView
        // and increaseButton is zoomInBtn.
        int id = R.id.zoomOutBtn;
        ImageButton decreaseButton = ViewBindings.findChildViewById(rootView, id);
        if (decreaseButton != null) {
            id = R.id.titleView;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                id = R.id.zoomInBtn;
                ImageButton increaseButton = ViewBindings.findChildViewById(rootView, id);
                if (increaseButton != null) {
                    // The root cast requires layout_web_font's root to be a LinearLayout.
                    return new LayoutWebFontBinding((LinearLayout) rootView, decreaseButton, label, increaseButton);
                }
            }
        }
        // Reached only when one of the ifs fails. id then holds the last id tried, for example
        // zoomInBtn when the first two views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
