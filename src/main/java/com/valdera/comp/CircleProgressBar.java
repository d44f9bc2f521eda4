package com.valdera.comp;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.callbacks2.ResourceIds;
import com.valdera.quizyshow.R;

/**
 * Circular progress ring. A faint full ring is drawn behind an arc that starts at the top (-90
 * degrees) and sweeps clockwise.
 */
public class CircleProgressBar extends View {
    public float strokeWidth = 4;
    public float progress = 0;
    public int min = 0;
    public int max = 100;
    public final int startAngle = -90;

    public final Paint backPaint;
    public final Paint progressPaint;
    public int progressColor = Color.DKGRAY; // Default to dark gray



    public final RectF progressRect = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The indices read below are positions in ResourceIds.attrsSecondary, so reordering that
        // array changes which attribute each read gets.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.attrsSecondary, 0, 0);

        try {
            // getDimension returns pixels, already converted from the unit given in XML.
            strokeWidth = ta.getDimension(4, strokeWidth);
            progress = ta.getFloat(2, progress);
            progressColor = ta.getInt(3, progressColor);
            min = ta.getInt(1, min);
            max = ta.getInt(0, max);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            ta.recycle();
        }

         backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The back ring keeps the progress RGB at 30% of its alpha. For example, alpha 255 becomes
        // round(76.5) = 77.
        int backColor = Color.argb(Math.round(Color.alpha(progressColor) * 0.3f), Color.red(progressColor),
                Color.green(progressColor), Color.blue(progressColor));
        backPaint.setColor(backColor);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);


        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    public final void updateProgress(float pro) {
        // Pick the progress color from the value's range
        if (pro > 70) {
            setProgressColor(getResources().getColor(R.color.count_color_new));
        } else if (pro < 40) {
            setProgressColor(getResources().getColor(R.color.count_color_rare));
        } else {
            setProgressColor(getResources().getColor(R.color.count_color));
        }

        progress = pro;
        invalidate();
    }

    public final void animateProgress(float progressValue) {
        // Pick the progress color from the value's range
        if (progressValue > 70) {
            setProgressColor(getResources().getColor(R.color.count_color_new));
        } else if (progressValue < 40) {
            setProgressColor(getResources().getColor(R.color.count_color_rare));
        } else {
            setProgressColor(getResources().getColor(R.color.count_color));
        }

        // A lower target restarts from 0, so the arc always grows toward the new value instead of
        // shrinking back.
        if (progressValue < getProgress()) {
            // Start the animation from 0 if the new value is less than the current progress
            setProgress(0f);
        }

        // Create and start the animation to the new progress value
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", progressValue);
        animator.setDuration(500); // Set duration for animation
        animator.setInterpolator(new android.view.animation.DecelerateInterpolator()); // Set interpolator for smoother animation
        animator.start(); // Start the animation
    }


    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgressColor() {
        return progressColor;
    }

    /**
     * Keeps the back ring at 30% alpha of whatever color is set here, the same as the constructor.
     */
    public void setProgressColor(int color) {
        this.progressColor = color;

        // Update the back paint color with alpha
        int backColor = Color.argb(Math.round(Color.alpha(progressColor) * 0.3f), Color.red(progressColor),
                Color.green(progressColor), Color.blue(progressColor));
        backPaint.setColor(backColor);

        // Update the progress paint color
        progressPaint.setColor(progressColor);

        // Invalidate and request layout to refresh the view
        invalidate();
        requestLayout();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * The stroke width also sets the inset of progressRect in onMeasure, so a new layout pass is
     * needed as well as a redraw.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        backPaint.setStrokeWidth(strokeWidth); // Update the back paint stroke width
        progressPaint.setStrokeWidth(strokeWidth); // Update the progress paint stroke width
        invalidate(); // Invalidate the view to trigger a redraw
        requestLayout(); // Request a layout to apply the new width
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the background circle
        canvas.drawOval(progressRect, backPaint);

        // Draw the progress arc
        float angle = 360 * (progress - min) / (max - min);
        canvas.drawArc(progressRect, startAngle, angle, false, progressPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The circle fits the smaller side
        final int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The view is made square on the smaller side so the circle is never clipped.
        final int min = Math.min(width, height);
        setMeasuredDimension(min, min);

        // Inset by half the stroke because a stroke is centered on its path. A 100 px view with
        // stroke 4 gives a rect from 2 to 98.
        progressRect.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, min - strokeWidth / 2, min - strokeWidth / 2);
    }
}
