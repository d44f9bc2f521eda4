/*
 * Row holder carrying a ProfileCardBinding; the constructor leaves binding null, so it must be
 * assigned afterwards.
 */
package app.quiz.adapter;

import android.view.View;

import app.ads.BaseHolder;
import app.binding.ProfileCardBinding;

public final class SubjectHolder extends BaseHolder {
    public  ProfileCardBinding binding;
    public SubjectHolder(View itemView) {
        super(itemView);
    }
}
