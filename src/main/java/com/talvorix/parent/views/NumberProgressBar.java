/*
 * Draws a bar whose reached part ends where the value text begins, and whose unreached part
 * continues after the text. setMax and setProgress only store the value and invalidate. onDraw
 * works out every position from the current size on each call, and onMeasure sizes the height to
 * the text.
 */
package com.talvorix.parent.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A thin progress bar with its value written at the end of the reached part, e.g. "60%".
 */
public class NumberProgressBar extends View {

    private int max = 100;
    private int progress = 0;
    /**
     * Written after the number.
     */
    protected String suffix = "%";
    protected int textColor = 0xff3eb6f3;
    private final int reachedColor = 0xff3eb6f3;
    private final int unreachedColor = 0xffcccccc;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is one line of text plus the vertical padding; the width takes whatever the
        // parent offers.
        int height = (int) (paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + suffix;
        float textWidth = paint.measureText(text);
        float left = getPaddingLeft();
        // The text width is taken out of the track so the number still fits at the right edge at
        // full progress.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        // Progress above max is capped, and a max below 1 counts as 1. Example: with 200 px of
        // content, 20 px of text and progress 60 of 100, the track is 180 px and the reached part
        // ends 108 px in.
        float reachedEnd = left + width * Math.min(progress, max) / Math.max(max, 1);
        float centerY = getHeight() / 2f;
        paint.setStrokeWidth(getHeight() / 4f);
        paint.setColor(reachedColor);
        canvas.drawLine(left, centerY, reachedEnd, centerY, paint);
        paint.setColor(unreachedColor);
        // The unreached line starts after the text and ends at the right edge of the content.
        canvas.drawLine(reachedEnd + textWidth, centerY, left + width + textWidth, centerY, paint);
        paint.setColor(textColor);
        // Subtracting half of descent plus ascent centres the text vertically on the line.
        canvas.drawText(text, reachedEnd, centerY - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
