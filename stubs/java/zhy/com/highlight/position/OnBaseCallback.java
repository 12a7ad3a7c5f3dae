// Stand-in for zhy's HighLight guide library, the base of its position callbacks (zhy.com.highlight.position):
// places a tip layout next to the highlighted view's rectangle, offset by a number of dp.
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.widget.FrameLayout;

public abstract class OnBaseCallback {
    protected final float offset;

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }

    /** Sets the tip's left and top margins in the guide overlay; highlight is in the overlay's pixels. */
    public abstract void getPosition(RectF highlight, FrameLayout.LayoutParams tipParams, float density);
}
