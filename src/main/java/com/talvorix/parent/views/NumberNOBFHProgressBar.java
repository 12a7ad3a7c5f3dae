/*
 * Clears the parent's suffix so only the number is drawn, 60 instead of 60%, and adds a setter for
 * the text colour.
 */
package com.talvorix.parent.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The number progress bar without the percent sign ("不带百分号"), with a settable text colour.
 */
public class NumberNOBFHProgressBar extends NumberProgressBar {

    public NumberNOBFHProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        suffix = "";
    }

    public void setProgressTextColor(int color) {
        textColor = color;
        // onDraw reads textColor on every frame, so a redraw shows the new colour.
        invalidate();
    }
}
