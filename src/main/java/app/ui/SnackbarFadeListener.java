/*
 * Drives the fade of a j_2 snackbar's message and action views as an animator listener. The
 * one-argument constructor selects fade-in (mode 1), and the two-argument one selects fade-out
 * (mode 0). When the animation starts, the message and any visible action view fade over 180 ms;
 * when it ends, the snackbar's c() or d() is called for the mode.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.SnackbarContentLayout;

import app.ui.j_2;

public final class SnackbarFadeListener extends AnimatorListenerAdapter {
    // 0 fades the content out, any other value fades it in
    public final int mode;
    public final j_2 snackbar;

    /**
     * Mode 1 selects fade-in.
     */
    public SnackbarFadeListener(j_2 snackbar) {
        this.mode = 1;
        this.snackbar = snackbar;
    }

    /**
     * The variant argument is ignored; every two-argument instance fades out.
     */
    public SnackbarFadeListener(j_2 snackbar, int variant) {
        this.mode = 0;
        this.snackbar = snackbar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // The end of a fade-out calls c(); the end of a fade-in calls d().
                this.snackbar.c();
                return;
            default:
                this.snackbar.d();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        j_2 snackbar = this.snackbar;
        SnackbarContentLayout snackbarContentLayout = snackbar.c;
        switch (this.mode) {
            case 0:
                snackbarContentLayout.getMessageView().setAlpha(1.0f);
                long outDuration = 180;
                long outDelay = 0;
                snackbarContentLayout.getMessageView().animate().alpha(0.0f).setDuration(outDuration).setStartDelay(outDelay).start();
                // Visibility 0 is View.VISIBLE, so a hidden action view is left untouched.
                if (snackbarContentLayout.getActionView().getVisibility() == 0) {
                    snackbarContentLayout.getActionView().setAlpha(1.0f);
                    snackbarContentLayout.getActionView().animate().alpha(0.0f).setDuration(outDuration).setStartDelay(outDelay).start();
                    return;
                }
                return;
            default:
                snackbarContentLayout.getMessageView().setAlpha(0.0f);
                long inDuration = 180;
                // The fade-in starts 70 ms late, after the container has begun to move.
                long inDelay = 70;
                snackbarContentLayout.getMessageView().animate().alpha(1.0f).setDuration(inDuration).setStartDelay(inDelay).start();
                if (snackbarContentLayout.getActionView().getVisibility() == 0) {
                    snackbarContentLayout.getActionView().setAlpha(0.0f);
                    snackbarContentLayout.getActionView().animate().alpha(1.0f).setDuration(inDuration).setStartDelay(inDelay).start();
                    return;
                }
                return;
        }
    }
}
