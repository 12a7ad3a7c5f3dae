// Stand-in for SmartRefreshLayout 1.x's view com.scwang.smartrefresh.layout.SmartRefreshLayout: a FrameLayout around
// the list. Pulling down when its content is at the top calls the OnRefreshListener; pulling up when the content is
// at the bottom calls the OnLoadmoreListener; each stays busy (no second call) until finishRefresh/finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean canRefresh;
    private boolean canLoad;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadmore() {
        loading = false;
    }

    // Watches the gesture without taking it from the content.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                canRefresh = content == null || !content.canScrollVertically(-1);
                canLoad = content == null || !content.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // The pull counts only on release, beyond four touch slops, and nothing is drawn
                // or moved, unlike SmartRefreshLayout, which drags a header or footer with the
                // finger and starts refreshing or loading when it is released past that view's
                // height.
                if (dy > slop * 4 && canRefresh && !refreshing && !loading && onRefreshListener != null) {
                    refreshing = true;
                    onRefreshListener.onRefresh(this);
                } else if (dy < -slop * 4 && canLoad && !refreshing && !loading && onLoadmoreListener != null) {
                    loading = true;
                    onLoadmoreListener.onLoadmore(this);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
