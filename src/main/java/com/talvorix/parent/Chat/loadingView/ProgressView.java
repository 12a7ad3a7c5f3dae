/*
 * Draws a ring of eight filled circles whose sizes step down around the ring, and rotates that
 * size pattern one position about every 100 ms to form a spinner. init derives both radii from a
 * dimension resource and fixes each circle's center and base scale, and onMeasure sizes the view
 * to fit the ring. Redraws continue while startAnimation is true: attaching or becoming visible
 * sets it and posts a redraw, and each onDraw posts the next one.
 */
package com.talvorix.parent.Chat.loadingView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talvorix.parent.R;

public class ProgressView extends View {
    protected Circle[] smallcircles; // 小圆对象
    private Circle mCircle; // 大圆对象
    private Context mContext;
    Paint mPaint = new Paint();
    private int samllcircleCount = 8;// 所绘小圆的数量
    private int offsetPercent;
    private float[] percentRadium;
    private int radiumBig;// 大圆半径
    private int radiumSmall;// 小圆半径

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mContext.getResources().getColor(R.color.color_1ba8ed));
        smallcircles = new Circle[samllcircleCount];
        mCircle = new Circle();
        percentRadium = new float[samllcircleCount];
        radiumBig =getResources().getDimensionPixelOffset(R.dimen.loading_view_height);
        // 180 / samllcircleCount is integer division, giving 22 degrees for eight circles, so
        // radiumSmall is just under half the distance between neighbouring centers. Example:
        // radiumBig 40 px gives radiumSmall (int)(40 × 0.375) = 14 and a center at 54.
        double mm = Math.sin(Math.toRadians(180 / samllcircleCount));
        radiumSmall = (int) (radiumBig * mm);
        int x = radiumBig + radiumSmall;
        // Both centers must be set before getCenterXY runs below, because it offsets from them.
        mCircle.setCenterX(x);
        mCircle.setCenterY(x);
        offsetPercent = 0;
        for (int i = 0; i < samllcircleCount; i++) {
            Circle circle = new Circle();
            int a[] = getCenterXY(i);
            circle.setCenterX(a[0]);
            circle.setCenterY(a[1]);
            // Base scales fall from 7/8 at index 0 to 0 at index 7.
            float percent = 1f / samllcircleCount * (samllcircleCount -1 -i);
            percentRadium[i] = percent;
            smallcircles[i] = circle;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and forces a square of (radiumBig + radiumSmall) × 2,
        // which is 108 px in the example above and fits a full-size circle at any ring position.
        super.onMeasure(MeasureSpec.makeMeasureSpec((radiumBig+radiumSmall)*2, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((radiumBig+radiumSmall)*2, MeasureSpec.EXACTLY));
    }

    private int[] getCenterXY(int positon) {
        // Position i sits at i × 45 degrees around the big circle's center; degrees are converted
        // using 3.14 and the results are truncated to int.
        int degree = 360 / samllcircleCount;
        int postionDegree = degree * positon;
        int x = (int) (mCircle.centerX + radiumBig * Math.cos(postionDegree * 3.14 / 180));
        int y = (int) (mCircle.centerY + radiumBig * Math.sin(postionDegree * 3.14 / 180));
        return new int[]{x, y};
    }

    /**
     * Returns the straight-line distance between two [x, y] points, truncated to int.
     */
    public static int getDistance(int point1[], int point2[]) {
        float x = (point1[0] - point2[0]);
        float y = point1[1] - point2[1];
        float d = x * x + y * y;
        int dx = (int) Math.sqrt(d);
        return dx;
    }

    /**
     * Only clears the flag, so an already posted frame still draws once but posts no further
     * frame.
     */
    private void stopAnimation(){
        startAnimation = false;
    }

    private void startAnimation(){
        startAnimation = true;
        postInvalidateDelayed(100);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also reports changes on ancestors, so hiding a parent stops the loop
        // too.
        if(visibility == View.GONE || visibility == View.INVISIBLE){
            stopAnimation();
        }else{
            startAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }


    boolean startAnimation = false;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < samllcircleCount; i++) {
            Circle circle = smallcircles[i];
            // Circle i takes the scale at index (offsetPercent + i) mod 8, so as offsetPercent
            // grows the largest circle moves from index 0 to 7, then to 6, and so on.
            int percentIndex = (offsetPercent+i) % samllcircleCount;
            float percent = percentRadium[percentIndex];
            canvas.drawCircle(circle.centerX, circle.centerY, radiumSmall * percent, mPaint);
        }
        if(startAnimation) {
            offsetPercent++;
            if (offsetPercent >= samllcircleCount) {
                offsetPercent = 0;
            }
            postInvalidateDelayed(100);
        }
    }

    public class Circle {
        int centerX;
        int centerY;

        public int getCenterX() {
            return centerX;
        }

        public void setCenterX(int centerX) {
            this.centerX = centerX;
        }

        public int getCenterY() {
            return centerY;
        }

        public void setCenterY(int centerY) {
            this.centerY = centerY;
        }
    }

}
