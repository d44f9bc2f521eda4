/*
 * Row holder with a ProfileCardBinding field that the constructor leaves unset for its creator to
 * assign.
 */
package app.quiz.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import app.ads.BaseHolder;
import app.binding.ProfileCardBinding;

public final class PlaceholderHolder extends BaseHolder {
    public ProfileCardBinding binding;

    public PlaceholderHolder(@NonNull View itemView) {
        super(itemView);
    }
}
