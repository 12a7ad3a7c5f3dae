// Stand-in for QBadgeView's q.rorbin.badgeview.QBadgeView: a red dot with a number drawn over the top-right corner
// of its target view (in the overlay of the target's parent, so the layout is not changed). A number of 0 or less,
// or hide, shows nothing.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int badgeNumber;
    private float offsetX;
    private float offsetY;

    private final View.OnLayoutChangeListener followTarget = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            layout(left, top, right, bottom);
        }
    };

    public QBadgeView(Context context) {
        super(context);
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        setShowShadow(true);
    }

    /** Shows the badge on target (moving it from an earlier target). */
    public QBadgeView bindTarget(View target) {
        if (target == this.target) {
            return this;
        }
        if (this.target != null) {
            this.target.removeOnLayoutChangeListener(followTarget);
            ((ViewGroup) this.target.getParent()).getOverlay().remove(this);
        }
        this.target = target;
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener(followTarget);
        layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        invalidate();
        return this;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    /** Moves the badge in from the corner; dp values when isDpValue, else pixels. */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        if (showShadow) {
            circlePaint.setShadowLayer(2, 0, 1, Color.GRAY);
        } else {
            circlePaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    /** Hides the badge (its number becomes 0); animate is not used here. */
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A negative number draws nothing here, whereas QBadgeView shows a plain dot without a
        // number for it.
        if (badgeNumber <= 0 || target == null || target.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        float radius = Math.max(textPaint.getTextSize() * 0.8f, textPaint.measureText(text) / 2 + 4);
        float cx = getWidth() - offsetX - radius;
        float cy = offsetY + radius;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
