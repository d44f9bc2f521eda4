package app.push;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import com.valdera.quizyshow.R;

import binding.ActivityBinding;

/**
 * The number input dialog (dialog_number_input) as ExamConfigActivity uses it for the question
 * count and the time limit: the input field, read as input, inputField or editText, and the label
 * showing the allowed maximum.
 */
public final class InputBinding implements ActivityBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final TextView label;

    public InputBinding(@NonNull LinearLayout root, @NonNull AppCompatEditText input, @NonNull TextView label) {
        this.root = root;
        this.input = input;
        this.inputField = input;
        this.editText = input;
        this.label = label;
    }

    @NonNull
    public static InputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent: the dialog takes the root as its custom view.
        View rootView = inflater.inflate(R.layout.dialog_number_input, null, false);
        // id of the view currently looked up, reported if it is missing
        int id = R.id.editText;
        AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
        if (input != null) {
            id = R.id.count_text;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                return new InputBinding((LinearLayout) rootView, input, label);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
