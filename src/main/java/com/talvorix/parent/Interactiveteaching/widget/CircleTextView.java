/*
 * A TextView that paints up to three shapes beneath its text: a filled circle, a stroked ring and
 * a diagonal line, each switched by its own flag. onSizeChanged stores the centre and a radius of
 * half the larger side, and onDraw reads them, so nothing is placed correctly before the first
 * layout. Colour setters update their Paint and invalidate at once, while flag setters only store
 * the value.
 */
package com.talvorix.parent.Interactiveteaching.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.talvorix.parent.Utils.DisplayUtil;

public class CircleTextView extends TextView {

    private Paint circlePaint;        //圆的画笔
    private Paint stickPaint;         //圆的描边画笔
    private Paint slashPaint;        //斜线的画笔
    private int defaultColor = 0;      //默认背景颜色
    private boolean hasStroke = true;    //是否设置描边
    private boolean hasCircleBg = false; //是否设置实心背景
    private int stickColor;              //描边画笔颜色
    private int slashColor;              //斜线画笔颜色
    /**
     * Half of the larger view side, set in onSizeChanged; 0 until the first layout.
     */
    private int outerRadius;             //外部半径
    private int centerX;
    private int centerY;
    /**
     * One dp in pixels, used as stroke width for ring and slash and to pull the ring inward.
     */
    private int lineWidth;
    private boolean hasSlashLine;

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(defaultColor);
        circlePaint.setStyle(Paint.Style.FILL);

        stickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        stickPaint.setColor(stickColor);
        stickPaint.setStyle(Paint.Style.STROKE);

        slashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slashPaint.setColor(stickColor);
        slashPaint.setStyle(Paint.Style.FILL);

        // Converted from dp so the line thickness looks the same across screen densities.
        lineWidth = DisplayUtil.dip2px(getContext(),1);

        slashPaint.setStrokeWidth(lineWidth);
        stickPaint.setStrokeWidth(lineWidth);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hasCircleBg) {
            canvas.drawCircle(centerX, centerY, outerRadius, circlePaint);
        }

        if (hasStroke) {
            // Ring radius is shrunk by two line widths; e.g. a 40px radius with a 3px line width
            // draws the ring at 34px, keeping the stroke inside the circle.
            canvas.drawCircle(centerX, centerY, outerRadius - lineWidth * 2, stickPaint);
        }


        if(hasSlashLine){
            // Runs corner to corner of a square of side 2*outerRadius; for a 100x60 view it goes
            // from (0,-20) to (100,80), partly outside the view.
            canvas.drawLine(centerX - outerRadius,centerY - outerRadius,centerX + outerRadius,centerY + outerRadius,slashPaint);
        }

        // Text is drawn last so it sits on top of the shapes.
        super.onDraw(canvas);
    }




    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.v("circleTextView", w + "," + h);

        centerX = w / 2;
        centerY = h / 2;
        // With the larger side, a 100x60 view gets radius 50, so the filled circle extends past
        // the top and bottom edges.
        outerRadius = Math.max(w, h) / 2;


    }

    public void setColor(int color) {
        this.defaultColor = color;
        circlePaint.setColor(defaultColor);
        invalidate();
    }

    public boolean isHasCircleBg() {
        return hasCircleBg;
    }

    /**
     * No invalidate() here, so the change shows only on the next redraw, for example after a
     * colour setter.
     */
    public void setHasCircleBg(boolean hasCircleBg) {
        this.hasCircleBg = hasCircleBg;
    }

    public void setStrokeColor(int color) {
        this.stickColor = color;
        stickPaint.setColor(stickColor);
        invalidate();
    }

    public void setStroke(boolean isHasStick) {
        hasStroke = isHasStick;
    }

    public boolean isHasSlashLine() {
        return hasSlashLine;
    }

    public void setHasSlashLine(boolean hasSlashLine) {
        this.hasSlashLine = hasSlashLine;
    }

    public int getSlashColor() {
        return slashColor;
    }

    public void setSlashColor(int color){
        this.slashColor = color;
        slashPaint.setColor(slashColor);
        invalidate();
    }
}
