// Stand-in for zhy's HighLight guide library, zhy.com.highlight.position.OnRightPosCallback: the tip goes right of
// the highlighted view, top-aligned with it, offset dp further right.
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.widget.FrameLayout;

public class OnRightPosCallback extends OnBaseCallback {

    public OnRightPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void getPosition(RectF highlight, FrameLayout.LayoutParams tipParams, float density) {
        tipParams.leftMargin = (int) (highlight.right + offset * density);
        tipParams.topMargin = (int) highlight.top;
    }
}
