/*
 * Holds an ItemBinding for a row; the field starts null and must be set before use.
 */
package app.quiz.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import app.ads.BaseHolder;
import app.binding.ItemBinding;

public final class HeaderViewHolder extends BaseHolder {

    public ItemBinding binding;

    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
