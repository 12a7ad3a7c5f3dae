// Stand-in for zhy's HighLight guide library, zhy.com.highlight.HighLight: a dimmed overlay on the activity's window
// that cuts out the highlighted views and shows a tip layout beside each. With enableNext one highlight shows at a
// time and a tap goes to the next; a tap on the last one (or any tap with autoRemove) removes the overlay and calls
// the OnRemoveCallback. intercept(true): taps stay in the overlay; false: they also reach the screen below.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.RectLightShape;

public class HighLight {
    private static final int DIM_COLOR = 0xCC000000;

    private final Context context;
    private View anchor;
    private boolean autoRemove = true;
    private boolean intercept = true;
    private boolean enableNext;
    private final List<Item> items = new ArrayList<>();
    private HighLightInterface.OnRemoveCallback onRemoveCallback;
    private HighLightInterface.OnShowCallback onShowCallback;
    private GuideView guideView;
    private int current;

    private static class Item {
        int viewId;
        int tipLayoutId;
        OnBaseCallback position;
        RectLightShape shape;
        View tip;
        final RectF rect = new RectF();
    }

    public HighLight(Context context) {
        this.context = context;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public HighLight enableNext() {
        this.enableNext = true;
        return this;
    }

    /** The view in which the highlighted views are looked up (default: the activity). */
    public HighLight anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public HighLight addHighLight(int viewId, int tipLayoutId, OnBaseCallback position, RectLightShape shape) {
        Item item = new Item();
        item.viewId = viewId;
        item.tipLayoutId = tipLayoutId;
        item.position = position;
        item.shape = shape;
        items.add(item);
        return this;
    }

    public HighLight setOnRemoveCallback(HighLightInterface.OnRemoveCallback onRemoveCallback) {
        this.onRemoveCallback = onRemoveCallback;
        return this;
    }

    public HighLight setOnShowCallback(HighLightInterface.OnShowCallback onShowCallback) {
        this.onShowCallback = onShowCallback;
        return this;
    }

    public void show() {
        if (guideView != null || items.isEmpty()) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        guideView = new GuideView(context);
        current = 0;
        showTips();
        decor.addView(guideView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onShowCallback != null) {
            onShowCallback.onShow();
        }
    }

    private List<Item> shownItems() {
        return enableNext ? items.subList(current, current + 1) : items;
    }

    private void showTips() {
        guideView.removeAllViews();
        for (Item item : shownItems()) {
            item.tip = LayoutInflater.from(context).inflate(item.tipLayoutId, guideView, false);
            guideView.addView(item.tip);
        }
        guideView.invalidate();
    }

    private void onTap() {
        if (enableNext && current < items.size() - 1) {
            current++;
            showTips();
        } else if (enableNext || autoRemove) {
            remove();
        }
    }

    private void remove() {
        if (guideView == null) {
            return;
        }
        ((ViewGroup) guideView.getParent()).removeView(guideView);
        guideView = null;
        if (onRemoveCallback != null) {
            onRemoveCallback.onRemove();
        }
    }

    private View findTarget(int viewId) {
        return anchor != null ? anchor.findViewById(viewId) : ((Activity) context).findViewById(viewId);
    }

    private class GuideView extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideView(Context context) {
            super(context);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        // Finds where the highlighted views are and places the tips before measuring them.
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int[] own = new int[2];
            getLocationInWindow(own);
            float density = getResources().getDisplayMetrics().density;
            for (Item item : shownItems()) {
                View target = findTarget(item.viewId);
                if (target != null) {
                    int[] location = new int[2];
                    target.getLocationInWindow(location);
                    float left = location[0] - own[0];
                    float top = location[1] - own[1];
                    item.rect.set(left, top, left + target.getWidth(), top + target.getHeight());
                } else {
                    item.rect.setEmpty();
                }
                item.position.getPosition(item.rect, (FrameLayout.LayoutParams) item.tip.getLayoutParams(), density);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(DIM_COLOR);
            for (Item item : shownItems()) {
                item.shape.drawShape(canvas, clearPaint, item.rect);
            }
            canvas.restoreToCount(saved);
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!intercept) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    onTap();
                }
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onTap();
            }
            return true;
        }
    }
}
