/*
 * Draws a hexagon centred in the view and pulses its opacity. startAnim runs an endless reversing
 * animator whose value is stored in fraction, each frame triggers a redraw, and onDraw turns
 * fraction into the paint's alpha. The animation starts on attach if setAutoStartAnim(true) was
 * called earlier, and it is cancelled on detach.
 */
package com.talvorix.parent.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading animation: a hexagon in the set colour that fades in and out while it runs.
 */
public class OWLoadingView extends View {

    /**
     * Holds the colour from setColor; onDraw overrides its alpha for one frame and then puts the
     * colour back.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path hexagon = new Path();
    private ValueAnimator animator;
    private boolean autoStartAnim;
    /**
     * The animator value, between 0 and 1. It starts at 1, so a view that never animates draws at
     * full opacity.
     */
    private float fraction = 1f;

    public OWLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff000000);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Whether the animation starts by itself when the view is shown.
     */
    public void setAutoStartAnim(boolean autoStartAnim) {
        // Only read in onAttachedToWindow, so it must be set before the view is attached to have
        // any effect.
        this.autoStartAnim = autoStartAnim;
    }

    public void startAnim() {
        // Stops a second call from stacking another animator and listener on top of a running one.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // Ramps from 0 to 1 in 800 ms and then back, forever, so one full pulse takes 1600 ms.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStartAnim) {
            startAnim();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the smaller half-size: a 200 by 100 view gives centre (100, 50) and r
        // 25.
        float r = Math.min(cx, cy) / 2f;
        hexagon.reset();
        for (int i = 0; i < 6; i++) {
            // Vertices sit at 30, 90, ... 330 degrees. Because y grows downward, the 90 and 270
            // degree points lie straight below and above the centre.
            double a = Math.PI / 3 * i + Math.PI / 6;
            float x = cx + (float) (r * Math.cos(a));
            float y = cy + (float) (r * Math.sin(a));
            if (i == 0) {
                hexagon.moveTo(x, y);
            } else {
                hexagon.lineTo(x, y);
            }
        }
        hexagon.close();
        int color = paint.getColor();
        // Alpha runs from 51 at fraction 0 to 255 at fraction 1; fraction 0.5 gives 255 × 0.6 =
        // 153.
        paint.setAlpha((int) (255 * (0.2f + 0.8f * fraction)));
        canvas.drawPath(hexagon, paint);
        // Restoring the full colour keeps getColor returning the set colour, alpha included, for
        // the next frame.
        paint.setColor(color);
    }
}
