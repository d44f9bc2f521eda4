package push;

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
 * The number input dialog (dialog_number_input) as MainActivity uses it for the daily challenge
 * limit: a message above the input field and the label showing the allowed maximum.
 */
public final class Supplier implements ActivityBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final TextView limitText;

    public Supplier(@NonNull LinearLayout root,
                    @NonNull TextView messageText,
                    @NonNull AppCompatEditText input,
                    @NonNull TextView limitText) {
        this.root = root;
        this.messageText = messageText;
        this.input = input;
        this.limitText = limitText;
    }

    @NonNull
    public static Supplier inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent: the dialog takes the root as its custom view.
        View rootView = inflater.inflate(R.layout.dialog_number_input, null, false);
        // id of the view currently looked up, reported if it is missing
        int id = R.id.message_text;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText != null) {
            id = R.id.editText;
            AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input != null) {
                id = R.id.count_text;
                TextView limitText = ViewBindings.findChildViewById(rootView, id);
                if (limitText != null) {
                    return new Supplier((LinearLayout) rootView, messageText, input, limitText);
                }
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
