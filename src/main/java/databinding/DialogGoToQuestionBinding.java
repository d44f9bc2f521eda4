/*
 * Binds the go-to-question dialog's layout: inflate finds the number field and the count label,
 * and the constructor stores the field under two names. If either id is absent, inflate throws a
 * NullPointerException naming it. A returned binding therefore always has both views.
 */
package databinding;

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
 * McqActivity's go-to-question dialog (dialog_go_to_question). Its listeners read the number field
 * as input or inputView; both name the same field.
 */
public final class DialogGoToQuestionBinding implements ActivityBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final AppCompatEditText inputView;

    @NonNull
    public final TextView countText;

    public DialogGoToQuestionBinding(@NonNull LinearLayout root,
                                     @NonNull AppCompatEditText input,
                                     @NonNull TextView countText) {
        this.root = root;
        this.input = input;
        // inputView is a second reference to the same EditText, so text read through either name
        // is the same.
        this.inputView = input;
        this.countText = countText;
    }

    @NonNull
    public static DialogGoToQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent: the dialog takes the root as its custom view.
        View rootView = inflater.inflate(R.layout.dialog_go_to_question, null, false);
        // The field is looked up before the label, so when both are absent the error names
        // question_number_input.
        int id = R.id.question_number_input;
        AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
        if (input != null) {
            id = R.id.question_count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText != null) {
                // Assumes the layout's root is a LinearLayout; any other root type throws a
                // ClassCastException here.
                return new DialogGoToQuestionBinding((LinearLayout) rootView, input, countText);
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
