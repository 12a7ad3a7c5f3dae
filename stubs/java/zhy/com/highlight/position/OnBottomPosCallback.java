// Stand-in for zhy's HighLight guide library, zhy.com.highlight.position.OnBottomPosCallback: the tip goes below
// the highlighted view, left-aligned with it, offset dp lower.
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.widget.FrameLayout;

public class OnBottomPosCallback extends OnBaseCallback {

    public OnBottomPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void getPosition(RectF highlight, FrameLayout.LayoutParams tipParams, float density) {
        tipParams.leftMargin = (int) highlight.left;
        tipParams.topMargin = (int) (highlight.bottom + offset * density);
    }
}
