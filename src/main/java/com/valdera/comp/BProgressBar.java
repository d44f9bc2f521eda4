/*
 * A ProgressBar that tints its indeterminate and progress drawables from two styled attributes. It
 * moves to a new progress value with a 500 ms decelerating animation.
 */
package com.valdera.comp;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import app.callbacks2.ResourceIds;

public class BProgressBar extends ProgressBar {

    public BProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, ResourceIds.attrsPrimary);
            // Indexes 0 and 1 follow the order of ResourceIds.attrsPrimary; a missing attribute
            // yields 0, which the setters treat as no tint.
            setIndeterminateColor(arr.getColor(0, 0));
            setProgressColor(arr.getColor(1, 0));
            arr.recycle();
        }
    }

    public final void animateProgress(int progress, boolean animateChanges) {
        if (!animateChanges) {
            // Without animateChanges, a drop restarts from zero: going from 80 to 30, progress
            // jumps to 0 and then animates up to 30. A rise still animates from the current value.
            if (progress < getProgress()) {
                setProgress(0);
            }
        }

        ObjectAnimator anim = ObjectAnimator.ofInt(this, "progress", progress);
        anim.setDuration(500);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
    }

    public void setIndeterminateColor(int indeterminateColor) {
        // A color of 0 is ignored, so fully transparent black can never be applied.
        if (indeterminateColor == 0) {
            return;
        }
        try {
            Drawable circular = getIndeterminateDrawable();
            circular.setColorFilter(indeterminateColor, PorterDuff.Mode.SRC_IN);
        } catch (Exception ignored) {
        }
    }

    public void setProgressColor(int progressColor) {
        if (progressColor == 0) {
            return;
        }
        try {
            Drawable progress = getProgressDrawable();
            progress.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
        } catch (Exception ignored) {
        }
    }
}
