/*
 * Shows an icon at the end of the name field as the user types: after each change, onTextChanged
 * reads the whole field and picks one of two drawables.
 */
package app.callbacks2;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.valdera.quizyshow.MainActivity;
import com.valdera.utils.AppUtils;

public final class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;
    public final AppCompatEditText input;

    public SearchTextWatcher(MainActivity activity, AppCompatEditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int validValue;
        // The first drawable is chosen when the text is blank, is shorter than 6 or longer than 30
        // chars after trimming, or contains the string SearchDialogListener rejects, matched
        // without case. For example, " ab " trims to 2 chars and gets the first drawable.
        if (AppUtils.isAnyBlank(new String[]{this.input.getText().toString()}) || this.input.getText().toString().trim().length() < 6 || this.input.getText().toString().trim().length() > 30 || this.input.getText().toString().toLowerCase().indexOf(this.activity.getString(2131820621).toLowerCase()) >= 0) {
            validValue = 2131230996;
        } else {
            validValue = 2131230993;
        }
        // Only the end drawable is set; 0 leaves the start, top and bottom slots empty.
        this.input.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, validValue, 0);
    }
}
