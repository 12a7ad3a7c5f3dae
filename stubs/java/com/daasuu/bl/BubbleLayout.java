// Stand-in for BubbleLayout's com.daasuu.bl.BubbleLayout: a FrameLayout drawn as a plain rounded bubble.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Drawn as a plain white rounded box with a light gray edge and no arrow, unlike the library's
 * bubble, which has an arrow.
 */
public class BubbleLayout extends FrameLayout {

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(Color.WHITE);
            bubble.setStroke(1, Color.LTGRAY);
            bubble.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            setBackground(bubble);
        }
    }
}
