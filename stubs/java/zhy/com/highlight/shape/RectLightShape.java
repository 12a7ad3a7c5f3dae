// Stand-in for zhy's HighLight guide library, zhy.com.highlight.shape.RectLightShape: the highlight is the view's
// own rectangle, cut out of the dimmed overlay.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectLightShape {

    public void drawShape(Canvas canvas, Paint paint, RectF highlight) {
        canvas.drawRect(highlight, paint);
    }
}
