/*
 * Moves the snackbar's b view as an animation runs by copying each animated Integer value into its
 * translationY. Both modes apply the same update, so the constructor used does not change the
 * result.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.os.Handler;

import app.ui.j_2;

public final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final j_2 snackbar;

    /**
     * The variant argument is ignored; this constructor selects mode 1.
     */
    public TranslationUpdateListener(j_2 snackbar, int variant) {
        this.mode = 1;
        this.snackbar = snackbar;
    }

    public TranslationUpdateListener(j_2 snackbar) {
        this.mode = 0;
        this.snackbar = snackbar;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        j_2 snackbar = this.snackbar;
        switch (this.mode) {
            case 0:
                // The animator must produce Integer values or the cast throws; for example a value
                // of 48 sets translationY to 48 px.
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                Handler handler = j_2.g;
                snackbar.b.setTranslationY(intValue);
                return;
            default:
                int intValue2 = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                Handler handler2 = j_2.g;
                snackbar.b.setTranslationY(intValue2);
                return;
        }
    }
}
