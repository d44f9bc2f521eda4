/*
 * Holds a ProfileItemBinding for a row; the field stays null until assigned.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;

import profile.ProfileItemBinding;

public final class ProfileViewHolder extends BaseHolder {

    public ProfileItemBinding binding;

    public ProfileViewHolder(View view) {
        super(view);
    }
}
