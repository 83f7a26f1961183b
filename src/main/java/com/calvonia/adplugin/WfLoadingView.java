/*
 * Draws a square view whose arc start angle is taken from animatedValue on each draw. A
 * ValueAnimator exists only while the view is shown. onVisibilityChanged creates it when the view
 * becomes visible and none exists, and cancels and drops it when hidden. Detaching also cancels
 * it, and the animator's update listener is given this view.
 */
package com.calvonia.adplugin;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

// The loading overlay's spinner: a white arc that turns while the view is shown.
class WfLoadingView extends View {
    /**
     * Start angle in degrees read by onDraw; nothing in this class writes it, so it is set from
     * outside.
     */
    int animatedValue;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Side length in pixels, 48 dp; onMeasure reports it for both dimensions whatever the parent
     * offers.
     */
    private final int size;
    private ValueAnimator animator;

    WfLoadingView(Context context) {
        super(context);
        size = DensityUtil.dpToPx(context, 48.0F);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dpToPx(context, 4.0F));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown checks this view and all its ancestors, so a hidden parent stops the spin too.
        // The null checks keep repeated callbacks from starting a second animator.
        if (isShown() && animator == null) {
            // One turn from 0 to 360 per second, at a steady rate, repeated until cancelled.
            animator = ValueAnimator.ofInt(0, 360);
            animator.setDuration(1000L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new LoadingAnimListener(this));
            animator.start();
        } else if (!isShown() && animator != null) {
            animator.cancel();
            // Dropping the reference lets the next shown state build a fresh animator.
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching without a visibility change would otherwise leave the animator running and
        // holding this view through its listener.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // Insets by the stroke width so the stroke stays inside the view. The 270 degree sweep
        // leaves a quarter gap, which appears to turn as the start angle changes.
        canvas.drawArc(inset, inset, size - inset, size - inset, animatedValue, 270F, false, paint);
    }
}
