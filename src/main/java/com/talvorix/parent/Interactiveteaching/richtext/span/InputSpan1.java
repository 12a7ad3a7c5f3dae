package com.talvorix.parent.Interactiveteaching.richtext.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.talvorix.parent.Interactiveteaching.richtext.callback.CreateViewUpdatePosition;

/**
 * A blank of a fill-in question: a gap four characters wide and one line high, drawn as an
 * underline. Where it is drawn (left, top, width, height in the text's layout) is reported to the
 * callback with the blank's tag, so the host can lay an input box over it.
 */
public class InputSpan1 extends ImageSpan {

    private String tag;
    private CreateViewUpdatePosition updatePosition;
    private int lastLeft = -1;
    private int lastTop = -1;

    public InputSpan1(Drawable drawable, String tag, CreateViewUpdatePosition updatePosition) {
        super(drawable);
        this.tag = tag;
        this.updatePosition = updatePosition;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt paintFm = paint.getFontMetricsInt();
        int width = (int) (paint.measureText("中") * 4);
        getDrawable().setBounds(0, 0, width, paintFm.descent - paintFm.ascent);
        if (fm != null) {
            fm.ascent = paintFm.ascent;
            fm.descent = paintFm.descent;
            fm.top = paintFm.top;
            fm.bottom = paintFm.bottom;
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int width = getDrawable().getBounds().width();
        canvas.drawLine(x, bottom - 1, x + width, bottom - 1, paint);
        // Reported only when the place changed, since the host's new layout draws the text again.
        if (updatePosition != null && (lastLeft != (int) x || lastTop != top)) {
            lastLeft = (int) x;
            lastTop = top;
            updatePosition.updatePosition(InputSpan1.class, tag, null, (int) x, top, width, bottom - top);
        }
    }
}
