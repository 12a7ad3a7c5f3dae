// Stand-in for BGARefreshLayout's cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder: the refresh style
// settings of a BGARefreshLayout. It keeps them; the stand-in layout draws no header or footer, and asks for more
// only when loading more is enabled here.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGAMoocStyleRefreshViewHolder {
    private final boolean loadingMoreEnabled;
    private int ultimateColorRes;
    private int originalImageRes;
    private int loadMoreBackgroundColorRes;

    public BGAMoocStyleRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.loadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    public void setUltimateColor(int ultimateColorRes) {
        this.ultimateColorRes = ultimateColorRes;
    }

    public void setOriginalImage(int originalImageRes) {
        this.originalImageRes = originalImageRes;
    }

    public void setLoadMoreBackgroundColorRes(int loadMoreBackgroundColorRes) {
        this.loadMoreBackgroundColorRes = loadMoreBackgroundColorRes;
    }
}
