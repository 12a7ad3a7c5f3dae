// Stand-in for BGARefreshLayout's cn.bingoogolapple.refreshlayout.BGARefreshLayout: a vertical LinearLayout around the
// list. Pulling down when the content is at the top (if pull-down refresh is enabled) asks the delegate to refresh;
// pulling up at the bottom (if the view holder allows loading more) asks it to load more. Each stays busy until
// endRefreshing/endLoadingMore.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {
    private BGARefreshLayoutDelegate delegate;
    private BGAMoocStyleRefreshViewHolder refreshViewHolder;
    private boolean pullDownRefreshEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean atTop;
    private boolean atBottom;

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returns true when it starts loading more (the layout then waits for endLoadingMore). */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGAMoocStyleRefreshViewHolder refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
    }

    public void setPullDownRefreshEnable(boolean pullDownRefreshEnable) {
        this.pullDownRefreshEnable = pullDownRefreshEnable;
    }

    public void endRefreshing() {
        refreshing = false;
    }

    public void endLoadingMore() {
        loadingMore = false;
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    // Watches the gesture without taking it from the content.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                atTop = !contentCanScroll(-1);
                atBottom = !contentCanScroll(1);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (delegate != null && !refreshing && !loadingMore) {
                    if (dy > slop * 4 && atTop && pullDownRefreshEnable) {
                        refreshing = true;
                        delegate.onBGARefreshLayoutBeginRefreshing(this);
                    } else if (dy < -slop * 4 && atBottom && refreshViewHolder != null
                            && refreshViewHolder.isLoadingMoreEnabled()) {
                        loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(this);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
