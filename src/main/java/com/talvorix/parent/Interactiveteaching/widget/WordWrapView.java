/*
 * Lays out children left to right in rows and starts a new row when the next child would overflow
 * the width, like words in a paragraph. onMeasure pads and measures each child and computes the
 * total height, and onLayout repeats the same row arithmetic to place the children, so the two
 * must stay in step. Spacing comes from static pixel sizes that init recomputes from dp on each
 * construction.
 */
package com.talvorix.parent.Interactiveteaching.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.talvorix.parent.Utils.DisplayUtil;

public class WordWrapView extends LinearLayout {
    /**
     * These are static, so every instance shares the values last set by any instance's init.
     */
    private static int PADDING_HOR;
    private static int PADDING_VERTICAL;
    private static int TEXT_MARGIN;
    private static int MARGIN_VERTICAL;

    public WordWrapView(Context context) {
        super(context);
        init();
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        PADDING_HOR = DisplayUtil.dip2px(getContext(),20);
        PADDING_VERTICAL = DisplayUtil.dip2px(getContext(),4);
        TEXT_MARGIN = DisplayUtil.dip2px(getContext(),20);
        MARGIN_VERTICAL = DisplayUtil.dip2px(getContext(), 12);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        int x = 0;
        int y;
        int row = 1;
        final int autualWidth = r - l;
        for (int i = 0; i < childCount; i++) {
            final View child = this.getChildAt(i);
            final int childw = child.getMeasuredWidth();
            final int childh = child.getMeasuredHeight();
            x += childw;
            // x includes the 20dp gaps added after earlier children, so a row wraps once widths
            // plus gaps exceed the width. A child wider than the whole row still gets a row to
            // itself.
            if (x > autualWidth) {
                x = childw;
                row++;
            }
            // y is the bottom of the current row and assumes all children share one height. With
            // childh 40px and a 36px margin, row 2 ends at (36+40)*2-36 = 116 and starts at 76.
            if (row == 1) {
                y = row * childh;
            } else {
                y = ((MARGIN_VERTICAL + childh) * row) - MARGIN_VERTICAL;
            }
            // The child spans horizontally from x-childw to x and vertically from y-childh to y.
            child.layout(x - childw, y - childh, x, y);
            x += TEXT_MARGIN;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int x = 0;
        int y = 0;
        int row = 1;
        final int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int width = specWidth;
        int childCount = this.getChildCount();
        for (int index = 0; index < childCount; index++) {
            final View child = this.getChildAt(index);
            // Padding is forced on every child before measuring, overriding any padding set in
            // XML.
            child.setPadding(PADDING_HOR, PADDING_VERTICAL, PADDING_HOR, PADDING_VERTICAL);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();
            Log.v("WordWrapView child", childw + ":" + childh);
            x += childw;
            if (x > width) {
                x = childw;
                row++;
            }
            if (row == 1) {
                y = row * childh;
            } else {
                y = ((MARGIN_VERTICAL + childh) * row) - MARGIN_VERTICAL;
            }
            x += TEXT_MARGIN;
        }
        // Width is always the spec size and height is the bottom of the last row; with no children
        // the height is 0.
        this.setMeasuredDimension(width, y);
    }

    @Override
    protected void measureChild(final View child, final int parentWidthMeasureSpec,
                                final int parentHeightMeasureSpec) {
        final LayoutParams lp =   (LayoutParams) child.getLayoutParams();
        // Children are measured with zero parent padding, and their margins are not subtracted.
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, 0, lp.width);
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, 0, lp.height);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }
}
