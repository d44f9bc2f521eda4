/*
 * Animator update listener that, on every frame, either forwards the view and animator to Z0_2 or
 * calls e() on the target, depending on kind. Because target is typed Object, the kind must match
 * its real type.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.I7;
import com.inmobi.media.Z0_2;

public final class AnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final View view;

    public AnimationListener(View view, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Kinds 0 and 1 need an I7 target and any other kind needs an S.h0_2, so a mismatch throws
        // ClassCastException on the first update.
        switch (kind) {
            case 0:
                Z0_2.a((I7) target, view, animator);
                return;
            case 1:
                Z0_2.b((I7) target, view, animator);
                return;
            default:
                ((S.h0_2) target).e();
                return;
        }
    }
}
